// Stand-in for the IM SDK's extra state of a message that the server may change after sending.
package com.xinbida.wukongim.entity;

public class WKMsgExtra {
    /** 1 when the message was withdrawn. */
    public int revoke;
}
