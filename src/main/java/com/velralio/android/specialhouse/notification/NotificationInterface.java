package com.velralio.android.specialhouse.notification;

import android.support.v4.app.NotificationCompat;

/**
 * 应用通知栏接口
 *
 */
public interface NotificationInterface {

    /**
     * 该接口返回的Builder需设置LargeIcon
     * 例如：BitmapFactory.decodeResource(res,resId);
     *
     * @param title
     * @param content
     * @param smallIconId
     * @return
     */
    NotificationCompat.Builder generateNotifacationBuilder(String title, String content, int smallIconId);

    /**
     * getClass() on a Class object yields java.lang.Class, so TAG is "Class", not this interface's
     * name.
     */
    String TAG = NotificationInterface.class.getClass().getSimpleName();

}
