/*
 * Drives the older house details activity under Robolectric against a local server started on port
 * 18080 before each test and stopped after it. openDetails starts the program through
 * HomeActivityTest, builds the details with a HouseInfoRequestParam extra and waits for the house
 * name to fill in. Each test then clicks a view and takes the next started intent from the shadow
 * activity, checking its target and extras. Where the target screen matters, the test builds that
 * activity from the same intent and reads what it shows. tearDown signs the user out, so a sign-in
 * made by one test never reaches the next.
 */
package com.velralio.android.specialhouse.activity;

import static com.velralio.android.specialhouse.activity.HomeActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.RealSleepClock;
import com.velralio.android.Screens;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.entity.BookRequestParam;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.response.OptionConfig;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The older house details and the map and comment screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class ApartmentDetailsActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The server is up before any screen is built, because the details load the house from it
        // during setup.
        server = LocalServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
        // Tests that check logged-out behaviour rely on this sign-out, since the signed-in tests
        // call Screens.signIn and leave the user signed in.
        User.getInstance().signOut();
    }

    /** The details as the home or the list opens them for a house. */
    static ApartmentDetailsActivity openDetails(long houseId) throws Exception {
        // The program is started before the details are built, as it would be when the home or the
        // list opens them.
        HomeActivityTest.startProgram();
        HouseInfoRequestParam param = new HouseInfoRequestParam();
        // Only houseId is set here; the check-in and check-out dates keep the values the param is
        // constructed with.
        param.houseId = houseId;
        ApartmentDetailsActivity details = Robolectric.buildActivity(ApartmentDetailsActivity.class,
                new Intent().putExtra("ApartmentInfoRequestParam", param)).setup().get();
        TextView name = details.findViewById(R.id.tv_details_house_name);
        // setup() returns before the house reply arrives, so callers read the screen only after
        // the reply has filled the name.
        Screens.waitUntil(() -> name.getText().length() > 0);
        return details;
    }

    /**
     * Depth-first search for the first ListView at or under the view. For a non-group view the
     * loop condition fails at once, so a leaf that isn't a ListView yields null. The facilities
     * test uses it to reach the list inside the popup's content view.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Casts the view with the id to TextView; an id not in the layout gives a NullPointerException
     * rather than an empty string.
     */
    private static String text(ApartmentDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHouseAndOpensItsMapCommentsAndLandlord() throws Exception {
        // getNextStartedActivity removes the intent it returns, so the three clicks below are read
        // in order and each read sees only the intent of its own click.
        ApartmentDetailsActivity details = openDetails(100001);
        assertEquals("南锣鼓巷·青瓦四合院", text(details, R.id.tv_details_house_name));
        assertEquals("胡同老周", text(details, R.id.tv_detail_landlord_name));
        List<String> texts = Screens.texts(details.findViewById(R.id.llv_details_comment_content));
        assertTrue(texts.toString(), texts.contains("\"院子特别安静，周大爷还请我们吃了枣\""));

        details.findViewById(R.id.img_details_map).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(ApartmentMapActivity.class.getName(), map.getComponent().getClassName());
        // The latitude is a double extra, so it is compared with a 1e-6 tolerance and a default of
        // 0 when it is missing.
        assertEquals(39.9368, map.getDoubleExtra("BaiduLatitude", 0), 1e-6);
        assertEquals("北京市东城区南锣鼓巷", map.getStringExtra("Address"));
        // The map screen built from the same intent must show at least one text, which shows that
        // it starts with the extras the details put in.
        ApartmentMapActivity mapScreen = Robolectric.buildActivity(ApartmentMapActivity.class, map).setup().get();
        assertTrue(Screens.texts(mapScreen.getWindow().getDecorView()).size() > 0);

        details.findViewById(R.id.btn_details_more_comments).performClick();
        Intent more = shadowOf(details).getNextStartedActivity();
        assertEquals(100001L, more.getLongExtra("houseId", 0));
        // The comment list loads after setup, so the test waits for one known comment before it
        // checks the names, contents and date in the rows.
        ApartmentCommentActivity comments = Robolectric.buildActivity(ApartmentCommentActivity.class, more).setup().get();
        ListView list = comments.findViewById(R.id.apartment_detail_comments);
        Screens.waitUntil(() -> rows(list).contains("院子特别安静，周大爷还请我们吃了枣"));
        assertTrue(rows(list).containsAll(java.util.Arrays.asList("小雨", "Kevin", "阿敏", "冬天有暖气，卫生间稍小", "2018-01-15")));
        // startsWith is used because the score view's text may carry more after the number.
        assertTrue(Screens.texts(comments.findViewById(R.id.score_text)).get(0).startsWith("4.7"));

        details.findViewById(R.id.cimg_detail_landlord_photo).performClick();
        Intent landlord = shadowOf(details).getNextStartedActivity();
        assertEquals(HomePageOthersActivity.class.getName(), landlord.getComponent().getClassName());
        // The landlord id travels as a string extra, not a number.
        assertEquals("9001", landlord.getStringExtra("landlordId"));
    }

    @Test
    public void facilitiesPopUpAndLoggedOutActionsAskForSignIn() throws Exception {
        ApartmentDetailsActivity details = openDetails(100001);
        // the house's two facilities show as icons, and the button lists them all
        assertEquals(2, ((com.velralio.android.specialhouse.ui.LimitedListView) details.findViewById(R.id.apartment_detail_basic_facilities)).getAdapter().getCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_details_more_facilities).getVisibility());
        details.findViewById(R.id.btn_details_more_facilities).performClick();
        // The facilities popup isn't a child of the activity, so it is found as the application's
        // latest popup window, and listIn reaches its list.
        List<String> facilities = rows(listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()));
        // the house's facilities (WiFi 401, air conditioning 402) under their names of the app's list
        List<String> names = new java.util.ArrayList<>();
        // The names come from the app's own option list through PopupWindowUtils.initFacility, so
        // the labels are not hardcoded in the test.
        for (OptionConfig option : PopupWindowUtils.initFacility(details)) {
            if (option.getOptionValue() == 401 || option.getOptionValue() == 402) {
                names.add(option.getOptionName());
            }
        }
        // Checking for two names makes sure both option values exist; with fewer names,
        // containsAll would pass on a shorter list.
        assertEquals(2, names.size());
        assertTrue(facilities.toString(), facilities.containsAll(names));

        // No one is signed in here, so each of like, book and call-landlord must open
        // LoginActivity instead of acting.
        for (int action : new int[]{R.id.details_head_like, R.id.btn_book, R.id.tv_detail_call_landlord}) {
            details.findViewById(action).performClick();
            Intent login = shadowOf(details).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }
    }

    @Test
    public void signedInBookOpensTheFormWithTheHousesRulesAreaAndServiceTime() throws Exception {
        // Guest 110002 signs in before the details open, so the book button goes to the booking
        // form and not to sign-in.
        Screens.signIn(110002);
        ApartmentDetailsActivity details = openDetails(100302);
        assertEquals("房屋面积:18平米", text(details, R.id.tv_detail_house_area));
        assertEquals("卫生间:公共卫生间", text(details, R.id.tv_detail_room_num));
        assertEquals("14:00-22:00", text(details, R.id.tv_service_time));
        details.findViewById(R.id.btn_book).performClick();
        Intent book = shadowOf(details).getNextStartedActivity();
        assertEquals(AskForBookingActivity.class.getName(), book.getComponent().getClassName());
        BookRequestParam param = (BookRequestParam) book.getSerializableExtra("BookRequestParam");
        // The cancel rules reach the form as a single string whose three rules are joined by
        // newlines.
        assertEquals("入住前1天12:00前，全额退款\n入住前1天12:00后，扣除首晚房费\n入住后，不退款", param.cancelRules);
    }

    @Test
    public void signedInCollectAddsTheHouseToTheFavouritesAndTakesItOut() throws Exception {
        // Guest 110001 is signed in, so the like tap goes to the server instead of the sign-in
        // screen.
        Screens.signIn(110001);
        ApartmentDetailsActivity details = openDetails(100102);
        ImageView like = details.findViewById(R.id.details_head_like);
        like.performClick();
        // The toast is compared with the app's string resource, so the check follows the resource
        // text; the wait covers the round trip to the server.
        Screens.waitUntil(() -> details.getString(R.string.add_collection_success).equals(ShadowToast.getTextOfLatestToast()));
        // getCreatedFromResId tells which drawable resource the icon was last set from, which is
        // how the collected state is read.
        assertEquals(R.drawable.icon_collect_selected, shadowOf(like.getDrawable()).getCreatedFromResId());

        // the server keeps it: the house opened again shows it collected, and a tap takes it out
        ApartmentDetailsActivity again = openDetails(100102);
        // A second details activity for the same house reads the collected state back from the
        // server, not from the first activity.
        ImageView likeAgain = again.findViewById(R.id.details_head_like);
        assertEquals(R.drawable.icon_collect_selected, shadowOf(likeAgain.getDrawable()).getCreatedFromResId());
        likeAgain.performClick();
        Screens.waitUntil(() -> again.getString(R.string.cancel_collection_success).equals(ShadowToast.getTextOfLatestToast()));
        // After the second tap the icon falls back to the unselected drawable.
        assertEquals(R.drawable.icon_collect_unselected, shadowOf(likeAgain.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bookIsOffWhileTheHouseIsClosedOnTheDates() throws Exception {
        // With the default dates the book button is on, which shows that the off state further
        // down comes from the dates.
        assertTrue(openDetails(100001).findViewById(R.id.btn_book).isEnabled());
        // the courtyard house is closed 9 and 10 days from today
        HouseInfoRequestParam param = new HouseInfoRequestParam();
        param.houseId = 100001;
        // Check-in moves 9 days ahead. Check-out is a clone, so adding 2 days to it leaves
        // check-in alone, and the stay covers nights 9 and 10.
        param.CheckInDate.add(java.util.Calendar.DAY_OF_MONTH, 9);
        param.CheckOutDate = (java.util.Calendar) param.CheckInDate.clone();
        param.CheckOutDate.add(java.util.Calendar.DAY_OF_MONTH, 2);
        // The activity is built directly instead of through openDetails, so the intent carries
        // these dates.
        ApartmentDetailsActivity details = Robolectric.buildActivity(ApartmentDetailsActivity.class,
                new Intent().putExtra("ApartmentInfoRequestParam", param)).setup().get();
        Screens.waitUntil(() -> text(details, R.id.tv_details_house_name).length() > 0);
        // The button is disabled, not hidden: the stay runs over closed nights.
        assertTrue(!details.findViewById(R.id.btn_book).isEnabled());
    }
}
