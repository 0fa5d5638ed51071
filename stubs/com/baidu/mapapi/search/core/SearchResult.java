// Stand-in for the Baidu route search SDK (an outside service): the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        /**
         * Only three of the real SDK's error codes are defined here.
         */
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;
}
