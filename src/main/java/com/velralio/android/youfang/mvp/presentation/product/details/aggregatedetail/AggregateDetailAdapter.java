/*
 * Shows the aggregate house page as a RecyclerView of sections. Each item is an
 * AggregateDetailBaseData: its type picks the heading from HEADINGS, and its runtime class picks
 * how rows are built from its fields. onBindViewHolder empties the section's row container and
 * refills it through addRow(), which inflates one title/content row per entry. All sections share
 * one layout, so holders differ only in their rows.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExpenseDetail;
import com.velralio.android.youfang.mvp.presentation.orderdetails.entity.CancelRulesForOrder;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateCancelRuleData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateCheckInNoteData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateDetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateExtraExpense;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateFacilitiesItem;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateFacilityData;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.entity.AggregateTenantAskData;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.CheckInNotesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the aggregate house page, one per data item by its type: 0 facilities,
 * 1 extra expenses, 2 cancel rules, 3 check-in notes, 4 the landlord's demands on guests. Each
 * section is a heading over title/content rows.
 */
public class AggregateDetailAdapter extends RecyclerView.Adapter<AggregateDetailAdapter.SectionHolder> {

    /**
     * Indexed by the item's type; type 3 gives "入住须知". Any type outside 0 to 4 gets an empty
     * heading instead of an index error.
     */
    private static final String[] HEADINGS = {"设施服务", "额外费用", "取消规则", "入住须知", "房客要求"};

    class SectionHolder extends RecyclerView.ViewHolder {
        TextView tvHeading;
        LinearLayout llRows;

        public SectionHolder(View itemView) {
            super(itemView);
            tvHeading = (TextView) itemView.findViewById(R.id.tv_section_title);
            llRows = (LinearLayout) itemView.findViewById(R.id.ll_section_content);
        }
    }

    private final Context mContext;
    /**
     * Held by reference; a null list becomes an empty one, so getItemCount() returns 0.
     */
    private final List<AggregateDetailBaseData> mData;

    public AggregateDetailAdapter(Context context, List<AggregateDetailBaseData> data) {
        mContext = context;
        mData = data == null ? new ArrayList<AggregateDetailBaseData>() : data;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type; onCreateViewHolder ignores it, so it only keeps
        // recycled holders within the same kind of section.
        return mData.get(position).type;
    }

    @Override
    public SectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_aggregate_detail_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionHolder holder, int position) {
        AggregateDetailBaseData data = mData.get(position);
        // The heading comes from the type field while the rows below come from the instanceof
        // checks; the two are chosen independently.
        holder.tvHeading.setText(data.type >= 0 && data.type < HEADINGS.length ? HEADINGS[data.type] : "");
        // A recycled holder still holds the rows of the section it showed before; without this the
        // new rows would be appended after the old ones.
        holder.llRows.removeAllViews();
        // A facility item with a null list, like an item of any unmatched class, gets its heading
        // and no rows, because none of the later checks match it either.
        if (data instanceof AggregateFacilityData && ((AggregateFacilityData) data).facilities != null) {
            for (AggregateFacilitiesItem item : ((AggregateFacilityData) data).facilities) {
                addRow(holder.llRows, item.FacilityType, item.FacilityContent, false);
            }
        } else if (data instanceof AggregateExtraExpense && ((AggregateExtraExpense) data).ExtraExpense != null) {
            AggregateExtraExpense expense = (AggregateExtraExpense) data;
            if (expense.ExtraExpense.ExpenseDetail != null) {
                for (ExpenseDetail detail : expense.ExtraExpense.ExpenseDetail) {
                    addRow(holder.llRows, detail.Description, detail.Charge, false);
                }
            }
            if (expense.ExtraExpense.OtherDescription != null) {
                for (String description : expense.ExtraExpense.OtherDescription) {
                    addRow(holder.llRows, null, description, false);
                }
            }
        } else if (data instanceof AggregateCancelRuleData) {
            AggregateCancelRuleData rule = (AggregateCancelRuleData) data;
            // The general description is skipped when null or empty; when present it always comes
            // before the per-order rules.
            if (!TextUtils.isEmpty(rule.CancelRuleDesc)) {
                addRow(holder.llRows, null, rule.CancelRuleDesc, false);
            }
            if (rule.CancelRulesForOrder != null) {
                for (CancelRulesForOrder item : rule.CancelRulesForOrder) {
                    addRow(holder.llRows, item.Title, item.Detail, false);
                }
            }
        } else if (data instanceof AggregateCheckInNoteData && ((AggregateCheckInNoteData) data).notes != null) {
            for (CheckInNotesModel note : ((AggregateCheckInNoteData) data).notes) {
                // A note is highlighted only when its textColor is exactly 1; any other value
                // leaves the row in its default colour.
                addRow(holder.llRows, note.title, note.content, note.textColor == 1);
            }
        } else if (data instanceof AggregateTenantAskData) {
            // Exactly one row is added here even when GuestDemandDesc is empty; that row then
            // shows no text, and its null title is hidden.
            addRow(holder.llRows, null, ((AggregateTenantAskData) data).GuestDemandDesc, false);
        }
    }

    /**
     * A title/content row; an empty title is hidden, a highlighted content is orange.
     */
    private void addRow(LinearLayout rows, String title, String content, boolean highlight) {
        // Every section reuses the check-in notes row layout; each row is inflated fresh with rows
        // as parent for its layout params and is attached only by the addView below.
        View row = LayoutInflater.from(mContext).inflate(R.layout.item_check_in_notes, rows, false);
        TextView tvTitle = (TextView) row.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) row.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        // null and "" both hide the title, so untitled rows show only their content.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        // Only highlighted rows get a colour set; the others need no reset, because each row is
        // freshly inflated and carries no earlier colour.
        if (highlight) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.theme_orange));
        }
        rows.addView(row);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
