// Stand-in for the IM SDK's channel type constants.
package com.xinbida.wukongim.entity;

public final class WKChannelType {
    public static final byte PERSONAL = 1;
    public static final byte GROUP = 2;

    private WKChannelType() {
    }
}
