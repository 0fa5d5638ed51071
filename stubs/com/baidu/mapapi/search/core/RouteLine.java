// Stand-in for the Baidu route search SDK (an outside service): a found route.
package com.baidu.mapapi.search.core;

public class RouteLine {
}
