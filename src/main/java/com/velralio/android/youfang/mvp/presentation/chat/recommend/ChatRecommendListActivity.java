/*
 * Shows the logged-in landlord's recommendable houses in a pull-to-refresh list and returns the
 * chosen one to the caller. onCreate builds the adapter and listeners, then onResume asks the
 * presenter to restart at page 0, so the list reloads every time the screen comes back to the
 * front. The presenter answers through renderList, which replaces the rows for the first page and
 * appends them for later pages. Tapping a row's recommend button finishes with RESULT_OK and the
 * item as an extra, while tapping the row itself opens the house detail screen.
 */
package com.velralio.android.youfang.mvp.presentation.chat.recommend;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.message.R2;
import com.velralio.android.specialhouse.ui.FlexibleListView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.mvp.data.repository.ChatRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.chat.ChatStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.chat.entity.ChatRecommendListItem;
import com.velralio.android.youfang.mvp.domain.interactor.chat.recommend.ChatRecommendListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ChatRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

import java.util.List;

/**
 * 推荐房源列表页
 */
public class ChatRecommendListActivity extends BaseMvpActivity<ChatRecommendListPresenter>
        implements IChatRecommendListView {

    @BindView(R2.id.lv_house)
    public FlexibleListView lvHouse;

    /**
     * Holds every loaded page in order; its count is compared with the server Total to decide
     * whether more pages exist.
     */
    private PowerAdapter<ChatRecommendListItem> mPowerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_recommend_house_list);
        ButterKnife.bind(this);
        // The adapter and listeners must exist before onResume starts the first load, because
        // renderList writes into mPowerAdapter.
        initListViewAdapter();
        // When not logged in this only launches the login chooser; this screen stays underneath
        // and onResume still requests the list.
        checkLoginState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initList();
    }

    private void checkLoginState() {
        if (!Account.getInstance().isLogin()) {
            Intent it = new Intent();
            // The target is named by package and class strings, so renaming that activity breaks
            // this only at runtime.
            it.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
            startActivity(it);
        }

    }

    private void initListViewAdapter() {
        mPowerAdapter = new PowerAdapter<ChatRecommendListItem>(this,
                R.layout.item_chat_recommend_house_list) {
            @Override
            protected void convert(BaseViewHolder helper, ChatRecommendListItem item) {
                renderItem(helper, item);
            }
        };
        lvHouse.setAdapter(mPowerAdapter);
        lvHouse.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh makes the presenter reset PageIndex to 0, so the next renderList
                // replaces the rows.
                mPresenter.getList(true);
            }
        });
        lvHouse.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Compares rows already shown with Total from the latest response; e.g. Total 30
                // with 30 rows stops here, while 15 rows fetches the next page.
                if(mPowerAdapter.getCount() >= mPresenter.getRecommendListResp().Total ){
                    lvHouse.onLoadMoreComplete(); //没有更多数据，要隐藏
                    showToast("没有更多房源了");
                } else {
                    // Requests the PageIndex the presenter advanced after the previous successful
                    // page.
                    mPresenter.getList(false);
                }
            }
        });
    }

    private void renderItem(BaseViewHolder holder, final ChatRecommendListItem item) {
        holder.setImageUrl(R.id.iv_house, item.HousePicUrl, R.drawable.bg_loading_default);
        holder.setText(R.id.tv_house_name, item.HouseName);
        holder.setText(R.id.tv_rental_type, item.RentalTypeDesc);
        // Room details appear only for rental types whose text contains 整套; otherwise the view is
        // hidden so a recycled row keeps no old value.
        if (!TextUtils.isEmpty(item.RentalTypeDesc) && item.RentalTypeDesc.contains("整套")) {
            holder.setVisible(R.id.tv_room_num, View.VISIBLE);
            holder.setText(R.id.tv_room_num, item.HouseDesc);
        } else {
            holder.setVisible(R.id.tv_room_num, View.GONE);
        }
        holder.setText(R.id.tv_max_people_num, item.MaxPeopleCheckInDesc);
        // Every # in LocationDesc is shown as a space, e.g. "A#B" becomes "A B".
        holder.setText(R.id.tv_house_address, item.LocationDesc.replace("#", " "));
        TextView textView = (TextView) holder.getView(R.id.tv_price);
        // Fake bold on the paint makes the price bold without a bold font, and is reapplied on
        // each bind.
        textView.getPaint().setFakeBoldText(true);
        holder.setText(R.id.tv_price, item.DailyPrice);
        holder.setOnClickListener(R.id.tv_recommend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller must read the result under the exact key ChatRecommendListItem.
                setResult(Activity.RESULT_OK, new Intent().putExtra("ChatRecommendListItem", item));
                finish();
            }
        });
    }

    private void initList() {
        mPresenter.initList();
    }

    /**
     * Builds the chain store, shared repository from getInstance, interactor, then presenter.
     */
    @Override
    protected ChatRecommendListPresenter createPresenter() {
        ChatStoreFactory store = new ChatStoreFactory(getContext());
        ChatRepository repository = ChatRepositoryImp.getInstance(store);
        ChatRecommendListInteractor interactor = new ChatRecommendListInteractor(repository);
        return new ChatRecommendListPresenter(interactor);
    }

    @Override
    public void renderList(List<ChatRecommendListItem> list, boolean isRefresh) {
        // Both indicators are cleared whichever request finished, since refresh and load more
        // share this callback.
        lvHouse.onRefreshComplete();
        lvHouse.onLoadMoreComplete();
        if (isRefresh) {
            mPowerAdapter.replaceAll(list);
            // After a refresh the list scrolls back to the top.
            lvHouse.setSelection(0);
        } else {
            mPowerAdapter.addAll(list);
        }
        mPowerAdapter.notifyDataSetChanged();
    }
    
    @OnClick(R2.id.ib_back)
    public void onBack(){
        finish();
    }

    @OnItemClick(R2.id.lv_house)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so adapter item n arrives as position n+1; e.g. position 3
        // opens item 2.
        if (position >= 1) { //减去headerview
            gotoDetail(position - 1);
        }
    }

    private void gotoDetail(int index) {
        ChatRecommendListItem items = mPowerAdapter.getItem(index);
        if (items != null) {
            Intent it = new Intent();
            it.setComponent(new ComponentName("com.velralio.android.youfang","com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity"));
            // HouseId is held as text but sent as a long, so a non-numeric id throws
            // NumberFormatException here.
            it.putExtra("HouseId",Long.parseLong(items.HouseId));
            startActivity(it);
        }
    }
}
