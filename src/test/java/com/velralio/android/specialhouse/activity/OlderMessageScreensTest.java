/*
 * Drives the message screens against a local server: the message list, the chat, and the system,
 * order and settlement notice lists it leads to, each started from the intent its caller builds.
 * Every test signs a guest or landlord card in and seeds messages through Messages.send. It then
 * uses start() to build a screen and wait for an exact row count, and tap() to click a row and
 * pick up the intent that click started, which feeds the next start(). setUp and tearDown bracket
 * each test with a new server on port 18080 and a signed-out user, so no session carries over.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.Messages;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.push.PushReceiver;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The older message screens, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class OlderMessageScreensTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    /**
     * Counts only data rows, because the adapter's count includes header and footer views: 5
     * adapter items with one header and one footer give 3. A list with no adapter yet counts as 0,
     * so waits can poll before loading ends.
     */
    static int rowCount(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Starts the screen from the intent, waiting until its list (by id) holds the rows. */
    static <T extends Activity> T start(Intent intent, Class<T> type, int listId, int rows) throws Exception {
        // setup() takes the activity through create, start and resume with its intent, so the
        // screen begins loading as soon as it is built.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ListView list = screen.findViewById(listId);
        // The wait is met only by the exact count, so a screen showing one row too many or too few
        // never satisfies it.
        Screens.waitUntil(() -> rowCount(list) == rows);
        return screen;
    }

    static Intent tap(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        Messages.rows(list);
        // ListView item positions count header views first, so the data row index is shifted by
        // the header count; the row's own view is passed as the clicked view.
        list.performItemClick(Messages.row(list, row), row + list.getHeaderViewsCount(), 0);
        // Robolectric records the activity the click asked to start instead of launching it; this
        // is null if the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void messageListOpensTheChatAndTheNoticeLists() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "院子里的枣熟了");
        // A guest with one chat message sees three rows: the order notice, the system notice and
        // the chat, in that order. That order fixes the row indexes tapped below.
        MessageListActivity messages = start(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class),
                MessageListActivity.class, R.id.lv_message, 3);
        List<List<String>> rows = Messages.rows((ListView) messages.findViewById(R.id.lv_message));
        assertTrue(rows.get(0).contains("订单已确认  房东已确认您的订单，请按时入住"));
        assertTrue(rows.get(1).contains("春节特惠  春节入住享8折"));
        assertTrue(rows.get(2).containsAll(Arrays.asList("胡同老周", "院子里的枣熟了")));

        Intent open = tap(messages, R.id.lv_message, 2);
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The chat is keyed by the sender's id as a long extra; 0 is what comes back when the
        // extra is absent.
        assertEquals(Messages.LANDLORD, open.getLongExtra("friendId", 0));
        ChatActivity chat = start(open, ChatActivity.class, R.id.lv_chat, 1);
        ((EditText) chat.findViewById(R.id.et_input_text)).setText("好的，周五到");
        chat.findViewById(R.id.btn_send).performClick();
        ListView chatList = chat.findViewById(R.id.lv_chat);
        // The typed message is checked only once the list has grown to two rows, the one received
        // plus the one sent.
        Screens.waitUntil(() -> rowCount(chatList) == 2);
        assertTrue(Messages.rows(chatList).get(1).contains("好的，周五到"));

        // The message list is tapped again after the chat was started; Robolectric leaves it
        // resumed, so its rows still answer clicks.
        Intent system = tap(messages, R.id.lv_message, 1);
        assertEquals(SystemNotifitionListAcivity.class.getName(), system.getComponent().getClassName());
        // Eleven rows here, the same count the direct start in aSystemNoticeRowOpensTheLatestNews
        // waits for.
        SystemNotifitionListAcivity notices = start(system, SystemNotifitionListAcivity.class, R.id.message_list, 11);
        assertTrue(Messages.rows((ListView) notices.findViewById(R.id.message_list)).get(0).containsAll(Arrays.asList("春节特惠", "春节入住享8折")));

        Intent orders = tap(messages, R.id.lv_message, 0);
        assertEquals(OrderMessageListActivity.class.getName(), orders.getComponent().getClassName());
        OrderMessageListActivity orderNotices = start(orders, OrderMessageListActivity.class, R.id.message_list, 2);
        assertTrue(Messages.rows((ListView) orderNotices.findViewById(R.id.message_list)).get(1).contains("订单待支付"));
    }

    @Test
    public void aSystemNoticeRowOpensTheLatestNews() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        // Started directly rather than from the message list, the notice screen needs only the
        // signed-in guest; row 3 of its eleven rows opens LatestActivity.
        SystemNotifitionListAcivity notices = start(new Intent(RuntimeEnvironment.getApplication(), SystemNotifitionListAcivity.class),
                SystemNotifitionListAcivity.class, R.id.message_list, 11);
        assertEquals(LatestActivity.class.getName(), tap(notices, R.id.message_list, 3).getComponent().getClassName());
    }

    @Test
    public void landlordSettlementNotices() throws Exception {
        // The landlord card is signed in with false where the guest card uses true, and this
        // message list has two rows, with settlements at index 1.
        Messages.signIn(Messages.LANDLORD_CARD, false);
        MessageListActivity messages = start(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class),
                MessageListActivity.class, R.id.lv_message, 2);
        Intent open = tap(messages, R.id.lv_message, 1);
        assertEquals(SettlingAccountsMessageListActivity.class.getName(), open.getComponent().getClassName());
        SettlingAccountsMessageListActivity settled = start(open, SettlingAccountsMessageListActivity.class, R.id.message_list, 1);
        assertTrue(Messages.rows((ListView) settled.findViewById(R.id.message_list)).get(0).containsAll(Arrays.asList("结算到账", "您的房费888元已结算到账")));
    }
    @Test
    public void aChatPushedMessageLeavesTheOlderPagesInPlace() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        // Sixteen messages are one more than the chat first shows. It opens with 15 rows, so the
        // oldest, numbered 1, stays out until a pull-down.
        for (int i = 1; i <= 16; i++) {
            Messages.send(Messages.GUEST, Messages.LANDLORD, Messages.TO_LANDLORD, "消息" + i);
        }
        ChatActivity chat = start(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("friendId", Messages.LANDLORD).putExtra("friendName", "胡同老周"), ChatActivity.class, R.id.lv_chat, 15);
        ListView chatList = chat.findViewById(R.id.lv_chat);

        // the landlord's next message is pushed while the chat is open
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "消息17");
        // transmissionContent is itself a JSON string nested in the payload, the same shape
        // PushTest.chatPayload builds.
        JSONObject content = new JSONObject();
        content.put("senderId", String.valueOf(Messages.LANDLORD));
        content.put("senderName", "胡同老周");
        content.put("recieverId", String.valueOf(Messages.GUEST));
        JSONObject push = new JSONObject();
        push.put("msgType", 3);
        push.put("transmissionContent", content.toJSONString());
        // The push goes straight to PushReceiver as an explicit broadcast, with the payload JSON
        // as raw bytes beside the action, task and message ids.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), PushReceiver.class)
                .putExtra("action", 10001).putExtra("payload", push.toJSONString().getBytes())
                .putExtra("taskid", "t1").putExtra("messageid", "m1"));
        // The open chat grows by exactly the one pushed message, from 15 to 16 rows.
        Screens.waitUntil(() -> rowCount(chatList) == 16);

        // pulled down, only the oldest message comes in above
        Messages.pullDown(chatList);
        // Waiting for at least 17 lets the wait end even if the pull-down brought extra rows,
        // leaving the exact count to the assertion below.
        Screens.waitUntil(() -> rowCount(chatList) >= 17);
        List<List<String>> rows = Messages.rows(chatList);
        assertEquals(17, rows.size());
        // Message 1 on top and message 17 last show that the pull-down added only the one older
        // message and the pushed message stayed at the bottom.
        assertTrue(rows.get(0).contains("消息1"));
        assertTrue(rows.get(16).contains("消息17"));
    }
}
