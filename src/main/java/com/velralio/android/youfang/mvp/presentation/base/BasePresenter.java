/*
 * Base presenter that holds its view only through a weak reference, so a presenter that outlives
 * its activity does not keep that activity alive. Every call to the view goes through getView and
 * is skipped once the view is detached or collected. The lifecycle hooks are empty defaults apart
 * from onDestroy, which detaches. Network checks report a missing connection by wrapping a
 * NetworkConnectionException in a RepoExceptionBundle and routing it to the view's handleError.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.content.Context;

import com.velralio.android.specialhouse.utils.NetUtils;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * MVP 中的 Presenter 类;
 */
public abstract class BasePresenter<V extends BaseView> {

    /**
     * Null before attachView and after detachView; even while set, get() returns null once the
     * view has been garbage collected.
     */
    private Reference<V> mViewRef;

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public Context getContext() {
        Context context = null;
        if (null != getView()) {
            context = getView().getContext();
        }
        return context;
    }

    public void onDestroy() {
        if (isAttached()) {
            detachView();
        }
    }

    public void attachView(V view) {
        if (mViewRef != null) {
            // Attaching is one-time per presenter; detachView resets the field, so attaching again
            // after a detach is allowed.
            throw new IllegalArgumentException("attachView method can't be called twice.");
        }
        mViewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    protected boolean isAttached() {
        // Also false when the weak reference has been cleared by the collector, not only after
        // detachView.
        return getView() != null;
    }

    protected V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }

    public boolean hasInternet(Context context) {
        // A null context is treated the same as no connection and raises the same network error.
        if (context != null && NetUtils.hasInternet(context)) {
            return true;
        } else {
            handleError(new RepoExceptionBundle(new NetworkConnectionException("no network")));
            return false;
        }
    }

    public boolean hasInternet() {
        // With no view attached this returns false, and the error report below is dropped because
        // isAttached is false.
        if (getView() != null) {
            Context context = getView().getContext();
            if (NetUtils.hasInternet(context)) {
                return true;
            }
        }
        handleError(new RepoExceptionBundle(new NetworkConnectionException("no network")));
        return false;
    }


    /**
     * Unwraps the bundle so the view sees the underlying exception type for its dispatch.
     */
    protected void handleError(ErrorBundle errorBundle) {
        if (isAttached()) {
            Exception exception = errorBundle.getException();
            getView().handleError(exception);
        }
    }

    protected void handleError(Exception e) {
        if (isAttached()) {
            getView().handleError(e);
        }
    }

    public void showToast(String text) {
        if (getView() != null) {
            getView().showToast(text);
        }
    }

    public void showToast(int id) {
        if (getView() != null) {
            getView().showToast(id);
        }
    }
}
