/*
 * Adapts cancellation rules to a ListView drawn as a vertical timeline. Each row has a title, a
 * detail, a coloured dot and connector bars. The constructor may drop a single placeholder rule
 * before display. getView reuses recycled rows through a ViewHolder stored as the view tag, and
 * bind fills each row according to its position in the list.
 */
package com.velralio.android.youfang.mvp.presentation.canclerules;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.order.R;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;

import java.util.ArrayList;
import java.util.List;

public class CancleRulesAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list shown, which is the caller's own list after filter has removed at most one item;
     * null or empty input gets a fresh empty list instead.
     */
    private List<CancelRulesForOrder> mData;
    public CancleRulesAdapter(Context context,List<CancelRulesForOrder> data) {
        mContext = context;
        if (YouFangUtils.isNotEmpty(data)) {
            mData = filter(data); // 过滤空退改
        }else {
            mData = new ArrayList<>();
        }
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (null == convertView ) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debook_rules, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.topBar = (ImageView) convertView.findViewById(R.id.iv_top_bar);
            holder.centerDot = (ImageView) convertView.findViewById(R.id.iv_center_dot);
            holder.bottomBar = (ImageView) convertView.findViewById(R.id.iv_bottom_bar);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CancelRulesForOrder item = mData.get(position);
        bind(holder,item,position);
        return convertView;
    }

    private void bind(ViewHolder holder, CancelRulesForOrder item,int position) {
        holder.tvTitle.setText(item.Title);
        holder.tvContent.setText(item.Detail);

        // The grey background is only applied, never cleared, so a recycled row that once had a
        // detail keeps it.
        if (!TextUtils.isEmpty(item.Detail)) {
            holder.tvContent.setBackgroundResource(R.color.landlord_theme_F6F6F6);
        }

        // The top bar is hidden in every case; only the last row hides its bottom bar. With a
        // single rule, position 0 matches first, so that row keeps its bottom bar.
        if (position == 0) {
            holder.topBar.setVisibility(View.GONE);
            holder.bottomBar.setVisibility(View.VISIBLE);
        } else if (position == (mData.size() - 1)) {
            holder.topBar.setVisibility(View.GONE);
            holder.bottomBar.setVisibility(View.GONE);
        } else {
            holder.topBar.setVisibility(View.GONE);
            holder.bottomBar.setVisibility(View.VISIBLE);
        }

        // Color must be a decimal string: 1 picks green, 2 orange and 3 grey, while any other
        // number leaves the dot the recycled row already had. Non-numeric text makes parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(item.Color)) {
            Resources res = mContext.getResources();
            switch (Integer.parseInt(item.Color)) {
                case 1:
                    holder.centerDot.setImageDrawable(res.getDrawable(R.drawable.shape_green_dot));
                    break;
                case 2:
                    holder.centerDot.setImageDrawable(res.getDrawable(R.drawable.shape_orange_dot));
                    break;
                case 3:
                    holder.centerDot.setImageDrawable(res.getDrawable(R.drawable.shape_gray_dot));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 过滤第一个 Color为空 || Title Detail 都为 “ ” 的Item
     *
     * @param cancelRules
     * @return
     */
    private List<CancelRulesForOrder> filter(List<CancelRulesForOrder> cancelRules) {
        // Stays -1 when no rule matches, and then the list is returned untouched.
        int temp = -1;
        for (int i = 0; i < cancelRules.size(); i++) {
            CancelRulesForOrder item = cancelRules.get(i);
            // Only the first match is taken: for rules [A with Color "1", B with Color "", C with
            // Color ""], index 1 is chosen and C stays. A Title and Detail of exactly one space
            // count as a placeholder, but a blank or empty pair does not.
            if (TextUtils.isEmpty(item.Color) || (" ".equals(item.Title) && " ".equals(item.Detail))) {
                temp = i;
                break;
            }
        }

        if (temp != -1) {
            // Because temp is an int, this removes by index, and it changes the list object the
            // caller passed in.
            cancelRules.remove(temp);
        }
        return cancelRules;
    }
    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        ImageView topBar;
        ImageView centerDot;
        ImageView bottomBar;
    }
}
