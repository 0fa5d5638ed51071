// Stand-in for the LPS event tracker (analytics, an outside service): one upload of events.
package com.velralio.lps.countly.net;

import com.velralio.framework.netmid.request.RequestOption;

public class AddFlowDataReq extends RequestOption {
    private static final long serialVersionUID = 1L;

    public String logId;
}
