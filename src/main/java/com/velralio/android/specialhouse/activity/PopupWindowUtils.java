/*
 * Builds and shows pop-up windows over an Activity: a grid of facilities, a description sheet, a
 * numbered text list and a sort-order drop-down. Each pop-up inflates a layout into a new
 * focusable PopupWindow with a transparent background and the shared animation. It binds list data
 * through a PowerAdapter whose convert callback fills each row, then shows the window centred on
 * the decor view, or below an anchor view for the sort order. The facility pop-up groups
 * facilities by type code and reshapes them into header rows and two-item rows with changeType. It
 * then resolves each facility id against an option list that initFacility parses from a raw JSON
 * resource. The overloads taking entity lists turn them into plain strings or title/value maps and
 * hand them to the numbered-list pop-up or to popTitledTexts.
 */
package com.velralio.android.specialhouse.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.MultiItemType;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.entity.response.DetailsFacility;
import com.velralio.android.specialhouse.entity.response.ExtendedDescription;
import com.velralio.android.specialhouse.entity.response.OptionConfig;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExpenseDetail;
import com.velralio.android.specialhouse.utils.GetFacilitiesIcon;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.DepositInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExtraExpense;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.HouseDescriptionsItems;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; every method is static and builds a fresh window on each call, so nothing is
 * shared between pop-ups.
 */
public class PopupWindowUtils {

    /**
     * A null list returns before anything is inflated. A non-null list always shows the window,
     * even if no facility matches a known type and the list ends up empty.
     */
    public static final void popupFacilities(final Activity context, List<DetailsFacility> data) {
        if (data == null)
            return;

        List<DetailsFacility> mRoomFacilitiesData = new ArrayList<>();
        List<DetailsFacility> mPublicFacilitiesData = new ArrayList<>();
        List<DetailsFacility> mSpecialFacilitiesData = new ArrayList<>();
        // Facilities whose code is not "2", "3" or "4" are dropped. Each group keeps the input
        // order.
        for (int i = 0; i < data.size(); i++) {
            DetailsFacility facility = data.get(i);
            if (facility.FacilityTypeCode.equals("2")) { // 2 公共设施
                mPublicFacilitiesData.add(facility);
            } else if (facility.FacilityTypeCode.equals("3")) { // 3 房间设施
                mRoomFacilitiesData.add(facility);
            } else if (facility.FacilityTypeCode.equals("4")) { // 4 特色设施
                mSpecialFacilitiesData.add(facility);
            }
        }

        // Sections appear as room, public, special, whatever order the codes come in. changeType
        // returns nothing for an empty group, so that group gets no header row either.
        final ArrayList<DetailsFacility[]> mFacilitiesData = new ArrayList<>();
        mFacilitiesData.addAll(changeType(mRoomFacilitiesData, context.getResources().getString(R.string.facility_room)));
        mFacilitiesData.addAll(changeType(mPublicFacilitiesData, context.getResources().getString(R.string.facility_public)));
        mFacilitiesData.addAll(changeType(mSpecialFacilitiesData, context.getResources().getString(R.string.facility_other)));

        View v = LayoutInflater.from(context).inflate(R.layout.popwindow_apartment_facilities_layout, null);
        // The window fills the parent and is focusable, so it takes the touches and key events
        // meant for the screen below until it is dismissed.
        final PopupWindow window = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // Only touches that no child view consumes reach the root's listener, so a tap on the
        // empty area dismisses the window. Returning false leaves the event unconsumed.
        v.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        // 设置动画效果
        window.setAnimationStyle(R.style.popoutwindow_animation);
        // Colour 0 is fully transparent, so only the inflated layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        ListView listView = (ListView) v.findViewById(R.id.facilities_list);

        setupList(context, mFacilitiesData, listView);

        // 显示窗口
        window.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Rows come in two kinds, told apart by array length: a one-element array is a section header
     * and a two-element array is a pair of facilities. getViewTypeCount must stay 2 because
     * getItemViewType returns only 0 or 1.
     */
    private static void setupList(final Activity context, final ArrayList<DetailsFacility[]> mFacilitiesData, ListView listView) {
        MultiItemType<DetailsFacility[]> multiItemTypeSupport = new MultiItemType<DetailsFacility[]>() {

            @Override
            public int getLayoutId(int position, DetailsFacility[] data) {
                if (data.length == 1) {
                    return R.layout.item_facilities_list_head;
                } else {
                    return R.layout.item_facilities_list_content;
                }
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int postion, DetailsFacility[] data) {
                if (data.length == 1) {
                    return 0;
                } else {
                    return 1;
                }
            }
        };
        // The option list is parsed from the raw resource once per call. The convert callback
        // captures it and searches it for every visible row.
        final List<OptionConfig> facilityList = initFacility(context);
        PowerAdapter<DetailsFacility[]> adapter = new PowerAdapter<DetailsFacility[]>(context, mFacilitiesData, multiItemTypeSupport) {
            @Override
            protected void convert(BaseViewHolder holder, DetailsFacility[] item) {

                // mItemLayoutId holds the layout that getLayoutId chose for this row, so the
                // switch follows the same length test.
                switch (holder.mItemLayoutId) {
                    case R.layout.item_facilities_list_head:
                        // Header arrays hold a synthetic DetailsFacility from changeType in which
                        // only FacilityTitle is set.
                        String facilityName = item[0].FacilityTitle;
                        holder.setText(R.id.item_facilities_header, facilityName);
                        break;
                    case R.layout.item_facilities_list_content:

                        // The cell is hidden first because row views are reused. It becomes
                        // visible only when the id resolves to an OptionConfig, so an empty id or
                        // an unknown id leaves it GONE.
                        holder.setVisible(R.id.item_facilities0, View.GONE);
                        if (!TextUtils.isEmpty(item[0].FacilityId)) {
                            // parseInt throws NumberFormatException unless FacilityId is a decimal
                            // integer, so ids must be numeric text.
                            int facilityId0 = Integer.parseInt(item[0].FacilityId);
                            OptionConfig OptionConfig0 = findInFacilityList(facilityId0, facilityList);

                            if (OptionConfig0 != null) {
                                holder.setVisible(R.id.item_facilities0, View.VISIBLE);
                                holder.setText(R.id.item_facilities_text0, OptionConfig0.getOptionName());
                                // The icon is looked up by the option's value. When no bitmap is
                                // found, INVISIBLE keeps the image's space so the text stays
                                // aligned with the other cells.
                                Bitmap icon = GetFacilitiesIcon.getInstance(context).getImage(OptionConfig0.getOptionValue());
                                if (icon != null) {
                                    holder.setImageBitmap(R.id.item_facilities_image0, icon);
                                } else {
                                    holder.setVisible(R.id.item_facilities_image0, View.INVISIBLE);
                                }
                            }
                        }

                        // The second cell repeats the same steps. A padding facility from
                        // changeType takes the hidden path whenever its FacilityId is empty.
                        holder.setVisible(R.id.item_facilities1, View.GONE);
                        if (!TextUtils.isEmpty(item[1].FacilityId)) {
                            int facilityId1 = Integer.parseInt(item[1].FacilityId);
                            OptionConfig optionConfig1 = findInFacilityList(facilityId1, facilityList);

                            if (optionConfig1 != null) {
                                holder.setVisible(R.id.item_facilities1, View.VISIBLE);
                                holder.setText(R.id.item_facilities_text1, optionConfig1.getOptionName());
                                Bitmap icon = GetFacilitiesIcon.getInstance(context).getImage(optionConfig1.getOptionValue());

                                if (icon != null) {
                                    holder.setImageBitmap(R.id.item_facilities_image1, icon);
                                } else {
                                    holder.setVisible(R.id.item_facilities_image1, View.INVISIBLE);
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        };

        listView.setAdapter(adapter);
    }

    /**
     * 数据转换：一行标题，之后每行两个设施
     */
    private static ArrayList<DetailsFacility[]> changeType(List<DetailsFacility> facilities, String title) {
        // Example: five facilities with title T give six rows: [T], [f0,f1], [f2,f3], [f4,blank].
        // A null or empty list gives no rows at all, not even the header.
        ArrayList<DetailsFacility[]> data = new ArrayList<>();
        if (facilities == null || facilities.isEmpty()) {
            return data;
        } else {

            // A one-element array makes the adapter choose the header layout.
            DetailsFacility[] roomFacilityTitleArray = new DetailsFacility[1];
            DetailsFacility titleFacility = new DetailsFacility();
            titleFacility.FacilityTitle = title;
            roomFacilityTitleArray[0] = titleFacility;
            data.add(roomFacilityTitleArray);

            int length = facilities.size();
            for (int i = 0; i < length; i++) {
                // The loop visits every index, but only even indices start a row. The odd index is
                // taken as the partner at i + 1.
                if (i % 2 == 0) {
                    DetailsFacility[] roomFacilityArray = new DetailsFacility[2];
                    roomFacilityArray[0] = facilities.get(i);
                    if (i + 1 < length) {
                        roomFacilityArray[1] = facilities.get(i + 1);
                    } else {
                        // With an odd count the last row is padded with a blank facility, so every
                        // content row has length 2 and item[1] in setupList is never out of
                        // bounds.
                        roomFacilityArray[1] = new DetailsFacility();
                    }
                    data.add(roomFacilityArray);
                }
            }
        }
        return data;
    }

    /**
     * Linear scan returning the first option whose value equals the id, or null if none does.
     * Example: id 12 against values 5, 12, 12 returns the second entry. facilityList must be
     * non-null.
     */
    public static OptionConfig findInFacilityList(int FacilityId, List<OptionConfig> facilityList) {
        for (OptionConfig optionConfig : facilityList) {
            if (FacilityId == optionConfig.getOptionValue()) {
                return optionConfig;
            }
        }
        return null;
    }


    /**
     * Reads the whole raw resource into a buffer sized by available(), decodes it with the
     * platform charset and parses it with fastjson. Each entry of the "OptionConfigList" array is
     * serialised back to text and parsed into an OptionConfig. Any exception is printed and the
     * entries parsed so far are returned, so the result is never null.
     */
    public static List<OptionConfig> initFacility(Context context) {
        List<OptionConfig> list = new ArrayList<>();
        try {
            InputStream in = context.getResources().openRawResource(R.raw.facilitieslist);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            JSONObject objFacility = JSONObject.parseObject(new String(buffer));

            JSONArray facilityArray = objFacility.getJSONArray("OptionConfigList");

            // A resource without the "OptionConfigList" key yields an empty list, so no facility
            // will resolve and every content cell stays hidden.
            if (facilityArray == null) {
                return list;
            }

            for (int i = 0; i < facilityArray.size(); i++) {
                OptionConfig entity = JSON.parseObject(facilityArray.get(i).toString(), OptionConfig.class);
                list.add(entity);
            }

            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * otherDesc must be non-null. Its HouseDesc fills the head text and the other fields become
     * titled sections below it.
     */
    public static void popHouseOtherDesc(Activity activity, ExtendedDescription otherDesc) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popwindow_apartment_house_other_desc, null);
        final PopupWindow window = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        v.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        // 设置动画效果
        window.setAnimationStyle(R.style.popoutwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView tVHouseDesc = (TextView) v.findViewById(R.id.tv_house_desc_value);
        // Four leading spaces give the paragraph an indent. The section values get the same
        // prefix.
        tVHouseDesc.setText("    " + otherDesc.HouseDesc);

        // The button gives a second way to dismiss besides tapping the empty area.
        Button btnDescKnow = (Button) v.findViewById(R.id.btn_desc_know);
        btnDescKnow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }

            }
        });


        // A section is added only when its text is non-empty. If both are empty, only the head
        // text and the button are shown.
        List<Map<String, String>> data = initOtherDescData(otherDesc);
        LimitedListView otherDescView = (LimitedListView) v.findViewById(R.id.ll_other_desc);
        PowerAdapter<Map<String, String>> adapter = new PowerAdapter<Map<String, String>>(activity, R.layout.item_house_other_desc, data) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, String> item) {

                holder.setText(R.id.title, item.get("title"));
                holder.setText(R.id.value, "    " + item.get("value"));
            }
        };

        otherDescView.setAdapter(adapter);

        // 显示窗口
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Builds at most two title/value maps in a fixed order. The keys "title" and "value" must
     * match those read in convert.
     */
    private static List<Map<String, String>> initOtherDescData(ExtendedDescription otherDesc) {
        List<Map<String, String>> data = new ArrayList<>();
        if (!TextUtils.isEmpty(otherDesc.HouseArountDesc)) {
            Map<String, String> dataItem = new HashMap<>();
            dataItem.put("title", "房源周边描述");
            dataItem.put("value", otherDesc.HouseArountDesc);
            data.add(dataItem);
        }

        if (!TextUtils.isEmpty(otherDesc.GuestDemandDesc)) {
            Map<String, String> dataItem = new HashMap<>();
            dataItem.put("title", "对房客的要求");
            dataItem.put("value", otherDesc.GuestDemandDesc);
            data.add(dataItem);
        }

        return data;

    }

    /**
     * A null list shows nothing. An empty list still shows the window with no rows.
     */
    public static void popCancelRules(Activity activity, List<String> rulesData) {
        if (rulesData != null) {
            View v = LayoutInflater.from(activity).inflate(R.layout.popwindow_apartment_cancelrules_layout, null);
            final PopupWindow window = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            v.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (window != null && window.isShowing()) {
                        window.dismiss();
                    }
                    return false;
                }
            });
            // 设置动画效果
            window.setAnimationStyle(R.style.popoutwindow_animation);
            window.setBackgroundDrawable(new ColorDrawable(0));

            Button btnDescKnow = (Button) v.findViewById(R.id.btn_know);
            btnDescKnow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (window != null && window.isShowing()) {
                        window.dismiss();
                    }

                }
            });

            ListView listView = (ListView) v.findViewById(R.id.cancelrules_list);

            PowerAdapter<String> adapter = new PowerAdapter<String>(activity, R.layout.item_details_rules, rulesData) {
                @Override
                protected void convert(BaseViewHolder holder, String item) {
                    // Rows are numbered from 1 with the adapter position. Example: position 0 with
                    // text "No refund" shows "1、No refund".
                    holder.setText(R.id.tv_rules_text, new StringBuilder().append(holder.getPosition() + 1).append("、").append(item).toString());
                }
            };

            listView.setAdapter(adapter);

            // 显示窗口
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }


    /**
     * selectedId is compared with the row position, so it is an index into
     * R.array.order_type_text. An index outside that range highlights no row.
     */
    public static final void popupOrderByWindow(final Activity context, View parent, final int selectedId, final IValueSelectorListener listener) {

        final TextView orderText = (TextView) parent.findViewById(R.id.tv_list_order);
        // The anchor's label stays highlighted while the drop-down is open. The dismiss listener
        // below restores the dark colour.
        orderText.setTextColor(context.getResources().getColor(R.color.theme_green_dark));

        View v = LayoutInflater.from(context).inflate(R.layout.popwindow_list_order_type_layout, null);

        final PopupWindow window = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        v.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
        // 设置动画效果
        window.setAnimationStyle(R.style.popoutwindow_animation);

        window.setBackgroundDrawable(new ColorDrawable(0));

        // The listener receives an index into this array and the matching text.
        String[] array = context.getResources().getStringArray(R.array.order_type_text);

        final List<String> orderList = Arrays.asList(array);
        ListView listView = (ListView) v.findViewById(R.id.order_type_list);

        PowerAdapter<String> adapter = new PowerAdapter<String>(context, R.layout.item_order_type, orderList) {
            @Override
            protected void convert(BaseViewHolder holder, final String item) {
                // The position is captured in a final local so the click listener reports the row
                // this view was bound for.
                final int position = holder.getPosition();
                holder.setText(R.id.tv_order_title, item);

                if (position == selectedId) {
                    holder.setTextColor(R.id.tv_order_title, context.getResources().getColor(R.color.theme_green_dark));
                    holder.setVisible(R.id.iv_selected_icon, true);
                } else {
                    holder.setTextColor(R.id.tv_order_title, context.getResources().getColor(R.color.theme_text_light));
                    holder.setVisible(R.id.iv_selected_icon, false);
                }

                // The window is dismissed before the listener runs. The listener may be null, in
                // which case a click only closes the window.
                holder.setOnClickListener(R.id.rl_order_type, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }

                        if (listener != null) {
                            listener.onValueSelected(position, item);
                        }
                    }
                });

            }
        };

        listView.setAdapter(adapter);
        // 显示窗口
        window.showAsDropDown(parent, 0, 0);

        // Runs on every way the window closes, whether by a row click or a tap on the empty area,
        // so the label colour is always reset.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                orderText.setTextColor(context.getResources().getColor(R.color.theme_text_dark));
            }
        });
    }



    /**
     * The pop-ups below serve the detail page of the youfang data: lists go into the numbered rules
     * pop-up, titled texts into the description pop-up. The root view is the page the pop-up covers.
     */
    public static void popCancelRules(Activity activity, View root, List<CancelRulesForOrder> rules) {
        // Each rule becomes "Title Detail", skipping empty parts. A null list shows nothing, as in
        // the string overload.
        if (rules != null) {
            List<String> texts = new ArrayList<>();
            for (CancelRulesForOrder rule : rules) {
                texts.add(joinTexts(rule.Title, rule.Detail));
            }
            popCancelRules(activity, texts);
        }
    }

    /**
     * Bed texts are shown unchanged as a numbered list, and a null list shows nothing.
     */
    public static void popBedDataArray(Activity activity, View root, List<String> beds) {
        popCancelRules(activity, beds);
    }

    /**
     * Each deposit becomes its payment type, amount and description joined by single spaces,
     * skipping empty parts.
     */
    public static void popupDepositInfo(Activity activity, View root, List<DepositInfo> deposits) {
        if (deposits != null) {
            List<String> texts = new ArrayList<>();
            for (DepositInfo deposit : deposits) {
                texts.add(joinTexts(deposit.PaymentType, deposit.Amount, deposit.Description));
            }
            popCancelRules(activity, texts);
        }
    }

    /**
     * extraExpense must be non-null. Expense details come first, then each other description
     * rendered with String.valueOf. The window shows even when both lists are null and the list is
     * empty.
     */
    public static void popupExtraCharges(Activity activity, View root, ExtraExpense extraExpense) {
        List<String> texts = new ArrayList<>();
        if (extraExpense.ExpenseDetail != null) {
            for (ExpenseDetail detail : extraExpense.ExpenseDetail) {
                texts.add(joinTexts(detail.Description, detail.Charge));
            }
        }
        if (extraExpense.OtherDescription != null) {
            for (Object other : extraExpense.OtherDescription) {
                texts.add(String.valueOf(other));
            }
        }
        popCancelRules(activity, texts);
    }

    /**
     * HouseDesc becomes the head text. Guest demands and booking notice follow as sections, each
     * only when non-empty.
     */
    public static void popupLandlordAsked(Activity activity, View root,
                                          com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ExtendedDescription asked) {
        List<Map<String, String>> data = new ArrayList<>();
        addTitledText(data, "对房客的要求", asked.GuestDemandDesc);
        addTitledText(data, "预订须知", asked.BookingNotice);
        popTitledTexts(activity, asked.HouseDesc, data);
    }

    /**
     * descriptions must be non-null. Each item with a non-empty Desc becomes a section, and no
     * head text is shown.
     */
    public static void popHouseOtherDesc(Activity activity, View root, List<HouseDescriptionsItems> descriptions) {
        List<Map<String, String>> data = new ArrayList<>();
        for (HouseDescriptionsItems item : descriptions) {
            addTitledText(data, item.Title, item.Desc);
        }
        popTitledTexts(activity, null, data);
    }

    /**
     * Null and empty parts are skipped, and a single space separates the kept ones. Example: ("A",
     * null, "", "B") gives "A B". All parts empty gives "".
     */
    private static String joinTexts(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(sb.length() > 0 ? " " : "").append(part);
            }
        }
        return sb.toString();
    }

    /**
     * A section is added only when its value is non-empty. The title is stored as given, even if
     * null.
     */
    private static void addTitledText(List<Map<String, String>> data, String title, String value) {
        if (!TextUtils.isEmpty(value)) {
            Map<String, String> dataItem = new HashMap<>();
            dataItem.put("title", title);
            dataItem.put("value", value);
            data.add(dataItem);
        }
    }

    /**
     * The description pop-up of popHouseOtherDesc: an optional head text and titled paragraphs.
     */
    private static void popTitledTexts(Activity activity, String head, List<Map<String, String>> data) {
        // Reuses the layout of the other description pop-up but wires it differently: taps on the
        // root go through a click listener rather than a touch listener.
        View v = LayoutInflater.from(activity).inflate(R.layout.popwindow_apartment_house_other_desc, null);
        final PopupWindow window = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // One listener serves both the root view and the button, so either one closes the window.
        OnClickListener dismiss = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        };
        v.setOnClickListener(dismiss);
        v.findViewById(R.id.btn_desc_know).setOnClickListener(dismiss);
        window.setAnimationStyle(R.style.popoutwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0));
        TextView tvHead = (TextView) v.findViewById(R.id.tv_house_desc_value);
        // An empty head hides its TextView entirely, so no blank indented line is left above the
        // sections.
        if (TextUtils.isEmpty(head)) {
            tvHead.setVisibility(View.GONE);
        } else {
            tvHead.setText("    " + head);
        }
        LimitedListView listView = (LimitedListView) v.findViewById(R.id.ll_other_desc);
        listView.setAdapter(new PowerAdapter<Map<String, String>>(activity, R.layout.item_house_other_desc, data) {
            @Override
            protected void convert(BaseViewHolder holder, Map<String, String> item) {
                holder.setText(R.id.title, item.get("title"));
                holder.setText(R.id.value, "    " + item.get("value"));
            }
        });
        // Shown centred over the whole decor view, the same as the other full-screen pop-ups.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
