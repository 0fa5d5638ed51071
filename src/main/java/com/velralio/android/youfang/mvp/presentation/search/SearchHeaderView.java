/*
 * Header of the search page that shows search history tags, hot search word tags, a nearby houses
 * entry and the hot business area label. Built with the SearchActivity, it takes the presenter and
 * sale channel from it, inflates its layout into itself and binds its fields. The activity or
 * presenter then calls the render methods to fill or hide each section. A tapped tag is saved to
 * history through the presenter and passed to the activity's jump, except hot words carrying an
 * http URL, which open through Router and close the activity. Before each navigation it reports an
 * analytics event and writes the event and page names into ProductListActivity's static fields.
 */
package com.velralio.android.youfang.mvp.presentation.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SearchSugResp;
import com.velralio.android.youfang.mvp.data.repository.search.entity.SuggestListItem;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.BaseFlowLayout;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagAdapter;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagFlowLayout;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;
import com.velralio.countly.bean.InfoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页头部的View
 */
public class SearchHeaderView extends FrameLayout {
    /**
     * Serves as the inflation context and as the navigation target for jump and finish.
     */
    private SearchActivity mActivity;
    private SearchPresenter mPresenter;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.tagly_history)
    public TagFlowLayout taglyHistory;
    @BindView(R.id.tv_see_around_minsu)
    public TextView tvSeeAroundMinsu;

    @BindView(R.id.ll_hot_words)
    public LinearLayout llHotWords;
    @BindView(R.id.tagly_hot_words)
    public TagFlowLayout taglyHotWords;
    @BindView(R.id.tv_label_hot_business_area)
    public TextView tvHotBusinessArea;
    @BindView(R.id.v_hot_business)
    public View vLineHotBusinessArea;

    /**
     * Created on the first non-empty render; later renders swap its items with replaceAll instead
     * of building a new adapter.
     */
    private TagAdapter<SuggestListItem> mHistoryAdapter;
    private String mSaleChannel;
    private TagAdapter<SearchSugResp.HotSearchItem> mHotWordsAdapter;

    /**
     * The activity's presenter must already exist, because init calls
     * getPresenter().getSaleChannel().
     */
    public SearchHeaderView(SearchActivity context) {
        super(context);
        mActivity = context;
        mPresenter = mActivity.getPresenter();
        init();
    }

    void init() {
        mPresenter = mActivity.getPresenter();
        mSaleChannel = mActivity.getPresenter().getSaleChannel();
        // Inflating with this as root attaches the layout into this FrameLayout; ButterKnife.bind
        // must come after it so the ids resolve.
        inflate(mActivity, R.layout.item_header_search_page, this);
        ButterKnife.bind(this);
    }

    /**
     * 周边的民宿
     */
    public void renderAroundMinSu(boolean isShow) {
        tvSeeAroundMinsu.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 渲染搜索历史
     */
    public void renderHistory(List<SuggestListItem> data) {
        if (YouFangUtils.isEmpty(data)) {
            rlHistory.setVisibility(GONE);
        } else {
            // A private copy is used for both the adapter and the click listener, so later changes
            // to the caller's list cannot shift the positions a click resolves to.
            final List<SuggestListItem> list = new ArrayList<>(data);
            rlHistory.setVisibility(VISIBLE);
            if (mHistoryAdapter == null) {
                mHistoryAdapter = new TagAdapter<SuggestListItem>(list) {
                    @Override
                    public View getView(BaseFlowLayout parent, int position, SuggestListItem item) {
                        FrameLayout layout = (FrameLayout) inflate(mActivity, R.layout.item_search_history, null);
                        CheckedTextView ctv = (CheckedTextView) layout.findViewById(R.id.ctv_name);
                        ctv.setText(item.Name);
                        return ctv;
                    }
                };

                taglyHistory.setAdapter(mHistoryAdapter);
            } else {
                mHistoryAdapter.replaceAll(list);
            }

            // The listener is replaced on every render so it holds the newest copy; after
            // rendering [A, B] and then [C], tapping position 0 opens C.
            taglyHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                    onHistoryItemClick(list.get(position));
                    return true;
                }
            });
        }
    }


    /**
     * 历史搜索item点击回调
     */
    private void onHistoryItemClick(SuggestListItem item) {
        // Reporting, recording and saving all happen before jump, so the tapped item is in history
        // before the activity navigates away.
        EventReportTools.sendPageSpotEvent("youfangSearchPage", "history");
        setSearchEvent("history", "youfangSearchPage");
        mPresenter.saveHistory(item);
        mActivity.jump(item);
    }

    /**
     * 渲染热门搜索词
     */
    public void renderHotWords(List<SearchSugResp.HotSearchItem> data) {
        // This spot event is sent on every call, even when the section ends up hidden.
        EventReportTools.sendPageSpotEvent("youfangSearchPage", "hotsearch");
        if (YouFangUtils.isEmpty(data)) {
            llHotWords.setVisibility(GONE);
        } else {
            final List<SearchSugResp.HotSearchItem> list = new ArrayList<>(data);
            llHotWords.setVisibility(VISIBLE);
            if (mHotWordsAdapter == null) {
                mHotWordsAdapter = new TagAdapter<SearchSugResp.HotSearchItem>(list) {
                    @Override
                    public View getView(BaseFlowLayout parent, int position, SearchSugResp.HotSearchItem item) {
                        LinearLayout llItem = (LinearLayout) inflate(mActivity, R.layout.item_search_hot_words, null);
                        CheckedTextView ctv = (CheckedTextView) llItem.findViewById(R.id.ctv_name);
                        ctv.setText(item.Title);
                        ImageView ivFire = (ImageView) llItem.findViewById(R.id.iv_fire);
                        // A word counts as a link when Url is non-empty and starts with "http"
                        // ("https" passes too); links get the fire icon and the bordered
                        // background, and other words get the grey one.
                        if (TextUtils.isEmpty(item.Url) || !item.Url.startsWith("http")) {
                            ivFire.setVisibility(GONE);
                            ctv.setBackgroundResource(R.drawable.btn_bg_grey_f6f6f6_and_orange_selector);
                        } else {
                            ivFire.setVisibility(VISIBLE);
                            ctv.setBackgroundResource(R.drawable.btn_bg_grey_rect_and_orange_border_selector);
                        }

                        return llItem;
                    }
                };

                taglyHotWords.setAdapter(mHotWordsAdapter);
            } else {
                mHotWordsAdapter.replaceAll(list);
            }

            taglyHotWords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, BaseFlowLayout parent) {
                    SearchSugResp.HotSearchItem item = list.get(position);
                    // The click is reported with its position and title before the item is
                    // handled, because handling may finish the activity.
                    mvtClickAndInfo(position, item.Title);

                    onHotWordsItemClick(item);
                    return true;
                }
            });
        }
    }

    /**
     * 热门商圈
     */
    public void renderHotBusinessAreaLabel(boolean isShow) {
        tvHotBusinessArea.setVisibility(isShow ? VISIBLE : GONE);
        vLineHotBusinessArea.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 热门搜索词item点击回调
     */
    private void onHotWordsItemClick(SearchSugResp.HotSearchItem item) {
        // Uses the same link test as the tag rendering. A word without a link becomes a
        // SuggestListItem with its title as Name, Type 999 and an empty Id, and is then saved and
        // jumped to like a typed search.
        if (TextUtils.isEmpty(item.Url) || !item.Url.startsWith("http")) {
            SuggestListItem sugItem = new SuggestListItem();
            sugItem.Name = item.Title;
            sugItem.Type = 999;
            sugItem.Id = "";
            mPresenter.saveHistory(sugItem);
            mActivity.jump(sugItem);
        } else {
            // If Router throws, the URL is logged and finish is skipped, so the search page stays
            // open.
            try {
                Router.startActivity(mActivity, item.Url);
                mActivity.finish();
            } catch (Exception e) {
                MsLog.e("jump", item.Url);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds {"etinf": {"click": [{"r": position, "i": title}]}} with the position as a string, so
     * a tap on the third word sends "r": "2".
     */
    private void mvtClickAndInfo(int position, String title) {
        JSONArray ja = new JSONArray();
        JSONObject jo = new JSONObject();
        jo.put("r", "" + position);
        jo.put("i", title);
        ja.add(jo);
        InfoEvent event = new InfoEvent();
        JSONObject info = new JSONObject();
        info.put("click", ja);
        event.put("etinf", info);
        EventReportTools.recordClickAndInfoEvent("youfangSearchPage", "hotsearch", event);
        setSearchEvent("hotsearch", "youfangSearchPage");
    }

    /**
     * 清空历史搜索
     */
    @OnClick(R.id.iv_clear_history)
    public void onClickClearHistory() {
        // Clears the tags and hides the section locally before asking the presenter to clear the
        // stored history.
        taglyHistory.clear();
        rlHistory.setVisibility(GONE);
        mPresenter.clearHistory();
        EventReportTools.sendPageSpotEvent("youfangSearchPage", "cleanhistory");
        setSearchEvent("cleanhistory", "youfangSearchPage");
    }

    @OnClick(R.id.tv_see_around_minsu)
    public void onClickSeeAroundMinSu() {
        EventReportTools.sendPageSpotEvent("youfangSearchPage", "nearhouse");
        // Only Type is set, to 998; the Name and Id fields are left unset.
        SuggestListItem item = new SuggestListItem();
        item.Type = 998;
        mActivity.jump(item);
    }

    /**
     * These are static fields, so the values are shared across instances and the latest write
     * before navigating wins.
     */
    private void setSearchEvent(String event, String page) {
        ProductListActivity.SEARCH_EVENT_NAME = event;
        ProductListActivity.SEARCH_PAGE_NAME = page;
    }
}
