/*
 * Builds the core "ad_revdata" event for one ad revenue record with six fields. The fields come
 * either from separate arguments or from a JSONObject that uses the same key names.
 */
package com.caltanix.sdk.bi.events;

import com.caltanix.sdk.bi.events.BaseBiEvent;

import com.caltanix.sdk.proguardkeep.Proguard;

import org.json.JSONObject;

/**
 * 广告数据event
 */
public class BiKpiAdRevenueDataEvent extends BaseBiEvent implements Proguard {
    public BiKpiAdRevenueDataEvent(String AdUnit_format, Double publisher_revenue, String id, String currency, String network_name, String ad_source) {
        super("ad_revdata", EventTag.Core);

        try {
            properties.addString("AdUnit_format", AdUnit_format);
            // publisher_revenue is the only numeric property; the other five are stored as
            // strings.
            properties.addNumber("publisher_revenue", publisher_revenue);
            properties.addString("id", id);
            properties.addString("currency", currency);
            properties.addString("network_name", network_name);
            properties.addString("ad_source", ad_source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BiKpiAdRevenueDataEvent(JSONObject jsonObject) {
        super("ad_revdata", EventTag.Core);
        try {
            // getString and getDouble throw when a key is missing or cannot be converted. The
            // fields read before that key stay in the event, and the fields after it are skipped.
            properties.addString("AdUnit_format", jsonObject.getString("AdUnit_format"));
            properties.addNumber("publisher_revenue", jsonObject.getDouble("publisher_revenue"));
            properties.addString("id", jsonObject.getString("id"));
            properties.addString("currency", jsonObject.getString("currency"));
            properties.addString("network_name", jsonObject.getString("network_name"));
            properties.addString("ad_source", jsonObject.getString("ad_source"));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
