#!/usr/bin/env bash
# Makes, for each run, the stand-in's TLS key and the trust store and host mapping through which
# the test JVM reaches it for the hosts fixed in the code.
set -euo pipefail
dir=target/standin
hosts="devcenter.vendor.example www.studio.example sandbox.studio.example www.surveymonkey.com devops-ts.example"
mkdir -p "$dir"
if [ ! -f "$dir/truststore.p12" ]; then
    san="ip:127.0.0.1,dns:localhost"
    for host in $hosts; do san="$san,dns:$host"; done
    keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 30 -dname CN=standin \
        -ext "SAN=$san" -keystore "$dir/keystore.p12" -storetype PKCS12 -storepass standin -keypass standin
    keytool -exportcert -alias standin -keystore "$dir/keystore.p12" -storepass standin -file "$dir/standin.cer"
    keytool -importcert -noprompt -alias standin -file "$dir/standin.cer" -keystore "$dir/truststore.p12" \
        -storetype PKCS12 -storepass standin
fi
echo "127.0.0.1 localhost $hosts" > "$dir/hosts"
