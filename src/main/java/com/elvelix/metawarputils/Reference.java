/*
 * Holds fixed mod identity strings. RESOURCE_PREFIX joins MOD_ID and a colon, giving
 * "metawarputils:" for resource locations.
 */
package com.elvelix.metawarputils;

public class Reference {
    public static final String MOD_ID = "metawarputils";
    public static final String NAME = "MetaWarpUtils";
    public static final String VERSION = "1.0.0";
    public static final String MOD_GROUP = "su.ixneren.warputils";
    public static final String DEPENDENCIES = "";
    public static final String RESOURCE_PREFIX = MOD_ID + ":";
    public static final String CLIENT_PROXY_LOCATION = "su.ixneren.warputils.proxy.ClientProxy";
    public static final String COMMON_PROXY_LOCATION = "su.ixneren.warputils.proxy.CommonProxy";
}
