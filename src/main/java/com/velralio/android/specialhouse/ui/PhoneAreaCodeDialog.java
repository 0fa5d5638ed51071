/*
 * Shows a bottom-anchored dialog listing four area descriptions from string resources, with one
 * row marked selected. The list is filled and the RecyclerView with its inline adapter is built in
 * onCreate; show then docks the window at the bottom at full width. Tapping an unselected row
 * stores its position as the selected index, rebinds all rows so only that row is marked, and
 * passes the position and text to the RVItemClickListener.
 */
package com.velralio.android.specialhouse.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velralio.android.specialhouse.customview.R;
import com.velralio.android.specialhouse.ui.utils.LinearLayoutColorDivider;
import com.velralio.android.specialhouse.ui.utils.RVItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneAreaCodeDialog extends Dialog {

    Context mContext;

    private List<String> list = new ArrayList<>();

    /**
     * Position marked as selected when rows are bound; setIsSelectedIndex must be called before
     * the rows are bound to take effect on first display.
     */
    private int isSelectedIndex = 0; // 默认选中项

    RecyclerView recyclerView;

    private RVItemClickListener rvItemClickListener;

    public PhoneAreaCodeDialog(@NonNull Context context) {

        // The dialog's appearance comes from the PhoneAreaCodeDialog style resource.
        super(context, R.style.PhoneAreaCodeDialog);

        mContext = context;

    }

    @Override
    public void show() {
        super.show();
        // Window gravity and size are set after super.show so they apply to the window as it is
        // shown.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setIsSelectedIndex(int isSelectedIndex) {
        this.isSelectedIndex = isSelectedIndex;
    }

    public void setRvItemClickListener(RVItemClickListener rvItemClickListener) {
        this.rvItemClickListener = rvItemClickListener;
    }

    private void onSelected(int index) {

        if(rvItemClickListener != null) {
            // No view is passed to the listener, only the position and the row's text.
            rvItemClickListener.onSelect(null, index, list.get(index));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_phone_area_code_select);

        // Row order here fixes the indexes reported to the listener, from mainland at 0 to Taiwan
        // at 3.
        list.add(mContext.getString(R.string.area_desc_mainland));
        list.add(mContext.getString(R.string.area_desc_hongkong));
        list.add(mContext.getString(R.string.area_desc_macao));
        list.add(mContext.getString(R.string.area_desc_taiwan));

        recyclerView = (RecyclerView) findViewById(R.id.rv_phone_area_code_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayoutColorDivider layoutColorDivider = new LinearLayoutColorDivider(getContext().getResources(),
                Color.parseColor("#E0E0E0"), 0.5f, 12, 0, 1);
        layoutColorDivider.showDivider(3);
        recyclerView.addItemDecoration(layoutColorDivider);
        recyclerView.setAdapter(new RecyclerView.Adapter<AreaCodeViewHolder>() {
            @Override
            public AreaCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = layoutInflater.inflate(R.layout.item_phone_suffix, parent, false);
                final AreaCodeViewHolder areaCodeViewHolder = new AreaCodeViewHolder(view);
                areaCodeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already selected does nothing, so the listener
                        // is not told again.
                        if(!v.isSelected()) {
                            v.setSelected(true);
                            int position = areaCodeViewHolder.getPosition();
                            isSelectedIndex = position;
                            // Rebinding every row clears the selected mark from the previous row,
                            // since onBindViewHolder sets it only for isSelectedIndex.
                            notifyDataSetChanged();
                            onSelected(position);
                        }
                    }
                });
                return areaCodeViewHolder;
            }

            @Override
            public void onBindViewHolder(AreaCodeViewHolder holder, int position) {
                holder.textView.setText(list.get(position));
                // Selection state is set on every bind because rows are recycled and may carry a
                // stale state.
                if(isSelectedIndex == position) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    public static class AreaCodeViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public AreaCodeViewHolder(View itemView) {
            super(itemView);

            // The text view is looked up once here so binding does not repeat the search.
            textView = (TextView) itemView.findViewById(R.id.tv_phone_area_code);
        }
    }

}
