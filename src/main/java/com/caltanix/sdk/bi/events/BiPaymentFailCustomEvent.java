/*
 * Builds the "payment_fail" event, tagged Custom rather than Core. It carries the purchase fields
 * of a failed payment plus error_original.
 */
package com.caltanix.sdk.bi.events;

import com.caltanix.sdk.bi.events.BaseBiEvent;

import com.caltanix.sdk.proguardkeep.Proguard;

/**
 * 支付失败
 */
public class BiPaymentFailCustomEvent extends BaseBiEvent implements Proguard {
    /**
     * Takes the same first ten arguments as the explicit payment constructor, but has no order_id,
     * is_test or install source.
     */
    public BiPaymentFailCustomEvent(String amount, String currency, String iap_product_id, String iap_product_name,
                             String iap_product_type, String transaction_id, String payment_processor,
                             String d_currency_received_type, String m_currency_received, String c_items_received,
                             String error_original) {
        super("payment_fail", EventTag.Custom);
        // All eleven values are stored as strings. If the container throws, the exception is
        // printed and only the fields added before it remain.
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
            properties.addString("error_original", error_original);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
