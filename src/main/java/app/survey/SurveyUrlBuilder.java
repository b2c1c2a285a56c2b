/*
 * Builds a survey link by appending the survey hash to a fixed base path and, when settings are
 * given, a query string made from the settings' string entries.
 */
package app.survey;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyUrlBuilder {

    // Only string values are added; other value types are skipped
    public static String toQueryString(JSONObject data) {
        ArrayList<String> pairs = new ArrayList<String>();
        Iterator<String> iter = data.keys();
        while (iter.hasNext()) {
            try {
                String key = iter.next();
                Object tempValue = data.get(key);

                // Numbers, booleans and nested objects fail this check and are dropped; for
                // example {"uid":"a b","n":5} yields only uid=a%20b.
                if (tempValue instanceof String) {
                    String value = data.getString(key);
                    // Only the value is percent-encoded by Uri.encode; the key is inserted as is.
                    pairs.add(String.format("%1$s=%2$s", key, Uri.encode(value)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An object with no string entries still produces a bare "?".
        return "?" + TextUtils.join("&", pairs);
    }

    public static String buildSurveyUrl(String surveyHash, JSONObject openSettings) {
        String baseUrl = "https://www.surveymonkey.com/r/" + surveyHash;
        // Null settings leave the URL with no "?" at all.
        if (openSettings != null) {
            baseUrl += toQueryString(openSettings);
        }
        return baseUrl;
    }
}
