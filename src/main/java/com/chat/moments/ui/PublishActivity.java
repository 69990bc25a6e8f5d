/*
 * Composes and publishes a moments post: text, either up to nine images or one video, an optional
 * location, a visibility setting with chosen users, and users to remind. Picker callbacks fill
 * imgPaths or videoPath, and refreshMedia rebuilds the grid from them. The privacy and remind
 * pickers fill two maps keyed by user id, and the matching update methods redraw their labels.
 * Publishing validates the input, uploads the images one after another (or the video, then its
 * cover), then posts one JSON body built from all these fields and finishes with RESULT_OK. The
 * publishing flag blocks another publish until that chain succeeds or fails.
 */
package com.chat.moments.ui;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChooseContactsMenu;
import com.chat.base.endpoint.entity.ChooseLabelEntity;
import com.chat.base.endpoint.entity.ChooseLabelMenu;
import com.chat.base.endpoint.entity.ChooseLocationMenu;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.glide.ChooseMimeType;
import com.chat.base.glide.ChooseResult;
import com.chat.base.glide.ChooseResultModel;
import com.chat.base.glide.GlideUtils;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.utils.SoftKeyboardUtils;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKPermissions;
import com.chat.moments.R;
import com.chat.moments.databinding.WkmomentsActPublishBinding;
import com.chat.moments.entity.MomentEntity;
import com.chat.moments.service.MomentsModel;
import com.chat.moments.utils.MomentsUtils;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 发布朋友圈。
 * 支持图片（最多9张）与视频二选一；附带位置、谁可以看、提醒的人；
 * 隐私类型：公开/私密/部分可见(internal)/部分不可见(prohibit)。
 */
public class PublishActivity extends WKBaseActivity<WkmomentsActPublishBinding> {
    /**
     * Cap on images. It is also used to work out how many more items the album picker may return,
     * and reaching it hides the add tile.
     */
    private static final int MAX_IMGS = 9;
    /**
     * Size limit in bytes (100 × 1024 × 1024 = 104,857,600), compared with File.length() of each
     * picked video.
     */
    private static final long MAX_VIDEO_SIZE = 100 * 1024 * 1024L;//视频大小限制
    /**
     * Sentinel list item that draws the add tile. It is matched with equals, so it must never
     * equal a real media path.
     */
    private static final String ADD = "__add__";

    /**
     * Local image paths in pick order. Upload order and the order of "imgs" in the request follow
     * it. Entries are only added while videoPath is empty.
     */
    private final List<String> imgPaths = new ArrayList<>();
    /**
     * Local path of the one picked video. While it is set, the grid shows only the video and no
     * media can be added.
     */
    private String videoPath;
    /**
     * Holds "public", "private", "internal" or "prohibit" and is sent as privacy_type. It only
     * becomes internal or prohibit once privacyUsers is non-empty.
     */
    private String privacyType = "public";
    /**
     * User id to display name for internal/prohibit visibility. Keys remove duplicates, and
     * insertion order keeps the label text and privacy_uids in pick order.
     */
    private final LinkedHashMap<String, String> privacyUsers = new LinkedHashMap<>();
    /**
     * User id to display name for people to remind. Its keys go out as remind_uids unless the post
     * is private.
     */
    private final LinkedHashMap<String, String> remindUsers = new LinkedHashMap<>();
    /**
     * 0 for both means no coordinates. They are only sent when an address is also set.
     */
    private double latitude, longitude;
    private String address = "";
    private MediaAdapter mediaAdapter;
    /**
     * Set when uploading starts and cleared by fail or on success.
     */
    private boolean publishing = false;

    @Override
    protected WkmomentsActPublishBinding getViewBinding() {
        return WkmomentsActPublishBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wkmoments_publish_title);
    }

    @Override
    protected String getRightBtnText(Button titleRightBtn) {
        return getString(R.string.wkmoments_publish);
    }

    @Override
    protected void rightButtonClick() {
        super.rightButtonClick();
        // Tapping the title-bar button is the only path into publish.
        publish();
    }

    @Override
    protected void initView() {
        mediaAdapter = new MediaAdapter();
        // Three-column grid, so the nine-image cap fills three rows.
        wkVBinding.mediaRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        wkVBinding.mediaRecyclerView.setAdapter(mediaAdapter);
        // Draws the add tile and the default privacy and remind labels before anything is picked.
        refreshMedia();
        updatePrivacyText();
        updateRemindText();
    }

    @Override
    protected void initListener() {
        mediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null item is ignored. The add tile opens the picker, and any real item offers a
            // single delete action.
            String path = mediaAdapter.getItemOrNull(position);
            if (path == null) return;
            if (ADD.equals(path)) {
                chooseMedia();
            } else {//可删除
                List<BottomSheetItem> items = new ArrayList<>();
                items.add(new BottomSheetItem(getString(R.string.wkmoments_delete), 0, () -> {
                    // The video is removed by clearing its field. An image is removed by value,
                    // which takes out the first equal path in imgPaths.
                    if (path.equals(videoPath)) {
                        videoPath = null;
                    } else {
                        imgPaths.remove(path);
                    }
                    refreshMedia();
                }));
                WKDialogUtils.getInstance().showBottomSheet(this, "", false, items);
            }
        });

        wkVBinding.locationLayout.setOnClickListener(v -> chooseLocation());
        wkVBinding.privacyLayout.setOnClickListener(v -> choosePrivacy());
        wkVBinding.remindLayout.setOnClickListener(v -> chooseRemind());
    }

    @Override
    protected void initData() {
        // With the "album" extra the picker opens at once. Otherwise the text field gets focus and
        // the keyboard is shown 200 ms later.
        if (getIntent().getBooleanExtra("album", false)) {
            chooseMedia();
        } else {
            wkVBinding.contentEt.requestFocus();
            wkVBinding.contentEt.postDelayed(() -> SoftKeyboardUtils.getInstance().showSoftKeyBoard(this, wkVBinding.contentEt), 200);
        }
    }

    /**
     * 刷新媒体列表：有视频则只显示视频，否则显示图片+添加按钮
     */
    private void refreshMedia() {
        // Example: two images and no video give [img1, img2, ADD]; nine images give nine items
        // with no tile; a video gives just [video].
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(videoPath)) {
            list.add(videoPath);
        } else {
            list.addAll(imgPaths);
            if (imgPaths.size() < MAX_IMGS) {
                list.add(ADD);
            }
        }
        mediaAdapter.setList(list);
    }

    private void chooseMedia() {
        // Does nothing once a video is chosen or nine images are picked, the same states in which
        // the add tile is absent.
        if (!TextUtils.isEmpty(videoPath) || imgPaths.size() >= MAX_IMGS) return;
        String[] permissionArray;
        // Android 13 and later use the separate image and video read permissions; older versions
        // use READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionArray = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissionArray = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        String tipMsg = String.format(getString(com.chat.base.R.string.album_permissions_desc), getApplicationInfo().loadLabel(getPackageManager()));
        WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
            @Override
            public void onResult(boolean result) {
                if (result) openAlbum();
            }

            @Override
            public void clickResult(boolean isCancel) {
            }
        }, this, tipMsg, permissionArray);
    }

    private void openAlbum() {
        // Videos can only be picked while no image is chosen. The count limit is the number of
        // free slots, e.g. 4 images leave room for 5 more.
        ChooseMimeType mimeType = imgPaths.isEmpty() ? ChooseMimeType.all : ChooseMimeType.img;
        GlideUtils.getInstance().chooseIMG(this, MAX_IMGS - imgPaths.size(), false, mimeType, false, false, new GlideUtils.ISelectBack() {
            @Override
            public void onBack(List<ChooseResult> pathList) {
                if (pathList == null) return;
                for (ChooseResult result : pathList) {
                    if (result == null || TextUtils.isEmpty(result.path)) continue;
                    // A video is refused with a toast if any image is already present, including
                    // images added earlier in this same loop.
                    if (result.model == ChooseResultModel.video) {
                        if (!imgPaths.isEmpty()) {
                            showToast(R.string.wkmoments_video_with_img);
                            continue;
                        }
                        File file = new File(result.path);
                        // An oversized video only shows a toast and the loop moves to the next
                        // result. An accepted video ends the loop, so later results are dropped.
                        if (file.length() > MAX_VIDEO_SIZE) {
                            showToast(R.string.wkmoments_video_too_large);
                        } else {
                            videoPath = result.path;
                            break;
                        }
                    } else if (TextUtils.isEmpty(videoPath) && imgPaths.size() < MAX_IMGS) {
                        imgPaths.add(result.path);
                    }
                }
                refreshMedia();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    // ---------------- 位置 ----------------

    private void chooseLocation() {
        // When a location is already set, the tap offers to pick again or to clear it. Clearing
        // resets the coordinates to 0, which submit treats as none.
        if (!TextUtils.isEmpty(address)) {
            List<BottomSheetItem> items = new ArrayList<>();
            items.add(new BottomSheetItem(getString(R.string.wkmoments_location), 0, this::openChooseLocation));
            items.add(new BottomSheetItem(getString(R.string.wkmoments_clear_selected), 0, () -> {
                address = "";
                latitude = 0;
                longitude = 0;
                wkVBinding.locationTv.setText("");
            }));
            WKDialogUtils.getInstance().showBottomSheet(this, "", false, items);
        } else {
            openChooseLocation();
        }
    }

    private void openChooseLocation() {
        EndpointManager.getInstance().invoke("choose_location", new ChooseLocationMenu(this, (addr, title, lat, lng) -> {
            // The place title is preferred over the raw address. Null becomes "" so later isEmpty
            // checks and the JSON get an empty string.
            address = TextUtils.isEmpty(title) ? addr : title;
            if (address == null) address = "";
            latitude = lat;
            longitude = lng;
            wkVBinding.locationTv.setText(address);
        }));
    }

    // ---------------- 隐私 ----------------

    private void choosePrivacy() {
        List<BottomSheetItem> items = new ArrayList<>();
        // Public drops any chosen users but keeps the remind list.
        items.add(new BottomSheetItem(getString(R.string.wkmoments_privacy_public) + " (" + getString(R.string.wkmoments_privacy_public_desc) + ")", 0, () -> {
            privacyType = "public";
            privacyUsers.clear();
            updatePrivacyText();
        }));
        items.add(new BottomSheetItem(getString(R.string.wkmoments_privacy_private) + " (" + getString(R.string.wkmoments_privacy_private_desc) + ")", 0, () -> {
            // Private also clears the remind users, because their row is hidden and remind_uids is
            // sent empty for private posts.
            privacyType = "private";
            privacyUsers.clear();
            remindUsers.clear();
            updatePrivacyText();
            updateRemindText();
        }));
        // Internal and prohibit open a second sheet. privacyType only changes once applyPrivacy
        // runs with a non-empty user list.
        items.add(new BottomSheetItem(getString(R.string.wkmoments_privacy_internal), 0, () -> choosePrivacyUsers("internal")));
        items.add(new BottomSheetItem(getString(R.string.wkmoments_privacy_prohibit), 0, () -> choosePrivacyUsers("prohibit")));
        WKDialogUtils.getInstance().showBottomSheet(this, getString(R.string.wkmoments_who_can_see), false, items);
    }

    private void choosePrivacyUsers(String type) {
        // Users picked for the other of "internal" and "prohibit" replace the old list, so users for
        // one meaning never carry over to the other; a sheet that is only opened and dismissed keeps
        // it. Reopening the same type keeps the list, so label picks add to it.
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(getString(R.string.wkmoments_from_label), 0, () -> EndpointManager.getInstance().invoke("choose_label", new ChooseLabelMenu(list -> {
            if (!type.equals(privacyType)) privacyUsers.clear();
            if (list != null) {
                for (ChooseLabelEntity label : list) {
                    if (label == null || label.members == null) continue;
                    for (WKChannel channel : label.members) {
                        // The user's own id is skipped for label picks. Members of several labels
                        // collapse to one entry per id.
                        if (channel != null && !TextUtils.isEmpty(channel.channelID) && !MomentsUtils.isMe(channel.channelID)) {
                            privacyUsers.put(channel.channelID, MomentsUtils.showName(channel.channelID, channel.channelName));
                        }
                    }
                }
            }
            applyPrivacy(type);
        }))));
        // The contact picker is preselected with the current users only when they belong to this
        // same type; otherwise it starts empty.
        items.add(new BottomSheetItem(getString(R.string.wkmoments_from_contacts), 0, () -> EndpointManager.getInstance().invoke("choose_contacts", new ChooseContactsMenu(-1, true, false, toChannels(type.equals(privacyType) ? privacyUsers : new LinkedHashMap<>()), selectedList -> {
            // The picker returns the whole selection, so the old list is replaced and deselected
            // users drop out.
            privacyUsers.clear();
            if (selectedList != null) {
                for (WKChannel channel : selectedList) {
                    if (channel != null && !TextUtils.isEmpty(channel.channelID)) {
                        privacyUsers.put(channel.channelID, MomentsUtils.showName(channel.channelID, channel.channelName));
                    }
                }
            }
            applyPrivacy(type);
        }))));
        WKDialogUtils.getInstance().showBottomSheet(this,
                getString("internal".equals(type) ? R.string.wkmoments_privacy_internal : R.string.wkmoments_privacy_prohibit), false, items);
    }

    /**
     * With no users chosen, a toast is shown and internal/prohibit falls back to public; an
     * earlier public or private choice stays. Example: prohibit with 3 users, then confirming
     * internal contacts with nobody selected, leaves public with an empty list.
     */
    private void applyPrivacy(String type) {
        if (privacyUsers.isEmpty()) {
            showToast(R.string.wkmoments_need_choose_friends);
            if (!"public".equals(privacyType) && !"private".equals(privacyType)) {
                privacyType = "public";
            }
        } else {
            privacyType = type;
        }
        updatePrivacyText();
    }

    private void updatePrivacyText() {
        String text;
        // The default branch covers "public" and any other value.
        switch (privacyType) {
            case "private":
                text = getString(R.string.wkmoments_privacy_private);
                break;
            case "internal":
                text = getString(R.string.wkmoments_privacy_internal) + ": " + joinNames(privacyUsers);
                break;
            case "prohibit":
                text = getString(R.string.wkmoments_privacy_prohibit) + ": " + joinNames(privacyUsers);
                break;
            default:
                text = getString(R.string.wkmoments_privacy_public);
                break;
        }
        wkVBinding.privacyTv.setText(text);
        //私密时不能提醒他人
        wkVBinding.remindLayout.setVisibility("private".equals(privacyType) ? View.GONE : View.VISIBLE);
    }

    // ---------------- 提醒的人 ----------------

    private void chooseRemind() {
        // Preselects the current remind users. The result replaces the whole list, as in the
        // privacy contact picker.
        EndpointManager.getInstance().invoke("choose_contacts", new ChooseContactsMenu(-1, true, false, toChannels(remindUsers), selectedList -> {
            remindUsers.clear();
            if (selectedList != null) {
                for (WKChannel channel : selectedList) {
                    if (channel != null && !TextUtils.isEmpty(channel.channelID)) {
                        remindUsers.put(channel.channelID, MomentsUtils.showName(channel.channelID, channel.channelName));
                    }
                }
            }
            updateRemindText();
        }));
    }

    private void updateRemindText() {
        wkVBinding.remindTv.setText(joinNames(remindUsers));
    }

    /**
     * Joins display names in insertion order with "、", e.g. {u1: Ann, u2: Bo} gives "Ann、Bo"; an
     * empty map gives "".
     */
    private static String joinNames(java.util.Map<String, String> users) {
        StringBuilder sb = new StringBuilder();
        for (String name : users.values()) {
            if (sb.length() > 0) sb.append("、");
            sb.append(name);
        }
        return sb.toString();
    }

    /**
     * Turns the id/name map back into personal channels so a picker can show the current
     * selection.
     */
    private static List<WKChannel> toChannels(java.util.Map<String, String> users) {
        List<WKChannel> list = new ArrayList<>();
        for (java.util.Map.Entry<String, String> entry : users.entrySet()) {
            WKChannel channel = new WKChannel(entry.getKey(), WKChannelType.PERSONAL);
            channel.channelName = entry.getValue();
            list.add(channel);
        }
        return list;
    }

    // ---------------- 发布 ----------------

    private void publish() {
        // Ignores repeat taps while an upload or the request is in progress.
        if (publishing) return;
        // Trimmed, so text made only of whitespace counts as empty.
        String content = wkVBinding.contentEt.getText() == null ? "" : wkVBinding.contentEt.getText().toString().trim();
        // A post needs text, at least one image or a video.
        if (TextUtils.isEmpty(content) && imgPaths.isEmpty() && TextUtils.isEmpty(videoPath)) {
            showToast(R.string.wkmoments_empty_content);
            return;
        }
        // Internal and prohibit are meaningless without users, so publishing stops here.
        if (("internal".equals(privacyType) || "prohibit".equals(privacyType)) && privacyUsers.isEmpty()) {
            showToast(R.string.wkmoments_need_choose_friends);
            return;
        }
        publishing = true;
        SoftKeyboardUtils.getInstance().hideSoftKeyboard(this);
        loadingPopup.setTitle(getString(R.string.wkmoments_publishing));
        loadingPopup.show();
        // The video takes the upload path if set; otherwise the image chain starts at index 0,
        // which also covers a text-only post.
        if (!TextUtils.isEmpty(videoPath)) {
            uploadVideo(content);
        } else {
            uploadImages(content, 0, new ArrayList<>());
        }
    }

    /**
     * Clears the flag so the user can retry, and falls back to the generic message when msg is
     * empty.
     */
    private void fail(String msg) {
        publishing = false;
        loadingPopup.dismiss();
        showToast(TextUtils.isEmpty(msg) ? getString(R.string.wkmoments_publish_failed) : msg);
    }

    private void uploadImages(String content, int index, List<String> uploaded) {
        // Each upload's callback starts the next one, so the files go up one at a time in order.
        // Example with 3 images: indexes 0, 1 and 2 upload, then index 3 equals the size and
        // submits 3 URLs. The first failure stops the chain.
        if (index >= imgPaths.size()) {
            submit(content, uploaded, "", "");
            return;
        }
        MomentsModel.getInstance().upload("moment", imgPaths.get(index), (success, path) -> {
            if (!success) {
                fail(getString(R.string.wkmoments_upload_failed));
                return;
            }
            uploaded.add(path);
            uploadImages(content, index + 1, uploaded);
        });
    }

    private void uploadVideo(String content) {
        // Captures the path now, so the thread and the callbacks use this value even if the field
        // changes later.
        String localVideo = videoPath;
        // The cover frame is extracted off the UI thread; the uploads are then started back on the
        // UI thread.
        new Thread(() -> {
            String coverPath = createVideoCover(localVideo);
            runOnUiThread(() -> MomentsModel.getInstance().upload("moment", localVideo, (success, videoUrl) -> {
                if (!success) {
                    fail(getString(R.string.wkmoments_upload_failed));
                    return;
                }
                // Without a cover the post is submitted with an empty cover. A failed cover upload
                // also submits, with "", instead of failing the publish.
                if (TextUtils.isEmpty(coverPath)) {
                    submit(content, new ArrayList<>(), videoUrl, "");
                    return;
                }
                MomentsModel.getInstance().upload("moment", coverPath, (ok, coverUrl) -> submit(content, new ArrayList<>(), videoUrl, ok ? coverUrl : ""));
            }));
        }).start();
    }

    private String createVideoCover(String videoPath) {
        // Writes the frame at the nearest sync point to time 0 as a JPEG at quality 80, under a
        // timestamped name in the cache dir. Any exception returns "", and the retriever is
        // released on every path.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) return "";
            File file = new File(getCacheDir(), "wkmoments_cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    private void submit(String content, List<String> imgs, String video, String videoCover) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", content);
        JSONArray imgArray = new JSONArray();
        // Remote image URLs in the order they were uploaded; empty for video or text-only posts.
        imgArray.addAll(imgs);
        jsonObject.put("imgs", imgArray);
        jsonObject.put("video_path", video);
        jsonObject.put("video_cover_path", videoCover);
        jsonObject.put("privacy_type", privacyType);
        JSONArray privacyArray = new JSONArray();
        // Always sent; it is empty for public and private, since both clear privacyUsers.
        privacyArray.addAll(privacyUsers.keySet());
        jsonObject.put("privacy_uids", privacyArray);
        JSONArray remindArray = new JSONArray();
        // Private posts send an empty remind list even if users were picked earlier.
        if (!"private".equals(privacyType)) {
            remindArray.addAll(remindUsers.keySet());
        }
        jsonObject.put("remind_uids", remindArray);
        jsonObject.put("address", address);
        // Coordinates are sent as strings, and only when an address is set and at least one
        // coordinate is non-zero.
        if (!TextUtils.isEmpty(address) && (latitude != 0 || longitude != 0)) {
            jsonObject.put("latitude", String.valueOf(latitude));
            jsonObject.put("longitude", String.valueOf(longitude));
        }
        MomentsModel.getInstance().publish(jsonObject, new IRequestResultListener<MomentEntity>() {
            @Override
            public void onSuccess(MomentEntity result) {
                // Success clears the flag and closes the screen with RESULT_OK so the caller can
                // refresh.
                publishing = false;
                loadingPopup.dismiss();
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                fail(msg);
            }
        });
    }

    // ---------------- 媒体列表适配器 ----------------

    private class MediaAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
        MediaAdapter() {
            // Each cell uses the wkmoments_item_media layout, which holds the image and the play
            // icon.
            super(R.layout.wkmoments_item_media);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, String item) {
            // The add tile shows a centered icon. Media cells load the path through GlideUtils,
            // and only the cell whose item is the video shows the play icon.
            android.widget.ImageView imageView = helper.getView(R.id.imageView);
            View playIv = helper.getView(R.id.playIv);
            if (ADD.equals(item)) {
                imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.drawable.wkmoments_ic_add);
                playIv.setVisibility(View.GONE);
            } else {
                imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                GlideUtils.getInstance().showImg(PublishActivity.this, item, imageView);
                playIv.setVisibility(item.equals(videoPath) ? View.VISIBLE : View.GONE);
            }
        }
    }
}
