/*
 * Exercises the chat screens end to end under Robolectric. Each test signs a user in, seeds the
 * local server through Messages.send, opens the message tab with messageTab(3), and reaches a chat
 * through openChat. openChat taps the conversation row and builds the chat activity from the
 * intent that tap recorded. Screens are read as lists of texts through Messages.rows. A tap that
 * would start another screen is checked through the intent Robolectric records instead of a real
 * launch. After each test the server is stopped and the user is signed out. The landlord test
 * switches accounts partway through to look at the same conversation from the guest's side.
 */
package com.velralio.android.youfang.mvp.presentation.chat;

import static com.velralio.android.youfang.mvp.presentation.message.sysmessage.NoticeListTest.list;
import static com.velralio.android.youfang.mvp.presentation.message.sysmessage.NoticeListTest.messageTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.Messages;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.ProductDaoManager;
import com.velralio.android.youfang.mvp.data.repository.message.entity.MessageResult;
import com.velralio.android.youfang.mvp.presentation.chat.recommend.ChatRecommendListActivity;
import com.velralio.android.youfang.mvp.presentation.message.BaseMessageListFragment;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Chat: history, send, paging, the house card from details, the landlord's recommendation and order list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
        // User is a singleton that outlives the test, so the session is cleared here. Otherwise
        // the next test would start signed in.
        User.getInstance().signOut();
    }

    /** Taps the tab's last row (the conversation) and starts the chat screen it opens, waiting for the history. */
    static <T extends BaseChatActivity> T openChat(BaseMessageListFragment tab, Class<T> expected, int messages) throws Exception {
        // The last adapter index is the conversation row.
        int row = tab.mAdapter.getCount() - 1;
        list(tab).performItemClick(Messages.row(list(tab), row), row + 1, 0);
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T chat = Robolectric.buildActivity(expected, intent).setup().get();
        // History loads asynchronously, so the message count is polled.
        Screens.waitUntil(() -> chat.mAdapter.getCount() == messages);
        return chat;
    }

    static String title(BaseChatActivity chat) {
        // The title lives inside mDiffrentLayout rather than in the activity's own toolbar.
        return ((TextView) chat.mDiffrentLayout.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void guestReadsTheHistoryAndSendsAMessageTheListThenShows() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "院子里的枣熟了");
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "周五有空房");
        // The two messages seeded above should be the whole history.
        CustomerChatActivity chat = openChat(messageTab(3), CustomerChatActivity.class, 2);
        assertEquals("胡同老周", title(chat));
        List<List<String>> rows = Messages.rows(chat.lvMessage);
        assertTrue(rows.get(0).contains("院子里的枣熟了"));
        assertTrue(rows.get(1).contains("周五有空房"));

        chat.etInput.setText("好的，周五到");
        chat.tvSend.performClick();
        // A successful send adds the new message as a third row and empties the input.
        Screens.waitUntil(() -> chat.mAdapter.getCount() == 3);
        assertEquals("", chat.etInput.getText().toString());
        assertTrue(Messages.rows(chat.lvMessage).get(2).contains("好的，周五到"));

        // an empty message is not sent
        chat.etInput.setText("  ");
        chat.tvSend.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.velralio.android.specialhouse.message.R.string.no_null_message),
                ShadowToast.getTextOfLatestToast());

        // the server keeps the conversation: its row shows the sent message, all read
        BaseMessageListFragment tab = messageTab(3);
        MessageResult row = (MessageResult) tab.mAdapter.getItem(2);
        assertEquals("好的，周五到", row.Content);
        // The guest has read everything, so there is no unread count left.
        assertEquals(0, row.unreadCount);
        assertTrue(Messages.rows(list(tab)).get(2).containsAll(Arrays.asList("胡同老周", "好的，周五到")));
    }

    @Test
    public void anIncomingMessageWithoutSensitiveWordsShowsNoTip() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        Messages.send(Messages.OTHER_LANDLORD, Messages.GUEST, Messages.TO_GUEST, "江景房还空着");
        CustomerChatActivity chat = openChat(messageTab(3), CustomerChatActivity.class, 1);
        // The sensitive-word tip is attached only to messages that call for it. A plain message
        // shows none.
        assertFalse(Messages.rows(chat.lvMessage).get(0).contains("消息含有敏感词，请勿私下交易"));
    }

    @Test
    public void pullingDownLoadsOlderMessagesFifteenAtATime() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        // Seventeen messages are sent, two more than one page.
        for (int i = 1; i <= 17; i++) {
            Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "消息" + i);
        }
        // The first page is the newest 15, so it runs from 消息3 to 消息17.
        CustomerChatActivity chat = openChat(messageTab(3), CustomerChatActivity.class, 15);
        assertEquals("消息3", chat.mAdapter.getItem(0).content);
        assertEquals("消息17", chat.mAdapter.getItem(14).content);
        Messages.pullDown(chat.lvMessage);
        // Pulling down prepends the two older messages: 消息1 moves to index 0, and the newest stays
        // last at index 16.
        Screens.waitUntil(() -> chat.mAdapter.getCount() == 17);
        assertEquals("消息1", chat.mAdapter.getItem(0).content);
        assertEquals("消息17", chat.mAdapter.getItem(16).content);
    }

    @Test
    public void guestOpensTheChatFromADetailPageWithItsHouseCard() throws Exception {
        ProductDaoManager.getInstance().closeDatabase();
        Messages.signIn(Messages.GUEST_CARD, true);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("HouseId", 100001L)).setup().get();
        // The chat button is tapped only after the house details have loaded.
        Screens.waitUntil(() -> detail.getPresenter().getProductDetailsResp() != null);
        detail.findViewById(R.id.iv_chat).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CustomerChatActivity.class.getName(), intent.getComponent().getClassName());
        // The chat is addressed to the house's landlord.
        assertEquals(Messages.LANDLORD, intent.getLongExtra("friendId", 0));

        CustomerChatActivity chat = Robolectric.buildActivity(CustomerChatActivity.class, intent).setup().get();
        // A chat opened from a detail page starts with one item: the card for that house.
        Screens.waitUntil(() -> chat.mAdapter.getCount() == 1);
        assertEquals("胡同老周", title(chat));
        List<String> card = Messages.rows(chat.lvMessage).get(0);
        assertTrue(card.contains("南锣鼓巷·青瓦四合院"));
        // Tapping the card's image opens the detail page of the same house again.
        Messages.row(chat.lvMessage, 0).findViewById(R.id.iv_house).performClick();
        Intent house = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals(100001L, house.getLongExtra("HouseId", 0));
    }

    @Test
    public void landlordRecommendsOneOfTheirHousesAndTheGuestSeesTheCard() throws Exception {
        Messages.signIn(Messages.LANDLORD_CARD, false);
        Messages.send(Messages.GUEST, Messages.LANDLORD, Messages.TO_LANDLORD, "有停车位吗");
        LandlordChatActivity chat = openChat(messageTab(3), LandlordChatActivity.class, 1);
        assertEquals("小雨", title(chat));
        // The landlord's chat shows the extra menu with the order list and recommendations.
        assertEquals(View.VISIBLE, chat.mHeader.findViewById(R.id.ll_landlord_menu).getVisibility());

        chat.mHeader.findViewById(R.id.iv_order_list).performClick();
        // The order list screen is compared by class name only, as a string.
        assertEquals("com.velralio.android.youfang.mvp.presentation.orderlist.OrderListActivity",
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        chat.mHeader.findViewById(R.id.iv_recommend_list).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatRecommendListActivity.class.getName(), pick.getComponent().getClassName());
        ChatRecommendListActivity houses = Robolectric.buildActivity(ChatRecommendListActivity.class, pick).setup().get();
        // The picker's adapter is waited on until it has four items. Rows 0 and 1 are the
        // landlord's two houses checked below.
        Screens.waitUntil(() -> houses.lvHouse.getAdapter().getCount() == 2 + 2);
        List<List<String>> rows = Messages.rows(houses.lvHouse);
        assertTrue(rows.get(0).containsAll(Arrays.asList("南锣鼓巷·青瓦四合院", "整套", "3室1厅·4床", "可入住6人", "北京市 南锣鼓巷")));
        assertTrue(rows.get(1).containsAll(Arrays.asList("后海·湖景小院单间", "单间")));
        Messages.row(houses.lvHouse, 1).findViewById(R.id.tv_recommend).performClick();
        assertTrue(houses.isFinishing());
        // Delivering the picker's result makes the chat send the chosen house, which shows as a
        // second message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(houses).getResultIntent());
        Screens.waitUntil(() -> chat.mAdapter.getCount() == 2);
        assertTrue(Messages.rows(chat.lvMessage).get(1).contains("后海·湖景小院单间"));

        // the guest's chat shows the recommended house as a card
        Messages.signIn(Messages.GUEST_CARD, true);
        CustomerChatActivity guest = openChat(messageTab(3), CustomerChatActivity.class, 2);
        assertTrue(Messages.rows(guest.lvMessage).get(1).contains("后海·湖景小院单间"));
        Messages.row(guest.lvMessage, 1).findViewById(R.id.iv_house).performClick();
        // The card on the guest's side opens the recommended room's house id.
        assertEquals(100003L, shadowOf(guest).getNextStartedActivity().getLongExtra("HouseId", 0));
    }

    @Test
    public void contactsLeadingOffThePlatformAreMaskedAndAFailedSendKeepsTheText() throws Exception {
        Messages.signIn(Messages.GUEST_CARD, true);
        Messages.send(Messages.LANDLORD, Messages.GUEST, Messages.TO_GUEST, "院子里的枣熟了");
        CustomerChatActivity chat = openChat(messageTab(3), CustomerChatActivity.class, 1);
        chat.etInput.setText("加我微信13812345678");
        // A phone number and a contact app in the text trigger the malicious_tips toast, but the
        // message is still sent.
        chat.tvSend.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.velralio.android.specialhouse.message.R.string.malicious_tips),
                ShadowToast.getTextOfLatestToast());
        Screens.waitUntil(() -> chat.mAdapter.getCount() == 2);
        // Everything after 加我 is masked. 微信 plus the 11 digits is 13 characters, so 13 asterisks.
        assertEquals("加我*************", chat.mAdapter.getItem(1).content);
        // the server keeps the masked text
        assertEquals("加我*************", ((MessageResult) messageTab(3).mAdapter.getItem(2)).Content);

        // With the server down, the next send must fail.
        server.stop();
        chat.etInput.setText("还在吗");
        chat.tvSend.performClick();
        // The wait gives the failing request time to return. idle() then runs whatever it posted
        // to the main looper.
        Thread.sleep(500);
        shadowOf(chat.getMainLooper()).idle();
        assertEquals(2, chat.mAdapter.getCount());
        // After a failed send, no row is added and the typed text stays in the input.
        assertEquals("还在吗", chat.etInput.getText().toString());
        // The server is restarted so that tearDown's stop has a server to stop and later tests
        // find the port in use as usual.
        server = LocalServer.start(18080);
    }
}
