/*
 * Area filter panel embedded in a host activity, showing the area tree or an empty message.
 * createView inflates the layout, makes the fragment its own area listener and starts loading
 * through the presenter. Selections can be pushed in before the view exists and are applied on the
 * next render. Picked areas and the current-city question are passed on to the host activity when
 * it implements the listener interface. The panel is then hidden, not removed.
 */
package com.velralio.android.youfang.mvp.presentation.product.area;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.data.repository.ConfigRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.config.ConfigStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.config.entity.AreaItem;
import com.velralio.android.youfang.mvp.domain.interactor.AreaInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ConfigRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;

import java.util.List;

public class AreaFragment extends BaseMvpFragment<AreaPresenter> implements AreaView,
        CustomAreaView.OnAreaChangeListener {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.area_view)
    CustomAreaView mAreaView;
    /**
     * Holds a selection that came in before the area view was bound; render applies it once and
     * then clears it.
     */
    private AreaItem tempSelectedAreaItem;
    private View rootView;

    /**
     * Resets the area view for a new city before reloading, so the old city's tree is not shown
     * while the request runs.
     */
    public void switchCity() {
        MsLog.d("AreaFragment", "switchCity");
        if (mAreaView != null) {
            mAreaView.switchCity();
        }
        mPresenter.getAreaData();
    }

    public void updateFilters(AreaItem areaItem) {
        MsLog.d("AreaFragment", "updateFilters-AreaItem:" + areaItem);
        if (mAreaView != null) {
            // Once the view exists the selection goes straight to it; otherwise it waits in
            // tempSelectedAreaItem for the next render.
            mAreaView.updateFilters(areaItem);
        } else {
            tempSelectedAreaItem = areaItem;
        }
    }

    @Override
    public void render(List<AreaItem> data) {
        MsLog.d("AreaFragment", "render");
        mAreaView.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        // Passing the buffered item and then clearing it means a later reload, such as switchCity,
        // starts with no preselection.
        mAreaView.render(tempSelectedAreaItem, data);
        tempSelectedAreaItem = null;
    }

    @Override
    public void renderEmpty() {
        mAreaView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected AreaPresenter createPresenter() {
        ConfigStoreFactory factory = new ConfigStoreFactory(getContext());
        ConfigRepository repository = ConfigRepositoryImp.getInstance(factory);
        AreaInteractor interactor = new AreaInteractor(repository);
        return new AreaPresenter(interactor);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.velralio.android.specialhouse.customer.R.layout.area_act, container, false);
        ButterKnife.bind(this, rootView);
        // The fragment is its own listener, so every pick goes through onAreaChange, which
        // forwards to the host and hides the panel.
        mAreaView.setOnAreaChangeListener(this);
        mPresenter.getAreaData();
        return rootView;
    }

    @Override
    public void onAreaChange(AreaItem item) {
        // Hosts that don't implement the listener get no callback, but the panel is still hidden.
        if (getActivity() instanceof CustomAreaView.OnAreaChangeListener) {
            ((CustomAreaView.OnAreaChangeListener) getActivity()).onAreaChange(item);
        }
        hideFragment();
    }

    @Override
    public boolean isSearchCurrentCity() {
        // The presenter asks the view this question while formatting; a host that does not
        // implement the listener gets false, and the "102" entry is then removed.
        return getActivity() instanceof CustomAreaView.OnAreaChangeListener ? ((CustomAreaView.OnAreaChangeListener) getActivity()).isSearchCurrentCity() : false;
    }

    @OnClick(R.id.area_root_view)
    void hideFragment() {
        FragmentManager mFragmentManager = getFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.hide(this).commit();
    }

}
