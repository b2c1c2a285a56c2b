package com.caltanix.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device, app and crypto helpers: ids, versions, memory and disk figures, hashes and the
 * decryption of the encrypted ddCommon.json entries.
 */
public class DeviceUtils {

    /**
     * Result of CGSdk.queryDeviceLevel.
     */
    public interface OnQueryDeviceLevel {
        void onQuerySuccess(JSONObject json);

        void onQueryFail();
    }

    /**
     * Decrypts Base64 text of AES/ECB/PKCS5Padding ciphertext. The AES-128 key is the MD5 digest
     * of the key string's UTF-8 bytes, since the key given ("<package>..") has no AES length.
     */
    public static String decryptAES(String data, String key) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // The 16-byte MD5 digest is exactly an AES-128 key, so a key string of any length gives a
        // usable key. Changing the digest changes the key, and text encrypted with the old one no
        // longer decrypts.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // Base64.DEFAULT also accepts text with line breaks. A key that differs from the
        // encrypting one usually shows up here as BadPaddingException.
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * Stores the running version name and code under KEY_VERSION_NAME / KEY_VERSION_CODE.
     */
    public static void resetGameVersionInfo(Activity activity) {
        LocalStorageUtils.save(activity, LocalStorageUtils.KEY_VERSION_NAME, getGameVersionName(activity));
        LocalStorageUtils.save(activity, LocalStorageUtils.KEY_VERSION_CODE, getGameVersionCode(activity));
    }

    public static String getAndroidId(Context context) {
        // Since API 26 this value differs per app signing key and per user, so two apps on one
        // device see different ids.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Null when there is no context or the package is not found.
     */
    public static String getGameVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        return info == null ? null : info.versionName;
    }

    /**
     * 0 when there is no context or the package is not found.
     */
    public static int getGameVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        // versionCode is the deprecated int form and holds only the low 32 bits of the long
        // version code.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, int flags) {
        if (context == null) {
            return null;
        }
        try {
            // Shared by the version and signature lookups; flags choose the extra data, e.g.
            // GET_SIGNATURES. NameNotFoundException is turned into null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isNotificationEnabled(Activity activity) {
        return NotificationManagerCompat.from(activity).areNotificationsEnabled();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Bytes of memory available to apps, as decimal text.
     */
    public static String getAvailableMemory(Context context) {
        // Unlike the version helpers, this needs a non-null context.
        return String.valueOf(getMemoryInfo(context).availMem);
    }

    /**
     * Total bytes of memory seen by the kernel, as decimal text.
     */
    public static String getTotalMemory(Context context) {
        return String.valueOf(getMemoryInfo(context).totalMem);
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Free bytes on external storage (external true) or on the internal data partition; 0 when
     * external storage is not mounted.
     */
    public static long getFreeDiskSpaceBytes(Context context, boolean external) {
        StatFs statFs = getStatFs(context, external);
        return statFs == null ? 0 : statFs.getAvailableBytes();
    }

    /**
     * Total bytes of external storage (external true) or of the internal data partition; 0 when
     * external storage is not mounted.
     */
    public static long getTotalDiskSpaceBytes(Context context, boolean external) {
        StatFs statFs = getStatFs(context, external);
        return statFs == null ? 0 : statFs.getTotalBytes();
    }

    private static StatFs getStatFs(Context context, boolean external) {
        // getExternalFilesDir returns null when shared storage is not available, which is what
        // makes the result 0.
        File dir = external ? context.getExternalFilesDir(null) : context.getFilesDir();
        // StatFs reports on the whole filesystem that holds the directory, not on the directory
        // itself.
        return dir == null ? null : new StatFs(dir.getPath());
    }

    /**
     * SHA-1 fingerprint of the first signing certificate, as colon-separated upper-case hex
     * ("AB:CD:..."); null when the package has no signature.
     */
    @SuppressWarnings("deprecation")
    public static String getSHA1Signature(Context context) {
        // Only the first signer is hashed, so a package with several certificates gives the
        // fingerprint of index 0.
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        Signature signature = info.signatures[0];
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // b & 0xff keeps the byte unsigned, and %02X pads to two digits. A 20-byte SHA-1
                // gives 20 groups and 59 characters with the colons.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String createUuid() {
        // A new value on every call; getUuid is the one that stays stable.
        return UUID.randomUUID().toString();
    }

    /**
     * A random UUID created on first use and kept in the SDK preferences (the stored guid).
     */
    public static String getUuid(Context context) {
        return LocalStorageUtils.retrieveOrCreateGuid(context, null);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String data) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // rather than passed to callers.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex HMAC-SHA256 of data (UTF-8) with key (UTF-8).
     */
    public static String encryptHmacSha256(String data, String key) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String toHex(byte[] bytes) {
        // Two characters per byte: 16 MD5 bytes give 32 characters and 32 HMAC-SHA256 bytes give
        // 64.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static String getCurrentTimeZone() {
        // A zone id such as "Asia/Tokyo", not an offset such as "+09:00".
        return TimeZone.getDefault().getID();
    }
}
