/*
 * Search-history adapter over a list of maps. The rows come from that list; setNewData copies new
 * rows into it in place and refreshes the list.
 */
package com.velralio.android.specialhouse.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The area page's search history: a SimpleAdapter over the list given to it, whose rows can be
 * read (getData) and replaced (setNewData).
 */
public class ApartmentSeachHistroyAdapter extends SimpleAdapter {

    /**
     * This is the caller's own list, also handed to SimpleAdapter, so changes to it show after
     * notifyDataSetChanged.
     */
    private final ArrayList<HashMap<String, Object>> mData;

    public ApartmentSeachHistroyAdapter(Context context, ArrayList<HashMap<String, Object>> data, int resource,
                                        String[] from, int[] to) {
        super(context, data, resource, from, to);
        mData = data;
    }

    /**
     * The list the rows come from; call notifyDataSetChanged after changing it.
     */
    public ArrayList<HashMap<String, Object>> getData() {
        return mData;
    }

    /**
     * Shows the rows of newData instead of the current ones.
     */
    public void setNewData(ArrayList<HashMap<String, Object>> newData) {
        // If newData is this same list, clearing it first would wipe the rows to add, so only the
        // refresh runs; a null newData empties the list.
        if (newData != mData) {
            mData.clear();
            if (newData != null) {
                mData.addAll(newData);
            }
        }
        notifyDataSetChanged();
    }
}
