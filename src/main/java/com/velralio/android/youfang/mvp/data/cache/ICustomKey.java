/*
 * A request supplies its own URL, which Cache uses for the key and for matching.
 */
package com.velralio.android.youfang.mvp.data.cache;

public interface ICustomKey {
    String url();
}
