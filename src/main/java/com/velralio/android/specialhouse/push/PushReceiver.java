/*
 * Handles broadcasts from the push SDK, choosing a branch by the integer "action" extra. For
 * message payloads it sends a receipt, parses the bytes as JSON and routes by msgType to either a
 * chat notification or a system notification. Each notification is followed by an in-app ordered
 * broadcast on ACTION_GET_MESSAGE. For client-id events it saves the id in preferences and
 * rebroadcasts it on ACTION_GET_CID_SUCCESS. Both notify paths install a builder on the shared
 * MyNotificationManager singleton before asking it to send, so that call order matters.
 */
package com.velralio.android.specialhouse.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.ChatActivity;
import com.velralio.android.specialhouse.activity.HomeActivity;
import com.velralio.android.specialhouse.entity.ImPushPayloadContent;
import com.velralio.android.specialhouse.entity.PushContent;
import com.velralio.android.specialhouse.notification.BasicNotificationBuilder;
import com.velralio.android.specialhouse.notification.MyNotificationManager;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.igexin.sdk.PushManager;

public class PushReceiver extends BroadcastReceiver
{

    /**
     * Action of the ordered broadcast sent after each handled chat or system message.
     */
    public static final String ACTION_GET_MESSAGE = "com.velralio.android.apartment.push.getmessage";

    /**
     * Action of the broadcast that carries a newly received client id under KEY_CLIENT_ID.
     */
    public static final String ACTION_GET_CID_SUCCESS = "com.velralio.android.apartment.push.getcid";

    public final static String KEY_CLIENT_ID = "cid";

    /**
     * Accumulates each decoded payload string received by this instance, in arrival order.
     */
    public StringBuilder payloadData = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The integer "action" extra picks the branch; any value other than 10001 or 10002 is
        // ignored.
        Bundle bundle = intent.getExtras();
        Log.d("PushReceiver", "onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action"))
        {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                // The task and message ids go back to the SDK with code 90001 as a receipt,
                // whether or not a payload is present or decodes.
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                if (payload != null)
                {
                    // Bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    Log.d("PushReceiver", "receiver payload : " + data);

                    payloadData.append(data);

                    try
                    {
                        JSONObject o = JSONObject.parseObject(data);
                        // Payloads without msgType are dropped after parsing; a JSON parse failure
                        // is caught below and only logged.
                        if (o.containsKey("msgType"))
                        {
                            int msgType = o.getIntValue("msgType");
                            // A msgType above 2 is a chat message, e.g. 3; a value of 2 or less,
                            // including 0 and negatives, is a system message.
                            if (msgType > 2)
                            {
                                // 私信消息
                                ImPushPayloadContent payloadContent = JSONObject.parseObject(o.getString("transmissionContent"), ImPushPayloadContent.class);
                                sendIMMessage(context, payloadContent);
                            }
                            else
                            {
                                // 系统消息
                                String title = o.getString("title");
                                try
                                {
                                    // The inner try keeps a malformed transmissionContent from
                                    // reaching the outer handler; the notification text joins the
                                    // content title and desc with two spaces, e.g. "A  B".
                                    PushContent content = JSON.parseObject(o.getString("transmissionContent"), PushContent.class);
                                    if (content != null)
                                    {
                                        sendSystemMessage(context, title, content.title + "  " + content.desc);
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Log.i("save", "cid----> " + cid);
                // The id is saved to preferences before the broadcast goes out, so it is already
                // stored when ACTION_GET_CID_SUCCESS is delivered.
                PrefUtils.setClientId(context, cid);
                Intent i = new Intent();
                i.putExtra(KEY_CLIENT_ID, cid);
                i.setAction(ACTION_GET_CID_SUCCESS);
                context.sendBroadcast(i);
                break;
            default:
                break;
        }
    }

    private void sendIMMessage(Context context, ImPushPayloadContent payloadContent)
    {

        // A notification is shown when the app is not running or the chat screen is not in front;
        // otherwise only the broadcast below is sent.
        if (!Utils.isAppRunning(context) || !ChatActivity.isForground)
        {
            PrefUtils.setIfHaveNewMessage(context, true);
            BasicNotificationBuilder chatBuilder = new BasicNotificationBuilder(context, new BasicNotificationBuilder.GetPendingIntent() {
                @Override
                public PendingIntent getPendingIntent()
                {
                    // Tapping the notification opens HomeActivity.
                    Intent backIntent = new Intent(context, HomeActivity.class);
                    return PendingIntent.getActivity(context, 0, backIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

                }
            });
            // The builder is installed on the shared singleton first, so the sendNotification call
            // that follows runs with this builder in place.
            MyNotificationManager.getInstanse().setNotificationInterface(chatBuilder);
            MyNotificationManager.getInstanse().sendNotification(context, payloadContent.senderName, "发来一条消息", R.drawable.ic_launcher);
        }
        Intent i = new Intent();
        i.putExtra("payload", payloadContent);
        i.setAction(ACTION_GET_MESSAGE);
        // Limiting the broadcast to this app's package keeps the payload inside the app; it is
        // sent whether or not a notification was shown.
        i.setPackage(context.getPackageName());
        context.sendOrderedBroadcast(i, null);
    }

    private void sendSystemMessage(Context context, String title, String desc)
    {
        // Unlike chat messages, system messages always set the new-message flag and always notify,
        // whatever screen is in front.
        PrefUtils.setIfHaveNewMessage(context, true);
        BasicNotificationBuilder systemBuilder = new BasicNotificationBuilder(context, new BasicNotificationBuilder.GetPendingIntent() {
            @Override
            public PendingIntent getPendingIntent()
            {
                Intent i=new Intent(context, HomeActivity.class);
                return PendingIntent.getActivity(context, 0, i, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        });
        MyNotificationManager.getInstanse().setNotificationInterface(systemBuilder);
        MyNotificationManager.getInstanse().sendNotification(context, title, desc, R.drawable.ic_launcher);

        // This broadcast carries no extras and sets no package, unlike the chat one.
        Intent i = new Intent();
        i.setAction(ACTION_GET_MESSAGE);
        context.sendOrderedBroadcast(i, null);
    }

}
