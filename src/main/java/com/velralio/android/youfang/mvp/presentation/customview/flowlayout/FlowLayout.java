package com.velralio.android.youfang.mvp.presentation.customview.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flow of the views a FlowAdapter gives, rebuilt whenever the adapter's data change; it also
 * tells how many lines the views take and how many fit in the first lines.
 */
public class FlowLayout extends BaseFlowLayout {

    private FlowAdapter mAdapter;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowAdapter adapter) {
        mAdapter = adapter;
        mAdapter.setOnDataChangedListener(new FlowAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    public FlowAdapter getAdapter() {
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addTagView(mAdapter.getView(this, i, mAdapter.getItem(i)));
        }
    }

    /**
     * The lines of the last layout.
     */
    public int getLinesNumber() {
        return mLines.size();
    }

    /**
     * How many views the first lines (at most the lines there are) hold.
     */
    public int getViewsNumberByLine(int lines) {
        int count = 0;
        for (int i = 0; i < lines && i < mLines.size(); i++) {
            count += mLines.get(i).size();
        }
        return count;
    }

    /**
     * The adapter position of child.
     */
    public int getPosition(View child) {
        return indexOfChild(child);
    }
}
