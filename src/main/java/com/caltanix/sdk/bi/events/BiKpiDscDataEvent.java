/*
 * Turns a social login profile held in a JSONObject into the core "dsc_data" event. It renames the
 * fields to the event's keys and leaves out any value that is empty.
 */
package com.caltanix.sdk.bi.events;

import android.text.TextUtils;

import com.caltanix.sdk.bi.events.BaseBiEvent;

import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.ContextUtils;

import org.json.JSONObject;

public class BiKpiDscDataEvent extends BaseBiEvent implements Proguard {
    public BiKpiDscDataEvent(JSONObject jsonObject) {
        super("dsc_data", EventTag.Core);
        ContextUtils.getCurrentUser();
        try {
            String social_type = jsonObject.getString("social_type");
            // Only the exact value "fb" is rewritten to "facebook"; every other social_type passes
            // through unchanged.
            if (social_type.equals("fb"))
                social_type = "facebook";
            properties.addString("social_type", social_type);
            // pic is read with optString, so a missing pic gives an empty string that the isEmpty
            // check skips. A missing social_type or name makes getString throw and ends the build.
            String icon = jsonObject.optString("pic");
            if (!TextUtils.isEmpty(icon))
                properties.addString("icon", icon);
            String nickName = jsonObject.getString("name");
            if (!TextUtils.isEmpty(nickName))
                properties.addString("nick_name", nickName);

            String email = null;
            // email and gender are checked with has first, so when either is absent it stays null
            // and is not added.
            if (jsonObject.has("email")) {
                email = jsonObject.getString("email");
            }
            if (!TextUtils.isEmpty(email))
                properties.addString("email", email);

            String gender = null;
            if (jsonObject.has("gender")) {
                gender = jsonObject.getString("gender");
            }
            if (!TextUtils.isEmpty(gender))
                properties.addString("gender", gender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
