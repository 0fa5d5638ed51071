/*
 * Sends push payloads as explicit broadcasts to PushReceiver or SpecialHouseReceiver and checks
 * the notification each posts. It also checks how open screens change: an open chat gains the new
 * message, and the message tab gets a mark or a new row. chatPayload and systemPayload build the
 * payload JSON, push() delivers it and runs the main looper, and notification() finds a posted
 * notification by title. messageTab() and list() open the message tab and reach its list. Each
 * test runs with a local server on port 18080 and ChatActivity.isForground cleared, and signs out
 * afterward.
 */
package com.velralio.android.specialhouse.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.Messages;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.ChatActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.receiver.SpecialHouseReceiver;
import com.velralio.android.specialhouse.utils.MessageUtils;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push: a payload broadcast as the push SDK sends it shows a notification and refreshes the open screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // no older chat screen is in front (an earlier test may have left its flag set)
        ChatActivity.isForground = false;
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    /** The SDK's pass-through broadcast (action 10001) of a chat (msgType 3) or system (msgType 2) payload. */
    static JSONObject chatPayload(long from, String fromName, long to) {
        // The ids go in as strings, and the inner object is serialized into transmissionContent,
        // so the payload holds JSON inside a JSON string.
        JSONObject content = new JSONObject();
        content.put("senderId", String.valueOf(from));
        content.put("senderName", fromName);
        content.put("recieverId", String.valueOf(to));
        JSONObject o = new JSONObject();
        o.put("msgType", 3);
        o.put("transmissionContent", content.toJSONString());
        return o;
    }

    /**
     * The outer title becomes the notification's title. noticeTitle and desc go inside
     * transmissionContent and become its text, joined by two spaces, as
     * systemPushNotifiesAndMarksTheMessageTab checks.
     */
    static JSONObject systemPayload(String title, String noticeTitle, String desc) {
        JSONObject content = new JSONObject();
        content.put("title", noticeTitle);
        content.put("desc", desc);
        JSONObject o = new JSONObject();
        o.put("msgType", 2);
        o.put("title", title);
        o.put("transmissionContent", content.toJSONString());
        return o;
    }

    /**
     * The same extras go to whichever receiver class is named, so both receivers are fed identical
     * broadcasts.
     */
    void push(Class<?> receiver, String payload) {
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        extras.putByteArray("payload", payload.getBytes());
        extras.putString("taskid", "t1");
        extras.putString("messageid", "m1");
        app.sendBroadcast(new Intent(app, receiver).putExtras(extras));
        // Idling runs the receiver and anything it posts before push() returns, so checks right
        // after a push see its notification.
        shadowOf(app.getMainLooper()).idle();
    }

    /**
     * Returns the first posted notification whose title extra equals the title, or null when none
     * has it; the tests tell notifications apart only by title.
     */
    Notification notification(String title) {
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }

    static BaseMessageListFragment messageTab(TabHomeActivity tabs, int rows) throws Exception {
        tabs.findViewById(R.id.tab_message).performClick();
        // Idling lets the tab switch's fragment transaction commit before the fragment is looked
        // up.
        shadowOf(tabs.getMainLooper()).idle();
        BaseMessageListFragment tab = (BaseMessageListFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content);
        // and the unread count, which comes apart: Robolectric hands each receiver of a push's ordered broadcast its result
        // before it runs, and a refresh_msg_count broadcast run in between would finish that result
        Screens.waitUntil(() -> tab.mAdapter.getCount() == rows && shadowOf(tabs.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> MessageUtils.ACTION_REFRESH_MSG_COUNT.equals(i.getAction())));
        return tab;
    }

    static ListView list(BaseMessageListFragment tab) {
        // The list id comes from the message module's R, not the app's own R used for the tab ids.
        return (ListView) tab.getView().findViewById(com.velralio.android.specialhouse.message.R.id.lv_message);
    }

    @Test
    public void chatPushNotifiesAndBringsTheMessageIntoTheOpenChat() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "院子里的枣熟了");
        // A guest with one chat message gets three rows on the message tab, with the chat as row
        // 2.
        BaseMessageListFragment tab = messageTab(Robolectric.buildActivity(TabHomeActivity.class).setup().get(), 3);
        Messages.rows(list(tab));
        // The position given is the row index plus one, matching a list with one header view, the
        // offset tap() in the older screens' test computes.
        list(tab).performItemClick(Messages.row(list(tab), 2), 3, 0);
        // The click starts CustomerChatActivity, built here from the recorded intent; its list
        // first shows the one earlier message.
        CustomerChatActivity chat = Robolectric.buildActivity(CustomerChatActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> Messages.rows((ListView) chat.findViewById(com.velralio.android.specialhouse.message.R.id.lv_chat)).size() == 1);

        // The message is stored on the server before the push, so the chat has a new message to
        // show when the push arrives.
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "门口有停车位");
        push(PushReceiver.class, chatPayload(Messages.LANDLORD, "胡同老周", Messages.GUEST).toJSONString());
        Screens.waitUntil(() -> Messages.rows((ListView) chat.findViewById(com.velralio.android.specialhouse.message.R.id.lv_chat)).size() == 2);
        assertTrue(Messages.rows((ListView) chat.findViewById(com.velralio.android.specialhouse.message.R.id.lv_chat)).get(1).contains("门口有停车位"));
        // The chat notification takes the sender's name as title and a fixed text, not the message
        // itself.
        Notification n = notification("胡同老周");
        assertNotNull(n);
        assertEquals("发来一条消息", n.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void systemPushNotifiesAndMarksTheMessageTab() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        TextView messageTab = tabs.findViewById(R.id.tab_message);
        // Index 2 of getCompoundDrawables() is the right-hand drawable, which serves as the tab's
        // mark; it is absent before the push.
        assertNull(messageTab.getCompoundDrawables()[2]);

        push(PushReceiver.class, systemPayload("系统通知", "春节特惠", "春节入住享8折").toJSONString());
        assertEquals("春节特惠  春节入住享8折", notification("系统通知").extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(messageTab.getCompoundDrawables()[2]);
        // opening the tab clears the mark
        messageTab(tabs, 2);
        assertNull(messageTab.getCompoundDrawables()[2]);
    }

    @Test
    public void twoPushesInARowBothNotify() throws Exception {
        // With no one signed in, a system push and then a chat push both post notifications, each
        // still found by its own title.
        push(PushReceiver.class, systemPayload("系统通知", "端午特惠", "端午入住享9折").toJSONString());
        push(PushReceiver.class, chatPayload(Messages.OTHER_LANDLORD, "沈先生", Messages.GUEST).toJSONString());
        assertNotNull(notification("系统通知"));
        assertNotNull(notification("沈先生"));
    }

    @Test
    public void hostWrappedPushRefreshesTheOpenMessageTab() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        BaseMessageListFragment tab = messageTab(Robolectric.buildActivity(TabHomeActivity.class).setup().get(), 2);

        Messages.send(Messages.OTHER_LANDLORD, Messages.GUEST, Messages.TO_GUEST, "江景房还空着");
        JSONObject wrapped = new JSONObject();
        // For the host receiver the chat payload is serialized once more under a content key, one
        // level deeper than PushReceiver's payload.
        wrapped.put("content", chatPayload(Messages.OTHER_LANDLORD, "沈先生", Messages.GUEST).toJSONString());
        push(SpecialHouseReceiver.class, wrapped.toJSONString());
        // The refreshed tab goes from the 2 rows it opened with to 3, and the new conversation is
        // the last row.
        Screens.waitUntil(() -> tab.mAdapter.getCount() == 3);
        List<String> row = Messages.rows(list(tab)).get(2);
        assertTrue(row.contains("沈先生"));
        assertTrue(row.contains("江景房还空着"));
        assertNotNull(notification("沈先生"));
    }
}
