package com.caltanix.sdk.rum;

/**
 * Data channels for direct RUM upload; only Payment has credentials configured in CGRum.
 */
public enum RumChannel {
    Payment,
    Account,
    ;

    /**
     * Instantiates a new Rum channel.
     */
    RumChannel() {
    }

    /**
     * Rum channel string.
     *
     * @return the lower-case channel name
     */
    public String  RumChannel() {
        // Payment gives "payment"; toLowerCase uses the default locale.
        return this.name().toLowerCase();
    }
}
