/*
 * Builds a centered Android dialog from a layout whose root and parts are found through an
 * eight-entry id array such as DIALOG_IDS or LOADING_DIALOG_IDS, read by the ID_ indexes. The
 * constructor inflates the layout and sends every button it finds to this object's onClick. It
 * then hides the title, message, content area and the positive and negative buttons, so only the
 * parts given later through the setters appear. A button tap goes through an optional Validator,
 * then the stored listener, then dismiss. While an Observer is set and reports not alive, show and
 * dismiss do nothing, and exceptions from the platform dialog are logged instead of thrown.
 */
package com.velralio.android.specialhouse.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.dialog.ICustomDialog;

/**
 * 居中提示框。支持“确定”“取消”“关闭”三个按钮
 * 使用示例： 只包含标题：setTitle
 * 包含标题和“确定”按钮文字：setTitle,setPositiveButton
 * 标题和“确定”按钮文字，“取消”按钮文字：setTitle,setPositiveButton,setNegativeButton
 * 包含关闭按钮可设置：setCloseButton
 */

public class CustomDialogBuilder implements ICustomDialog, View.OnClickListener {

    private static final String         TAG               = "CustomDialogBuilder";
    /**
     * Width modes read by show. WIDTH_FIXED is the default, since the field starts at zero, and
     * gives the display width minus 40 pixels. WIDTH_FILLPARENT gives the full display width.
     * WIDTH_WRAPCONTENT leaves the window attributes as they are.
     */
    public static final int             WIDTH_FIXED       = 0;
    public static final int             WIDTH_FILLPARENT  = 1;
    public static final int             WIDTH_WRAPCONTENT = 2;

    /**
     * Indexes into a component id array: entry 0 is a layout resource, and the other entries are
     * view ids searched inside it. ID_COLSE_BUTTON reads index 7, the last entry of both arrays.
     */
    public static final int             ID_MAINVIEW       = 0;
    public static final int             ID_TITLE_CONTAINER= 1;
    public static final int             ID_TITLE          = 2;
    public static final int             ID_MESSAGE        = 3;
    public static final int             ID_CONTENTVIEW    = 4;
    public static final int             ID_POSITIVEBUTTON = 5;
    public static final int             ID_NEGATIVEBUTTON = 6;
    public static final int             ID_ELONGLOGOANIM = 7;
    public static final int             ID_COLSE_BUTTON = 7;


    /**
     * Id set for the normal dialog layout, listed in ID_ order.
     */
    public static final int[]           DIALOG_IDS        = new int[] {
                                                                  R.layout.dialog_normal,
                                                                  R.id.dialog_title_container,
                                                                  R.id.dialog_title,
                                                                  R.id.dialog_message,
                                                                  R.id.dialog_contentview,
                                                                  R.id.dialog_positive_button,
                                                                  R.id.dialog_negative_button,
                                                                  R.id.dialog_close_button };
    /**
     * The same view ids as DIALOG_IDS with the loading layout at entry 0, so the same setters work
     * on either layout.
     */
    public static final int[]           LOADING_DIALOG_IDS = new int[] {
    	                                                              R.layout.dialog_loading,
    	                                                              R.id.dialog_title_container,
    	                                                              R.id.dialog_title,
    	                                                              R.id.dialog_message,
    	                                                              R.id.dialog_contentview,
    	                                                              R.id.dialog_positive_button,
    	                                                              R.id.dialog_negative_button,
    	                                                              R.id.dialog_close_button };
    
	public static final int[] LOADINGDYNAMICTIPS = new int[] {
		R.string.loadingDynamicTips10, 
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10
	};
    
    /**
     * Indexes passed to Validator.validate to say which button was tapped; getButton accepts only
     * the first two.
     */
    public static final int             BUTTON_POSITIVE   = 0;
    public static final int             BUTTON_NEGATIVE   = 1;
    public static final int             BUTTON_CLOSE       = 2;

    private Dialog                      m_dialog;
    private View                        m_mainView;
    private View                        m_titleContainer;
    private TextView                    m_title;
    private TextView                    m_message;
    private ViewGroup                   m_contentView;
    private View                        m_positiveButton;
    private View                        m_negativeButton;
    private DialogInterface.OnClickListener m_positiveButtonListener;
    private DialogInterface.OnClickListener m_negativeButtonListener;
    private DialogInterface.OnClickListener m_closeButtonListener;
    /**
     * Optional gate checked before any button listener; returning false keeps the dialog open and
     * skips both the listener and dismiss.
     */
    private Validator                   m_validator;
    /**
     * Optional liveness check; while it returns false, show and dismiss change nothing.
     */
    private Observer                    m_observer;
    private int                         m_widthType;
    private Context                     m_context;
    private View						m_closeButton;

    /**
     * compoentIds needs at least eight entries, with index 0 an inflatable layout; reset runs
     * after init so that every optional part starts hidden.
     */
    public CustomDialogBuilder(Context context, int[] compoentIds, int type) {
        init(context, compoentIds, type);
        reset();
    }

    @SuppressLint("NewApi")
	private void init(Context context, int[] compoentIds, int type) {
        m_context = context;
        m_dialog = new Dialog(m_context);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = m_dialog.getWindow();
        // The transparent window background lets the inflated layout's own shape show in place of
        // the platform dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(m_context.getResources().getColor(android.R.color.transparent)));
        
        LayoutInflater inflater = LayoutInflater.from(m_context);
        m_mainView = inflater.inflate(compoentIds[ID_MAINVIEW], null);
        m_dialog.setContentView(m_mainView);

        m_titleContainer = m_mainView.findViewById(compoentIds[ID_TITLE_CONTAINER]);
        m_title = (TextView) m_mainView.findViewById(compoentIds[ID_TITLE]);
        m_message = (TextView) m_mainView.findViewById(compoentIds[ID_MESSAGE]);
        m_contentView = (ViewGroup) m_mainView.findViewById(compoentIds[ID_CONTENTVIEW]);
        m_positiveButton = m_mainView.findViewById(compoentIds[ID_POSITIVEBUTTON]);
        // Each button is optional in the layout, and a missing one is simply not wired. The
        // matching setters use the field directly, so they need that button to exist.
        if (m_positiveButton != null) {
            m_positiveButton.setOnClickListener(this);
        }
        m_negativeButton = m_mainView.findViewById(compoentIds[ID_NEGATIVEBUTTON]);
        if (m_negativeButton != null) {
            m_negativeButton.setOnClickListener(this);
        }
        m_closeButton = m_mainView.findViewById(compoentIds[ID_COLSE_BUTTON]);
        if(m_closeButton != null){
        	m_closeButton.setOnClickListener(this);
        }
        // Returning true only for the search key consumes it and leaves the dialog open. Every
        // other key, back included, falls through to the dialog's default handling.
        m_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// 屏蔽搜索键
				return keyCode == KeyEvent.KEYCODE_SEARCH;
			}
		});
        
    }

    /**
     * Hides the optional parts and drops the positive and negative listeners; the close button and
     * its listener are left as they are.
     */
    private void reset() {
        if (m_titleContainer != null) {
            m_titleContainer.setVisibility(View.GONE);
        }
        if (m_title != null) {
            m_title.setVisibility(View.GONE); // 先隐藏，有内容时再显示，不显示比显示又空白要美观
            m_title.setText(null);
        }
        if (m_message != null) {
            m_message.setVisibility(View.GONE);
            m_message.setText(null);
        }
        if (m_contentView != null) {
            m_contentView.setVisibility(View.GONE);
        }
        if (m_positiveButton != null) {
            m_positiveButton.setVisibility(View.GONE);
        }
        if (m_negativeButton != null) {
            m_negativeButton.setVisibility(View.GONE);
        }
        m_positiveButtonListener = null;
        m_negativeButtonListener = null;
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * A null title leaves the title hidden; a non-null title needs both the title container and
     * the title view in the layout.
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

    /**
     * Unlike setTitle, this accepts a layout with no message view. The scrolling movement method
     * lets a message taller than the view scroll inside it.
     */
    public void setMessage(String message) {
        if (message != null && m_message != null) {
            m_message.setVisibility(View.VISIBLE);
            m_message.setMovementMethod(ScrollingMovementMethod.getInstance());
            m_message.setText(message);
        }
    }

    public void setMessage(int resId) {
        setMessage(m_context.getString(resId));
    }

    /**
     * Replaces any view added earlier, so the container holds at most one child; null leaves the
     * container unchanged.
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

    /**
     * The button view is treated as a TextView for its label. With a null listener the button
     * still shows, and a tap only dismisses.
     */
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        m_positiveButton.setVisibility(View.VISIBLE);
        ((TextView) m_positiveButton).setText(text);
        m_positiveButtonListener = listener;
    }

    public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        setPositiveButton(m_context.getString(resId), listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        m_negativeButton.setVisibility(View.VISIBLE);
        ((TextView) m_negativeButton).setText(text);
        m_negativeButtonListener = listener;
    }
    
    /**
     * Changes only the visibility and the listener; the button keeps the look the layout gives it.
     */
    public void setCloseButton(DialogInterface.OnClickListener listener){
    	m_closeButton.setVisibility(View.VISIBLE);
    	m_closeButtonListener = listener;
    }

    public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        setNegativeButton(m_context.getString(resId), listener);
    }

    public void setObserver(Observer observer) {
        this.m_observer = observer;
    }

    public Dialog getDialog() {
        return m_dialog;
    }

    public void setWidthType(int type) {
        m_widthType = type;
    }

    // 获取按钮view(便于添加动画效果等)
    public View getButton(int button) {
        // Returns null for BUTTON_CLOSE and for any other index.
        return button == BUTTON_POSITIVE ? m_positiveButton
                : button == BUTTON_NEGATIVE ? m_negativeButton : null;
    }

    // 设置Dialog对齐位置
    public void setGravity(int gravity) {
        m_dialog.getWindow().setGravity(gravity);
    }

    /**
     * Skips the call while the dialog is already showing. The width is applied just before each
     * show, so setWidthType takes effect at any time before it. Example: on a display 1080 pixels
     * wide, WIDTH_FIXED sets the width to 1040 and WIDTH_FILLPARENT sets it to 1080.
     */
    public void show() {
        if ((m_observer == null || m_observer.isAlive()) && !m_dialog.isShowing()) {
            Window window = m_dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            
            switch (m_widthType) {
            case WIDTH_FIXED:
            case WIDTH_FILLPARENT:
                window = m_dialog.getWindow();  
                params = window.getAttributes();  
                params.width = window.getWindowManager().getDefaultDisplay().getWidth() - (m_widthType == WIDTH_FIXED ? 40 : 0);  
                window.setAttributes(params);
                break;
            case WIDTH_WRAPCONTENT:
                break;
            }
            // Exceptions from show are logged with code 0 and swallowed.
            try {
                m_dialog.show();
            } catch (Exception e) {
                LogWriter.logException(TAG, 0, e);
            }
        }
    }

    public void dismiss() {
        // Also skips when the dialog is not showing, or when the context is an Activity that is
        // finishing, so no dismiss is tried on a finishing Activity; errors are logged with code
        // -1.
        if ((m_observer == null || m_observer.isAlive()) && m_dialog.isShowing()
                && !(m_context instanceof Activity && ((Activity) m_context).isFinishing())) {
            try {
                m_dialog.dismiss();
            } catch (Exception e) {
            	LogWriter.logException(TAG, -1, e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch asks the validator with this class's BUTTON_ index and returns early on
        // false, which keeps the dialog open. Listeners receive the platform DialogInterface
        // button constant, and the close button reports BUTTON_NEGATIVE.
        if (view == m_positiveButton) {
            if (m_validator != null && !m_validator.validate(BUTTON_POSITIVE)) {
                return;
            }
            if (m_positiveButtonListener != null) {
                m_positiveButtonListener.onClick(m_dialog, DialogInterface.BUTTON_POSITIVE);
            }
        } else if (view == m_negativeButton) {
            if (m_validator != null && !m_validator.validate(BUTTON_NEGATIVE)) {
                return;
            }
            if (m_negativeButtonListener != null) {
                m_negativeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }else if(view == m_closeButton){
        	if (m_validator != null && !m_validator.validate(BUTTON_CLOSE)) {
                return;
            }
            if (m_closeButtonListener != null) {
                m_closeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        }
        // Reached after every accepted tap, even when no listener is set, so the dialog closes
        // after the listener has run.
        dismiss();
    }

    public void setValidator(Validator validator) {
        m_validator = validator;
    }

    /**
     * Sets whether back or an outside touch may cancel the dialog; the key listener set in init
     * still consumes only the search key.
     */
    public void setCancelable(boolean cancelable){
    	if(m_dialog != null){
    		m_dialog.setCancelable(cancelable);
    	}
    }
    /**
     * Ties the dialog to a host's lifetime; show and dismiss ask it on every call.
     */
    public interface Observer {

        boolean isAlive();
    }

    /**
     * Receives BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_CLOSE; returning false stops both the
     * listener and the dismiss.
     */
    public interface Validator {

        boolean validate(int index);
    }

	@Override
	public boolean isShowing() {
		return m_dialog.isShowing();
	}
}
