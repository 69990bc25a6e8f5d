package com.chat.base.endpoint.entity;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

/**
 * Asks the image editor ("edit_img") to edit a local image: with a callback that gets the edited
 * image, or, when fragment is set, for that fragment's result (the picture selector).
 */
public class EditImgMenu {
    public Context context;
    public Fragment fragment;
    /**
     * The code the fragment's result comes back under; it counts only when fragment is set.
     */
    public int requestCode;
    public String path;
    public IBack iBack;

    /**
     * Leaves fragment null, so the edited image goes to iBack.
     */
    public EditImgMenu(Context context, String path, IBack iBack) {
        this.context = context;
        this.path = path;
        this.iBack = iBack;
    }

    public interface IBack {
        /** The edited image and the file it was saved to; both null when the editor was left unsaved. */
        void onBack(Bitmap bitmap, String path);
    }
}
