// Stand-in for the A/B-test and event analytics library (an outside service): records nothing; a show or click event as key/value pairs.
package com.velralio.countly.bean;

import java.util.HashMap;

public class Event extends HashMap<String, String> {
}
