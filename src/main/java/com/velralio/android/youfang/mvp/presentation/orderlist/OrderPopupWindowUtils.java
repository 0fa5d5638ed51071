package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialogs of the landlord's order list: the reasons for refusing an order, and what the balance
 * mark of a checked-in order means.
 */
public class OrderPopupWindowUtils {

    /** Refuse reasons; a reason's code is its position plus one. */
    private static final String[] REFUSE_REASONS = {"房间已被预订", "日期不可接待", "入住人数不符合要求", "其他原因"};

    public interface OnClickRefuseListener {
        void confirm(List<Integer> reason, String remark);
    }

    /**
     * Lets the landlord tick one or more reasons and add a remark. Confirm is offered to the
     * listener only when at least one reason is ticked.
     */
    public static void popupRefuseReasonDialog(Activity activity, final OnClickRefuseListener listener) {
        final boolean[] checked = new boolean[REFUSE_REASONS.length];
        final EditText etRemark = new EditText(activity);
        etRemark.setHint("补充说明（选填）");
        new AlertDialog.Builder(activity)
                .setTitle("拒单原因")
                .setMultiChoiceItems(REFUSE_REASONS, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setView(etRemark)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<Integer> reasons = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                reasons.add(i + 1);
                            }
                        }
                        if (!reasons.isEmpty() && listener != null) {
                            listener.confirm(reasons, etRemark.getText().toString().trim());
                        }
                    }
                })
                .show();
    }

    public static void popupBalanceDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("结算说明")
                .setMessage("客人已入住，房费将在客人离店后结算到您的账户。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
