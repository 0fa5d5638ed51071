// Stand-in for the maker's utility library: the same conversion as infrastructure.utils.DensityUtil.
package com.velralio.utils;

public class DensityUtil extends com.velralio.infrastructure.utils.DensityUtil {
}
