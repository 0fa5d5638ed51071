/*
 * Pairs a failure's exception with a message for callbacks.
 */
package com.velralio.android.youfang.mvp.domain.exception;

public interface ErrorBundle {
    Exception getException();

    String getErrorMessage();
}
