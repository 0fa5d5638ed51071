// Stand-in for the Baidu route search SDK (an outside service): a walking route, a plain holder of
// its steps and their way points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

public class WalkingRouteLine extends RouteLine {
    private List<WalkingStep> steps;

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    public void setSteps(List<WalkingStep> steps) {
        this.steps = steps;
    }

    public static class WalkingStep {
        private List<LatLng> wayPoints;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public void setWayPoints(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }
    }
}
