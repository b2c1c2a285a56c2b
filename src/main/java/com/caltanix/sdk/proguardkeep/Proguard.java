package com.caltanix.sdk.proguardkeep;

/**
 * Marker for classes whose names and members are kept as they are: modules and utilities are
 * found by name and called by reflection.
 */
public interface Proguard {
}
