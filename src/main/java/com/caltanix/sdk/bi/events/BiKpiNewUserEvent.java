/*
 * Declares the core "new_user" event, which adds no properties of its own.
 */
package com.caltanix.sdk.bi.events;

import com.caltanix.sdk.bi.events.BaseBiEvent;

import com.caltanix.sdk.proguardkeep.Proguard;

/**
 * 新用户event
 */
public class BiKpiNewUserEvent extends BaseBiEvent implements Proguard {
    public BiKpiNewUserEvent() {
        super("new_user", EventTag.Core);
    }
}
