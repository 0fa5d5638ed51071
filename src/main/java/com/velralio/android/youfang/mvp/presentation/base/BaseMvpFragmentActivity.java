/*
 * Base FragmentActivity for screens that talk to the server through a presenter. In onCreate it
 * gets the presenter from the subclass's createPresenter, attaches itself as that presenter's
 * view, and then forwards resume, pause, stop and destroy to it whenever one exists. It also
 * serves as the presenter's BaseView: presenters call showLoading and hideLoading around requests
 * and pass failures to handleError, which picks a toast by exception type after dismissing the
 * loading dialog.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

/**
 * 所有需要与服务器进行交互的FragmentActivity都需要继承该类;
 */
public abstract class BaseMvpFragmentActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {

    private static final String TAG = BaseMvpFragmentActivity.class.getSimpleName();

    /**
     * Null when createPresenter returns null, so every lifecycle forward below checks for null
     * first.
     */
    protected P mPresenter;

    protected LayoutInflater mInflater;

    private HttpLoadingDialog mHttpLoadingDialog;

    /**
     * 创建 Activty 对应的Presenter, MVP中的P
     */
    protected abstract P createPresenter();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean hasInternet() {
        // On failure the network error toast is already shown here, so callers only need to act on
        // the returned boolean.
        if (NetUtils.hasInternet(this)) {
            return true;
        } else {
            showNetworkError();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = getLayoutInflater();
        // Created after super.onCreate and attached at once; BasePresenter.attachView throws if
        // the same presenter is attached twice, so createPresenter should hand back a fresh
        // instance each time.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // showLoading and hideLoading use this dialog without a null check, so they rely on
        // onCreate having run first.
        mHttpLoadingDialog = new HttpLoadingDialog(this, R.style.ThemeLoadingDialogStyle);

        // The autofill API exists only from API 26, hence the version guard; the flag excludes the
        // decor view and every view under it from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //禁止自动填充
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
        // The presenter's onDestroy detaches the view, dropping its weak reference to this
        // activity.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void showLoading() {
        // Dismissing first and then showing restarts the dialog, so back-to-back calls never stack
        // two dialogs.
        hideLoading();
        if (!mHttpLoadingDialog.isShowing()) {
            mHttpLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Failures from dismiss are caught and only printed, so error paths that call this late in
        // the activity's life do not crash.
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
        Log.d(TAG, "show error");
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

    /**
     * The server's own message is shown as is; subclasses can override this to react to the error
     * code.
     */
    @Override
    public void showServerDataError(String msg, int code) {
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
        // A null exception or a finishing activity is ignored, so no toast appears over a closing
        // screen.
        if (e == null || isFinishing()) {
            return;
        }
        // NetworkConnectionException gives the network toast, TimeOutException the timeout toast,
        // ServerException its own message with its error code, and any other exception the generic
        // error toast.
        if (e instanceof NetworkConnectionException) {
            showNetworkError();
        } else if (e instanceof TimeOutException) {
            showTimeoutError();
        } else if (e instanceof ServerException) {
            int code = ((ServerException) e).getErrorCode();
            showServerDataError(e.getMessage(), code);
        } else {
            showError(e.getMessage());
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
