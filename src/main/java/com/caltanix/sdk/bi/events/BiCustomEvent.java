/*
 * Wraps caller-supplied EventAttributes as an analytics event by copying each key and its value
 * into the properties inherited from BaseBiEvent. The two constructors differ only in whether the
 * tag is fixed to Custom or passed in by the caller.
 */
package com.caltanix.sdk.bi.events;

import com.caltanix.sdk.bi.events.BaseBiEvent;
import rum.attributes.EventAttributes;

import com.caltanix.sdk.proguardkeep.Proguard;

public class BiCustomEvent extends BaseBiEvent implements Proguard {
    public BiCustomEvent(String eventName, EventAttributes attributes) {
        super(eventName, EventTag.Custom);
        for (String key : attributes.keySet()) {
            try {
                // Each key has its own try, so a key that fails is printed and skipped while the
                // remaining keys are still copied.
                properties.addElement(key, attributes.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BiCustomEvent(String eventName, EventTag eventTag, EventAttributes attributes) {
        super(eventName, eventTag);
        for (String key : attributes.keySet()) {
            try {
                properties.addElement(key, attributes.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
