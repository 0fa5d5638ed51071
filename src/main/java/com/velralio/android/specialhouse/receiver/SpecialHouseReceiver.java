/*
 * Handles push payloads whose JSON wraps the message as a string in a "content" field, then routes
 * it the same way as PushReceiver. A msgType above 2 becomes a chat notification and anything else
 * a system notification, each followed by an ordered ACTION_GET_MESSAGE broadcast. Tapping a
 * notification goes through PluginTransitCenterActivity, which receives a target package and
 * action as extras. A separate public method posts a standalone notification with a random id,
 * building it through whichever Notification API the running SDK level supports.
 */
package com.velralio.android.specialhouse.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.PluginTransitCenterActivity;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.ChatActivity;
import com.velralio.android.specialhouse.entity.ImPushPayloadContent;
import com.velralio.android.specialhouse.entity.PushContent;
import com.velralio.android.specialhouse.notification.BasicNotificationBuilder;
import com.velralio.android.specialhouse.notification.MyNotificationManager;
import com.velralio.android.specialhouse.utils.PrefUtils;

import java.util.Random;

public class SpecialHouseReceiver extends BroadcastReceiver {
    private static final String TAG = SpecialHouseReceiver.class.getSimpleName();
    /**
     * Same action string as PushReceiver.ACTION_GET_MESSAGE, so a listener registered for one
     * receives broadcasts from both receivers.
     */
    public static final String ACTION_GET_MESSAGE = "com.velralio.android.apartment.push.getmessage";
    public static int num = 1;
    @Override
    public void onReceive(Context context, Intent intent) {

        // There is no action switch here: every broadcast is treated as a payload delivery, and
        // one without a payload extra does nothing.
        Bundle bundle = intent.getExtras();
        Log.i(TAG, "onReceiver");
            // 获取透传数据
            byte[] payload = bundle.getByteArray("payload");

            if (payload != null) {
                String data = new String(payload);

                Log.e(TAG, data);
                try {
                    // The payload is parsed twice: the outer object's content field holds a JSON
                    // string, which is parsed again into the message object, e.g.
                    // {"content":"{\"msgType\":3}"}.
                    JSONObject jo = JSONObject.parseObject(data);
                    JSONObject o = JSONObject.parseObject(jo.getString("content"));
                    Log.e(TAG,JSON.toJSONString(o)+"");
                    // The null check covers a missing or empty content field; messages without
                    // msgType are dropped, and parse errors are caught below and only logged.
                    if (o != null && o.containsKey("msgType")) {
                        int msgType = o.getIntValue("msgType");
                        Log.e(TAG,"msgType "+msgType);
                        // Same split as PushReceiver: 3 or more means chat, 2 or less means
                        // system.
                        if (msgType > 2) {
                            // 私信消息
                            ImPushPayloadContent payloadContent = JSONObject.parseObject(o.getString("transmissionContent"), ImPushPayloadContent.class);
                            sendIMMessage(context, payloadContent);
                        } else {
                            // 系统消息
                            String title = o.getString("title");
                            try {
                                // A bad transmissionContent is caught here and only skips the
                                // notification; the text is the content title and desc joined by
                                // two spaces.
                                PushContent content = JSON.parseObject(o.getString("transmissionContent"), PushContent.class);
                                if (content != null) {
                                    sendSystemMessage(context, title, content.title + "  " + content.desc);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

    }

    private void sendIMMessage(Context context, ImPushPayloadContent payloadContent) {

        // Only the foreground state of the chat screen is checked, so a notification appears
        // whenever that screen is not in front, even while the app is open.
        if (!ChatActivity.isForground) {
            PrefUtils.setIfHaveNewMessage(context, true);
            BasicNotificationBuilder builder = new BasicNotificationBuilder(context, new BasicNotificationBuilder.GetPendingIntent() {
                @Override
                public PendingIntent getPendingIntent() {
                    // The transit activity receives the target package and the HomeActivity class
                    // name as extras. With request code 0 and FLAG_UPDATE_CURRENT, a new pending
                    // intent of this shape updates the extras of any existing one instead of
                    // creating a second.
                    Intent backIntent = new Intent(context, PluginTransitCenterActivity.class);
                    backIntent.putExtra("package", "com.velralio.android.specialhouse");
                    backIntent.putExtra("action", "com.velralio.android.specialhouse.activity.HomeActivity");
                    return PendingIntent.getActivity(context, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                }
            });
            MyNotificationManager.getInstanse().setNotificationInterface(builder);
            MyNotificationManager.getInstanse().sendNotification(context, payloadContent.senderName, "发来一条消息", R.drawable.ic_launcher);
        }
        Intent i = new Intent();
        i.putExtra("payload", payloadContent);
        i.setAction(ACTION_GET_MESSAGE);
        // A package-limited ordered broadcast carrying the parsed payload; it is sent even when no
        // notification was shown.
        i.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(i, null);
    }

    private void sendSystemMessage(Context context, String title, String desc) {
        // System messages always set the new-message flag and notify, regardless of which screen
        // is in front.
        PrefUtils.setIfHaveNewMessage(context, true);
        BasicNotificationBuilder systemBuilder = new BasicNotificationBuilder(context, new BasicNotificationBuilder.GetPendingIntent() {
            @Override
            public PendingIntent getPendingIntent() {
                Intent backIntent = new Intent(context, PluginTransitCenterActivity.class);
                backIntent.putExtra("package", "com.velralio.android.specialhouse");
                backIntent.putExtra("action", "com.velralio.android.specialhouse.activity.HomeActivity");
                return PendingIntent.getActivity(context, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        });
        MyNotificationManager.getInstanse().setNotificationInterface(systemBuilder);
        MyNotificationManager.getInstanse().sendNotification(context, title, desc, R.drawable.ic_launcher);

        // Carries no payload and sets no package, unlike the chat broadcast.
        Intent i = new Intent();
        i.setAction(ACTION_GET_MESSAGE);
        context.sendOrderedBroadcast(i, null);
    }

    @SuppressLint("NewApi")
    public void openNotification(Context context){
        // A random value from 0 to 999 serves as both the notification id and the title suffix,
        // e.g. 42 gives "title42". A repeated value replaces the earlier notification with that
        // id.
        int index= new Random().nextInt(1000);
        NotificationManager nm=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent i=new Intent(context, PluginTransitCenterActivity.class);
        i.putExtra("package", "com.velralio.android.specialhouse");
        // The action extra here is "YouFangHomeActivity", not the HomeActivity class name used by
        // the other two pending intents.
        i.putExtra("action", "YouFangHomeActivity");
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification=null;
        try{
            // API 11 and later use Notification.Builder; older levels fill in the public fields of
            // a bare Notification.
            if (Build.VERSION.SDK_INT >= 11) {
                Notification.Builder builder = new Notification.Builder(context);
                builder.setTicker("title" + index)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setSmallIcon(R.drawable.default_user_photo)
                        .setAutoCancel(true)
                        .setContentTitle("title" + index)
                        .setContentText("content")
                        .setContentIntent(contentIntent);
                // build() exists from API 16, so levels 11 to 15 use getNotification() instead.
                if (Build.VERSION.SDK_INT < 16) {
                    notification = builder.getNotification();
                } else {
                    notification = builder.build();
                }
            } else {
                notification = new Notification();
                notification.tickerText = "title" + index;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.defaults = Notification.DEFAULT_SOUND;
                notification.icon= R.drawable.default_user_photo;
                notification.setLatestEventInfo(context, "title" + index, "content", contentIntent);
            }
        }
        catch (Exception e){
            // fall back to a legacy notification
            notification = new Notification();
            notification.tickerText = "title" + index;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.icon= R.drawable.default_user_photo;
            notification.setLatestEventInfo(context, "title" + index, "content", contentIntent);
        }finally {
            // notify sits in finally, so it runs whichever branch built the notification.
            nm.notify(index, notification);
        }
    }

}
