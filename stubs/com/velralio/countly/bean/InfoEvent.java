// Stand-in for the A/B-test and event analytics library (an outside service): records nothing; an information event as key/value pairs.
package com.velralio.countly.bean;

import java.util.HashMap;

public class InfoEvent extends HashMap<String, Object> {
}
