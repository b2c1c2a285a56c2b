package com.caltanix.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.caltanix.sdk.CGError;
import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.CGSettings;
import com.caltanix.sdk.proto.bean.AccountInfoProto.account_info;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.NetworkUtils;
import com.caltanix.testsupport.AppHost;
import com.google.protobuf.StringValue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.BackEndStandIn;

/** The request classes against the stand-in, protobuf messages and the signatures. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private static final String HOST = "http://127.0.0.1:" + BackEndStandIn.HTTP_PORT;
    private static final String ECHO = HOST + "/echo";
    private BackEndStandIn standIn;
    /**
     * Success and error listeners both add here, so an entry is either a parsed result or a
     * VolleyError.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.resetSdk();
        standIn = AppHost.standIn();
        AppHost.launch();
        CGSdk.install(new CGSettings(CGSettings.EnviromentType.Sandbox), new CGSdk.OnInstallSdkListener() {
            public void onSuccess() { }
            public void onError(CGError error) { }
        });
        assertTrue(AppHost.idleUntil(CGSdk::isSdkInstalled));
    }

    private Object answer() {
        assertTrue(AppHost.idleUntil(() -> !answers.isEmpty()));
        // Takes the oldest entry; each test keeps one request in flight at a time, so answers pair
        // with requests.
        return answers.remove(0);
    }

    /** The service_monitoring line the RUM agent received for a service, once it has. */
    private String monitored(String service) {
        // A one-element array lets the lambda keep the line it found, since captured locals must
        // be effectively final.
        String[] line = new String[1];
        assertTrue(AppHost.idleUntil(() -> (line[0] = standIn.received("rum:freeplay_rum").stream().filter(l -> l.contains(
                "\"service_monitoring\"") && l.contains("\"service_name\":\"" + service + "\"")).findFirst().orElse(null)) != null));
        return line[0];
    }

    @Test
    public void requestsSendTheirBodiesAndHeadersAndParseAnswers() throws Exception {
        NetworkUtils.add(new CGStringRequest(ECHO, "plain text", answers::add, answers::add));
        JSONObject echo = new JSONObject((String) answer());
        JSONObject headers = echo.getJSONObject("headers");
        // One comparison covers the body and the two headers the request adds.
        assertEquals("plain text 2400 android", echo.getString("body") + " " + headers.getString("X-Game-Id")
                + " " + headers.getString("X-Platform"));

        Map<String, String> params = new HashMap<>(Map.of("service_name", "user.get", "name", "a b"));
        NetworkUtils.add(new CGJsonRequest(ECHO, params, answers::add, answers::add));
        echo = (JSONObject) answer();
        // Padding with ampersands makes each check match a whole pair; name "a b" must arrive
        // form-encoded as a+b, and domain=funsdk arrives although the params do not hold it.
        String form = "&" + echo.getString("body") + "&";
        assertTrue(form, form.contains("&name=a+b&") && form.contains("&domain=funsdk&"));
        String line = monitored("user.get");
        assertTrue(line, line.contains("\"http_status\":\"success\"") && line.contains("\"http_url\":\"" + ECHO + "\""));

        NetworkUtils.add(new CGJsonCommonRequest(ECHO, Map.of("k", "v"), answers::add, answers::add));
        echo = (JSONObject) answer();
        // The common request sends the map as a JSON body with this content type.
        assertEquals("application/json; charset=utf-8", echo.getString("content_type"));
        assertEquals("v", new JSONObject(echo.getString("body")).getString("k"));

        // a refused call is reported as a failure
        params = new HashMap<>(Map.of("service_name", "rum.bad"));
        NetworkUtils.add(new CGJsonRequest(HOST + "/rum/v1/logs?tag=nobody", params, answers::add, answers::add));
        assertEquals(404, ((VolleyError) answer()).networkResponse.statusCode);
        assertTrue(monitored("rum.bad").contains("\"http_status\":\"failure\""));
    }

    @Test
    public void protoBufRequestRoundTripsAndIsMonitored() throws Exception {
        // The method query value is the service name under which the call is monitored.
        NetworkUtils.add(new CGProtoBufRequest<>(ECHO + "?method=account.echo", StringValue.of("hello"),
                StringValue.class, answers::add, answers::add));
        assertEquals(StringValue.of("hello"), answer());
        JSONObject monitored = new JSONObject(monitored("account.echo")).getJSONObject("properties");
        // The monitoring properties carry the request in target_user_id and the answer in log,
        // both in the message's text form.
        assertEquals("{\"value\": \"hello\"} {\"value\": \"hello\"}", monitored.getString("target_user_id") + " " + monitored.getString("log"));

        // without a response type the answer cannot be parsed
        NetworkUtils.add(new CGProtoBufRequest<StringValue, StringValue>(ECHO + "?method=account.untyped",
                StringValue.of("hello"), null, answers::add, answers::add));
        assertTrue(answer() instanceof ParseError);

        // a refused call is reported as a failure under the fallback service name
        NetworkUtils.add(new CGProtoBufRequest<>(HOST + "/rum/v1/logs?tag=nobody", StringValue.of("hello"),
                StringValue.class, answers::add, answers::add));
        assertEquals(404, ((VolleyError) answer()).networkResponse.statusCode);
        // Without a method parameter the service is monitored under the name "unknow", and the
        // line keeps the URL.
        String line = monitored("unknow");
        assertTrue(line, line.contains("\"http_status\":\"failure\"") && line.contains("tag=nobody"));

        // the one retry that the policy allows is counted across the network layer's calls
        CGProtoBufRequest<StringValue, StringValue> timingOut = new CGProtoBufRequest<>(ECHO, StringValue.of("hello"),
                StringValue.class, answers::add, answers::add);
        // The first retry passes and the second throws the TimeoutError it was given.
        timingOut.getRetryPolicy().retry(new TimeoutError());
        assertThrows(TimeoutError.class, () -> timingOut.getRetryPolicy().retry(new TimeoutError()));
    }

    @Test
    public void accountInfoMessagesRoundTripInBinaryAndSignaturesHaveTheirForms() throws Exception {
        // Each message is built, serialized to bytes and parsed back, so the fields must survive
        // the binary form.
        account_info.response response = account_info.response.parseFrom(
                account_info.response.newBuilder().setError(3).setStatus("failed").build().toByteArray());
        account_info.request request = account_info.request.parseFrom(
                account_info.request.newBuilder().setGameId("2400").setMethod("account.info").build().toByteArray());
        assertEquals("3 failed 2400 account.info", response.getError() + " " + response.getStatus() + " "
                + request.getGameId() + " " + request.getMethod());

        // makeSignature must equal the lowercase hex MD5 of tag, time and key joined by colons;
        // %032x keeps leading zeros, so the text is always 32 digits.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("tag:1700000000000:key".getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), ContextUtils.makeSignature("tag", "1700000000000", "key"));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(ContextUtils.getGameKey().getBytes("UTF-8"), "HmacSHA256"));
        // The expected text is the HMAC over "a=1&b=2", in ascending key order, although the map
        // passed in iterates b first.
        String hmac = String.format("%064x", new BigInteger(1, mac.doFinal("a=1&b=2".getBytes("UTF-8"))));
        assertEquals("FP 2400:" + hmac, ContextUtils.makeSignatureV3(new TreeMap<>(Map.of("b", "2", "a", "1")).descendingMap()));
        // over the text of the message's ByteString, which names the object, so only its form is fixed
        assertTrue(ContextUtils.makeProtoSignatureV3(request).matches("FP 2400:[0-9a-f]{64}"));
    }
}
