package com.caltanix.sdk;

import com.caltanix.sdk.proguardkeep.Proguard;

/**
 * Settings a game passes to CGSdk.install: the environment the SDK works against.
 */
public class CGSettings implements Proguard {

    public enum EnviromentType implements Proguard {
        Sandbox,
        Production
    }

    /**
     * Final and set only by the constructor; a null passed in is kept and returned as it is.
     */
    private final EnviromentType environment;

    public CGSettings(EnviromentType environment) {
        this.environment = environment;
    }

    public EnviromentType getEnvironment() {
        return environment;
    }

    @Override
    public String toString() {
        return "CGSettings{environment=" + environment + "}";
    }
}
