// Stand-in for XPopup's image viewer: the image fills the screen; a tap closes it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * A plain FIT_CENTER ImageView with no pinch zoom, unlike XPopup's PhotoView-based viewer; a tap
 * closes it.
 */
public class ImageViewerPopupView extends BasePopupView {
    private final Object url;
    private final XPopupImageLoader imageLoader;

    public ImageViewerPopupView(Context context, Object url, XPopupImageLoader imageLoader) {
        super(context);
        this.url = url;
        this.imageLoader = imageLoader;
    }

    @Override
    protected Dialog createDialog() {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dismiss());
        Dialog d = dialog(imageView, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageLoader.loadImage(0, url, imageView);
        return d;
    }
}
