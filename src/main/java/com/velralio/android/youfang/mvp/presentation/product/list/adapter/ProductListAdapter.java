/*
 * Feeds a RecyclerView of search results in which each House becomes either a filter row or a
 * house row, with LoadMoreAdapter supplying the footer. getMyItemType picks the row kind from the
 * item's class and mCurrentMode, onCreateMyViewHolder inflates the matching layout and wires its
 * clicks, and onBindMyViewHolder fills it. Taps and bind-time flags go through the optional
 * ProductListAdapterBridge. Tapping a chip in a filter row removes that row, cuts its filter list
 * down to that one chip, and reports it to the bridge.
 */
package com.velralio.android.youfang.mvp.presentation.product.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.DefaultAdapter;
import com.velralio.android.specialhouse.ui.LoadMoreAdapter;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.House;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.ProductFiltersHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.FilterItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.list.filter.ResultFilters;
import com.velralio.android.youfang.mvp.presentation.customview.CommonHouseItemView;
import com.velralio.android.youfang.mvp.presentation.customview.CommonSmallItemView;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.MyGridLayoutManager;

/**
 * Product list adapter: house rows and filter rows over House items, plus the load-more footer
 * from LoadMoreAdapter. View type 1 is a filter row, 0 a full house row and 2 a small house row.
 */
public class ProductListAdapter extends LoadMoreAdapter<RecyclerView.ViewHolder, ProductListAdapter.LoadMoreViewHolder, House> {

    /**
     * Host callbacks; detail clicks and bind-time flags are skipped while this is null.
     */
    ProductListAdapterBridge productListAdapterBridge;

    public void setProductListAdapterBridge(ProductListAdapterBridge productListAdapterBridge) {
        this.productListAdapterBridge = productListAdapterBridge;
    }

    /**
     * Glide size provider; when set, each newly created house holder hands it its photo view so
     * that preload requests use that view's size.
     */
    ViewPreloadSizeProvider viewPreloadSizeProvider;

    public void setViewPreloadSizeProvider(ViewPreloadSizeProvider viewPreloadSizeProvider) {
        this.viewPreloadSizeProvider = viewPreloadSizeProvider;
    }

    /**
     * Layout used for house rows: 0 is the small item, 1 the full item, and 1 is the default. It
     * is read when a house row's view type is chosen and when a house holder is created.
     */
    private int mCurrentMode = 1;

    public void setCurrentMode(int currentMode) {
        this.mCurrentMode = currentMode;
        // Redraws every row so that existing house rows switch layout; the mode also changes the
        // view type, so holders pooled under the old mode are not reused.
        notifyDataSetChanged();
    }


    @Override
    protected RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // View type 1 (a ProductFiltersHouse) gets the filter layout. Types 0 and 2 fall to the
        // house branch, where mCurrentMode rather than the type picks the layout; the two agree
        // because getMyItemType derived the type from the same mode.
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.item_productlist_product_filter, parent, false);
            final ProductFilterViewHolder productFilterViewHolder = new ProductFilterViewHolder(view);
            productFilterViewHolder.setSelectListener(new SelectListener() {
                @Override
                public void selectedChanged(int position, FilterItem filterItem) {
                    // The row is looked up at tap time, not captured at creation, because the
                    // holder is recycled across rows.
                    int viewHolderPosition = productFilterViewHolder.getPosition();
                    int reaPosition = getRealPosition(viewHolderPosition);
                    House house = getRealItem(reaPosition);
                    if (house instanceof ProductFiltersHouse) {
                        // the filter row is replaced by the chosen filter
                        remove(reaPosition);
                        // The row's own ResultFilters object is reused, and its FilterItems list
                        // is replaced by a one-element list holding the tapped chip.
                        ResultFilters resultFilters = ((ProductFiltersHouse) house).mResultFilters;
                        resultFilters.FilterItems = CollectionUtil.convertArrayToList(new FilterItem[]{filterItem});
                        // position is the chip's index inside the inner grid, not the list row:
                        // tapping the third chip passes 2.
                        productListAdapterBridge.onSetCommonFilter(position, filterItem, resultFilters);
                    }
                }
            });
            return productFilterViewHolder;
        } else {
            if (mCurrentMode == 0) {
                View view = mInflater.inflate(R.layout.list_house_small_item_container, parent, false);
                final ProductSmallViewHolder productSmallViewHolder = new ProductSmallViewHolder(view);
                setClickEvent(productSmallViewHolder, productSmallViewHolder.commonSmallItemView, productSmallViewHolder.commonSmallItemView.ivHousePhoto);
                return productSmallViewHolder;
            } else if (mCurrentMode == 1) {
                View view = mInflater.inflate(R.layout.list_house_item_container, parent, false);
                final ProductViewHolder productViewHolder = new ProductViewHolder(view);
                setClickEvent(productViewHolder, productViewHolder.commonHouseItemView, productViewHolder.commonHouseItemView.ivHousePhoto);
                return productViewHolder;
            }
        }
        return null;
    }

    /**
     * Shared by both house holders. The photo view is first offered to the preload size provider,
     * then the whole item view gets a click that resolves its row from the holder at tap time and
     * sends the real index and item to the bridge.
     */
    private void setClickEvent(final RecyclerView.ViewHolder holder, View view, ImageView img) {
        if (viewPreloadSizeProvider != null) {
            viewPreloadSizeProvider.setView(img);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getPosition();
                int reaPosition = getRealPosition(position);
                if (productListAdapterBridge != null) {
                    productListAdapterBridge.onGoToDetail(reaPosition, getRealItem(reaPosition));
                }

            }
        });
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder productViewHolder, int reaPosition) {
        // Each branch reads the bridge flags again on every bind, so a row shows the search state
        // current at bind time, not at the time its holder was made.
        if (productViewHolder instanceof ProductViewHolder) {
            CommonHouseItemView v = ((ProductViewHolder) productViewHolder).commonHouseItemView;
            v.setShowBookNumber(true);
            if (productListAdapterBridge != null) {
                v.setHasSpecial4FilterType(productListAdapterBridge.hasSpecial4FilterType());
                v.setHasDiBiaoFilter(productListAdapterBridge.hasDiBiaoFilter());
                v.setHasLocationArea(productListAdapterBridge.hasLocationArea());
                v.setSameCity(productListAdapterBridge.isSearchCurrentCity());
            }
            House house = getRealItem(reaPosition);
            // The view model is built on first bind and cached on the House, so later binds and
            // mode switches reuse it instead of rebuilding it.
            if (house.houseViewModel == null) {

                house.houseViewModel = new HouseViewModel(house);
            }
            v.setData(house.houseViewModel);
        } else

        if (productViewHolder instanceof ProductSmallViewHolder) {
            CommonSmallItemView v = ((ProductSmallViewHolder) productViewHolder).commonSmallItemView;
            v.setShowBookNumber(true);
            if (productListAdapterBridge != null) {
                v.setHasSpecial4FilterType(productListAdapterBridge.hasSpecial4FilterType());
                v.setHasDiBiaoFilter(productListAdapterBridge.hasDiBiaoFilter());
                v.setHasLocationArea(productListAdapterBridge.hasLocationArea());
                v.setSameCity(productListAdapterBridge.isSearchCurrentCity());
            }

            House house = getRealItem(reaPosition);
            // Same caching as the full row; both layouts share one view model per House.
            if (house.houseViewModel == null) {

                house.houseViewModel = new HouseViewModel(house);
            }
            v.setData(house.houseViewModel);
        } else

        if (productViewHolder instanceof ProductFilterViewHolder) {
            // The inner adapter was set up in the holder constructor, so a bind only swaps its
            // list; if the item is not a ProductFiltersHouse or has no filters, the list from the
            // holder's previous row stays.
            DefaultAdapter filterTextAdapter = (DefaultAdapter) ((ProductFilterViewHolder) productViewHolder).recyclerView.getAdapter();
            House currentHouse = getRealItem(reaPosition);
            if (currentHouse instanceof ProductFiltersHouse) {
                if (((ProductFiltersHouse) currentHouse).mResultFilters != null) {
                    filterTextAdapter.setList(((ProductFiltersHouse) currentHouse).mResultFilters.FilterItems);

                }
            }
        }
    }


    @Override
    protected LoadMoreViewHolder onCreateLoadMoreHolder(ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_productlist_load_more, parent, false);
        return new LoadMoreViewHolder(view);
    }

    @Override
    protected void onBindLoadMoreHolder(LoadMoreViewHolder holder, int loadingState) {
        // States 1 and 2 show the same text with no drawable; 3 puts product_list_no_more in the
        // top slot above its text; 4 shows its own text with no drawable. Any other state leaves
        // the recycled footer as it was.
        switch (loadingState) {
            case 1:
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.textView.setText("加载中...");
                break;

            case 2:
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.textView.setText("加载中...");
                break;

            case 3:
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.product_list_no_more, 0, 0);
                holder.textView.setText("没有更多的民宿了");
                break;
            case 4:
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.textView.setText("加载失败，上拉重试");
                break;
        }
    }


    @Override
    protected int getMyItemType(int position) {
        House house = getRealItem(position);
        // A ProductFiltersHouse always gives 1; any other house gives 2 in mode 0 and 0 otherwise,
        // so mode 1 gives 0. The distinct types keep RecyclerView from handing a small-layout
        // holder to a full row after a mode switch.
        return house instanceof ProductFiltersHouse ? 1 : (mCurrentMode == 0 ? 2 : 0);
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            // The load-more layout's root view must itself be a TextView, since it is cast
            // directly.
            textView = (TextView) itemView;
        }
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        CommonHouseItemView commonHouseItemView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // The full container layout must hold a CommonHouseItemView with id house_item.
            commonHouseItemView = (CommonHouseItemView) itemView.findViewById(R.id.house_item);
        }
    }

    class ProductSmallViewHolder extends RecyclerView.ViewHolder {
        CommonSmallItemView commonSmallItemView;

        public ProductSmallViewHolder(View itemView) {
            super(itemView);
            // The small container layout must hold a CommonSmallItemView with id house_small_item.
            commonSmallItemView = (CommonSmallItemView) itemView.findViewById(R.id.house_small_item);
        }
    }

    class ProductFilterViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SelectListener selectListener;


        public void setSelectListener(SelectListener selectListener) {
            this.selectListener = selectListener;
        }

        public ProductFilterViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_list_filter);
            // Each filter holder builds its own inner grid and adapter once; later binds only
            // replace that adapter's list.
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(itemView.getContext(), 4);
            recyclerView.setLayoutManager(gridLayoutManager);

            recyclerView.setAdapter(new DefaultAdapter<FilterItem, FilterTextViewHolder>() {
                @Override
                public FilterTextViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_text_for_product_list, viewGroup, false);
                    final FilterTextViewHolder filterTextViewHolder = new FilterTextViewHolder(itemView);
                    filterTextViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chip's selected look flips at once; then the item is marked
                            // selected and passed to the outer listener, which removes the whole
                            // row.
                            v.setSelected(!v.isSelected());
                            if (selectListener != null) {
                                int realPosition = filterTextViewHolder.getPosition();
                                FilterItem filterItem = getItem(realPosition);
                                filterItem.isSelected = true;
                                selectListener.selectedChanged(realPosition, filterItem);
                            }
                        }
                    });
                    return filterTextViewHolder;
                }

                @Override
                protected void onBindViewHolder(FilterTextViewHolder filterTextViewHolder, FilterItem filterItem) {
                    // The selection shown comes from the FilterItem, so a recycled chip view takes
                    // the state of its new item.
                    filterTextViewHolder.textView.setText(filterItem.Name);
                    filterTextViewHolder.textView.setSelected(filterItem.isSelected);
                }
            });


        }

    }

    class FilterTextViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public FilterTextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Reports a chip tap from the inner grid; position is the chip's index in that grid.
     */
    public interface SelectListener {
        void selectedChanged(int position, FilterItem filterItem);
    }

    /**
     * Host side of the adapter: receives detail and filter taps and supplies the flags copied to
     * every house row on bind.
     */
    public interface ProductListAdapterBridge {
        void onGoToDetail(int realPosition, House house);

        void onSetCommonFilter(int position, FilterItem filterItem, ResultFilters mResultFilters);

        boolean hasSpecial4FilterType();

        boolean hasDiBiaoFilter();

        boolean hasLocationArea();

        boolean isSearchCurrentCity();
    }
}
