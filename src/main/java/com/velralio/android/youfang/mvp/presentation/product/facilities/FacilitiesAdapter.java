/*
 * RecyclerView adapter for the facilities of one group, inflating item_facility for each entry.
 * onBindViewHolder chooses the look from FacilityTypeCode. Code "1" shows the facility's own icon,
 * tinted dark, with dark text. Code "0" shows a shared no-facility icon, tinted grey, with grey
 * text. ListHolder looks up the icon and name views once per inflated item view.
 */
package com.velralio.android.youfang.mvp.presentation.product.facilities;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility.Facilities;

import java.util.List;

public class FacilitiesAdapter extends RecyclerView.Adapter<FacilitiesAdapter.ListHolder> {

    private Context mContext;
    private List<Facilities> facilities;

    public FacilitiesAdapter(Context context, List<Facilities> facilities) {
        mContext = context;
        this.facilities = facilities;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params from the XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.item_facility, null);
        return new ListHolder(view);//实例化布局
    }


    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        // SRC_IN keeps the drawable's shape but replaces its colors with the filter color, so any
        // icon becomes a single flat tint.
        PorterDuffColorFilter active = new PorterDuffColorFilter(mContext.getResources().getColor(R.color.black_555555), PorterDuff.Mode.SRC_IN);
        PorterDuffColorFilter inactive = new PorterDuffColorFilter(mContext.getResources().getColor(R.color.gray_B2B2B2), PorterDuff.Mode.SRC_IN);

        holder.tvName.setText(facilities.get(position).FacilityTitle);
        // Codes other than "1" and "0" enter neither branch, so only the title is set for that
        // position.
        if (facilities.get(position).FacilityTypeCode.equals("1")) { //有

            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black_555555));
            // The icon is looked up per FacilityId only when the facility is present; the absent
            // case uses one shared drawable.
            holder.ivIcon.setImageResource(GetFacilitiesDrawable.getResId(mContext, facilities.get(position).FacilityId));
            holder.ivIcon.setColorFilter(active);

        } else if (facilities.get(position).FacilityTypeCode.equals("0")) {//无
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.gray_B2B2B2));
            holder.ivIcon.setImageResource(R.drawable.icon_facility_no);
            holder.ivIcon.setColorFilter(inactive);
        }

    }

    @Override
    public int getItemCount() {
        // The item count follows the list given to the constructor.
        return facilities.size();
    }


    public class ListHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        public ListHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
