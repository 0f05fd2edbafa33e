// Stand-in for the AMap (Gaode) map SDK, not served: a plain map card that keeps markers and camera, draws no tiles.
package com.amap.api.maps.model;

/**
 * Empty here, unlike the AMap SDK class, which takes style settings through its setters.
 */
public class CustomMapStyleOptions {
}
