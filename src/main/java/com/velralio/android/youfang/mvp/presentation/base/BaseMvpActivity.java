/*
 * Base activity that ties a presenter to its view. In onCreate it asks the subclass for a
 * presenter, attaches itself, and builds a loading dialog; resume, pause, stop and destroy are
 * then forwarded to the presenter. It carries out the shared BaseView feedback: a loading dialog
 * plus toasts for errors. handleError turns an exception type into the matching message. Autofill
 * is turned off for the whole window on Android O and later.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.velralio.android.specialhouse.dialog.mvp.HttpLoadingDialog;
import com.velralio.android.specialhouse.utils.NetUtils;
import com.velralio.android.youfang.mvp.R;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;

public abstract class BaseMvpActivity<P extends BasePresenter> extends Activity implements BaseView {
    /**
     * Log or request TAG
     */
    private static final String TAG = BaseMvpActivity.class.getSimpleName();
    protected LayoutInflater mInflater;
    protected P mPresenter;
    private HttpLoadingDialog mHttpLoadingDialog;

    /**
     * May return null; then no lifecycle calls are forwarded and getPresenter returns null.
     */
    @Nullable
    protected abstract P createPresenter();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean hasInternet() {
        // Besides returning the state, this shows the network-error toast as a side effect when
        // offline.
        boolean isOk = NetUtils.hasInternet(this);
        if (!isOk) {
            showNetworkError();
        }
        return isOk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        // Created inside super.onCreate, so subclasses that call super first can use mPresenter
        // right after.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // showLoading and hideLoading use this dialog without a null check, so they must not run
        // before this line.
        mHttpLoadingDialog = new HttpLoadingDialog(this,R.style.ThemeLoadingDialogStyle);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Excludes this view and all its descendants from autofill; the API exists only from
            // O.
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }


    @Override
    public void showLoading() {
        // Hides first, then shows the dialog if it is not showing, so repeated calls leave a
        // single visible dialog.
        hideLoading();
        if (!mHttpLoadingDialog.isShowing()) {
            mHttpLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Any exception while dismissing is printed and swallowed, so callers never see it.
        try {
            if (mHttpLoadingDialog.isShowing()) {
                mHttpLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String message) {
        // The message is only logged; the user sees a fixed generic toast.
        Log.d(TAG, "show error:" + message);
        hideLoading();
        showToast("出错啦...");
    }

    @Override
    public void showNetworkError() {
        Log.d(TAG, "show network error");
        hideLoading();
        showToast("网络异常,请检查您的网络连接");
    }

    @Override
    public void showTimeoutError() {
        Log.d(TAG, "show time error");
        hideLoading();
        showToast("请求超时,请重试...");
    }

    @Override
    public void showServerDataError(String msg, int statusCode) {
        hideLoading();
        showToast(msg);
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void handleError(Exception e) {
        // Ignored for a null exception or a finishing activity. For example, a TimeOutException
        // hides loading and shows the timeout toast, and a ServerException passes its own error
        // code along.
        if (e == null || isFinishing()) {
            return;
        }
        if (e instanceof NetworkConnectionException) {
            showNetworkError();
       } else if (e instanceof TimeOutException) {
           showTimeoutError();
       } else if (e instanceof ServerException) {
           showServerDataError(e.getMessage(), ((ServerException) e).getErrorCode());
       } else {
           showError(e.getMessage());
       }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
