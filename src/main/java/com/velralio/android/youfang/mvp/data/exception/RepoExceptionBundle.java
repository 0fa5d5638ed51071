/*
 * Wraps one exception without changing it. getErrorMessage gives "" for a null exception;
 * otherwise it returns the exception's own message, which may be null.
 */
package com.velralio.android.youfang.mvp.data.exception;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;

/**
 * Carries a data-layer failure to the domain and presentation layers.
 */
public class RepoExceptionBundle implements ErrorBundle {

    private final Exception exception;

    public RepoExceptionBundle(Exception exception) {
        this.exception = exception;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public String getErrorMessage() {
        return exception != null ? exception.getMessage() : "";
    }
}
