/*
 * Tests the message tab against a LocalServer on port 18080: two notice channels, order and
 * system, come first, followed by conversations newest first, each with unread counts.
 * Messages.signIn and Messages.send seed the server before openMessageTab() builds the home tab
 * and switches to the message tab. Tests then read rows with Messages.rows and Messages.row, click
 * or long-press them, and reopen the tab to check what the server kept. tearDown stops the server
 * and signs out.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.Messages;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.OrderMessageListActivity;
import com.velralio.android.youfang.mvp.presentation.message.sysmessage.SystemMessageListActivity;

import localserver.LocalServer;

import com.velralio.myelong.usermanager.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The message tab: notice channels and conversations with unread counts, opening, deleting, logged out. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
        // a login still in flight when an earlier test stopped its server leaves the flag set
        YouFangLoginManager.isLogining = false;
    }

    @After
    public void tearDown() {
        server.stop();
        User.getInstance().signOut();
    }

    static String text(int id) {
        // Reads a string resource from the application, for labels defined in resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens the program at its start and taps the message tab. */
    static BaseMessageListFragment openMessageTab() {
        TabHomeActivity tabs = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        tabs.findViewById(R.id.tab_message).performClick();
        // Idling the main looper runs the pending tab switch, so tab_content then holds the
        // message fragment.
        shadowOf(tabs.getMainLooper()).idle();
        return (BaseMessageListFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.tab_content);
    }

    @Test
    public void guestSeesNoticeChannelsAndConversationsNewestFirst() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "院子里的枣熟了");
        Messages.send(Messages.GUEST, Messages.LANDLORD, Messages.TO_LANDLORD, "好的，周五到");
        Messages.send(Messages.OTHER_LANDLORD, Messages.GUEST, Messages.TO_GUEST, "江景房还空着");
        Messages.send(Messages.OTHER_LANDLORD, Messages.GUEST, Messages.TO_GUEST, "要订吗");
        BaseMessageListFragment tab = openMessageTab();
        // Four items: the two notice channels and the two conversations.
        Screens.waitUntil(() -> tab.mAdapter.getCount() == 4);

        List<List<String>> rows = Messages.rows(tab.messageListView);
        assertTrue(rows.get(0).contains(text(com.velralio.android.specialhouse.message.R.string.order_notification)));
        assertTrue(rows.get(0).contains("订单已确认  房东已确认您的订单，请按时入住"));
        assertTrue(rows.get(1).contains(text(com.velralio.android.specialhouse.message.R.string.system_notification)));
        assertTrue(rows.get(1).contains("春节特惠  春节入住享8折"));
        // The conversation whose last message is newest comes first, and the first text of a row
        // is the other party's name.
        assertEquals("沈先生", rows.get(2).get(0));
        assertTrue(rows.get(2).contains("要订吗"));
        assertEquals("胡同老周", rows.get(3).get(0));
        assertTrue(rows.get(3).contains("好的，周五到"));
        // Unread counts come from the seed for the notice channels and from the sent messages for
        // the conversations: two unread from the second landlord.
        assertEquals(2, ((com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage) tab.mAdapter.getItem(0)).unreadCount);
        assertEquals(11, ((com.velralio.android.youfang.mvp.data.repository.message.entity.TypePushMessage) tab.mAdapter.getItem(1)).unreadCount);
        assertEquals(2, ((com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult) tab.mAdapter.getItem(2)).unreadCount);
        // the landlord's message is still unread, though the guest's reply is the latest
        assertEquals(1, ((com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult) tab.mAdapter.getItem(3)).unreadCount);

        // Click positions run one ahead of row indexes, so row 2 is at position 3 and row 0 at
        // position 1.
        tab.messageListView.performItemClick(Messages.row(tab.messageListView, 2), 3, 0);
        Intent chat = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CustomerChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(Messages.OTHER_LANDLORD, chat.getLongExtra("friendId", 0));
        assertEquals("沈先生", chat.getStringExtra("friendName"));
        tab.messageListView.performItemClick(Messages.row(tab.messageListView, 0), 1, 0);
        assertEquals(OrderMessageListActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        tab.messageListView.performItemClick(Messages.row(tab.messageListView, 1), 2, 0);
        assertEquals(SystemMessageListActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    private static ConfirmDialog shownConfirm() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog && d.isShowing()) {
                return (ConfirmDialog) d;
            }
        }
        return null;
    }

    @Test
    public void longPressDeletesAConversationOnTheServerButNotANoticeChannel() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "院子里的枣熟了");
        BaseMessageListFragment tab = openMessageTab();
        Screens.waitUntil(() -> tab.mAdapter.getCount() == 3);
        Messages.rows(tab.messageListView);

        tab.messageListView.getOnItemLongClickListener().onItemLongClick(tab.messageListView, Messages.row(tab.messageListView, 0), 1, 0);
        // Long-pressing a notice channel opens no delete dialog.
        assertEquals(null, shownConfirm());

        tab.messageListView.getOnItemLongClickListener().onItemLongClick(tab.messageListView, Messages.row(tab.messageListView, 2), 3, 0);
        shownConfirm().findViewById(R.id.tv_positive).performClick();
        // The deleted conversation leaves the notice channels only.
        Screens.waitUntil(() -> tab.mAdapter.getCount() == 2);
        // the server keeps the deletion: a new visit lists the two notice channels only
        BaseMessageListFragment again = openMessageTab();
        Screens.waitUntil(() -> again.mAdapter.getCount() == 2);
        // Waits and runs the looper once more, so any late reload would show in the count before
        // it is asserted.
        Thread.sleep(300);
        shadowOf(again.getActivity().getMainLooper()).idle();
        assertEquals(2, again.mAdapter.getCount());
        // a later message brings the conversation back
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "还来吗");
        BaseMessageListFragment third = openMessageTab();
        Screens.waitUntil(() -> third.mAdapter.getCount() == 3);
        assertTrue(Messages.rows(third.messageListView).get(2).contains("还来吗"));
    }

    @Test
    public void moreThanNinetyNineUnreadShowsTheCountWithAPlus() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        // One hundred unread messages, one above ninety-nine.
        for (int i = 0; i < 100; i++) {
            Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "第" + i + "条");
        }
        BaseMessageListFragment tab = openMessageTab();
        Screens.waitUntil(() -> tab.mAdapter.getCount() == 3);
        Messages.rows(tab.messageListView);
        View badge = Messages.row(tab.messageListView, 2).findViewById(R.id.vi_msg_photo);
        // The badge's text is read through a field named text, since the badge view is not a
        // TextView.
        assertEquals("100+", ReflectionHelpers.getField(badge, "text"));
    }

    @Test
    public void loggedOutTabOffersTheHostLogin() throws Exception {
        // Account is initialised before logging out, so a fresh process starts logged out.
        Account.init(RuntimeEnvironment.getApplication());
        Account.getInstance().logout();
        User.getInstance().signOut();
        BaseMessageListFragment tab = openMessageTab();
        // Logged out, the tab shows its empty view and login button and hides the list.
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        assertEquals(View.VISIBLE, tab.loginBtn.getVisibility());
        assertEquals(View.GONE, tab.messageListView.getVisibility());

        tab.loginBtn.performClick();
        Intent login = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        host.cardNoInput.setText(String.valueOf(Messages.GUEST_CARD));
        // The host login only signs in to the host; the plug-in Account stays logged out until the
        // button is pressed again.
        host.loginButton.performClick();
        // signed in to the host, the button now signs in to the plug-in; back on the tab the list shows
        tab.loginBtn.performClick();
        Screens.waitUntil(() -> Account.getInstance().isLogin());
        // Leaving and reopening the tab makes it load the list for the member now signed in; the
        // guest has no conversations, so only the two notice channels show.
        tab.getActivity().findViewById(R.id.tab_home).performClick();
        tab.getActivity().findViewById(R.id.tab_message).performClick();
        Screens.waitUntil(() -> tab.mAdapter.getCount() == 2);
        assertEquals(View.VISIBLE, tab.messageListView.getVisibility());
    }
}
