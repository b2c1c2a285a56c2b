/*
 * Builds the core "payment" event for a purchase, either from twelve explicit arguments or from an
 * EventAttributes map with the same keys. After the purchase fields, both constructors read
 * "install_source_network" from local storage for the current Activity and add it as
 * install_source when it is non-empty. The first constructor wraps everything in a try. The second
 * has none, so any exception from reading an attribute propagates to the caller and no event is
 * built.
 */
package com.caltanix.sdk.bi.events;

import android.text.TextUtils;

import com.caltanix.sdk.bi.events.BaseBiEvent;
import rum.attributes.EventAttributes;

import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.ContextUtils;
import com.caltanix.sdk.utils.LocalStorageUtils;

/**
 * 玩家充值
 */

public class BiKpiPaymentEvent extends BaseBiEvent implements Proguard {
    public BiKpiPaymentEvent(String amount, String currency, String iap_product_id, String iap_product_name,
                             String iap_product_type, String transaction_id, String payment_processor,
                             String d_currency_received_type, String m_currency_received, String c_items_received,
                             String order_id, int is_test) {
        super("payment", EventTag.Core);
        try {
            properties.addString("amount", amount);
            properties.addString("currency", currency);
            properties.addString("iap_product_id", iap_product_id);
            properties.addString("iap_product_name", iap_product_name);
            properties.addString("iap_product_type", iap_product_type);
            properties.addString("transaction_id", transaction_id);
            properties.addString("payment_processor", payment_processor);
            properties.addString("d_currency_received_type", d_currency_received_type);
            properties.addString("m_currency_received", m_currency_received);
            properties.addString("c_items_received", c_items_received);
            properties.addString("order_id", order_id);
            // is_test is the only numeric field here; every other argument is stored as a string.
            properties.addNumber("is_test", is_test);

            String installSource = LocalStorageUtils.retrieve(ContextUtils.getCurrentActivity(),
                    "install_source_network", null);
            // TextUtils.isEmpty rejects both a null and an empty result, so install_source is
            // added only when a value was stored.
            if (!TextUtils.isEmpty(installSource)) {
                properties.addString("install_source", installSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This constructor also accepts an optional cg_transaction_id, which the explicit-argument
     * constructor has no parameter for.
     */
    public BiKpiPaymentEvent(EventAttributes attrs) {
        super("payment", EventTag.Core);
        properties.addString("amount", attrs.get("amount").getAsString());
        properties.addString("currency", attrs.get("currency").getAsString());
        properties.addString("iap_product_id", attrs.get("iap_product_id").getAsString());
        properties.addString("iap_product_name", attrs.get("iap_product_name").getAsString());
        properties.addString("iap_product_type", attrs.get("iap_product_type").getAsString());
        properties.addString("transaction_id", attrs.get("transaction_id").getAsString());
        // cg_transaction_id is the only optional key; every other key is read unconditionally.
        if (attrs.has("cg_transaction_id")) {
            properties.addString("cg_transaction_id", attrs.get("cg_transaction_id").getAsString());
        }
        properties.addString("payment_processor", attrs.get("payment_processor").getAsString());
        properties.addString("d_currency_received_type", attrs.get("d_currency_received_type").getAsString());
        properties.addString("m_currency_received", attrs.get("m_currency_received").getAsString());
        properties.addString("c_items_received", attrs.get("c_items_received").getAsString());
        properties.addString("order_id", attrs.get("order_id").getAsString());
        // getAsNumber keeps is_test numeric, matching the first constructor.
        properties.addNumber("is_test", attrs.get("is_test").getAsNumber());

        String installSource = LocalStorageUtils.retrieve(ContextUtils.getCurrentActivity(),
                "install_source_network", null);
        if (!TextUtils.isEmpty(installSource)) {
            properties.addString("install_source", installSource);
        }
    }
}
