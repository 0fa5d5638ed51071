/*
 * Keeps one floating log window as static state shared by all callers. showNetSpotWindow builds
 * the view tree through createWindow, which also records the list view in sNetSpotView, and then
 * adds the tree to the window manager. sWindowManager and sWindow are set only after a successful
 * add. updateNetSpotWindow forwards new records to that list and does nothing while no window is
 * up. hideNetSpotWindow and stop remove the window and reset all three fields, so the next show
 * builds a fresh window.
 */
package com.galdeto.netspot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The floating window of the network log: a bar (clear, close), the list of the latest requests
 * and, after a tap on one, its headers and bodies. It is an overlay window, so it is only shown
 * where the app may draw over other apps.
 */
class NetSpotWindowManager {
    private static WindowManager sWindowManager;
    private static View sWindow;
    private static NetSpotView sNetSpotView;

    /**
     * sWindow is set only after a successful addView and cleared on hide, so this is true while a
     * window added here has not been hidden.
     */
    static boolean isShowing() {
        return sWindow != null;
    }

    /** Adds the window; false when the system refuses the overlay. */
    static boolean showNetSpotWindow(Context context) {
        // A second show while a window is up keeps the existing window instead of adding another.
        if (sWindow != null) {
            return true;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View window = createWindow(context);
        // Full width and half the screen height, anchored to the bottom: on a 1920 px tall display
        // the window is 960 px high. TYPE_APPLICATION_OVERLAY is used from Android O on and
        // TYPE_PHONE before it. FLAG_NOT_FOCUSABLE keeps key input with the app and lets touches
        // outside the window reach what lies below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        try {
            windowManager.addView(window, params);
        } catch (RuntimeException e) {
            // createWindow has already stored the list view; clearing it keeps updates from going
            // to a view that was never attached. sWindow stays null, so a later call tries again.
            sNetSpotView = null;
            return false;
        }
        sWindowManager = windowManager;
        sWindow = window;
        return true;
    }

    static void updateNetSpotWindow(List<NetSpotDBHelper.NetSpot> list) {
        if (sNetSpotView != null) {
            sNetSpotView.updateList(list);
        }
    }

    static void hideNetSpotWindow() {
        if (sWindow != null) {
            try {
                // A failed removal is only logged; the fields below are reset either way.
                sWindowManager.removeView(sWindow);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        sWindow = null;
        sWindowManager = null;
        sNetSpotView = null;
    }

    static void stop() {
        hideNetSpotWindow();
    }

    private static View createWindow(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Near-opaque white background, alpha 230 of 255.
        root.setBackgroundColor(Color.argb(230, 255, 255, 255));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        final TextView clear = barButton(context, "清空");
        TextView close = barButton(context, "关闭");
        bar.addView(clear);
        bar.addView(close);
        root.addView(bar);

        final NetSpotView netSpotView = new NetSpotView(context);
        // The list and the detail pane both have height 0 and weight 1. While the detail is GONE
        // the list fills the space, and while the detail is shown the two split it evenly.
        root.addView(netSpotView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        final ScrollView detailScroll = new ScrollView(context);
        final TextView detail = new TextView(context);
        detail.setTextColor(Color.BLACK);
        detail.setTextSize(10);
        detailScroll.addView(detail);
        detailScroll.setVisibility(View.GONE);
        root.addView(detailScroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        netSpotView.setItemClickListener(new NetSpotView.ItemClickListener<NetSpotDBHelper.NetSpot>() {
            @Override
            public void onClick(NetSpotDBHelper.NetSpot spot) {
                // Example: a request that started at 1000 and ended at 1250 shows "(250 ms)". The
                // request body bytes are decoded with the platform default charset, and a null
                // request body adds nothing.
                detail.setText(spot.request_method + " " + spot.request_url + "\n" + spot.status_code
                        + " (" + (spot.end_ts - spot.start_ts) + " ms)\n\n" + spot.request_headers + "\n"
                        + (spot.request_body == null ? "" : new String(spot.request_body)) + "\n\n"
                        + spot.response_headers + "\n" + spot.response_body);
                detailScroll.setVisibility(View.VISIBLE);
            }
        });
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the detail text hides it and gives the space back to the list.
                detailScroll.setVisibility(View.GONE);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netSpotView.clearList();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNetSpotWindow();
            }
        });
        // Stored here, before the caller runs addView, so the caller must reset it if adding
        // fails.
        sNetSpotView = netSpotView;
        return root;
    }

    private static TextView barButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.BLUE);
        // 8 dp converted with the display density: at density 3 the padding is 24 px on every
        // side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
