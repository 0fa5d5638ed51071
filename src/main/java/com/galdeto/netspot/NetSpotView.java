/*
 * Lists captured requests, one row per NetSpot with start time, host plus path, and method with
 * status code. The owner hands over a list through updateList, which the view keeps by reference.
 * An optional click listener receives the NetSpot for a tapped row.
 */
package com.galdeto.netspot;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NetSpotView extends RecyclerView {

    private List<NetSpotDBHelper.NetSpot> mList;

    /**
     * Shared by every instance. It treats start_ts as epoch milliseconds and formats it in the
     * device's default time zone.
     */
    protected static final SimpleDateFormat DAYTIME_HMS = new SimpleDateFormat("HH:mm:ss");

    MyAdapter myAdapter = null;

    public NetSpotView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The adapter is attached at construction and reports 0 items until updateList supplies
        // data.
        myAdapter = new MyAdapter();
        setAdapter(myAdapter);
        setLayoutManager(new LinearLayoutManager(context));
        setVerticalScrollBarEnabled(true);
    }

    private ItemClickListener<NetSpotDBHelper.NetSpot> itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public NetSpotView(Context context) {
        this(context, null);
    }

    public NetSpotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Empties the list object passed to updateList, so the caller's list is cleared too.
     */
    protected void clearList() {
        if (mList != null) {
            mList.clear();
            myAdapter.notifyDataSetChanged();
        }
    }

    protected void updateList(List<NetSpotDBHelper.NetSpot> list) {
        // Keeps the reference without copying. Later changes by the caller appear only after
        // another notify.
        mList = list;
        myAdapter.notifyDataSetChanged();
    }

    public class MyAdapter extends Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.item_net_spot, parent, false);
            final MyViewHolder myViewHolder = new MyViewHolder(view);
            myViewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at click time, so it reflects where the row
                        // currently sits after updates.
                        int position = myViewHolder.getPosition();
                        itemClickListener.onClick(mList.get(position));
                    }
                }
            });
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            NetSpotDBHelper.NetSpot netSpot = mList.get(position);
            try {
                // A malformed request_url throws, the exception is caught below, and the recycled
                // row keeps whatever text it last showed.
                URL url = new URL(netSpot.request_url);
                Date date = new Date();
                date.setTime(netSpot.start_ts);
                String time = DAYTIME_HMS.format(date);
                // Only host and path are shown. Scheme, port and query string are left out.
                String uri = url.getHost() + url.getPath();
                // status_code is an int, so a record whose code was never set shows 0.
                String method = netSpot.request_method + " " + netSpot.status_code;
                holder.requestProfileTextView.setText(time + "\n" + uri + "\n" + method);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 while no list has been given, so mList is not read while it is null.
            return mList != null ? mList.size() : 0;
        }
    }

    private static class MyViewHolder extends ViewHolder {
        private TextView requestProfileTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The item_net_spot layout must contain a TextView with id tv_request_profile.
            requestProfileTextView = (TextView) itemView.findViewById(R.id.tv_request_profile);
        }
    }

    protected interface ItemClickListener<T> {
        void onClick(T t);
    }
}
