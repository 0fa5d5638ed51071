/*
 * Lets a layout such as a list row act as a Checkable by passing isChecked, setChecked and toggle
 * to its first Checkable descendant. With none found, isChecked reports false and the other two
 * calls do nothing.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableContainer extends LinearLayout implements Checkable {

    public CheckableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        final Checkable checkable = findFirstCheckable(this);
        return checkable != null ? checkable.isChecked() : false;
    }

    @Override
    public void setChecked(boolean checked) {
        final Checkable checkable = findFirstCheckable(this);
        if(checkable != null){
            checkable.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        final Checkable checkable = findFirstCheckable(this);
        if(checkable != null){
        	checkable.toggle();
        }
    }

    /**
     * Searches depth first in child order, so a Checkable nested in an earlier child wins over a
     * direct child that comes later. A view that is itself Checkable is returned without searching
     * inside it.
     */
    private static final Checkable findFirstCheckable(ViewGroup parent){
        final int len = parent.getChildCount();
        for(int i=0; i < len; i++){
            final View v = parent.getChildAt(i);
            if(v instanceof Checkable){
                return (Checkable) v;
            }else if(v instanceof ViewGroup){
				final Checkable result = findFirstCheckable((ViewGroup) v);
                if(result != null){
                    return result;
                }
            }
        }
        return null;
    }

}
