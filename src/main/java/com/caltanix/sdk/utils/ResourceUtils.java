package com.caltanix.sdk.utils;

import android.content.Context;

/**
 * Looks up resources of the app's own package by name.
 */
public class ResourceUtils {

    /**
     * Throws Resources.NotFoundException when no string has that name.
     */
    public static String getString(Context context, String name) {
        // getIdentifier yields 0 for an unknown name, and getString(0) then throws.
        return context.getString(getIdentifier(context, name, "string"));
    }

    /**
     * 0 when no view id has that name.
     */
    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * 0 when no layout has that name.
     */
    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // The name is the bare entry, e.g. "title"; the type and the package are supplied here.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
