/*
 * TResInfo keeps one of these as resType, starting at ONLINE. An ASSET value changes how its icon
 * path is read.
 */
package com.calmedex.model.res;

/**
 * Where a material comes from: listed by the server and not on the device yet (ONLINE),
 * downloaded from the server (NETWORK), shipped in the app's assets (ASSET) or in its resources
 * (RES).
 */
public enum EResType {
    ONLINE, NETWORK, ASSET, RES
}
