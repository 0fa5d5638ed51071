// Stand-in for the A/B-test and event analytics library (an outside service): records nothing; the A/B-test configuration, empty here.
package com.velralio.countly.net;

import java.util.List;

public class MvtConfigResp {
    public static class MvtConfigItem {
        public String varId;
        public String mvtValue;
    }

    public static class MvtList {
        public List<MvtConfigItem> mvtConfig;
    }

    private MvtList mMvtList;

    /** Null while no experiment list was loaded, as here. */
    public MvtList getmMvtList() {
        return mMvtList;
    }
}
