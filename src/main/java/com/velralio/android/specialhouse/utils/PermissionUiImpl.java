package com.velralio.android.specialhouse.utils;

/**
 * 处理权限请求后的回调结果
 */
public interface PermissionUiImpl {

    /**
     * 权限认证
     *
     * @param requestCode requestCode
     */
    void onPermissionAuthorized(int requestCode);

    /**
     * 权限认证失败
     *
     * @param requestCode requestCode
     */
    void onPermissionDenied(int requestCode);

}
