/*
 * Fragment version of the presenter-backed base view. Unlike the activity, it creates the
 * presenter and loading dialog in onCreateView, so both are rebuilt each time the view is
 * recreated, and any earlier presenter is destroyed first. Lifecycle events after that are
 * forwarded to the current presenter. Error handling and toasts match the activity version, but
 * they are skipped or guarded when the fragment is not added, and the host activity serves as the
 * context.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velralio.android.specialhouse.dialog.mvp.HttpLoadingDialog;
import com.velralio.android.specialhouse.utils.NetUtils;
import com.velralio.android.youfang.mvp.R;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Log or request TAG
     */
    private static final String TAG = BaseMvpFragment.class.getSimpleName();
    protected P mPresenter;
    private HttpLoadingDialog mHttpLoadingDialog;

    protected abstract P createPresenter();

    /**
     * Called last in onCreateView, so the presenter is attached and the dialog exists when it
     * runs.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        if (mPresenter != null) {
            // When the view is recreated, for example on return from the back stack, the old
            // presenter is shut down so only one stays active.
            mPresenter.onDestroy();
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Rebuilt with every view creation, bound to the current host activity.
        mHttpLoadingDialog = new HttpLoadingDialog(getActivity(),R.style.ThemeLoadingDialogStyle);
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public boolean hasInternet() {
        // A fragment that is not added counts as offline; the network error is shown only while added.
        boolean isOk = isAdded() && NetUtils.hasInternet(getContext());
        if (!isOk && isAdded()) {
            showNetworkError();
        }
        return isOk;
    }

    @Override
    public void showLoading() {
        hideLoading();
        // Unlike the activity version, it shows without checking isShowing; hideLoading has just
        // closed any open dialog.
        mHttpLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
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
        // Neither the message nor its content is logged; only a generic toast appears.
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
        Log.d(TAG, "show time out error");
        hideLoading();
        showToast("请求超时,请重试...");
    }

    @Override
    public void showServerDataError(String msg, int statusCode) {
        // Shows the server's message as is; statusCode is not used here.
        hideLoading();
        showToast(msg);
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    public Context getApplicationContext() {
        // Null when the fragment has no host activity.
        return getActivity() != null ? ((getActivity().getApplicationContext())) : null;
    }


    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleError(Exception e) {
        // A null exception or a fragment that is not added is ignored, so no toast is raised from
        // a detached fragment.
        if (e == null || !isAdded()) {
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
    public void showToast(int id) {
        // Resource-id version of showToast, using the host activity as context.
        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }
}
