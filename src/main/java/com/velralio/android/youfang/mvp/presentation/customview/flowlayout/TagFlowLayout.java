package com.velralio.android.youfang.mvp.presentation.customview.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow of checkable tags from a TagAdapter. A tap goes first to the OnTagClickListener; when it
 * returns true the tap is consumed, otherwise the tag's checked state changes: with
 * setSupportUnCheck(false) the tags act as one choice (a tap checks that tag alone and a checked
 * tag stays checked), else each tap toggles its tag. A checked tag is selected (and checked when
 * it is Checkable).
 */
public class TagFlowLayout extends BaseFlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, BaseFlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private boolean mSupportUnCheck = true;
    private final Set<Integer> mSelected = new HashSet<Integer>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setSupportUnCheck(boolean supportUnCheck) {
        mSupportUnCheck = supportUnCheck;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(new FlowAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelected.clear();
        mSelected.addAll(mTagAdapter.getPreCheckedList());
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addTagView(tagView);
            setChecked(tagView, mSelected.contains(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener == null || !mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this)) {
                        doSelect(position);
                    }
                }
            });
        }
    }

    private void doSelect(int position) {
        boolean checked = mSelected.contains(position);
        if (!mSupportUnCheck) {
            if (checked) {
                return;
            }
            for (Integer other : mSelected) {
                setChecked(getChildAt(other), false);
            }
            mSelected.clear();
        }
        if (checked) {
            mSelected.remove(position);
        } else {
            mSelected.add(position);
        }
        setChecked(getChildAt(position), !checked);
    }

    private static void setChecked(View view, boolean checked) {
        if (view == null) {
            return;
        }
        view.setSelected(checked);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    /**
     * The positions of the checked tags.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<Integer>(mSelected);
    }

    /**
     * Removes every tag (and empties the adapter).
     */
    public void clear() {
        if (mTagAdapter != null) {
            mTagAdapter.clear();
        } else {
            removeAllViews();
        }
    }
}
