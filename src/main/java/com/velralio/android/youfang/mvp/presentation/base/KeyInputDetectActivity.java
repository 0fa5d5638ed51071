/*
 * Reports soft keyboard show and hide events to subclasses through a global layout listener on the
 * window's decor view. The listener is added in onResume and removed in onPause. On each layout
 * pass it estimates the keyboard height as the display height minus the bottom of the visible
 * window frame. Callbacks fire only when that height crosses a 128-pixel threshold relative to the
 * last recorded state.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 这个类向子类提供键盘显示和隐藏事件的监听！！，监听的原理：
 * 键盘的显示和隐藏会导致window的视图大小发生改变，这种变化会激发系统的
 * OnGlobalLayoutListener事件，我们可以通过给decorView注册这个事件，可以获取到对应
 * 的大小变化，又由于键盘出现的时候屏幕大小会变小，而键盘隐藏的时候屏幕会变大，所以我们可以区分它是隐藏还是显示；
 */
public abstract class KeyInputDetectActivity<T extends  BasePresenter> extends BaseMvpActivity<T> {

    /**
     * Last reported state; it lets repeated layout passes with the keyboard still up or down fire
     * no further callbacks.
     */
    boolean keyBoardShow = false;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * 键盘隐藏时会回调这个方法
     */
    protected abstract void onKeyboardHide();

    /**
     * 键盘显示时会回调这个方法，回调方法中会有键盘的高度
     */
    protected abstract void onKeyboardShow(int keyboardHeight);

    /**
     * 注册键盘的显示和隐藏事件
     */
    private void registerKeyInputDetect() {
        View rootView = getWindow().getDecorView();
        if (rootView != null) {
            // The listener is built once and reused, so the instance removed in onPause is the
            // same one added in onResume.
            if (onGlobalLayoutListener == null) {
                onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        View decorView = getWindow().getDecorView();
                        int height = getKeyboardHeight(decorView);
                        // Heights over 128 pixels count as shown: a reported 720 fires
                        // onKeyboardShow(720) once, and a later 0 fires onKeyboardHide only if the
                        // keyboard was last shown.
                        if (height > 128) {//键盘显示了
                            if (!keyBoardShow) { //上次没显示键盘，这次显示了,才触发事件，否则不管
                                keyBoardShow = true;
                                onKeyboardShow(height);
                            }
                        } else {
                            if (keyBoardShow) { //上次显示了键盘，这次隐藏了，才触发隐藏事件，否则不管
                                keyBoardShow = false;
                                onKeyboardHide();
                            }
                        }
                    }
                };
            }
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }


    /**
     * 反注册
     */
    private void unRegisterKeyInputDetect() {
        View rootView = getWindow().getDecorView();
        if (rootView != null) {
            if (onGlobalLayoutListener != null) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    /**
     * 获取键盘的高度
     */
    private int getKeyboardHeight(View decorView) {
        ViewGroup rootView = (ViewGroup) decorView.getRootView();
        // Display height in pixels; with a 1920-pixel display and a visible frame ending at 1200,
        // the result is 720.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom;
    }


    @Override
    protected void onResume() {
        super.onResume();
        registerKeyInputDetect();
    }

    @Override
    protected void onPause() {
        // While paused no layout callbacks arrive, but keyBoardShow keeps its value, so the next
        // resume compares against the state recorded before the pause.
        super.onPause();
        //执行反注册
        unRegisterKeyInputDetect();
    }
}
