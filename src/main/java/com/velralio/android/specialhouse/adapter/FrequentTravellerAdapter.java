/*
 * Backs a list of passengers in which each row shows a name, an ID type and number, and a
 * checkable container the user taps to pick that passenger. The constructor copies any given
 * selection into the adapter's own list. getView marks a row checked when that list contains the
 * row's passenger, and the row's click handler adds or removes the passenger before flipping the
 * check. getSelectedPassengerList returns that same list, so the caller reads the user's picks
 * from it.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.ui.CheckableContainer;

import java.util.ArrayList;
import java.util.List;

public class FrequentTravellerAdapter extends BaseAdapter {

    private List<Passenger> list;
    private Context context;
    /**
     * The selection starts as a copy of the caller's list, so tapping rows never changes the list
     * passed to the constructor.
     */
    private List<Passenger> mSelectedPassengerList = new ArrayList<>();
    private int minTraveller; // 最少选择入住人的数量

    public FrequentTravellerAdapter(Context context, List<Passenger> list, List<Passenger> selectedPassengerList, int minTraveller) {
        this.context = context;
        this.list = list;
        // A null or empty selection leaves the list empty instead of failing.
        if (selectedPassengerList != null && selectedPassengerList.size() > 0) {
            this.mSelectedPassengerList.addAll(selectedPassengerList);
        }
        this.minTraveller = minTraveller;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; a recycled view already carries
        // the ViewHolder tag set by bindViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.frequent_traveller_list_item, null);
            bindViewHolder(convertView);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // The check is reset from the selection on every bind, because a recycled row may still
        // show the previous passenger's state.
        holder.cc_selected_traveller.setChecked(mSelectedPassengerList.contains(list.get(position)));
        // A fresh listener is set on each bind so it captures this call's position and holder
        // rather than those of the row's earlier use.
        holder.cc_selected_traveller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read before the flip, so unchecked means this tap selects and
                // checked means it deselects; the contains guards keep each passenger in the list
                // at most once.
                if (!holder.cc_selected_traveller.isChecked()) { // 状态改变前是未勾选的，即选中
                    if (!mSelectedPassengerList.contains(list.get(position))) {
                        mSelectedPassengerList.add(list.get(position));
                    }
                } else { // 状态改变前是已勾选的，即取消
                    if (mSelectedPassengerList.contains(list.get(position))) {
                        mSelectedPassengerList.remove(list.get(position));
                    }
                }
                // The view is flipped only after the list has been updated, so the row and the
                // selection stay in step.
                holder.cc_selected_traveller.setChecked(!holder.cc_selected_traveller.isChecked());
            }
        });
        holder.tv_traveller_name.setText(list.get(position).cName);
        // Shown as type, a colon, then the number: type "ID" and number "123" give "ID:123".
        holder.tv_identity_card_num.setText(list.get(position).idCardType + ":" + list.get(position).idCardNum);
        return convertView;
    }

    private class ViewHolder {
        public TextView tv_traveller_name;
        public TextView tv_identity_card_num;
        public CheckedTextView ct_selected_traveller;
        public CheckableContainer cc_selected_traveller;
    }

    /**
     * Looks up the row's views once and stores them as the view's tag, which getView reads back on
     * every later bind.
     */
    private void bindViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.tv_traveller_name = (TextView) convertView.findViewById(R.id.tv_traveller_name);
        holder.tv_identity_card_num = (TextView) convertView.findViewById(R.id.tv_identity_card_num);
        holder.ct_selected_traveller = (CheckedTextView) convertView.findViewById(R.id.ct_selected_traveller);
        holder.cc_selected_traveller = (CheckableContainer) convertView.findViewById(R.id.cc_selected_traveller);

        convertView.setTag(holder);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller show in the
     * checked rows on the next bind.
     */
    public List<Passenger> getSelectedPassengerList() {
        return mSelectedPassengerList;
    }
}
