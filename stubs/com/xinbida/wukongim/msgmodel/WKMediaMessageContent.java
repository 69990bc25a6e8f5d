// Stand-in for the IM SDK's media content base: a file that is local (localPath) until it is uploaded (url).
package com.xinbida.wukongim.msgmodel;

import android.os.Parcel;

public class WKMediaMessageContent extends WKMessageContent {
    public String url;
    public String localPath;

    public WKMediaMessageContent() {
    }

    protected WKMediaMessageContent(Parcel in) {
        super(in);
    }
}
