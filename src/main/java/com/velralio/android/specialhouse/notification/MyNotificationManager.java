package com.velralio.android.specialhouse.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts status bar notifications built by the current NotificationInterface. A notification's id
 * comes from its title, so cancelNotification(title) removes the one posted under that title.
 */
public class MyNotificationManager {
    private static MyNotificationManager sInstance;

    private NotificationInterface mNotificationInterface;
    private Context mContext;

    private MyNotificationManager() {
    }

    public static synchronized MyNotificationManager getInstanse() {
        if (sInstance == null) {
            sInstance = new MyNotificationManager();
        }
        return sInstance;
    }

    public void setNotificationInterface(NotificationInterface notificationInterface) {
        mNotificationInterface = notificationInterface;
    }

    public void sendNotification(Context context, String title, String content, int smallIconId) {
        if (mNotificationInterface == null) {
            return;
        }
        mContext = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(getId(title), mNotificationInterface.generateNotifacationBuilder(title, content, smallIconId).build());
    }

    public void cancelNotification(String title) {
        if (mContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(getId(title));
    }

    private static int getId(String title) {
        return title == null ? 0 : title.hashCode();
    }
}
