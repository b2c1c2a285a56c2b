/*
 * Builds the core "session_start" event with no properties and calls CGSdk.onSessionStart as part
 * of construction.
 */
package com.caltanix.sdk.bi.events;

import com.caltanix.sdk.bi.events.BaseBiEvent;

import com.caltanix.sdk.CGSdk;
import com.caltanix.sdk.proguardkeep.Proguard;

/**
 * RSDK session开始上报event
 */

public class BiKpiSessionStartEvent extends BaseBiEvent implements Proguard {
    public BiKpiSessionStartEvent() {
        super("session_start", EventTag.Core);

        CGSdk.onSessionStart();
    }
}
