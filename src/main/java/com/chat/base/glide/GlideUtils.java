/*
 * Loads images into views with Glide, builds channel avatar URLs on the API server, and runs a
 * one-shot system content picker. chooseIMG registers a fresh activity-result callback under a
 * random key and launches it; on return the callback unregisters itself, copies each chosen URI
 * into the app cache through copy, and reports the local paths to ISelectBack. One shared instance
 * serves every caller and keeps no state between calls.
 */
package com.chat.base.glide;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.chat.base.R;
import com.chat.base.config.WKApiConfig;
import com.chat.base.ui.components.AvatarView;
import com.xinbida.wukongim.entity.WKChannelType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Image loading through Glide (URLs and local paths alike), channel avatars, and the media picker.
 */
public class GlideUtils {
    private static final GlideUtils instance = new GlideUtils();

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        return instance;
    }

    public interface ISelectBack {
        void onBack(List<ChooseResult> paths);

        void onCancel();
    }

    public void showImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The avatar the API server keeps for a user or a group; the cache key tells versions apart. */
    public void showAvatarImg(Context context, String channelID, byte channelType, String avatarCacheKey, ImageView imageView) {
        // Groups and every other channel type take different paths; e.g. group "g1" gives the show
        // URL of "groups/g1/avatar", any other type "users/<id>/avatar".
        String url = WKApiConfig.getShowUrl((channelType == WKChannelType.GROUP ? "groups/" : "users/") + channelID + "/avatar");
        // The signature joins the caller's cache key with AvatarView.cacheVersion for the channel,
        // so a change in either makes Glide fetch again instead of reusing the image cached for
        // the same URL.
        Glide.with(context).load(url).signature(new ObjectKey(avatarCacheKey + AvatarView.cacheVersion(channelID, channelType)))
                .placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(imageView);
    }

    /**
     * Opens the system picker for up to maxCount images (or images and videos), copies what is
     * picked into the cache and hands back the local paths.
     */
    public void chooseIMG(Activity activity, int maxCount, boolean isCrop, ChooseMimeType mimeType, boolean isCamera,
                          boolean isShowOriginal, ISelectBack back) {
        // The callback must unregister its own launcher, which exists only once register returns,
        // so the reference is filled in afterwards and read inside the lambda.
        AtomicReference<ActivityResultLauncher<String>> launcher = new AtomicReference<>();
        // A random key per call lets several pickers be registered at once without colliding;
        // registering without a lifecycle owner ties the entry to nothing, so the callback
        // unregisters it itself.
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register("wk_choose_" + UUID.randomUUID(),
                new ActivityResultContracts.GetMultipleContents(), uris -> {
                    launcher.get().unregister();
                    if (uris == null || uris.isEmpty()) {
                        back.onCancel();
                        return;
                    }
                    List<ChooseResult> results = new ArrayList<>();
                    // At most maxCount URIs are kept, in picker order; e.g. five picked with
                    // maxCount 3 copies only the first three.
                    for (Uri uri : uris.subList(0, Math.min(maxCount, uris.size()))) {
                        ChooseResult result = copy(activity, uri);
                        // A failed copy is skipped, so onBack can get fewer results than picks,
                        // even an empty list.
                        if (result != null) results.add(result);
                    }
                    back.onBack(results);
                }));
        launcher.get().launch(mimeType == ChooseMimeType.img ? "image/*" : "*/*");
    }

    private static ChooseResult copy(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(context.getCacheDir(), "wk_pick_" + UUID.randomUUID() + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            return null;
        }
        ChooseResult result = new ChooseResult();
        result.path = file.getAbsolutePath();
        // A type that stays unknown counts as an image.
        result.model = type != null && type.startsWith("video/") ? ChooseResultModel.video : ChooseResultModel.image;
        return result;
    }
}
