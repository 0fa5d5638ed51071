// Stand-in for the Baidu route search SDK (an outside service): a found route, a plain holder of its ends.
package com.baidu.mapapi.search.core;

public class RouteLine {
    private RouteNode starting;
    private RouteNode terminal;

    public RouteNode getStarting() {
        return starting;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
    }
}
