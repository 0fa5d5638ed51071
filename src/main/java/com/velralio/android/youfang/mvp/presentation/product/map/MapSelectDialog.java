/*
 * Shows a dialog at the bottom of the screen that lists map apps, and reports the tapped entry
 * through an optional SelectMapListener. The constructor fills the shared list through initMap,
 * then sets up a RecyclerView whose anonymous adapter and divider decoration both read that list.
 * refreshMap refills the list and tells the adapter to redraw. Entries flagged insistShow are
 * always listed; the others are listed only when their package is installed. Tapping a row or the
 * cancel view dismisses the dialog, and only a row tap calls the listener.
 */
package com.velralio.android.youfang.mvp.presentation.product.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.AppUtils;
import com.velralio.android.youfang.mvp.presentation.product.filter.adapter.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MapSelectDialog extends Dialog {

    /**
     * initMap rebuilds this list in place, and the adapter and decoration read it directly, so it
     * should only change together with a notify call, as refreshMap does.
     */
    private List<MapSoftware> list = new ArrayList<>();
    /**
     * Gap in pixels below each row except the last one.
     */
    private int dividerHeight = 0;
    private SelectMapListener selectMapListener;
    private RecyclerView recyclerView;

    @Override
    public void show() {
        super.show();
        // The window gravity and size are set after super.show(), so the dialog sits at the
        // bottom, spans the full width and is only as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MapSelectDialog(@NonNull final Context context) {
        super(context, R.style.MapSelectDialog);
        setContentView(R.layout.dialog_map_select);
        // 0.5dp is converted to pixels and truncated by the int cast. A density of 2.0 gives 1 px,
        // while a density of 1.0 gives 0.5, which truncates to 0 and leaves no visible gap.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics());
        // The list is filled before the adapter is attached, so the first layout pass already sees
        // the entries.
        initMap();
        recyclerView = (RecyclerView) findViewById(R.id.rv_map);
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(),1));
        recyclerView.setAdapter(new RecyclerView.Adapter<MapViewHolder>() {
            @Override
            public MapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_map_sf, parent, false);
                final MapViewHolder mapViewHolder = new MapViewHolder(linearLayout);
                mapViewHolder.mapItemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at creation, because a
                        // holder is recycled across rows. It indexes the same list the adapter
                        // binds from.
                        int position = mapViewHolder.getPosition();
                        if (selectMapListener != null) {
                            selectMapListener.onSelectMap(list.get(position));
                        }
                        // The dialog is dismissed whether or not a listener is set.
                        dismiss();
                    }
                });
                return mapViewHolder;
            }

            @Override
            public void onBindViewHolder(MapViewHolder holder, int position) {
                holder.mapItemTextView.setText(list.get(position).name);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int position = parent.getChildPosition(view);
                int count = parent.getAdapter().getItemCount();
                // Every row except the last gets a bottom offset, so three entries produce two
                // gaps: one between rows 0 and 1 and one between rows 1 and 2.
                if (position != count - 1) {
                    outRect.set(0, 0, 0, dividerHeight);
                }
            }
        });
        // Cancel closes the dialog without calling the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public MapSelectDialog setSelectMapListener(SelectMapListener selectMapListener) {
        this.selectMapListener = selectMapListener;
        return this;
    }

    /**
     * Runs the install check again and redraws, so a map app installed or removed since the dialog
     * was built is reflected.
     */
    public void refreshMap() {
        initMap();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void initMap() {
        // The list is cleared first, so repeated calls rebuild it instead of appending duplicates.
        // The order is always the first, second, then third entry, when each is present.
        list.clear();
        MapSoftware baidu = new MapSoftware("百度地图", MapSoftware.MAP_ST_BAIDU, "com.baidu.BaiduMap");
        baidu.insistShow = true;
        add(list, baidu);
        MapSoftware tencent = new MapSoftware("腾讯地图", MapSoftware.MAP_ST_TENCENT, "com.tencent.map");
        tencent.insistShow = true;
        add(list, tencent);

        MapSoftware gaode = new MapSoftware("高德地图", MapSoftware.MAP_ST_A_MAP, "com.autonavi.minimap");
        gaode.insistShow = false;
        add(list, gaode);
    }

    /**
     * Entries with insistShow are added unconditionally. The rest are added only if AppUtils
     * reports their package as installed, so the third entry may be missing and the list holds two
     * or three items.
     */
    private void add(@NonNull List<MapSoftware> list, @NonNull MapSoftware mapSoftware) {
        //我们只判定高德软件，百度腾讯不判定
        if (!mapSoftware.insistShow) {
            boolean installed = AppUtils.isInstalled(getContext(), mapSoftware.packageName);
            if (installed) {
                list.add(mapSoftware);
            }
        } else {
            list.add(mapSoftware);
        }
    }


    /**
     * Caches the row's text view, so binding and the click listener do not need a lookup on each
     * bind.
     */
    public static class MapViewHolder extends RecyclerView.ViewHolder {

        TextView mapItemTextView;

        public MapViewHolder(View itemView) {
            super(itemView);
            mapItemTextView = (TextView) itemView.findViewById(R.id.tv_map_item);
        }
    }

    /**
     * Receives the MapSoftware of the tapped row just before the dialog dismisses.
     */
    interface SelectMapListener {
        void onSelectMap(MapSoftware software);
    }

}
