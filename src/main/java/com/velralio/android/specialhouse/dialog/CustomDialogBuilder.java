/*
 * Wraps an Android Dialog whose layout and child view ids come from an int array indexed by the
 * ID_ constants. The three-argument constructor wires title, message, content, positive, negative
 * and close views, then reset hides them; the context-only constructor uses DIALOG_CUSTOM_IDS with
 * a single confirm button and no reset. Setters reveal and fill individual parts, and show()
 * applies the width mode before showing. A click on any wired button passes through the optional
 * Validator, then the stored listener, then dismiss(). An Observer that reports itself not alive
 * turns show and dismiss into no-ops.
 */
package com.velralio.android.specialhouse.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomDialogBuilder implements ICustomDialog, View.OnClickListener {
    /**
     * Width modes read by show(): WIDTH_FIXED is the screen width minus 40 px, WIDTH_FILLPARENT is
     * the full screen width, and WIDTH_WRAPCONTENT leaves the window attributes untouched.
     */
    public static final int WIDTH_FIXED = 0;
    public static final int WIDTH_FILLPARENT = 1;
    public static final int WIDTH_WRAPCONTENT = 2;

    /**
     * Values passed to Validator.validate; listeners receive DialogInterface's own button
     * constants instead.
     */
    public static final int BUTTON_POSITIVE = 0;
    public static final int BUTTON_NEGATIVE = 1;
    public static final int BUTTON_CLOSE = 2;

    /**
     * Indices into a component-id array: element 0 is the layout to inflate, and the rest are view
     * ids looked up in it.
     */
    public static final int ID_MAINVIEW = 0;
    public static final int ID_TITLE_CONTAINER = 1;
    public static final int ID_TITLE = 2;
    public static final int ID_MESSAGE = 3;
    public static final int ID_CONTENTVIEW = 4;
    public static final int ID_POSITIVEBUTTON = 5;
    public static final int ID_NEGATIVEBUTTON = 6;
    public static final int ID_COLSE_BUTTON = 7;
    public static final int ID_ELONGLOGOANIM = 7;

    private Context m_context;
    private Dialog m_dialog;
    private View m_mainView;
    private View m_titleContainer;
    private TextView m_title;
    private TextView m_message;
    private ViewGroup m_contentView;
    private View m_positiveButton;
    private View m_negativeButton;
    private android.content.DialogInterface.OnClickListener m_positiveButtonListener;
    private android.content.DialogInterface.OnClickListener m_negativeButtonListener;
    private Observer m_observer;
    private Validator m_validator;
    private int m_widthType;
    private View m_closeButton;
    private View m_confirmButton;
    private android.content.DialogInterface.OnClickListener m_closeButtonListener;
    private android.content.DialogInterface.OnClickListener m_confirmButtonListener;

    /**
     * Entries must follow the ID_ index order: layout, title container, title, message, content,
     * positive, negative, close. That is eight entries, so init can read every index up to 7.
     */
    public static final int[] LOADING_DIALOG_IDS = { R.layout.dialog_loading,
            R.id.dialog_title_container, R.id.dialog_title,
            R.id.dialog_message, R.id.dialog_contentview,
            R.id.dialog_positive_button, R.id.dialog_negative_button,
            R.id.dialog_close_button };

    public static final int[] DIALOG_IDS = { R.layout.dialog_normal,
            R.id.dialog_title_container, R.id.dialog_title,
            R.id.dialog_message, R.id.dialog_contentview,
            R.id.dialog_positive_button, R.id.dialog_negative_button,
            R.id.dialog_close_button };
    /**
     * Only five entries, and index 4 holds the confirm view, not a content container. It suits
     * initCustom only; init reads indices up to 7, so this array must not be passed to the
     * three-argument constructor.
     */
    public static final int[] DIALOG_CUSTOM_IDS = { R.layout.dialog_custom,
            R.id.dialog_title_container, R.id.dialog_title,
            R.id.dialog_message, R.id.dialog_confirm_tv, };
    private static final String TAG = "CustomDialogBuilder";

    /**
     * After init wires the views, reset hides every optional part, so the dialog shows only what
     * the setters turn on later.
     */
    public CustomDialogBuilder(Context context, int[] compoentIds, int type) {
        init(context, compoentIds, type);
        reset();
    }

    /**
     * No reset runs here, so the custom layout keeps its inflated visibility and the confirm
     * button appears as laid out.
     */
    public CustomDialogBuilder(Context context) {
        initCustom(context);
    }

    private void init(Context context, int[] compoentIds, int type) {
        m_context = context;
        m_dialog = new Dialog(m_context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = m_dialog.getWindow();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(m_context.getResources()
                .getColor(android.R.color.transparent)));
        LayoutInflater inflater = LayoutInflater.from(m_context);
        m_mainView = inflater.inflate(compoentIds[ID_MAINVIEW], null);
        m_dialog.setContentView(m_mainView);

        m_titleContainer = m_mainView.findViewById(compoentIds[ID_TITLE_CONTAINER]);
        m_title = (TextView) m_mainView.findViewById(compoentIds[ID_TITLE]);
        m_message = (TextView) m_mainView.findViewById(compoentIds[ID_MESSAGE]);
        m_contentView = (ViewGroup) m_mainView.findViewById(compoentIds[ID_CONTENTVIEW]);
        m_positiveButton = m_mainView.findViewById(compoentIds[ID_POSITIVEBUTTON]);
        // The null checks let a layout leave out any of the buttons without failing.
        if (m_positiveButton != null)
            m_positiveButton.setOnClickListener(this);
        m_negativeButton = m_mainView.findViewById(compoentIds[ID_NEGATIVEBUTTON]);
        if (m_negativeButton != null)
            m_negativeButton.setOnClickListener(this);
        m_closeButton = m_mainView.findViewById(compoentIds[ID_COLSE_BUTTON]);
        if (m_closeButton != null)
            m_closeButton.setOnClickListener(this);

        // Consumes only the search key; other keys fall through to the dialog's default handling.
        m_dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                // 按钮监听
                if (keyCode == KeyEvent.KEYCODE_SEARCH)
                    return true;
                return false;
            }

        });
    }

    private void initCustom(Context context) {
        m_context = context;
        m_dialog = new Dialog(m_context);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = m_dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(m_context.getResources()
                .getColor(android.R.color.transparent)));
        LayoutInflater inflater = LayoutInflater.from(m_context);
        m_mainView = inflater.inflate(DIALOG_CUSTOM_IDS[ID_MAINVIEW], null);
        m_dialog.setContentView(m_mainView);

        m_titleContainer = m_mainView.findViewById(DIALOG_CUSTOM_IDS[ID_TITLE_CONTAINER]);
        m_title = (TextView) m_mainView.findViewById(DIALOG_CUSTOM_IDS[ID_TITLE]);
        m_message = (TextView) m_mainView.findViewById(DIALOG_CUSTOM_IDS[ID_MESSAGE]);
        // Index 4 of DIALOG_CUSTOM_IDS is the confirm view, which is why a literal is used here
        // instead of ID_CONTENTVIEW.
        m_confirmButton = m_mainView.findViewById(DIALOG_CUSTOM_IDS[4]);
        if (m_confirmButton != null)
            m_confirmButton.setOnClickListener(this);
        m_dialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                // 按钮监听
                if (keyCode == KeyEvent.KEYCODE_SEARCH)
                    return true;
                return false;
            }

        });
    }

    /**
     * Hides the title, message, content and the two main buttons, and clears their listeners. The
     * close button and its listener are left untouched.
     */
    private void reset() {
        if (m_titleContainer != null)
            m_titleContainer.setVisibility(View.GONE);
        if (m_title != null) {
            m_title.setVisibility(View.GONE);
            m_title.setText(null);
        }
        if (m_message != null) {
            m_message.setVisibility(View.GONE);
            m_message.setText(null);
        }
        if (m_contentView != null)
            m_contentView.setVisibility(View.GONE);
        if (m_positiveButton != null)
            m_positiveButton.setVisibility(View.GONE);
        if (m_negativeButton != null)
            m_negativeButton.setVisibility(View.GONE);
        m_positiveButtonListener = null;
        m_negativeButtonListener = null;
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * A null title is ignored. Otherwise the title container and title view must exist, since they
     * are used without null checks.
     */
    public void setTitle(String title) {
        if (title != null) {
            m_titleContainer.setVisibility(View.VISIBLE);
            m_title.setVisibility(View.VISIBLE);
            m_title.setText(title);
        }
    }

    public void setTitle(int resId) {
        setTitle(m_context.getString(resId));
    }

    public void setMessage(String message) {
        // Unlike setTitle, this tolerates a layout without a message view.
        if (message != null && m_message != null) {
            m_message.setVisibility(View.VISIBLE);
            m_message.setText(message);
        }
    }

    @Override
    public void setMessage(int resId) {
        setMessage(m_context.getString(resId));
    }

    /**
     * A new view replaces any previous content; a null view leaves the container as it was. The
     * content container must exist.
     */
    public void setContentView(View view) {
        if (view != null) {
            m_contentView.setVisibility(View.VISIBLE);
            m_contentView.removeAllViews();
            m_contentView.addView(view);
        }
    }

    public ViewGroup getContentContainer() {
        return m_contentView;
    }

    public void setPositiveButton(String text,
            android.content.DialogInterface.OnClickListener listener) {
        // Precondition: the positive button exists and is a TextView, because it is cast without a
        // check.
        m_positiveButton.setVisibility(View.VISIBLE);
        ((TextView) m_positiveButton).setText(text);
        m_positiveButtonListener = listener;
    }

    @Override
    public void setPositiveButton(int resId,
            android.content.DialogInterface.OnClickListener listener) {
        setPositiveButton(m_context.getString(resId), listener);
    }
    
    /**
     * Does not change visibility and relies on the layout showing the button. m_confirmButton is
     * set only by the context-only constructor.
     */
    public void setConfirmButton(String text,
            android.content.DialogInterface.OnClickListener listener) {
        ((TextView) m_confirmButton).setText(text);
        m_confirmButtonListener = listener;
    }
    
    public void setConfirmButton(int resId,
            android.content.DialogInterface.OnClickListener listener) {
        setConfirmButton(m_context.getString(resId), listener);
    }

    public void setNegativeButton(String text,
            android.content.DialogInterface.OnClickListener listener) {
        m_negativeButton.setVisibility(View.VISIBLE);
        ((TextView) m_negativeButton).setText(text);
        m_negativeButtonListener = listener;
    }

    @Override
    public void setCloseButton(android.content.DialogInterface.OnClickListener listener) {
        // Only shows the close button and stores its listener; it gets no text.
        m_closeButton.setVisibility(View.VISIBLE);
        m_closeButtonListener = listener;
    }

    @Override
    public void setNegativeButton(int resId,
            android.content.DialogInterface.OnClickListener listener) {
        setNegativeButton(m_context.getString(resId), listener);
    }

    public void setObserver(Observer observer) {
        m_observer = observer;
    }

    @Override
    public Dialog getDialog() {
        return m_dialog;
    }

    public void setWidthType(int type) {
        m_widthType = type;
    }

    /**
     * Returns null for BUTTON_CLOSE and for any other value.
     */
    public View getButton(int button) {
        if (button == BUTTON_POSITIVE)
            return m_positiveButton;
        else if (button == BUTTON_NEGATIVE)
            return m_negativeButton;
        return null;
    }

    public void setGravity(int gravity) {
        m_dialog.getWindow().setGravity(gravity);
    }

    @Override
    public void show() {
        // An Observer reporting not alive blocks showing, which lets a caller tie the dialog to
        // its owner's lifecycle.
        if (m_observer != null && !m_observer.isAlive())
            return;
        // An already showing dialog is left as is, so a width type changed afterwards is not
        // applied.
        if (!m_dialog.isShowing()) {
            Window window = m_dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            switch (m_widthType) {
            case WIDTH_WRAPCONTENT:
                break;
            case WIDTH_FILLPARENT:
            case WIDTH_FIXED:
                window = m_dialog.getWindow();
                lp = window.getAttributes();
                // Example: a display 1080 px wide gives 1040 px for WIDTH_FIXED and 1080 px for
                // WIDTH_FILLPARENT. m_widthType defaults to 0, which is WIDTH_FIXED.
                lp.width = window.getWindowManager().getDefaultDisplay()
                        .getWidth()
                        - (m_widthType == WIDTH_FIXED ? 40 : 0);
                window.setAttributes(lp);
                break;
            }
            // Any exception from show is swallowed, so a failed show leaves the dialog hidden
            // without reporting an error.
            try {
                m_dialog.show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void dismiss() {
        if (m_observer != null && !m_observer.isAlive())
            return;
        // Skips dismissing while the owning Activity is finishing, and exceptions from dismiss are
        // swallowed.
        if (m_dialog.isShowing()
                && !(m_context instanceof Activity && ((Activity) m_context)
                        .isFinishing())) {
            try {
                m_dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A Validator that returns false exits early and keeps the dialog open. Otherwise the
        // listener runs, if one is set, and the dialog is then dismissed.
        if (view == m_positiveButton) {
            if (m_validator == null || m_validator.validate(BUTTON_POSITIVE)) {
                if (m_positiveButtonListener != null)
                    m_positiveButtonListener.onClick(m_dialog,
                            DialogInterface.BUTTON_POSITIVE);
            } else {
                return;
            }
        } else if (view == m_negativeButton) {
            if (m_validator == null || m_validator.validate(BUTTON_NEGATIVE)) {
                if (m_negativeButtonListener != null)
                    m_negativeButtonListener.onClick(m_dialog,
                            DialogInterface.BUTTON_NEGATIVE);
            } else {
                return;
            }
        } else if (view == m_closeButton) {
            if (m_validator == null || m_validator.validate(BUTTON_CLOSE)) {
                if (m_closeButtonListener != null) {
                    // The close button reports DialogInterface.BUTTON_NEGATIVE to its listener,
                    // the same constant the negative button reports.
                    m_closeButtonListener.onClick(m_dialog,
                            DialogInterface.BUTTON_NEGATIVE);
                }
            } else {
                return;
            }
        }else if (view == m_confirmButton) {
            // The confirm button is validated as BUTTON_POSITIVE and reports
            // DialogInterface.BUTTON_POSITIVE.
            if (m_validator == null || m_validator.validate(BUTTON_POSITIVE)) {
                if (m_confirmButtonListener != null)
                    m_confirmButtonListener.onClick(m_dialog,
                            DialogInterface.BUTTON_POSITIVE);
            } else {
                return;
            }
        }
        // Runs after the listener, so a listener still sees the dialog showing while it runs.
        dismiss();
    }

    public void setValidator(Validator validator) {
        m_validator = validator;
    }

    /**
     * Consulted by show and dismiss; returning false makes both do nothing.
     */
    public static abstract interface Observer {
        public abstract boolean isAlive();
    }

    /**
     * Receives a BUTTON_ constant and returns false to cancel that click and keep the dialog open.
     */
    public static abstract interface Validator {
        public abstract boolean validate(int button);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (m_dialog != null) {
            m_dialog.setCancelable(cancelable);
        }
    }

    @Override
    public boolean isShowing() {
        return m_dialog.isShowing();
    }
}
