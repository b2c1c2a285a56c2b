/*
 * Builds the core "session_end" event. It first calls CGSdk.onSessionEnd, then records
 * ContextUtils.getSessionLength under session_length.
 */
package com.caltanix.sdk.bi.events;

import com.caltanix.sdk.bi.events.BaseBiEvent;

import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.proguardkeep.Proguard;
import com.caltanix.sdk.utils.ContextUtils;

/**
 * RSDK session结束上报event
 */

public class BiKpiSessionEndEvent extends BaseBiEvent implements Proguard {
    public BiKpiSessionEndEvent() {
        super("session_end", EventTag.Core);

        CGSdk.onSessionEnd();

        try {
            // Concatenating with an empty string stores the length as its decimal text.
            properties.addString("session_length", ""+ContextUtils.getSessionLength());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
