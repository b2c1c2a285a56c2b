/*
 * Checks and requests runtime permissions for the app. requestPermission returns early for a null
 * or non-Activity context, or when the device or targetSdkVersion is below API 23. Otherwise it
 * asks findRequestPermission for the permissions not yet granted and calls
 * Activity.requestPermissions through reflection with REQUEST_CODE. The static requestCount limits
 * these requests to three across all calls.
 */
package com.caltanix.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionUtil {
    private static String TAG = "PermissionUtil";

    // 请求权限结果的回调
    public static int REQUEST_CODE = 1024;

    // 默认只能请求3次权限
    private static int REQUEST_PERMISSION_COUNT = 3;
    /**
     * Goes down by one for each request. At 0, requestPermission still checks permissions but no
     * longer asks for them.
     */
    private static int requestCount = REQUEST_PERMISSION_COUNT;

    /**
     * 校验某个权限是否已授权
     *
     * @param activity
     * @param permission
     */
    public static boolean checkPermission(Activity activity, String permission) {
        if (activity == null || TextUtils.isEmpty(permission)) {
            Log.e(TAG, "checkpermission error : activity is null");
            return false;
        }

        // Uses this process's own pid and uid, so the answer is the app's own grant state.
        int check = activity.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());

        boolean hasPermission = false;

        if (check == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        } else {
            hasPermission = false;
        }

        return hasPermission;
    }

    /**
     * 获取需要申请的权限
     *
     * @param context    当前的Context,需要是Activity的context
     * @param permission 该App包含的权限
     * @return 返回已注册, 却未请求/获取到的权限
     */
    public static List<String> findRequestPermission(Context context, List<String> permission) {
        List<String> needRequest = new ArrayList<String>();
        PackageInfo packageInfo = null;
        // Scans the installed packages for the app's own package to get its manifest permissions.
        // context must be an Activity, because checkPermission below casts it.
        List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo packageTmpInfo : packs) {
            if (packageTmpInfo.packageName.equals(context.getApplicationInfo().packageName)) {
                packageInfo = packageTmpInfo;
                break;
            }
        }
        // If the package is not found or declares no permissions, the list comes back empty.
        if (packageInfo != null) {
            String[] requestPermissionArray = packageInfo.requestedPermissions;
            Log.e(TAG, packageInfo.packageName);
            if (requestPermissionArray != null && requestPermissionArray.length > 0) {
                List<String> requestedPermissions = new ArrayList<String>();
                Collections.addAll(requestedPermissions, requestPermissionArray);

                // 1.校验当前应用注册的权限 && 系统适配版本情况
                for (String singlePermission : permission) {
                    Log.e(TAG, "permission:" + singlePermission);
                    // A single permission missing from the manifest stops the whole scan with
                    // RuntimeException. Nothing is returned, even for permissions checked earlier.
                    if (!requestedPermissions.contains(singlePermission)) {
                        throw new RuntimeException(singlePermission + " permission " + "not register in AndroidManifest");
                    }

                    // 2.校验当前平台系统当前的权限授权情况
                    boolean has = checkPermission((Activity) context, singlePermission);
                    if (!has) {
                        needRequest.add(singlePermission);
                    }
                }
            }
        } else {
            Log.e(TAG, "packageinfo ==null");
        }
        return needRequest;
    }

    /**
     * 查询未申请的权限，进行申请
     *
     * @param context    当前的Context,需要是Activity的context
     * @param permission 该App包含的权限
     */
    public static void requestPermission(Context context, List<String> permission) {
        if (context == null) {
            Log.e(TAG, "[requestPermission] context was null");
            return;
        }

        if (!(context instanceof Activity)) {
            Log.e(TAG, "[requestPermission] context must instanceof Activity");
            return;
        }

        Log.e(TAG, "[requestPermission]");

        // check targetSdkVersion
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M) {
            Log.e(TAG, "Build.VERSION.SDK_INT < 23 && context.getApplicationInfo().targetSdkVersion < 23" + "[requestPermission]");
            return;
        }

        try {
            // 获取权限
            List<String> permissionList = new ArrayList<String>();
            // Copying the input turns a null list into an empty one. The lookup then returns an
            // empty list, and the method returns.
            if (permission != null && permission.size() > 0) {
                permissionList.addAll(permission);
            }

            List<String> lackPermissions = findRequestPermission(context, permissionList);

            if (lackPermissions == null || lackPermissions.isEmpty()) {
                // 未缺失的权限
                return;
            }

            Log.e(TAG, "lackPermissions:" + lackPermissions);

            // 请求权限
            if (requestCount > 0) {
                // The count drops before the call, so a failed reflective call still uses one
                // attempt.
                requestCount--;
                Class<?> clazz = Class.forName("android.app.Activity");
                Method method = clazz.getDeclaredMethod("requestPermissions", String[].class, int.class);
                // The result arrives in the Activity's onRequestPermissionsResult with
                // REQUEST_CODE.
                method.invoke(context, lackPermissions.toArray(new String[lackPermissions.size()]), REQUEST_CODE);
            }

        } catch (Exception e) {
            Log.e(TAG, "#unexcepted - requestPermission e:" + e.getMessage());
        }
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        if (activity == null || TextUtils.isEmpty(permission)) {
            Log.e(TAG, "shouldShowRequestPermissionRationale error : activity is null");
            return false;
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
