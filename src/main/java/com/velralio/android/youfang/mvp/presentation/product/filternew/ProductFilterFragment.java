/*
 * Hosts the product filter panel: a RecyclerView whose FilterAdapterNew shows the filter groups
 * loaded by ProductFilterNewPresenter and keeps the user's picks. createView binds the views and
 * asks the presenter for data, and the presenter answers through initRecyclerView, which builds
 * the adapter once, seeded with the SearchListParam stored by initData. Owners read state through
 * getShowFiltersList, getPriceRange and getSelectedFilters, or push new params with updateFilters.
 * These do nothing or return null until the adapter exists.
 */
package com.velralio.android.youfang.mvp.presentation.product.filternew;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.domain.interactor.filter.FilterInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.FilterAdapterNew;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.FilterHelper;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListParam;
import com.velralio.android.youfang.mvp.presentation.product.list.entity.SearchListPriceRange;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterFragment extends BaseMvpFragment<ProductFilterNewPresenter> implements ProductFilterNewView {
    /**
     * Once set, its adapter is always the FilterAdapterNew from initRecyclerView; every accessor
     * below casts to that type and treats a null adapter as not loaded yet.
     */
    @BindView(R.id.ll_product_num)
    RecyclerView recyclerView;

    @BindView(R.id.tv_label_num)
    Button clearBtn;
    @BindView(R.id.tv_leave_num)
    Button confirmBtn;

    /**
     * Before data has loaded there is no adapter, so this does nothing.
     */
    @OnClick(R.id.tv_label_num)
    public void onClearClick() {
        resetFilter();
    }

    /**
     * Turns true on confirm and stays true until the owner calls setCloseDrawerWithConfirm(false);
     * nothing in this class resets it.
     */
    private boolean closeDrawerWithConfirm = false;

    public void setCloseDrawerWithConfirm(boolean closeDrawerWithConfirm) {
        this.closeDrawerWithConfirm = closeDrawerWithConfirm;
    }

    public boolean isCloseDrawerWithConfirm() {
        return closeDrawerWithConfirm;
    }

    /**
     * The flag is set before the listener runs, so the listener already sees true; the drawer
     * closes last. Either the listener or the drawer may be unset, and that step is then skipped.
     */
    @OnClick(R.id.tv_leave_num)
    public void onClickConfirm() {
        closeDrawerWithConfirm = true;
        if (null != productFilterConfirmListener) {
            productFilterConfirmListener.onConfirmProductFilter();
        }
        if (null != drawerLayout) {
            drawerLayout.closeDrawers();
        }
    }

    public interface ProductFilterConfirmListener {
        void onConfirmProductFilter();
    }

    ProductFilterConfirmListener productFilterConfirmListener;
    /**
     * Set by the owner; without it, confirm still notifies the listener but closes nothing.
     */
    private DrawerLayout drawerLayout;

    public void setProductFilterConfirmListener(ProductFilterConfirmListener productFilterConfirmListener) {
        this.productFilterConfirmListener = productFilterConfirmListener;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Wires the chain by hand: store factory, then the repository from
     * ProductRepositoryImp.getInstance, then FilterInteractor, then the presenter.
     */
    @Override
    protected ProductFilterNewPresenter createPresenter() {
        ProductStoreFactory productStoreFactory = new ProductStoreFactory(getContext());
        ProductRepository productRepository = ProductRepositoryImp.getInstance(getContext(), productStoreFactory);
        FilterInteractor filterInteractor = new FilterInteractor(productRepository);
        return new ProductFilterNewPresenter(filterInteractor);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.velralio.android.specialhouse.customer.R.layout.fragment_product_filter, container, false);
        // Binding must come first, since recyclerView stays null until then.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The list lays out from the bottom, so initRecyclerView scrolls to position 0 after
        // setting the adapter to bring the first group into view.
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Requests data as soon as the view exists; the reply comes back through initRecyclerView.
        mPresenter.getFiltersData();
        return view;
    }

    /**
     * Builds the adapter only when the list is non-empty and no adapter exists yet, so any later
     * reply, such as one from getFiltersDataIfNeed, is ignored. Only the first group with
     * FilterType 10 goes through makeupPriceFilter, because the loop breaks there.
     */
    @Override
    public void initRecyclerView(List<ResultFilters> inputFilters) {
        // 初始化价格数据
        if (CollectionUtil.isNotEmpty(inputFilters) && null == recyclerView.getAdapter()) {
            for (int i = 0; i < inputFilters.size(); i++) {
                ResultFilters resultFiltersTemp = inputFilters.get(i);
                if ((resultFiltersTemp.FilterType) == 10) {//处理价格段
                    FilterHelper.makeupPriceFilter(resultFiltersTemp);
                    break;
                }
            }
            // Takes whatever initData stored; if initData has not run yet, the adapter gets null.
            recyclerView.setAdapter(new FilterAdapterNew(inputFilters, initSearchListParam));
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Always starts a new request; the answer is used only if no adapter has been built yet.
     */
    public void getFiltersDataIfNeed() {
        mPresenter.getFiltersData();
    }

    /**
     * Read only once, when the adapter is built; later changes go through updateFilters.
     */
    SearchListParam initSearchListParam;

    public void initData(SearchListParam searchListParam) {
        this.initSearchListParam = searchListParam;
    }

    public void updateFilters(SearchListParam searchListParam) {
        if (null != recyclerView.getAdapter()) {
            ((FilterAdapterNew) recyclerView.getAdapter()).updateFilters(searchListParam);
        }
    }

    /**
     * This getter and getPriceRange return null until the adapter exists.
     */
    public List<FilterInfo> getShowFiltersList() {
        return null != recyclerView.getAdapter() ? ((FilterAdapterNew) recyclerView.getAdapter()).getShowFiltersList() : null;
    }

    public SearchListPriceRange getPriceRange() {
        return null != recyclerView.getAdapter() ? ((FilterAdapterNew) recyclerView.getAdapter()).getPriceRange() : null;
    }

    public void resetFilter() {
        if (null != recyclerView.getAdapter()) {
            ((FilterAdapterNew) recyclerView.getAdapter()).resetFilter();
        }
    }

    /**
     * 筛选项
     *
     * @return selectedFilters
     */
    public List<ResultFilters> getSelectedFilters() {
        // Builds a detached copy of the selection. For each shown group other than price, only the
        // selected items are copied into new FilterItem objects, and groups left with none are
        // dropped. Example: a type-3 group with A selected and B not yields one type-3
        // ResultFilters that holds a copy of A.
        List<FilterInfo> showFilterInfos = getShowFiltersList();
        // Returns null, not an empty list, when there is no adapter or no shown group.
        if (null != showFilterInfos && showFilterInfos.size() > 0) {
            List<ResultFilters> selectedFilters = new ArrayList<>();
            for (int i = 0; i < showFilterInfos.size(); i++) {
                FilterInfo filterInfo = showFilterInfos.get(i);
                // 排除价格筛选类型
                if (filterInfo.resultFilters.FilterType != 10) {
                    List<FilterItem> tempFilterItems = new ArrayList<>();
                    // 获取筛选项
                    if (CollectionUtil.isNotEmpty(filterInfo.resultFilters.FilterItems)) {
                        for (FilterItem filterItem : filterInfo.resultFilters.FilterItems) {
                            if (filterItem.isSelected) {
                                FilterItem tempFilterItem = new FilterItem();
                                tempFilterItem.isSelected = true;
                                tempFilterItem.Name = filterItem.Name;
                                tempFilterItem.Value = filterItem.Value;
                                tempFilterItem.Type = filterItem.Type;
                                tempFilterItems.add(tempFilterItem);
                            }
                        }
                    }
                    if (CollectionUtil.isNotEmpty(tempFilterItems)) {
                        ResultFilters selectedResultFilters = new ResultFilters();
                        selectedResultFilters.FilterItems = tempFilterItems;
                        selectedResultFilters.FilterType = filterInfo.resultFilters.FilterType;
                        selectedResultFilters.FilterTypeName = filterInfo.resultFilters.FilterTypeName;
                        selectedFilters.add(selectedResultFilters);
                    }
                }
            }
            // May be empty when groups exist but nothing is selected.
            return selectedFilters;
        }

        return null;
    }


}
