/*
 * Drives the newer house details activity and the pages it opens under Robolectric, on an h1600dp
 * screen against a local server on port 18080. Most tests reach a house as a user would through
 * openHouse (home tab, search box, keyword, suggestion) and wait for the presenter's details and
 * traffic replies. They then click inside rows of the details RecyclerView that row finds by
 * scrolling and laying out the list one position at a time. shown takes the next started intent,
 * checks its target, builds that page and returns its texts; results are handed back with
 * receiveResult. setUp closes the product database and signs out before each test, and tearDown
 * drains the main looper before stopping the server.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.Screens;
import com.velralio.android.specialhouse.activity.ApartmentDetailImageBrowseActivity;
import com.velralio.android.specialhouse.activity.TabHomeActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.utils.ProductDaoManager;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.LevelInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseTrafficResponse;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.canclerules.CancleRulesActivity;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.home.HomeHeaderView;
import com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivity;
import com.velralio.android.youfang.mvp.presentation.product.comment.CommentListActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.AggregateDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.bedinfo.BedInfoActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.depositexplain.DepositExplainActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.extraexpense.ExtraExpenseActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.housedesc.HouseDescActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.landlorddemand.LandlordDemandActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.saletag.SaleTagActivity;
import com.velralio.android.youfang.mvp.presentation.product.facilities.FacilitiesActivity;
import com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity;
import com.velralio.android.youfang.mvp.presentation.product.photos.DetailPhotoListActivity;
import com.velralio.android.youfang.mvp.presentation.product.photos.PhotosListActivity;
import com.velralio.android.youfang.mvp.presentation.search.SearchActivity;

import com.velralio.activity.others.LoginActivity;
import com.velralio.myelong.usermanager.User;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/** The house details page, opened from the home tab, its search and its list, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProductDetailActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        ProductDaoManager.getInstance().closeDatabase();
        server = LocalServer.start(18080);
        // Signing out before each test as well as after means every test starts logged out unless
        // it calls Screens.signIn.
        User.getInstance().signOut();
    }

    @After
    public void tearDown() {
        // Main-looper tasks still queued run while the server is up, not after it stops.
        ShadowLooper.idleMainLooper();
        server.stop();
        User.getInstance().signOut();
    }

    /** A house opened from the home tab loads its details and shows under "recently viewed" when the home tab starts again. */
    @Test
    public void houseOpenedFromHomeShowsAsRecentlyViewed() throws Exception {
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_home_container);
        // The home list fills after setup, so the test waits for a row that holds a house item.
        Screens.waitUntil(() -> row(list, R.id.house_item) != null);
        // row returns the list row, so findViewById reaches the clickable item inside it.
        row(list, R.id.house_item).findViewById(R.id.house_item).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), open.getComponent().getClassName());

        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        Screens.waitUntil(() -> detail.getPresenter().getProductDetailsResp() != null);
        String title = detail.getPresenter().getProductDetailsResp().HouseTitle;
        // The price goes through Double.valueOf and back, so a desc of "888" is expected as
        // "888.0", the form the recently viewed row shows.
        String price = String.valueOf(Double.valueOf(detail.getPresenter().getProductDetailsResp().DailyPriceDesc));
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        detail.finish();

        // A newly built home tab has to list the house just viewed.
        TabHomeActivity again = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        RecyclerView homeList = again.findViewById(R.id.rv_home_container);
        Screens.waitUntil(() -> row(homeList, R.id.tv_list_location) != null);
        assertEquals(Arrays.asList("最近浏览", title, price, "最近浏览"), Screens.texts(row(homeList, R.id.tv_list_location)));
    }

    /** Houses found by search show their own sale tags, photos, facilities, notes, comments, landlord and price; several sale tags open their page; an unreviewed house has no comments. */
    @Test
    public void searchedHousesShowWhatTheServerHolds() throws Exception {
        ProductDetailActivity court = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        List<String> texts = allTexts(court);
        // tonight picks the weekday or weekend price for today, so the "from" price matches the
        // night being shown.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("闪订", "3", "南锣鼓巷·青瓦四合院", "¥" + tonight(888, 988) + " 起/晚", "4床", "3条点评", "4.7分",
                "北京市东城区南锣鼓巷", "距故宫2.3km", "WiFi", "空调", "线上押金", "500", "额外费用", "入住前1天12:00前取消可全额退款",
                "胡同老周", "后海·湖景小院单间")));
        assertEquals("¥" + tonight(888, 988), ((TextView) court.findViewById(R.id.tv_price_bottom)).getText().toString());
        // The courtyard house has no 电梯 facility, so its absence shows the facilities are per
        // house.
        assertFalse(texts.contains("电梯"));

        ProductDetailActivity loft = openHouse("三里屯", "三里屯·太古里旁loft");
        texts = allTexts(loft);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("连住优惠", "2", "WiFi", "空调", "电梯", "17条点评", "线下押金", "300",
                "入住前7天取消退还50%房费", "Lily")));
        // The loft has no 额外费用 note.
        assertFalse(texts.contains("额外费用"));
        // The loft has several sale tags, so a tap on the row opens SaleTagActivity listing them
        // all.
        row(loft, R.id.ll_sale_tag).findViewById(R.id.ll_sale_tag).performClick();
        assertEquals(Arrays.asList("连住3晚9折", "连住优惠", "预订即确认\n无需等待房东", "闪订"), shown(loft, SaleTagActivity.class, android.R.id.content));

        // a house nobody has reviewed yet has no comment section
        ProductDetailActivity fresh = openHouse("新装", "春熙路·新装小两居");
        // row returns null when no row holds comment_root_view, meaning the section isn't built at
        // all.
        assertNull(row(fresh, R.id.comment_root_view));
        assertTrue(allTexts(fresh).containsAll(Arrays.asList("¥" + tonight(328, 368) + " 起/晚", "洗衣机", "小马")));
    }

    /** Each detail page opens from its row with the server's data: beds, deposit, fees, guest rules, cancel rules, description, facilities. */
    @Test
    public void rowsOpenTheirDetailPages() throws Exception {
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        // Each page below is opened by one click and read by shown, which takes that click's
        // intent out of the queue.
        row(detail, R.id.rl_bed_info).findViewById(R.id.rl_bed_info).performClick();
        assertEquals(Arrays.asList("2张1.8米双人床", "2张1.2米单人床"), shown(detail, BedInfoActivity.class, R.id.lv_bed_data));

        clickNote(detail, "线上押金");
        assertShows(shown(detail, DepositExplainActivity.class, android.R.id.content), "押金500元随房费在线支付，退房后原路退还");
        clickNote(detail, "额外费用");
        // The trailing newline is part of the note's text as shown.
        assertShows(shown(detail, ExtraExpenseActivity.class, android.R.id.content), "加人", "100元/人/晚", "清洁费", "50元/次", "冬季暖气费已含在房费内\n");
        clickNote(detail, "对房客要求");
        assertShows(shown(detail, LandlordDemandActivity.class, android.R.id.content), "院内禁止吸烟，22:00后请保持安静");
        clickNote(detail, "退订规则");
        assertShows(shown(detail, CancleRulesActivity.class, android.R.id.content), "入住前1天12:00前", "全额退款", "入住后", "不退款");

        row(detail, R.id.desc_root_view).findViewById(R.id.desc_root_view).performClick();
        assertShows(shown(detail, HouseDescActivity.class, android.R.id.content), "房源介绍", "百年老四合院，青砖灰瓦，院里两棵枣树", "交通");
        row(detail, R.id.facility_root_view).findViewById(R.id.facility_root_view).performClick();
        assertShows(shown(detail, FacilitiesActivity.class, android.R.id.content), "设施", "WiFi", "空调");
        row(detail, R.id.ll_sale_tag).findViewById(R.id.ll_sale_tag).performClick();
        // shown has taken every earlier intent, so a null here means the tap on the single tag
        // started nothing.
        assertNull("one tag shown whole", shadowOf(detail).getNextStartedActivity());
    }

    /** The header's photos open the album grouped by the server's photo types; a photo opens the full-screen browser at that photo. */
    @Test
    public void photosOpenTheAlbumByTypeAndTheBrowser() throws Exception {
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        // The banner's ViewPager is found inside its row; child 0 is the first page shown.
        ViewPager banner = find(row(detail, R.id.img_banner).findViewById(R.id.img_banner), ViewPager.class);
        banner.getChildAt(0).performClick();
        Intent album = shadowOf(detail).getNextStartedActivity();
        DetailPhotoListActivity photos = Robolectric.buildActivity(DetailPhotoListActivity.class, album).setup().get();
        ViewGroup types = photos.findViewById(R.id.photo_type_tag);
        // The all-photos tag counts 3 photos, split 1 and 2 across the two types.
        assertEquals(Arrays.asList("全部 3", "院子 1", "卧室 2"), Screens.texts(types));
        // Child 2 is the third tag, the type with 2 photos.
        types.getChildAt(2).performClick();
        RecyclerView grid = photos.findViewById(R.id.rv_photos);
        // Laid out so the grid has child views to count and click.
        layOut(grid);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).performClick();

        Intent browse = shadowOf(photos).getNextStartedActivity();
        assertEquals(ApartmentDetailImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        ApartmentDetailImageBrowseActivity browser = Robolectric.buildActivity(ApartmentDetailImageBrowseActivity.class, browse).setup().get();
        // The browser opens at the second photo of the chosen type, so it shows "2/2" and current
        // item 1.
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.tv_page_num)).getText().toString());
        assertEquals("卧室", ((TextView) browser.findViewById(R.id.tv_pic_desc)).getText().toString());
        assertEquals(1, ((ViewPager) browser.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** The comment row opens the comments: score, levels with counts, 15 a page then the rest, a level filter, a comment's photos to the browser. */
    @Test
    public void commentsFilterByLevelAndLoadMore() throws Exception {
        ProductDetailActivity loft = openHouse("三里屯", "三里屯·太古里旁loft");
        row(loft, R.id.comment_root_view).findViewById(R.id.comment_root_view).performClick();
        Intent open = shadowOf(loft).getNextStartedActivity();
        // The house id reaches the comment list as a long extra.
        assertEquals(100002L, open.getLongExtra("houseId", 0));
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, open).setup().get();
        Screens.waitUntil(() -> comments.adapter.getList() != null);
        // The first page holds 15 of the 17 comments.
        assertEquals(15, comments.adapter.getList().size());
        assertEquals("Tina", comments.adapter.getList().get(0).SenderName);
        assertEquals("4.5分", comments.scoreTextView.getText().toString());
        assertEquals("88%房客满意", comments.TagTextView.getText().toString());
        // folded to two lines; the fold icon shows all
        assertTrue(comments.foldImageView.isShown());
        comments.foldImageView.performClick();
        // The tag adapter's data is cast to LevelInfo so each tag can be compared as name plus
        // count.
        assertEquals(Arrays.asList("全部 17", "好评 15", "中评 1", "差评 1", "有图 1", "位置好 3", "干净 2", "夜景好 1"),
                ((List<LevelInfo>) comments.tagFlowLayout.getAdapter().getmTagDatas()).stream().map(l -> l.Name + " " + l.Count).collect(Collectors.toList()));

        // The list is laid out so it can scroll; scrolling to the last item loads the next page,
        // which brings the total to 17.
        layOut(comments.lvComment);
        comments.lvComment.smoothScrollToPosition(comments.adapter.getItemCount() - 1);
        Screens.waitUntil(() -> comments.adapter.getList().size() == 17);

        clickLevel(comments, "差评");
        // The bad-comment level keeps a single comment.
        Screens.waitUntil(() -> comments.adapter.getList().size() == 1);
        assertEquals("热水不稳定", comments.adapter.getList().get(0).Content);
        clickLevel(comments, "有图");
        // The wait also requires CommentPictureList, so it doesn't pass on the earlier one-comment
        // list of the other level.
        Screens.waitUntil(() -> comments.adapter.getList().size() == 1 && comments.adapter.getList().get(0).CommentPictureList != null);
        layOut(comments.lvComment);
        // The list is laid out, scrolled to position 1 and laid out again, so that position's
        // holder exists.
        comments.lvComment.scrollToPosition(1);
        layOut(comments.lvComment);
        // Clicks the second photo in the comment's inner RecyclerView of photos.
        find(comments.lvComment.findViewHolderForAdapterPosition(1).itemView, RecyclerView.class).getChildAt(1).findViewById(R.id.iv_photo).performClick();
        Intent browse = shadowOf(comments).getNextStartedActivity();
        ApartmentDetailImageBrowseActivity browser = Robolectric.buildActivity(ApartmentDetailImageBrowseActivity.class, browse).setup().get();
        assertEquals("1/2", ((TextView) browser.findViewById(R.id.tv_page_num)).getText().toString());
    }

    /**
     * The date row opens the house's price calendar; the dates it returns reload the details: a weekend costs the
     * weekend price, a stay over closed nights shows the calendar's free dates and booking it offers other dates.
     */
    @Test
    public void calendarDatesReloadTheDetails() throws Exception {
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        int friday = 1;
        // Looks for the first Friday from tomorrow on, 1 to 7 days away; when today is a Friday it
        // lands on next week's.
        while (day(friday).get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
            friday++;
        }
        // Friday to Sunday is two nights, both at the weekend price.
        ApartmentDatepickerParam asked = pickDates(detail, friday, friday + 2);
        assertEquals("100001", asked.houseId);
        // The details pass their stay limits into the calendar param.
        assertEquals(30, asked.longestStay);
        assertEquals(1, asked.shortestStay);
        // on a Friday or Saturday tonight already costs the weekend price, so the dates shown tell the reload
        String fridayShown = new SimpleDateFormat("M月d日", Locale.CHINA).format(day(friday).getTime());
        // The wait needs the weekend price and the Friday date in M月d日 form, without leading
        // zeros, so it passes only after the reload.
        Screens.waitUntil(() -> "¥988".equals(((TextView) detail.findViewById(R.id.tv_price_bottom)).getText().toString())
                && allTexts(detail).contains(fridayShown));
        // No modify-date row appears while every night is free.
        assertNull(row(detail, R.id.tv_modify_date));

        // nights 9 and 10 from today are taken
        pickDates(detail, 8, 11);
        Screens.waitUntil(() -> row(detail, R.id.tv_modify_date) != null);
        // Reset so that the latest dialog afterwards is the one the book tap opens.
        ShadowDialog.reset();
        detail.findViewById(R.id.btn_book).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals("您所预订的房间已订完，请选择其他日期或房间", ((TextView) full.findViewById(R.id.tv_content)).getText().toString());
        // The dialog's positive button sends the guest back to the price calendar.
        full.findViewById(R.id.tv_positive).performClick();
        assertEquals(CalendarActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A house with rate plans lists them; a plan's page shows its rules and returns the plan chosen, which details then books (sign-in first). */
    @Test
    public void ratePlanChosenOnItsPageIsBooked() throws Exception {
        ProductDetailActivity hostel = openHouse("田子坊", "田子坊·弄堂青年床位");
        RecyclerView list = hostel.findViewById(R.id.rv_detail_container);
        View plan = null;
        // Scrolls through each position until a row shows the room type; plan stays null until
        // then, which also ends the loop.
        for (int i = 0; i < list.getAdapter().getItemCount() && plan == null; i++) {
            list.scrollToPosition(i);
            layOut(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            plan = Screens.texts(row).contains("双人间") ? row : null;
        }
        assertShows(Screens.texts(plan), "双人间", "¥260 起/晚");
        plan.findViewById(R.id.rp_root_view).performClick();
        // The plan page is started for a result, so the chosen plan can come back to the details.
        ShadowActivity.IntentForResult asked = shadowOf(hostel).getNextStartedActivityForResult();
        AggregateDetailActivity page = Robolectric.buildActivity(AggregateDetailActivity.class, asked.intent).setup().get();
        // Queued work runs so the plan page has filled its views.
        ShadowLooper.idleMainLooper();
        assertShows(Screens.texts(page.getWindow().getDecorView()), "双人间", "¥260 起/晚", "入住前7天前", "退还50%房费");
        // Booking on the plan page finishes it with RESULT_OK and the chosen plan.
        page.findViewById(R.id.tv_book).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // The page's result is handed to the details by hand under the original request.
        shadowOf(hostel).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        // Nobody is signed in, so the details go on to ask for sign-in once the result arrives.
        Screens.waitUntil(() -> shadowOf(hostel).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(hostel).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A house with rate plans filters its comments by room type. */
    @Test
    public void commentsFilterByRoomType() throws Exception {
        ProductDetailActivity hostel = openHouse("田子坊", "田子坊·弄堂青年床位");
        row(hostel, R.id.comment_root_view).findViewById(R.id.comment_root_view).performClick();
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, shadowOf(hostel).getNextStartedActivity()).setup().get();
        // Waits for both the comments and the room-type adapter, since they load separately.
        Screens.waitUntil(() -> comments.adapter.getList() != null && comments.roomTypeRecycler.getAdapter() != null);
        assertEquals(3, comments.adapter.getList().size());
        ShadowLooper.idleMainLooper();
        // The filter menu opens the room-type container.
        comments.roomTypeFilterMenu.performClick();
        assertTrue(comments.roomTypeContainerLayout.isShown());
        layOut(comments.roomTypeRecycler);
        assertEquals(Arrays.asList("全部房型", "六人间床位", "双人间"), Screens.texts(comments.roomTypeRecycler));
        // Child 2 is the third entry in the room-type list, the room type whose comments the
        // assertion below expects.
        comments.roomTypeRecycler.getChildAt(2).performClick();
        Screens.waitUntil(() -> comments.adapter.getList().size() == 1);
        assertEquals("双人间很安静", comments.adapter.getList().get(0).Content);
        // Choosing a room type closes the container.
        assertFalse(comments.roomTypeContainerLayout.isShown());
    }

    /** The rows and bottom bar lead on: the map, another of the landlord's houses, chat (after sign-in), and a call where the landlord takes calls. */
    @Test
    public void rowsAndBottomBarLeadOn() throws Exception {
        ProductDetailActivity court = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        row(court, R.id.location_root_view).findViewById(R.id.location_root_view).performClick();
        Intent map = shadowOf(court).getNextStartedActivity();
        assertEquals(DetailMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(39.9368, map.getDoubleExtra("BaiduLatitude", 0), 1e-6);
        // The landmark travels as a Serializable HouseTrafficResponse under its own key.
        assertEquals("故宫", ((HouseTrafficResponse) map.getSerializableExtra("activity_key_house_landmark")).HouseLandmarkDesc);

        RecyclerView others = row(court, R.id.rv_house_container).findViewById(R.id.rv_house_container);
        layOut(others);
        // Taps the first of the landlord's other houses.
        others.getChildAt(0).findViewById(R.id.house_item).performClick();
        Intent other = shadowOf(court).getNextStartedActivity();
        // The other house opens the details again, with a HouseInfoRequestParam under
        // EXTRA_DETAIL_INFO.
        assertEquals(100003L, ((HouseInfoRequestParam) other.getSerializableExtra(ProductDetailActivity.EXTRA_DETAIL_INFO)).houseId);

        // Queued work runs before the chat icon is tapped.
        ShadowLooper.idleMainLooper();
        court.findViewById(R.id.iv_chat).performClick();
        // Chat while logged out goes to sign-in first.
        assertEquals(LoginActivity.class.getName(), shadowOf(court).getNextStartedActivity().getComponent().getClassName());
        Screens.signIn(110001);
        ShadowLooper.idleMainLooper();
        court.findViewById(R.id.iv_chat).performClick();
        Intent chat = shadowOf(court).getNextStartedActivity();
        assertEquals(CustomerChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the landlord's id as a long and the landlord's name.
        assertEquals(9001L, chat.getLongExtra("friendId", 0));
        assertEquals("胡同老周", chat.getStringExtra("friendName"));

        ProductDetailActivity seaside = openHouse("五缘湾", "五缘湾·亲子海景两居");
        seaside.findViewById(R.id.iv_chat).performClick();
        // For this house the chat icon dials the landlord, so the next intent is ACTION_DIAL.
        Intent call = shadowOf(seaside).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900009008", call.getDataString());
    }

    /** The older album, given the house's photo groups as the details page holds them, lists each type and opens a photo in the browser. */
    @Test
    public void olderAlbumListsTypesAndOpensTheBrowser() throws Exception {
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        // The details' photo groups are handed over as the older album's extra, cast to
        // Serializable for putExtra.
        Intent intent = new Intent(detail, PhotosListActivity.class)
                .putExtra("HouseImages", (java.io.Serializable) detail.getPresenter().getProductDetailsResp().HouseImageSummaryList);
        PhotosListActivity album = Robolectric.buildActivity(PhotosListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Group titles show the type and the count in brackets after two spaces.
        assertShows(Screens.texts(album.getWindow().getDecorView()), "院子  (1)", "卧室  (2)");
        ListView groups = find(album.getWindow().getDecorView(), ListView.class);
        // Child 1 of the album list is the second group.
        ViewGroup bedrooms = (ViewGroup) groups.getChildAt(1);
        // The second bedroom photo comes after the single yard photo, so the browser opens at 1 +
        // 2 = 3 of 3.
        find(bedrooms, android.widget.GridView.class).getChildAt(1).findViewById(R.id.iv_photo).performClick();
        ApartmentDetailImageBrowseActivity browser = Robolectric.buildActivity(ApartmentDetailImageBrowseActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        assertEquals("3/3", ((TextView) browser.findViewById(R.id.tv_page_num)).getText().toString());
    }

    /** Collecting while logged out goes to the host's sign-in screen and collects nothing. */
    @Test
    public void collectWhileLoggedOutGoesToSignIn() throws Exception {
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        detail.findViewById(R.id.iv_collect).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The collect icon stays unselected, so nothing was collected.
        assertFalse(detail.findViewById(R.id.iv_collect).isSelected());
    }

    /** A signed-in guest sees the house saved earlier; un-collecting and collecting again are kept by the server for the next visit. */
    @Test
    public void collectAndUncollectWhenSignedIn() throws Exception {
        Screens.signIn(110001);
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        // Guest 110001 already has this house collected on the server, so it opens selected.
        assertEquals(R.drawable.icon_collect_selected, collectIcon(detail));
        detail.findViewById(R.id.iv_collect).performClick();
        // The icon change waits for the server's reply to the un-collect.
        Screens.waitUntil(() -> collectIcon(detail) == R.drawable.icon_collect_white_unselected);

        ProductDetailActivity again = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        // Reopened, the house stays un-collected.
        assertEquals(R.drawable.icon_collect_white_unselected, collectIcon(again));
        again.findViewById(R.id.iv_collect).performClick();
        Screens.waitUntil(() -> collectIcon(again) == R.drawable.icon_collect_selected);
        assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
        // A third open shows the collected state kept by the server.
        assertEquals(R.drawable.icon_collect_selected, collectIcon(openHouse("四合院", "南锣鼓巷·青瓦四合院")));
    }

    /**
     * Returns the resource id the collect icon's drawable was created from.
     */
    private static int collectIcon(ProductDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    /** Share offers a choice and, WeChat not being installed, hands the house's title and link to the system chooser. */
    @Test
    public void shareSendsTheHouseToTheChooser() throws Exception {
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        detail.findViewById(R.id.iv_share).performClick();
        // The share choice is a popup, found as the application's latest popup window.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView targets = find(choice.getContentView(), ListView.class);
        // The first target is clicked through the list's item click.
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        // The chooser is started from queued main-looper work, so the looper is drained first.
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text is read from the intent wrapped inside the chooser.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("南锣鼓巷·青瓦四合院\n北京市四合院￥" + tonight(888, 988)));
        // The shared link carries the house id.
        assertTrue(text, text.contains("HouseId=100001"));
    }

    /** The leave-feedback dialog shows only after six detail views within half an hour, with the switch on, and not again for a week. */
    @Test
    public void feedbackDialogFollowsItsRules() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProductDetailActivity first = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        // Back is sent through onKeyDown as a key-down event; with the switch off the page
        // finishes at once.
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue("switch off: leaves at once", first.isFinishing());

        for (int i = 0; i < 4; i++) {
            // Counting the view recorded by the first open and the one recorded by the next, these
            // four make six within half an hour.
            FeedBackManager.addDetailShowRecord(app, System.currentTimeMillis());
        }
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        // the home tab turns the switch on for a guest with a stay to review
        FeedBackManager.saveShowFeedback(app, true);
        // Reset so the latest dialog afterwards is the one back opens.
        ShadowDialog.reset();
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("six views in half an hour", dialog);
        dialog.findViewById(R.id.btn_submit).performClick();
        // Submitting with no option or reason leaves a toast and keeps the page open.
        assertEquals("nothing chosen", "请选择反馈选项", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        ((TextView) dialog.findViewById(R.id.et_reason)).setText("还在比较");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(detail.isFinishing());

        ShadowDialog.reset();
        for (int i = 0; i < 5; i++) {
            // Five more records plus the next open make six again, but the dialog has been shown
            // this week.
            FeedBackManager.addDetailShowRecord(app, System.currentTimeMillis());
        }
        ProductDetailActivity again = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        FeedBackManager.saveShowFeedback(app, true);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // instanceof is false for null as well, so the check holds whether there is no dialog or
        // the latest is another kind.
        assertFalse("shown this week already", ShadowDialog.getLatestDialog() instanceof FeedBackDialog);
        assertTrue(again.isFinishing());
    }

    /** A house taken offline answers 996: the page says so and leaves when confirmed. */
    @Test
    public void offlineHouseOffersToLeave() throws Exception {
        // The page is started directly, with only a long HouseId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("HouseId", 100104L);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The offline dialog appears only after the server answers, so the test waits until it is
        // showing.
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("房源已经下线", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertTrue(detail.isFinishing());
        // The offline house leaves no details in the presenter.
        assertNull(detail.getPresenter().getProductDetailsResp());
    }

    /** Booking while logged out checks the nights with the server, asks to sign in first, then goes on to the order form for these dates. */
    @Test
    public void bookWhileLoggedOutSignsInThenFillsTheOrder() throws Exception {
        ProductDetailActivity detail = openHouse("四合院", "南锣鼓巷·青瓦四合院");
        detail.findViewById(R.id.btn_book).performClick();
        // The nights are checked with the server first, so the sign-in request comes later.
        Screens.waitUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        // The login form is filled with the card number and submitted.
        login.cardNoInput.setText("110001");
        login.loginButton.performClick();
        // The login result is handed to the details under the original request.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Screens.waitUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Intent order = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(FillOrderActivity.class.getName(), order.getComponent().getClassName());
        GetProductDetailsReq req = (GetProductDetailsReq) order.getSerializableExtra("getProductDetailsReq");
        assertEquals("100001", req.houseId);
        // Without picked dates the order is for a check-in today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day(0).getTime()), req.checkInDate);
    }

    /** The older details page, started as its callers start it (by id, or with the request param), shows the house and opens its facilities and sale tags. */
    @Test
    public void olderDetailsOpenFacilitiesAndSaleTags() throws Exception {
        // The home activity is set up first; the older page is then started on its own.
        Robolectric.buildActivity(TabHomeActivity.class).setup();
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("ApartmentId", 100002L);
        DetailsActivity loft = Robolectric.buildActivity(DetailsActivity.class, byId).setup().get();
        Screens.waitUntil(() -> Screens.texts(loft.getWindow().getDecorView()).contains("三里屯·太古里旁loft"));
        assertShows(Screens.texts(loft.getWindow().getDecorView()), "共17点评", "WiFi", "电梯", "Lily", "连住优惠");
        loft.findViewById(R.id.tv_more_facilities).performClick();
        assertShows(shown(loft, FacilitiesActivity.class, android.R.id.content), "设施", "WiFi", "空调", "电梯");
        loft.findViewById(R.id.ll_sale_tag).performClick();
        assertShows(shown(loft, SaleTagActivity.class, android.R.id.content), "连住优惠", "连住3晚9折", "闪订");

        HouseInfoRequestParam param = new HouseInfoRequestParam();
        param.houseId = 100001;
        // The param carries tomorrow to the day after.
        param.CheckInDate = day(1);
        param.CheckOutDate = day(2);
        Intent withParam = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("ApartmentInfoRequestParam", param);
        DetailsActivity court = Robolectric.buildActivity(DetailsActivity.class, withParam).setup().get();
        Screens.waitUntil(() -> Screens.texts(court.getWindow().getDecorView()).contains("南锣鼓巷·青瓦四合院"));
        court.findViewById(R.id.tv_more_facilities).performClick();
        List<String> facilities = shown(court, FacilitiesActivity.class, android.R.id.content);
        assertShows(facilities, "WiFi", "空调");
        // The courtyard's facilities list has no 电梯, so the older page also shows each house's own
        // facilities.
        assertFalse(facilities.contains("电梯"));
    }

    // ------------------------------------------------------------------ helpers

    /** Home tab → search box → keyword → the house's suggestion; the details page started from it, loaded. */
    static ProductDetailActivity openHouse(String keyword, String name) throws Exception {
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        // The home header fills after setup; the city text shows it is ready to search.
        Screens.waitUntil(() -> {
            HomeHeaderView header = find(home.getWindow().getDecorView(), HomeHeaderView.class);
            return header != null && Screens.texts(header).contains("北京市");
        });
        find(home.getWindow().getDecorView(), HomeHeaderView.class).findViewById(R.id.tv_search).performClick();
        // The search page is built from the intent the search box started.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the page first shows its hot areas, or the suggestions of the last keyword it was given
        Screens.waitUntil(() -> search.cetSearch.getText().length() == 0
                ? search.lvHotBusinessArea.getAdapter() != null && search.lvHotBusinessArea.getAdapter().getCount() > 1
                : search.lvSearchResult.getAdapter() != null && search.lvSearchResult.getAdapter().getItemCount() > 0);
        // A short real sleep and a looper drain let the search page's pending work finish before
        // the box is changed.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        // Cleared and then set, so the box holds only the keyword.
        search.cetSearch.setText("");
        search.cetSearch.setText(keyword);
        Screens.waitUntil(() -> Screens.texts(search.lvSearchResult).contains(name));
        RecyclerView rv = search.lvSearchResult;
        // Every visible suggestion row whose texts include the name is clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (Screens.texts(rv.getChildAt(i)).contains(name)) {
                rv.getChildAt(i).performClick();
            }
        }
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // Other intents the search queued are cleared, so later reads of the search shadow see
        // nothing left from this open.
        shadowOf(search).clearNextStartedActivities();
        // Waits for both presenter replies and for the name on screen before the details are used.
        Screens.waitUntil(() -> detail.getPresenter().getProductDetailsResp() != null && detail.getPresenter().getHouseTrafficInfo() != null
                && Screens.texts(detail.getWindow().getDecorView()).contains(name));
        // The details list is laid out so rows can be found right away.
        layOut(detail.findViewById(R.id.rv_detail_container));
        return detail;
    }

    /** Starts the page the activity asked for and returns the texts under the view with the id. */
    static List<String> shown(Activity from, Class<? extends Activity> page, int id) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target page is checked before it is built, so opening the wrong page fails here.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(page, intent).setup().get();
        // Queued work runs so the page shows its data before its texts are read.
        ShadowLooper.idleMainLooper();
        return Screens.texts(opened.findViewById(id));
    }

    /**
     * Order and extra texts are ignored; a failure prints every text shown.
     */
    static void assertShows(List<String> texts, String... expected) {
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(expected)));
    }

    /** Taps the details' date row and answers the price calendar it opens with the nights from..to days from today. */
    private static ApartmentDatepickerParam pickDates(ProductDetailActivity detail, int from, int to) {
        row(detail, R.id.tv_check_in_date).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CalendarActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertTrue(asked.intent.getBooleanExtra("isShowPrice", false));
        ApartmentDatepickerParam param = (ApartmentDatepickerParam) asked.intent.getSerializableExtra("ApartmentDatepickerParam");
        // The param the details sent is reused with only its dates changed, so the house id and
        // stay limits come back as sent; callers also read those limits from it.
        param.checkInDate = day(from);
        param.checkOutDate = day(to);
        shadowOf(detail).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("ApartmentDatepickerParam", param));
        return param;
    }

    /** Tonight's price of a house: Friday and Saturday nights cost the weekend price. */
    public static int tonight(int price, int weekendPrice) {
        int weekday = day(0).get(Calendar.DAY_OF_WEEK);
        // For example, tonight(888, 988) gives 988 on a Saturday and 888 on a Monday.
        return weekday == Calendar.FRIDAY || weekday == Calendar.SATURDAY ? weekendPrice : price;
    }

    private static Calendar day(int fromToday) {
        Calendar c = Calendar.getInstance();
        // Calendar.DATE is the same field as DAY_OF_MONTH, so the months carry over as in the
        // calendar test.
        c.add(Calendar.DATE, fromToday);
        return c;
    }

    private static void clickLevel(CommentListActivity comments, String name) {
        for (int i = 0; i < comments.tagFlowLayout.getChildCount(); i++) {
            // A tag's text is its name, a space and the count, so matching the "name " prefix
            // ignores the count.
            if (((TextView) comments.tagFlowLayout.getChildAt(i)).getText().toString().startsWith(name + " ")) {
                comments.tagFlowLayout.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in " + Screens.texts(comments.tagFlowLayout));
    }

    private static void clickNote(ProductDetailActivity detail, String title) {
        // Each child of the notes row is one note, matched by a title among its texts.
        ViewGroup notes = row(detail, R.id.ll_check_in_notes).findViewById(R.id.ll_check_in_notes);
        for (int i = 0; i < notes.getChildCount(); i++) {
            if (Screens.texts(notes.getChildAt(i)).contains(title)) {
                notes.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(title + " not in " + Screens.texts(notes));
    }

    /** What every row of the details list shows, the header first, scrolled into view one by one. */
    static List<String> allTexts(ProductDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.rv_detail_container);
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layOut(list);
            // Each position is scrolled to and laid out before its holder is read, so rows off
            // screen are included too.
            out.addAll(Screens.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return out;
    }

    /**
     * Looks rows up in the details list; returns null when no row holds the id.
     */
    static View row(ProductDetailActivity detail, int id) {
        return row((RecyclerView) detail.findViewById(R.id.rv_detail_container), id);
    }

    private static void layOut(View list) {
        // The view is measured exactly at 480×1600 and placed at 0,0 whatever its own size, so
        // lists bind their rows without a window layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /** The row of the list that holds a view with the id, laid out on a phone-sized screen; null if none. */
    static View row(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layOut(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A holder is null when the scroll didn't bring it into view. The row itself is
            // returned, so callers call findViewById again to reach the inner view.
            if (holder != null && holder.itemView.findViewById(id) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Depth-first search returning the first view of the type, already cast, or null.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Room photos of which one has no room name: the rooms tab lists the named room and "其他", and opens the browser at the unnamed photo. */
    @Test
    public void roomPhotosWithoutARoomNameShowUnderOthers() throws Exception {
        ProductDetailActivity detail = openHouse("国贸", "国贸·亲子高层两居");
        find(row(detail, R.id.img_banner).findViewById(R.id.img_banner), ViewPager.class).getChildAt(0).performClick();
        DetailPhotoListActivity photos = Robolectric.buildActivity(DetailPhotoListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ViewGroup types = photos.findViewById(R.id.photo_type_tag);
        // Both photos are rooms, so the type tags are the all-photos tag and the rooms tag, each
        // counting 2.
        assertEquals(Arrays.asList("全部 2", "客房 2"), Screens.texts(types));
        types.getChildAt(1).performClick();
        RecyclerView rooms = photos.findViewById(R.id.rv_photos);
        layOut(rooms);
        // Each room row shows a count and then a room name; the photo without a name is listed
        // under 其他.
        assertEquals(Arrays.asList("1张", "主卧", "1张", "其他"), Screens.texts(rooms));
        // Child 1 is the row of the unnamed photo.
        rooms.getChildAt(1).performClick();
        ApartmentDetailImageBrowseActivity browser = Robolectric.buildActivity(ApartmentDetailImageBrowseActivity.class,
                shadowOf(photos).getNextStartedActivity()).setup().get();
        // The browser opens at the unnamed photo, the second of the two.
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.tv_page_num)).getText().toString());
    }
}
