/*
 * Builds an auto-cancelling status bar notification with all default sound, vibration and light
 * settings, using the Context and optional PendingIntent source given at construction.
 */
package com.velralio.android.specialhouse.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * 基本状态栏通知实现类
 *
 */
public class BasicNotificationBuilder implements NotificationInterface {

    private Context mContext;
    private GetPendingIntent mCallback;

    public BasicNotificationBuilder(Context context, GetPendingIntent callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public NotificationCompat.Builder generateNotifacationBuilder(String title, String content, int smallIconId) {
        NotificationCompat.Builder mBuilder = null;
        mBuilder = new NotificationCompat.
                Builder(mContext).
                setSmallIcon(smallIconId).
                setContentTitle(title).
                setContentText(content).
                setAutoCancel(true).
                setDefaults(Notification.DEFAULT_ALL);

        // With no callback the notification gets no content intent, so tapping it only dismisses
        // it; with one, getPendingIntent is asked afresh on each build.
        if (mCallback != null) {
            mBuilder.setContentIntent(mCallback.getPendingIntent());
        }

        return mBuilder;
    }


    /**
     * Supplies the PendingIntent fired when the notification is tapped.
     */
    public interface GetPendingIntent {
        PendingIntent getPendingIntent();
    }

}
