/*
 * Checks, requests and verifies the fine and coarse location permissions, and opens a screen where
 * the user can change this app's permissions. checkPermissionLocation builds the list of missing
 * permissions that checkLocation and requestLocationPermission act on. verifyPermissions reads the
 * grant array that comes back for REQUEST_CODE_PERMISSION_LOCATION. gotoPermissionManager picks a
 * vendor settings activity from the detected manufacturer, with goOthers as the standard
 * app-details fallback.
 */
package com.velralio.android.specialhouse.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    private static final String TAG = "PermissionManager";
    // 系统权限管理页面的参数
    private static final String EXTRA_PKGNAME = "packageName";
    /**
     * Request code passed to requestPermissions; the activity's onRequestPermissionsResult must
     * match this value to tell that the grants belong to the location request.
     */
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 0x107;

    /**
     * >=23
     *
     * @return true is 23
     */
    public static boolean is23() {
        // Runtime permission checks matter only from API 23 on; on lower levels, permissions are
        // granted at install.
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 验证定位权限是否打开
     *
     * @return true为已有权限
     */
    public static boolean checkLocation(Context context) {
        // The result is the emptiness test of the list from checkPermissionLocation; with only
        // coarse granted, that list is [ACCESS_FINE_LOCATION], so this returns false.
        List<String> list = checkPermissionLocation(context);
        return CollectionUtil.isEmpty(list) ? true : false;
    }

    /**
     * 返回无权限的List，全部已授权时返回null
     */
    public static List<String> checkPermissionLocation(Context context) {
        List<String> unPermissionList = new ArrayList<>(2);
        boolean isLocation = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isCoarseLocation = ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isLocation) {
            unPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!isCoarseLocation) {
            unPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // When both permissions are granted, the list is empty and null is returned in its place,
        // so callers must read null as all granted.
        boolean isCheckLocation = isLocation && isCoarseLocation;
        return isCheckLocation ? null : unPermissionList;
    }

    /**
     * 获取定位权限
     */
    public static void requestLocationPermission(Activity context) {
        // A null activity is ignored; only the missing permissions, converted to an array, are
        // passed to the system dialog.
        if (context != null) {
            List<String> unPermissionList = checkPermissionLocation(context);
            if (CollectionUtil.isNotEmpty(unPermissionList)) {
                ActivityCompat.requestPermissions(context, CollectionUtil
                        .convertListToArray(unPermissionList), REQUEST_CODE_PERMISSION_LOCATION);
            }
        }
    }

    /**
     * 验证权限是否通过
     *
     * @param grantResults 权限
     * @return true为通过
     */
    public static boolean verifyPermissions(int... grantResults) {
        // An empty grant array counts as a failure, since the loop alone would return true for it.
        if (grantResults.length == 0) {
            return false;
        }
        // Any single entry that is not granted fails the whole check; for example, {GRANTED,
        // DENIED} returns false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void gotoPermissionManager(Context context) {
        // The manufacturer value selects a vendor settings screen; a value with no case here, and
        // a goXiaomi build that is not recognised, both end in goOthers.
        Manufacturer manufacturer = ManufacturerUtils.getManufacturer();
        final String packageName = context.getPackageName();
        switch (manufacturer) {
            case Huawei:
                goHuaWei(context, packageName);
                break;
            case Xiaomi:
                goXiaomi(context, packageName);
                break;
            case Meizu:
                goMeizu(context, packageName);
                break;

            case vivo:
                goVivo(context, packageName);
                break;

            case OPPO:
                goOppo(context, packageName);
                break;
            default:
                goOthers(context, packageName);
                break;
        }
    }

    /**
     * Huawei setting system permissions management interface
     */
    public static void goHuaWei(Context context, String packageName) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the Context may not be an Activity, and starting an activity
        // from a non-Activity Context without this flag throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // goHuaWei, goMeizu, goVivo and goOppo pass the package under the extra key packageName;
        // goXiaomi uses extra_pkgname instead.
        intent.putExtra(EXTRA_PKGNAME, packageName);
        ComponentName comp = new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity");
        intent.setComponent(comp);
        context.startActivity(intent);
    }

    /**
     * Xiaomi setting system permissions management interface
     */
    public static void goXiaomi(Context context, String packageName) {
        // getProperty returns null only when reflection fails; a missing property comes back as
        // unknown. Both cases make the parse below fail.
        String rom = getProperty("ro.miui.ui.version.name", null);

        int miuiVersion = -1;
        try {
            // Drops the first character of the version name, so V8 gives 8 and V10 gives 10, which
            // falls through to goOthers. A null or unknown value throws here and leaves
            // miuiVersion at -1.
            miuiVersion = Integer.parseInt(rom.substring(1));
        } catch (Exception exp) {
            Log.e(TAG, Log.getStackTraceString(exp));
        }
        // Version 5 has no dedicated editor here and uses the standard app-details screen.
        if (5 == miuiVersion) {
            goOthers(context, packageName);
        } else if (6 == miuiVersion || 7 == miuiVersion) {
            // Versions 6 and 7 use AppPermissionsEditorActivity and version 8 uses
            // PermissionsEditorActivity; both take the package under extra_pkgname.
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", packageName);
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(localIntent);
        } else if (8 == miuiVersion) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            goOthers(context, packageName);
        }
    }

    /**
     * Meizu setting system permissions management interface
     */
    public static void goMeizu(Context context, String packageName) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PKGNAME, packageName);
        context.startActivity(intent);
    }

    /**
     * vivo setting system permissions management interface
     */
    public static void goVivo(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PKGNAME, packageName);
        ComponentName comp = new ComponentName("com.iqoo.secure",
                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        intent.setComponent(comp);
        context.startActivity(intent);
    }

    /**
     * OPPO setting system permissions management interface
     */
    public static void goOppo(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PKGNAME, packageName);
        ComponentName comp = new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.PermissionManagerActivity");
        intent.setComponent(comp);
        context.startActivity(intent);
    }

    public static void goOthers(Context context, String packageName) {
        // A package: URI with the application-details action opens the platform's app-info page
        // for this package, which is the fallback when no vendor screen applies.
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressWarnings("rawtypes")
    public static String getProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; because
            // get is static, the receiver passed to invoke is ignored.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[]{String.class, String.class});
            // The fallback passed is unknown, not defaultValue, so defaultValue is returned only
            // when reflection throws. Exceptions are printed, and other Throwables are swallowed.
            value = (String) method.invoke(clazz, new Object[]{propName, "unknown"});
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Ignore
        }
        return value;
    }

}
