// Stand-in for the LPS event tracker (analytics, an outside service): its upload endpoint, below the
// server URL of its configuration.
package com.velralio.lps.countly.net;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.lps.countly.LPSCountly;

public enum API implements IHusky {
    addFlowData("addFlowData", ReqType.JAVA_POST_BODY);

    private final String name;
    private final ReqType type;

    API(String name, ReqType type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUrl() {
        return LPSCountly.getConfig().getServerUrl();
    }

    @Override
    public ReqType getType() {
        return type;
    }

    @Override
    public int getQueneLev() {
        return 0;
    }
}
