package com.caltanix.sdk.bi.events;

public enum EventTag {

    Core, // = 0行业标准  kpi event
    Custom; // = 1自定义的event

    /**
     * Example: Core gives ".core" and Custom gives ".custom".
     */
    public String getTagSuffix() {
        return "." + name().toLowerCase();
    }
}
