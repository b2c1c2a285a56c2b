/*
 * Stores and reads values in one of two SharedPreferences files, which getSPObject picks again on
 * every call. It picks the CG_PREF_NAME file if that file holds a non-empty "session" string, then
 * the FP_PREF_NAME file if that one does, and the CG_PREF_NAME file otherwise. The typed readers
 * return the caller's default when the context is null or the stored value has another type.
 * readObject and writeObject put Java serialization and Base64 text on top of retrieve and save.
 * Because the file is chosen per call, a stored value can stop being found once a session string
 * appears in the other file.
 */
package com.caltanix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Wrapper for Android SharedPreference.
 */
public class LocalStorageUtils {

    /**
     * Picked only when the CG_PREF_NAME file has no session string and this file has one.
     */
    private static final String FP_PREF_NAME = "com.funplus.sdk";
    private static final String CG_PREF_NAME = "com.cg.sdk";

    public static final String KEY_CG_FAID = "cg_faid";
    public static final String KEY_CG_SEID = "cg_seid";
    public static final String KEY_UID_CREATE_TS = "created_ts";
    public static final String KEY_ADJUST_ATTRIBUTION = "adjust_attribution";
    public static final String KEY_INSTALL_SOURCE = "install_source";
    public static final String KEY_INSTALL_SOURCE_NETWORK = "install_source_network";

    /**
     * These keys are private, so only the first-launch helpers and retrieveOrCreateGuid below read
     * or write them.
     */
    private static final String KEY_FIRST_LAUNCH = "first_launch";
    private static final String KEY_FIRST_LAUNCH_TS = "first_launch_ts";
    private static final String KEY_GUID = "guid";

    public static final String KEY_ACCOUNT_EMAIL = "account_email";
    public static final String KEY_PAYMENT_SERVER_URL = "payment_server_url";
    public static final String KEY_VERSION_CODE = "version_code";
    public static final String KEY_VERSION_NAME = "version_name";

    /**
     * Returns 0 both for a null context and before saveFirstLaunchIfNeed has stored a timestamp.
     */
    public static long getFirstLaunchTs(Context context) {
        if (context == null) {
            return 0;
        }
        return retrieveLong(context, LocalStorageUtils.KEY_FIRST_LAUNCH_TS, 0);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. For example, a CG session of "" with a non-empty
     * FP session returns the FP file.
     */
    private static SharedPreferences getSPObject(Context context) {
        if (context == null) return null;
        SharedPreferences fpPreference = context.getSharedPreferences(FP_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences cgPreference = context.getSharedPreferences(CG_PREF_NAME, Context.MODE_PRIVATE);
        String cgSession = cgPreference.getString("session", null);
        if (!TextUtils.isEmpty(cgSession)) {
            return cgPreference;
        }
        String fpSession = fpPreference.getString("session", null);
        if (!TextUtils.isEmpty(fpSession)) {
            return fpPreference;
        }
        return cgPreference;
    }

    /**
     * Returns null for a null context, an absent key or a value that is not a string.
     */
    public static String getSubscriptionLocalSave(Context context, String key) {
        if (context == null) {
            return null;
        }
        SharedPreferences preference = getSPObject(context);

        String result = null;

        try {
            result = preference.getString(key, null);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Defaults to true, so a missing flag or a null context both count as a first launch.
     */
    public static boolean isFirstLaunch(Context context) {
        if (context == null) {
            return true;
        }
        return retrieveBoolean(context, LocalStorageUtils.KEY_FIRST_LAUNCH, true);
    }

    /**
     * Reverses writeObject by reading the Base64 text, decoding it and deserializing one object.
     * An absent key, bad Base64 or an unknown class all end in null.
     */
    public static Object readObject(Context context, String key) {
        if (context == null) {
            return null;
        }
        Object object = null;
        try {
            String encoded = retrieve(context, key, null);
            if (encoded != null) {
                byte[] bytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                object = ois.readObject();
                ois.close();
                bais.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Unlike the typed readers, a null context gives null rather than defValue. A
     * ClassCastException leaves result at defValue.
     */
    public static String retrieve(Context context, String key, String defValue) {
        if (context == null) {
            return null;
        }
        SharedPreferences preference = getSPObject(context);

        String result = defValue;

        try {
            result = preference.getString(key, defValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean retrieveBoolean(Context context, String key, boolean defValue) {
        if (context == null) {
            return defValue;
        }

        SharedPreferences preference = getSPObject(context);

        boolean result = defValue;

        try {
            result = preference.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static float retrieveFloat(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences preference = getSPObject(context);

        float result = defValue;

        try {
            result = preference.getFloat(key, defValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int retrieveInt(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences preference = getSPObject(context);

        int result = defValue;

        try {
            result = preference.getInt(key, defValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * An Integer passed to save is stored with putInt, so reading it here gives defValue.
     * saveFirstLaunchIfNeed passes a long timestamp for this reason.
     */
    public static long retrieveLong(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences preference = getSPObject(context);

        long result = defValue;

        try {
            result = preference.getLong(key, defValue);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Creates the guid once and afterwards returns the stored one, so later seeds are ignored.
     * With a seed the guid comes from DeviceUtils.md5(seed), and without one from
     * DeviceUtils.createUuid(). A null context returns the seed itself and stores nothing.
     */
    public static String retrieveOrCreateGuid(Context context, String seed) {
        if (context == null) return seed;
        String guid = retrieve(context, LocalStorageUtils.KEY_GUID, null);
        if (guid == null) {
            if (seed != null)
                guid = DeviceUtils.md5(seed);
            else
                guid = DeviceUtils.createUuid ();

            // save
            save(context, LocalStorageUtils.KEY_GUID, guid);
            return guid;
        }

        return guid;
    }

    /**
     * Only String, Long, Integer, Boolean and Float values are written. Any other type, or null,
     * leaves the editor empty, and nothing changes. commit finishes writing before save returns.
     */
    public static void save(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        SharedPreferences preference = getSPObject(context);

        SharedPreferences.Editor editor = preference.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }

        editor.commit();
    }

    /**
     * The timestamp is stored before the flag is cleared. So by the time isFirstLaunch turns
     * false, a first-launch time already exists. Later calls do nothing.
     */
    public static void saveFirstLaunchIfNeed(Context context) {
        if (context == null) {
            return;
        }
        if (isFirstLaunch(context)) {
            long timestamp = System.currentTimeMillis();
            LocalStorageUtils.save(context, LocalStorageUtils.KEY_FIRST_LAUNCH_TS, timestamp);
            LocalStorageUtils.save(context, LocalStorageUtils.KEY_FIRST_LAUNCH, false);
        }
    }

    /**
     * Writes the string directly, without save's type checks. A null value removes the key.
     */
    public static void saveSubscriptionToLocal(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences preference = getSPObject(context);

        SharedPreferences.Editor editor = preference.edit();

        editor.putString(key, value);

        editor.commit();
    }

    /**
     * Removes the key only from the file getSPObject picks now. A copy in the other file stays.
     */
    public static void wipe(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences preference = getSPObject(context);

        SharedPreferences.Editor editor = preference.edit();
        editor.remove(key).commit();
    }

    /**
     * The object and everything it references must be Serializable. Otherwise the exception is
     * printed and nothing is saved. The DEFAULT flag is used here and in readObject, so the two
     * match.
     */
    public static void writeObject(Context context, String key, Object object) {
        if (context == null) {
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            byte[] base64 = Base64.encode(baos.toByteArray(), Base64.DEFAULT);
            save(context, key, new String(base64));
            oos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
