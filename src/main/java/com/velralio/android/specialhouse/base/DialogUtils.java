/*
 * Static helpers that build and immediately show dialogs through CustomDialogBuilder, plus toast
 * helpers and a network-settings prompt. Almost every dialog method first skips all work when the
 * context is an Activity that is finishing, so no dialog is built for a closing screen; a
 * non-Activity context always passes this check. The variants that return the builder return null
 * when skipped, so callers must null-check. Several overloads turn resource ids into strings and
 * pass them to the String versions, and many tie cancelability to whether a click listener was
 * given.
 */
package com.velralio.android.specialhouse.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.dialog.CustomDialogBuilder;

public class DialogUtils {
    /**
     * Flag values for args[0] of the variadic showConfirmDialog: 2 selects go_on/dial button
     * labels and 1 selects yes/no.
     */
    public static final int CONFIRMDIALOG_TYPE_YESDIAL = 2;
    public static final int CONFIRMDIALOG_TYPE_YESNO = 1;

    /**
     * Single go_on button; the dialog is cancelable exactly when listener is null, so passing a
     * callback makes it non-cancelable.
     */
    public static void showConfirmDialogNoDail(Context context, String title, String info, DialogInterface.OnClickListener listener) {
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            builder.setTitle(title);
            builder.setMessage(info);
            builder.setPositiveButton(R.string.go_on, listener);
            builder.setCancelable(listener == null);
            builder.show();
        }
    }

    /**
     * Two-button confirm dialog that is never cancelable; both buttons report to the same
     * listener, so it must branch on the which argument. Returns the shown builder, or null if the
     * Activity is finishing.
     */
    public static final CustomDialogBuilder showConfirmDialog(Context context, String title, String info, int confirmtextId, int cancelTextId, DialogInterface.OnClickListener listener) {
        CustomDialogBuilder builder = null;
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            // A null title skips setTitle rather than passing null to the builder.
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(info);
            builder.setPositiveButton(confirmtextId, listener);
            builder.setNegativeButton(cancelTextId, listener);
            builder.setCancelable(false);
            builder.show();
        }
        return builder;
    }

    /**
     * Same as the previous overload except that canCancelOutside decides cancelability.
     */
    public static final CustomDialogBuilder showConfirmDialog(Context context, String title, String info, int confirmtextId, int cancelTextId, boolean canCancelOutside, DialogInterface.OnClickListener listener) {
        CustomDialogBuilder builder = null;
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(info);
            builder.setPositiveButton(confirmtextId, listener);
            builder.setNegativeButton(cancelTextId, listener);
            builder.setCancelable(canCancelOutside);
            builder.show();
        }
        return builder;
    }

    public static final CustomDialogBuilder showConfirmDialog(Context context, String title, int info, int confirmtextId, int cancelTextId, boolean canCancelOutside, DialogInterface.OnClickListener listener) {
        // The message id is resolved before delegating, so getString runs even when the Activity
        // is finishing and the dialog is then skipped.
        return showConfirmDialog(context, title, context.getString(info), confirmtextId, cancelTextId, canCancelOutside, listener);
    }

    /**
     * One button with a caller-chosen label; always cancelable, unlike showInfo, which ties
     * cancelability to the listener.
     */
    public static void showInfoWithCustomText(Context context, String title, String info, int confirmtextId, DialogInterface.OnClickListener listener) {
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            builder.setTitle(title);
            builder.setMessage(info);
            builder.setPositiveButton(confirmtextId, listener);
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * Both title and info must be valid string ids; unlike the showInfo id variant there is no -1
     * sentinel for a missing title.
     */
    public static void showInfoWithCustomText(Context context, int title, int info, int confirmtextId, DialogInterface.OnClickListener listener) {
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            builder.setTitle(context.getString(title));
            builder.setMessage(context.getString(info));
            builder.setPositiveButton(confirmtextId, listener);
            builder.setCancelable(true);
            builder.show();
        }
    }

    /**
     * Confirm-only dialog; supplying a listener makes it non-cancelable.
     */
    public static void showInfo(Context context, String title, String info, DialogInterface.OnClickListener listener) {
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            builder.setTitle(title);
            builder.setMessage(info);
            builder.setPositiveButton(R.string.confirm, listener);
            builder.setCancelable(listener == null);
            builder.show();
        }
    }

    /**
     * Adds an inflated layout whose root view gets the content click listener; the goon_fillin
     * button has no listener, and the dialog is cancelable only when the content listener is null.
     */
    public static void showInfo(Context context, String title, String info, int layoutId, View.OnClickListener OnContentClickLstenr) {
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            // Inflated with no parent, so the root element's layout attributes are not turned into
            // layout params at this point.
            View contentView = inflater.inflate(layoutId, null);
            contentView.setOnClickListener(OnContentClickLstenr);
            CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            builder.setTitle(title);
            builder.setMessage(info);
            builder.setContentView(contentView);
            builder.setPositiveButton(R.string.goon_fillin, null);
            builder.setCancelable(OnContentClickLstenr == null);
            builder.show();
        }
    }

    public static void showNoCancelInfo(Context context, String title, String info, DialogInterface.OnClickListener listener) {
        // Same finishing-Activity guard, written as an early return.
        if (((context instanceof Activity)) && (((Activity) context).isFinishing())) {
            return;
        }
        CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
        builder.setTitle(title);
        builder.setMessage(info);
        builder.setPositiveButton(R.string.confirm, listener);
        // Non-cancelable whether or not a listener is given.
        builder.setCancelable(false);
        builder.show();
    }

    public static void showInfo(Context context, int titleid, int infoid, DialogInterface.OnClickListener listener) {
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            CustomDialogBuilder builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            // -1 as titleid means no title is set; infoid is always resolved and must be a valid
            // id.
            if (titleid != -1) {
                builder.setTitle(context.getString(titleid));
            }
            builder.setMessage(context.getString(infoid));
            builder.setPositiveButton(R.string.confirm, listener);
            builder.setCancelable(listener == null);
            builder.show();
        }
    }

    /**
     * Resolves the ids and delegates to the three-String version, which passes a null listener, so
     * the result is cancelable; a titleid of -1 becomes a null title.
     */
    public static void showInfo(Context context, int titleid, int infoid) {
        if (titleid != -1) {
            showInfo(context, context.getString(titleid), context.getString(infoid));
        } else {
            showInfo(context, null, context.getString(infoid));
        }
    }

    public static void showInfo(Context context, String title, String info) {
        // The null listener selects the DialogInterface.OnClickListener overload, since the
        // View.OnClickListener variant takes five arguments.
        showInfo(context, title, info, null);
    }

    /**
     * Lenient int parse with a fallback: null, blank text or the literal "null" return
     * defaultvalue; otherwise integer parsing is tried, then decimal parsing with truncation
     * toward zero, and anything unparseable returns defaultvalue.
     */
    private static final int convertToInt(Object val, int defaultvalue) {
        int result = defaultvalue;
        if ((val == null) || ("".equals(val.toString().trim())) || ("null".equals(val))) {
            return result;
        }
        try {
            // A decimal such as "2.7" fails here and falls through to Double, which yields 2.
            Integer v = Integer.valueOf(val.toString());
            result = v.intValue();
        } catch (Exception localException) {
            try {
                // Double.valueOf also trims surrounding whitespace, so " 2 ", rejected by
                // Integer.valueOf, still becomes 2 here.
                Double v = Double.valueOf(val.toString());
                result = v.intValue();
            } catch (Exception localException1) {
            }
        }
        return result;
    }

    /**
     * Confirm dialog whose button labels come from an optional flag in args[0]: 1 gives yes/no, 2
     * gives go_on/dial, and any other value or no args keeps confirm/cancel. Never cancelable;
     * returns null when skipped.
     */
    public static final CustomDialogBuilder showConfirmDialog(Context context, String title, String info, DialogInterface.OnClickListener listener, Object... args) {
        CustomDialogBuilder builder = null;
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(info);
            int confirmtext = R.string.confirm;
            int canceltext = R.string.cancel;
            if (args.length > 0) {
                // Because parsing is lenient, the Integer 2, the string "2" and the string "2.0"
                // all select the dial labels; an unparseable value becomes 0 and keeps the
                // defaults.
                int firstval = convertToInt(args[0], 0);
                if (firstval == 1) {
                    confirmtext = R.string.yes;
                    canceltext = R.string.no;
                }
                if (firstval == 2) {
                    confirmtext = R.string.go_on;
                    canceltext = R.string.dial;
                }
            }
            builder.setPositiveButton(confirmtext, listener);
            builder.setNegativeButton(canceltext, listener);
            builder.setCancelable(false);
            builder.show();
        }
        return builder;
    }

    /**
     * Non-cancelable network-unavailable prompt; both buttons reach the listener, but only the
     * positive network_setting button starts an activity.
     */
    public static void showNetworkUnavailableDialog(final Activity activity) {
        showConfirmDialog(activity, activity.getString(R.string.network_unavailable), activity.getString(R.string.network_unavailable_prompt), R.string.network_setting, R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // -1 is DialogInterface.BUTTON_POSITIVE, the network_setting button; the cancel
                // button's value fails this test and nothing is launched.
                if (which == -1) {
                    Intent localIntent;
                    // API 11 and above open the general settings screen; older releases open the
                    // wireless settings screen.
                    if (Build.VERSION.SDK_INT > 10) {
                        localIntent = new Intent("android.settings.SETTINGS");
                    } else {
                        localIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                    }
                    activity.startActivity(localIntent);
                }
            }
        });
    }

    /**
     * Duration is always 1, the long length; isLong only centers the toast, because gravity 17 is
     * Gravity.CENTER.
     */
    public static void showToast(Context context, int tip, boolean isLong) {
        Toast toast = Toast.makeText(context, tip, 1);
        if (isLong) {
            toast.setGravity(17, 0, 0);
        }
        toast.show();
    }

    /**
     * Same as the resource-id version: always long, and centered only when isLong is true.
     */
    public static void showToast(Context context, String tip, boolean isLong) {
        Toast toast = Toast.makeText(context, tip, 1);
        if (isLong) {
            toast.setGravity(17, 0, 0);
        }
        toast.show();
    }

    /**
     * Here cancelTextId comes before confirmtextId, the reverse of the other showConfirmDialog
     * overloads, so swapped arguments swap the labels. The inflated layout becomes the builder's
     * content view next to the message.
     */
    public static final CustomDialogBuilder showConfirmDialog(Context context, String title, String info, int cancelTextId, int confirmtextId, int layoutId, boolean canCancelOutside, DialogInterface.OnClickListener listener) {
        CustomDialogBuilder builder = null;
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            View contentView = inflater.inflate(layoutId, null);
            builder = new CustomDialogBuilder(context, CustomDialogBuilder.DIALOG_IDS, 1);
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(info);
            builder.setContentView(contentView);
            builder.setPositiveButton(confirmtextId, listener);
            builder.setNegativeButton(cancelTextId, listener);
            builder.setCancelable(canCancelOutside);
            builder.show();
        }
        return builder;
    }

    /**
     * Uses the one-argument builder constructor and setConfirmButton instead of setPositiveButton;
     * always cancelable and returns null when skipped.
     */
    public static CustomDialogBuilder showInfoWithConfirmText(Context context, int title, int info, int confirmtextId, DialogInterface.OnClickListener listener) {
        CustomDialogBuilder builder = null;
        if ((!(context instanceof Activity)) || (!((Activity) context).isFinishing())) {
            builder = new CustomDialogBuilder(context);
            builder.setTitle(context.getString(title));
            builder.setMessage(context.getString(info));
            builder.setConfirmButton(confirmtextId, listener);
            builder.setCancelable(true);
            builder.show();
        }
        return builder;
    }
}
