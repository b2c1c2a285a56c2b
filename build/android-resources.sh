#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes (those
# of the AARs only the tests use into target/test-classes),
# makes R (com.topgames.freeplay and each library whose code reads its own R) and the resource
# APK with Debian's aapt, and writes the config through which Robolectric finds the app.
set -euo pipefail
root=$(pwd)
target=$root/target
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
        done
        rm -rf "$target/classes/META-INF"
        # Debian's aapt knows ids only in the <item type="id"> form
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec \
            sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' {} +
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$package" ] && [ -s "$dir/R.txt" ]; then
        packages+=("$package")
    fi
done
# AARs that only the tests use (Robolectric's androidx.test) go to the test classes
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
    name=$(basename "$aar")
    if [ ! -f "$target/aars/$name" ] && [ ! -d "$target/test-aar/$name" ]; then
        mkdir -p "$target/test-aar/$name"
        (cd "$target/test-aar/$name" && jar xf "$aar" && cd "$target/test-classes" && jar xf "$target/test-aar/$name/classes.jar")
        rm -rf "$target/test-classes/META-INF"
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.topgames.freeplay
PROPS
