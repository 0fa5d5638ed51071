/*
 * A non-cancelable feedback dialog that shows a fixed list of reason tags in a flow layout, plus a
 * free-text box with a live counter of remaining characters. Construction inflates the layout,
 * sizes the window, binds the tag adapter and the text watcher, then wires the close and submit
 * buttons. On submit, the selected tag positions are mapped back to labels in data and sent with
 * the typed text to the registered listener. Neither button does anything until
 * setOnDialogClickListener has been called.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.BaseFlowLayout;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagAdapter;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Set;

public class FeedBackDialog extends Dialog {

    /**
     * Receives close and submit events; while it is null, both buttons do nothing.
     */
    private OnDialogClickListener mListener;
    /**
     * Tag position in the flow layout equals the index here, so getSelectedOptions turns selected
     * positions back into these labels; reordering the array changes what is reported.
     */
    private String[] data = {"位置不理想", "价格不合适", "联系不上房东", "图片不好看", "设施不完备", "房源信息不完善",
            "无法进入填单页", "想多看几家", "其它原因"};
    private TagFlowLayout tagFlowLayout;
    private EditText etInput;
    private TextView tvNum;
    /**
     * Used for inflation, string resources and toasts; setSize casts it to Activity, so
     * construction requires an Activity instance.
     */
    private Context context;

    public FeedBackDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FeedBackDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * The three view lookups must come before initTagFlowLayout and initEditText, because those
     * methods use tagFlowLayout, etInput and tvNum.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_feed_back, null);
        setContentView(view);
        // Back presses and outside taps do not dismiss the dialog; the close icon only notifies
        // the listener, and nothing shown here dismisses it.
        setCancelable(false);

        setSize();

        tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.options_tag);
        etInput = (EditText) view.findViewById(R.id.et_reason);
        tvNum = (TextView) view.findViewById(R.id.tv_input_num);

        initTagFlowLayout();
        initEditText();

        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.close();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    ArrayList<String> options = getSelectedOptions();
                    String input = etInput.getText().toString();

                    // At least one tag or some typed text is required; when both are empty, only
                    // the toast appears and the listener is not called.
                    if (YouFangUtils.isEmpty(options) && TextUtils.isEmpty(input)) {
                        Toast.makeText(context, "请选择反馈选项", Toast.LENGTH_SHORT).show();
                    } else {
                        mListener.submit(options, input);
                    }
                }
            }
        });
    }

    /**
     * Base for the counter, which shows MAX_LENGTH minus the typed length; for example, 37 typed
     * characters show 163.
     */
    private static final int MAX_LENGTH = 200;

    private void initEditText() {
        // Shows the full count of 200, in grey, before any typing.
        setInputNumHint(0);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every insert or delete, so the counter tracks the current length.
                if (s != null) {
                    setInputNumHint(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Formats the string resource with the remaining count; the span is grey at length 0 and red
     * once any character is typed.
     */
    private void setInputNumHint(int length) {
        SpannableString spannableString = new SpannableString(context.getString(R.string.feed_back_input, MAX_LENGTH - length));

        int color = length == 0 ? Color.parseColor("#b2b2b2") : Color.parseColor("#e94e4a");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The colored range is fixed from offset 6 up to, but not including, the last character of
        // the formatted text, so it depends on the layout of the feed_back_input string.
        spannableString.setSpan(colorSpan, 6, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvNum.setText(spannableString);
    }

    private void setSize() {
        Window dialogWindow = getWindow();
        WindowManager windowManager = ((Activity) context).getWindowManager();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);

        Display display = windowManager.getDefaultDisplay();
        // Width is 90% of the default display width, e.g. 1080 px gives 972 px; height keeps
        // whatever lp already holds.
        lp.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);
    }

    private void initTagFlowLayout() {
        // Each tag view is inflated with the parent for layout params but not attached, leaving
        // placement to the flow layout.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(data) {
            @Override
            public View getView(BaseFlowLayout parent, int position, String s) {
                TextView tv = (TextView)
                        LayoutInflater.from(getContext())
                                .inflate(R.layout.item_feed_back_option, parent, false);
                tv.setText(s);
                return tv;
            }
        };

        tagFlowLayout.setAdapter(tagAdapter);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    /*获取选中的反馈选项*/
    public ArrayList<String> getSelectedOptions() {
        ArrayList<String> results = new ArrayList<>();
        // The result order follows the iteration order of the returned set.
        Set<Integer> selectPos = tagFlowLayout.getSelectedList();
        for (int position : selectPos) {
            results.add(data[position]);
        }
        return results;
    }

    /**
     * Package-private, so implementations must live in this package.
     */
    interface OnDialogClickListener {
        void close();

        void submit(ArrayList<String> options, String input);
    }
}
