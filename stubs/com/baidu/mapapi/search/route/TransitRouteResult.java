// Stand-in for the Baidu route search SDK (an outside service): a route search result of a kind never searched here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
