/*
 * closeQuietly lets cleanup code close a stream without its own try block. Checked exceptions from
 * close() are swallowed, while a RuntimeException is rethrown so programming errors still surface.
 */
package com.velralio.android.youfang.mvp.data.cache;

import java.io.Closeable;

/**
 * Stream helpers for Cache.
 */
final class Util {

    private Util() {
    }

    /**
     * Closes the given stream or snapshot. null is allowed, and failures are ignored.
     */
    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }
}
