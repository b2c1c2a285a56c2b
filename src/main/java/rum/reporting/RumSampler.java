/*
 * Decides whether RUM events are sent: lists of user ids, event names and service names override a
 * per-device sampling choice. updateConfig replaces the rate and lists from a JSON config, then
 * works out that choice again. The choice is stored in local storage together with the rate it was
 * drawn for, so it stays the same across runs until the rate changes. isEventAllowed checks the
 * lists in a fixed order and falls back to the stored choice.
 */
package rum.reporting;

import com.google.gson.JsonElement;

import rum.attributes.EventAttributes;

import com.caltanix.sdk.rum.events.RumBaseEvent;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class RumSampler {
    public static final RumSampler instance = new RumSampler();
    public double sampleRate = 1;
    public ArrayList<String> eventWhiteList = null;
    public ArrayList<String> serviceNameWhiteList = null;

    public ArrayList<String> userWhiteList = null;
    public ArrayList<String> userBlackList = null;
    /**
     * True when this device drew outside the sample rate; in isEventAllowed only a match on an
     * allow list gets past it.
     */
    public boolean sampledOut = false;

    public static RumSampler getInstance() {
        return instance;
    }

    /**
     * Counts the digits after the point in Double.toString, so 0.25 gives 2 and 1.0 gives 1.
     */
    public final int countDecimals(double value) {
        String str = Double.toString(value);
        int dotIndex = str.indexOf('.');
        return dotIndex < 0 ? 0 : (str.length() - dotIndex - 1);
    }

    public final ArrayList<String> parseStringList(JSONArray jsonArray) {
        if (jsonArray != null) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns values of other types into their text, so numbers in a list are
                // matched as strings.
                String s = jsonArray.optString(i);
                if (s != null)
                    list.add(s);
            }

            return list;
        }
        return null;
    }

    public void updateConfig(JSONObject config) throws Exception {
        if (config != null) {
            // The rate changes only when its key is present, but every list is replaced on each
            // call, so a list missing from the config becomes null and matches nothing.
            if (config.has("sample_rate")) {
                sampleRate = config.optDouble("sample_rate", 1);
            }

            JSONArray jsonArray = config.optJSONArray("event_white_list");
            eventWhiteList = parseStringList(jsonArray);

            jsonArray = config.optJSONArray("service_name_white_list");
            serviceNameWhiteList = parseStringList(jsonArray);

            jsonArray = config.optJSONArray("user_white_list");
            userWhiteList = parseStringList(jsonArray);

            jsonArray = config.optJSONArray("user_black_list");
            userBlackList = parseStringList(jsonArray);
        }

        // Runs even for a null config; a new draw happens only when the rate differs from the
        // stored one.
        sampledOut = decideSampling();
    }

    public boolean isEventAllowed(RumBaseEvent event) {
        // Events lacking attributes or properties skip every list and get only the sampling
        // choice.
        if (event.getAttributes() == null || event.getProperties() == null) {
            return !sampledOut;
        }

        EventAttributes eventAttributes = event.getAttributes();

        if (eventAttributes != null && !eventAttributes.isEmpty()) {
            if (eventAttributes.has("user_id")) {
                JsonElement attributeValue = eventAttributes.get("user_id");
                if (!attributeValue.isJsonNull()) {
                    String userId = attributeValue.getAsString();
                    // The block list is checked before any allow list, so a user on both lists is
                    // dropped; an empty or JSON-null user id matches neither list.
                    if (userBlackList != null && !userId.isEmpty()
                            && userBlackList.contains(userId)) {// always dropped
                        return false;
                    }
                    if (userWhiteList != null && !userId.isEmpty()
                            && userWhiteList.contains(userId)) {// always sent
                        return true;
                    }
                }
            }
        }
        // After the user lists come event names and then service names; the first match on an
        // allow list returns at once.
        if (eventAttributes.isEmpty() == false) {
            if (eventAttributes.has("event")) {
                String eventName = eventAttributes.get("event").getAsString();
                if (eventWhiteList != null && !eventName.isEmpty()
                        && eventWhiteList.contains(eventName)) {// always sent
                    return true;
                }

            }
        }

        if (eventAttributes.isEmpty() == false) {
            if (eventAttributes.has("service_name")) {
                JsonElement serviceNameValue = eventAttributes.get("service_name");
                if (serviceNameValue != null && !serviceNameValue.isJsonNull()) {
                    String serviceName = serviceNameValue.getAsString();
                    if (serviceNameWhiteList != null && !serviceName.isEmpty()
                            && serviceNameWhiteList.contains(serviceName)) {// always sent
                        return true;
                    }
                }
            }
        }

        return !sampledOut;
    }

    public final boolean decideSampling() {
        boolean lastIsSampledOut = LocalStorageUtils.retrieveBoolean(ContextUtils.getCurrentActivity(),
                "rum_is_sampled_out", false);

        float lastSampleRate = LocalStorageUtils.retrieveFloat(ContextUtils.getCurrentActivity(),
                "rum_sample_rate", 1.0f);

        // keep the stored decision while the sample rate is unchanged
        if (lastSampleRate == (float) sampleRate)
            return lastIsSampledOut;

        int decimals = countDecimals(sampleRate);
        // Draws from 1 to 10 to the power of decimals. For rate 0.25 that is 1..100 with a
        // threshold of 0.25 * 100 = 25, keeping 25 of 100 outcomes. For rate 1.0 it is 1..10
        // against 10, so the device is never sampled out.
        int range = (int) Math.pow(10, decimals);
        int random = new Random().nextInt(range) + 1;
        boolean isSampledOut = false;

        if (random > sampleRate * range)
            isSampledOut = true;

        // Saving the result with its rate makes later calls reuse it until the configured rate
        // changes.
        LocalStorageUtils.save(ContextUtils.getCurrentActivity(),
                "rum_is_sampled_out", isSampledOut);

        LocalStorageUtils.save(ContextUtils.getCurrentActivity(),
                "rum_sample_rate", (float) sampleRate);
        return isSampledOut;
    }

}
