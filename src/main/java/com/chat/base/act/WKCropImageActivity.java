/*
 * Shows a square crop of an image file and, on confirm, saves it as a JPEG in the cache folder.
 * getViewBinding builds the image view that initView later fills, and rightLayoutClick writes the
 * square that initView kept.
 */
package com.chat.base.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.chat.base.R;
import com.chat.base.base.WKBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Crops the image at the extra "path" to its centre square and shows it; confirming writes the
 * square to a file and answers RESULT_OK with that file's "path". Back cancels.
 */
public class WKCropImageActivity extends WKBaseActivity<ViewBinding> {
    private ImageView imageView;
    private Bitmap square;

    @Override
    protected ViewBinding getViewBinding() {
        // Created here because the base class calls getViewBinding before initView, which needs
        // this view.
        imageView = new AppCompatImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return () -> imageView;
    }

    @Override
    protected String getRightTvText(TextView textView) {
        return getString(R.string.sure);
    }

    @Override
    protected void initView() {
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            finish();
            return;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Takes the centre square: a 400×300 bitmap gives size 300 and offsets (50, 0).
        square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        imageView.setImageBitmap(square);
    }

    @Override
    protected void rightLayoutClick() {
        // Null when decoding failed and the screen was closed.
        if (square == null) return;
        // A random name gives each crop its own file.
        File file = new File(getCacheDir(), "wk_crop_" + UUID.randomUUID() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write error the screen closes without setting a result.
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }
}
