/*
 * Full-screen picker for choosing an area, which returns the user's choice to the calling screen
 * as an activity result. onCreate reads the preselected area from the intent before asking the
 * presenter for area data. The presenter replies through render or renderEmpty, and render hands
 * the list and that preselection to CustomAreaView. Picking an area, or tapping clear, sets
 * RESULT_OK with the "selected_area_item" extra and closes; cancel closes without setting a
 * result.
 */
package com.velralio.android.youfang.mvp.presentation.product.area;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.data.repository.ConfigRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.config.ConfigStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.domain.interactor.AreaInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ConfigRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

import java.io.Serializable;
import java.util.List;

public class AreaActivity extends BaseMvpActivity<AreaPresenter> implements AreaView {

    @BindView(R.id.area_view)
    CustomAreaView mAreaView;
    @BindView(R.id.tv_clear)
    TextView tvClear;

    /**
     * Preselection from the caller; it is applied on the first render only, then cleared so later
     * renders don't restore it.
     */
    private AreaItem mSelectedAreaItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.area_act);
        ButterKnife.bind(this);
        getDataFromIntent();
        // The intent must be read first so the preselection is in place when render arrives.
        mPresenter.getAreaData();
    }

    private void getDataFromIntent() {
        mSelectedAreaItem = (AreaItem) getIntent().getSerializableExtra("selected_area_item");
    }

    @Override
    protected AreaPresenter createPresenter() {
        ConfigStoreFactory factory = new ConfigStoreFactory(this);
        ConfigRepository repository = ConfigRepositoryImp.getInstance(factory);
        AreaInteractor interactor = new AreaInteractor(repository);
        return new AreaPresenter(interactor);
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        finish();
    }

    @OnClick(R.id.tv_clear)
    void onClearClick() {
        Intent intent = new Intent();
        // Clear returns RESULT_OK with an explicit null item, which the caller can tell apart from
        // cancel, where no result is set.
        intent.putExtra("selected_area_item", (Serializable) null);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void render(List<AreaItem> data) {
        // The presenter calls render only with a non-empty list, so in that flow the clear button
        // becomes visible.
        if (data != null) {
            tvClear.setVisibility(View.VISIBLE);
        } else {
            tvClear.setVisibility(View.GONE);
        }
        mAreaView.render(mSelectedAreaItem, data);
        mSelectedAreaItem = null;
        // The listener is set again on each render; a pick puts the chosen item into the result
        // and closes the screen.
        mAreaView.setOnAreaChangeListener(new CustomAreaView.OnAreaChangeListener() {
            @Override
            public void onAreaChange(AreaItem item) {
                Intent intent = new Intent();
                intent.putExtra("selected_area_item", item);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean isSearchCurrentCity() {
                // CustomAreaView receives false for the current-city search question from this
                // picker.
                return false;
            }
        });
    }

    @Override
    public void renderEmpty() {
    }

    @Override
    public void finish() {
        super.finish();
    }
}
