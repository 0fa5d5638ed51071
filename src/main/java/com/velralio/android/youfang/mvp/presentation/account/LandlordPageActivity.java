/*
 * Shows a landlord's page as a list. A LandlordPageHeaderView, added as the list header, holds the
 * profile details, and the rows below show the landlord's other houses. onCreate binds views,
 * builds the header and adapter, and then asks the presenter to load data for the landlordId and
 * houseId intent extras. The presenter answers through the ILandlordView render methods, each
 * forwarding to the header, and renderOtherHouses also refills the adapter. Tapping a row opens
 * ProductDetailActivity, and page-open and back events are reported under one page name.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.mvp.data.repository.AccountCustomerRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.AccountCustomerRemoteDataSource;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.domain.interactor.AccountCustomerInteractor;
import com.velralio.android.youfang.mvp.domain.repository.AccountCustomerRepository;
import com.velralio.android.youfang.mvp.presentation.account.entity.PersonalProfile;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;

import java.util.List;

public class LandlordPageActivity extends BaseMvpActivity<LandlordPagePresenter> implements ILandlordView {

    /**
     * The same page name tags both the open event in onResume and the back event in finish.
     */
    private static final String PAGE_NAME = "youfangLandlordPage";
    @BindView(R.id.olv_content)
    public ObservableListView olvContent;
    @BindView(com.velralio.android.youfang.mvp.R.id.tv_title)
    public TextView tvTitle;
    private LandlordPageHeaderView mHeaderView;
    private PowerAdapter<OtherHouse> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_landlord_page);
        // Binding must come before initAdapter, which adds the header and adapter to olvContent.
        ButterKnife.bind(this);
        initHeaderView();
        initAdapter();
        // Runs last, so mHeaderView and mAdapter already exist when the presenter calls the render
        // methods.
        getPresenter().initData(getLandlordIdFromIntent(), getHouseIdFromIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning from a detail screen reports another page open.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    public String getLandlordIdFromIntent() {
        // Null when the extra is missing.
        return getIntent().getStringExtra("landlordId");
    }

    public long getHouseIdFromIntent() {
        // Defaults to 0 when the "houseId" extra is absent.
        return getIntent().getLongExtra("houseId", 0);
    }

    @Override
    protected LandlordPagePresenter createPresenter() {
        // Builds the chain data source → repository → interactor → presenter; the data source
        // receives null as its constructor argument.
        AccountCustomerRemoteDataSource accountRemoteDataSource = new AccountCustomerRemoteDataSource(null);
        AccountCustomerRepository accountRepository = AccountCustomerRepositoryImpl.getInstance(accountRemoteDataSource);
        AccountCustomerInteractor accountInteractor = new AccountCustomerInteractor(accountRepository);
        return new LandlordPagePresenter(accountInteractor);
    }


    private void initHeaderView() {
        mHeaderView = new LandlordPageHeaderView(this);
    }

    private void initAdapter() {
        mAdapter = new PowerAdapter<OtherHouse>(LandlordPageActivity.this,
                com.velralio.android.specialhouse.customer.R.layout.list_house_item_container,
                getPresenter().getOtherHouse()) {
            @Override
            protected void convert(BaseViewHolder holder, final OtherHouse item) {
                CommonHouseItemView houseItemView = holder.getView(com.velralio.android.specialhouse.customer.R.id.house_item);
                // The HouseViewModel is cached on the item, so rebinding a row reuses it instead
                // of building a new one.
                if (item.houseViewModel == null) {
                    item.houseViewModel = new HouseViewModel(item, true);
                }
                houseItemView.setData(item.houseViewModel);
                // The listener is set on every bind because rows are recycled and must open the
                // house currently bound to them.
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickOtherHouseItem(item);
                    }
                });
            }
        };

        // The header is added before setAdapter, so it scrolls with the rows as the first list
        // item.
        olvContent.addHeaderView(mHeaderView);
        olvContent.setAdapter(mAdapter);
    }

    private void onClickOtherHouseItem(OtherHouse item) {
        Intent i = new Intent(LandlordPageActivity.this, ProductDetailActivity.class);
        long houseId;
        try {
            houseId = item.HouseId;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Sent under "HouseId", matching the key Router uses for the detail screen.
        i.putExtra("HouseId", houseId);
        startActivity(i);
    }

    @Override
    public void renderTitle() {
        tvTitle.setText(getString(com.velralio.android.specialhouse.customer.R.string.landlord_page_title));
    }

    @Override
    public void renderAvatarAndName(String landlordPhoto, String landlordName) {
        mHeaderView.renderAvatarAndName(landlordPhoto, landlordName);
    }

    @Override
    public void renderTags(List<String> tags) {
        mHeaderView.renderTags(tags);
    }

    @Override
    public void renderIntro(String intro) {
        mHeaderView.renderIntro(intro);
    }

    @Override
    public void renderPersonalProfile(PersonalProfile personalProfile) {
        mHeaderView.renderPersonalProfile(personalProfile);
    }

    @Override
    public void renderAuthInfo(int phoneAuth, int idAuth) {
        mHeaderView.renderAuthInfo(phoneAuth, idAuth);
    }

    @Override
    public void renderOtherHouses(List<OtherHouse> otherHouseList) {
        // The header shows the count, or hides the section for an empty list; the adapter then
        // shows the same list as rows.
        mHeaderView.renderOtherHouses(otherHouseList);
        mAdapter.replaceAll(otherHouseList);
    }

    /**
     * Bound to the back button. Because this overrides finish, every finish of the page, not only
     * the button, sends the "back" event first.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        super.finish();
    }
}
