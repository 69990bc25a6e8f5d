/*
 * Loads an image with Glide into ImageEditView, takes brush, mosaic, text and undo edits, and on
 * save writes a JPEG to the cache. The result goes back either as the activity result or through a
 * static callback. startForCallback stores that callback before starting the activity. The
 * callback is cleared before it is called: with the image on save, or with nulls when the editor
 * finishes without saving.
 */
package com.chat.flagship.imgedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKApiConfig;
import com.chat.base.endpoint.entity.EditImgMenu;
import com.chat.flagship.R;
import com.chat.flagship.databinding.WkflagActImageEditBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Edits an image (extra "path": a local file or a URL) with brush, mosaic and text, and saves the
 * result to a file. With "for_picture_selector" the file's path is the activity result ("path");
 * otherwise the callback given to startForCallback gets the image and the path.
 */
public class ImageEditActivity extends WKBaseActivity<WkflagActImageEditBinding> {
    /** The callback of the editor started last, held until that editor finishes. */
    private static EditImgMenu.IBack pendingBack;
    private boolean forPictureSelector;

    /**
     * The callback is static, so a second call before the first editor finishes replaces the first
     * callback.
     */
    public static void startForCallback(Context context, String path, EditImgMenu.IBack iBack) {
        pendingBack = iBack;
        Intent intent = new Intent(context, ImageEditActivity.class);
        intent.putExtra("path", path);
        // A context that is not an Activity can only start an activity in a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected WkflagActImageEditBinding getViewBinding() {
        return WkflagActImageEditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wkflag_edit_title);
    }

    @Override
    protected String getRightBtnText(Button titleRightBtn) {
        return getString(R.string.wkflag_save);
    }

    @Override
    protected void initListener() {
        wkVBinding.brushTv.setOnClickListener(v -> setMode(ImageEditView.Mode.BRUSH));
        wkVBinding.mosaicTv.setOnClickListener(v -> setMode(ImageEditView.Mode.MOSAIC));
        wkVBinding.textTv.setOnClickListener(v -> {
            EditText editText = new EditText(this);
            // The dialog's text is passed as typed and drawn in the current brush colour.
            new AlertDialog.Builder(this).setTitle(R.string.wkflag_add_text).setView(editText)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> wkVBinding.imageEditView.addText(
                            editText.getText().toString(), wkVBinding.imageEditView.getBrushColor()))
                    .show();
        });
        wkVBinding.undoTv.setOnClickListener(v -> wkVBinding.imageEditView.undo());
        // After each change the undo button is enabled only while the edit view has steps to undo.
        wkVBinding.imageEditView.setOnChangeListener(() -> wkVBinding.undoTv.setEnabled(wkVBinding.imageEditView.canUndo()));
    }

    /**
     * Keeps the edit mode and the selected state of the brush and mosaic buttons in step, so at
     * most one of the two is shown as selected.
     */
    private void setMode(ImageEditView.Mode mode) {
        wkVBinding.imageEditView.setMode(mode);
        wkVBinding.brushTv.setSelected(mode == ImageEditView.Mode.BRUSH);
        wkVBinding.mosaicTv.setSelected(mode == ImageEditView.Mode.MOSAIC);
    }

    @Override
    protected void initData() {
        // Read before the load starts, because save and onDestroy both branch on it.
        forPictureSelector = getIntent().getBooleanExtra("for_picture_selector", false);
        String path = getIntent().getStringExtra("path");
        File file = path == null ? null : new File(path);
        // A path naming an existing file is loaded from disk. Anything else, null included, is
        // passed through WKApiConfig.getShowUrl.
        Object source = file != null && file.isFile() ? file : WKApiConfig.getShowUrl(path);
        Glide.with(this).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A copy of its own, as Glide may reuse its bitmap once the request is cleared.
                wkVBinding.imageEditView.setBitmap(resource.copy(Bitmap.Config.ARGB_8888, false));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Finishing here also reaches onDestroy, which hands nulls to a pending callback
                // when not in picture-selector mode.
                showToast(R.string.wkflag_edit_load_failed);
                finish();
            }

            // Nothing to release, because the view holds its own copy of the bitmap.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Save: the edited image goes to a new file in the cache and is handed back. */
    @Override
    protected void rightButtonClick() {
        // When export gives null, the save button does nothing and the editor stays open.
        Bitmap bitmap = wkVBinding.imageEditView.export();
        if (bitmap == null) return;
        // Each save gets a new file named by the current milliseconds, inside a wkflag_edit folder
        // in the cache.
        File file = new File(getCacheDir(), "wkflag_edit/" + System.currentTimeMillis() + ".jpg");
        // Creates the folder the first time a save happens.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast(R.string.wkflag_edit_save_failed);
            // A failed write keeps the editor open, so the user can save again.
            return;
        }
        // In picture-selector mode only the path goes back, and the static callback is left
        // untouched.
        if (forPictureSelector) {
            setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        } else if (pendingBack != null) {
            // Clearing the callback before calling it stops onDestroy, which runs after finish(),
            // from calling it a second time with nulls.
            EditImgMenu.IBack back = pendingBack;
            pendingBack = null;
            back.onBack(bitmap, file.getPath());
        }
        finish();
    }

    /** An editor left without saving tells its callback so. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing separates leaving the editor from a recreation such as a rotation, so a
        // recreated editor keeps its callback.
        if (isFinishing() && !forPictureSelector && pendingBack != null) {
            EditImgMenu.IBack back = pendingBack;
            pendingBack = null;
            back.onBack(null, null);
        }
    }
}
