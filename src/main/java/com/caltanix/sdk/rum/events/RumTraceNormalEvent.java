/*
 * Concrete RUM event that builds the base event and then copies each entry of an optional
 * EventAttributes map into its properties, so caller data sits beside the device details.
 */
package com.caltanix.sdk.rum.events;


import rum.attributes.EventAttributes;

import com.caltanix.sdk.proguardkeep.Proguard;

public class RumTraceNormalEvent extends RumBaseEvent implements Proguard {
    public RumTraceNormalEvent(String eventName) {
        super(eventName);
    }

    public RumTraceNormalEvent(String eventName, EventAttributes attrs) {
        super(eventName);

        // A null map leaves only the base properties.
        if (attrs == null) {
            return;
        }
        try {
            if (attrs.size() > 0) {
                for (String key : attrs.keySet()) {
                    // Each key is copied in its own try, so one failing entry skips only that key.
                    try {
                        properties.add(key, attrs.get(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
