// Stand-in for the maker's utility library: its A/B-test lookup is the project's own
// specialhouse.utils.MVTTools, which this name points at.
package com.velralio.utils;

public class MVTTools extends com.velralio.android.specialhouse.utils.MVTTools {
}
