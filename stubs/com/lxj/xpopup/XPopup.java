// Stand-in for the XPopup library (com.lxj.xpopup, not served by any registry): the builder calls this tree makes.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A full-screen viewer of one image, loaded by the given loader. */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            // Ignores srcView, which XPopup animates the viewer from.
            return new ImageViewerPopupView(context, url, imageLoader);
        }

        /** A small modal spinner with an optional title. */
        public LoadingPopupView asLoading() {
            return new LoadingPopupView(context);
        }
    }
}
