/*
 * Shows a group's avatar and lets an owner or manager replace it. The icon in the title bar and a
 * long press on the avatar both open the same menu. From there, a permission check leads to an
 * image picker, and the chosen image goes to the crop screen. The cropped file path returns
 * through `cropLauncher` and is uploaded. On success, the cached avatar is cleared and a new cache
 * key is stored so that `showAvatar` loads the new image. `groupNo`, read from the intent in
 * `initPresenter`, is used by every step. The base application's `disconnect` flag is set to false
 * just before picking and back to true in `onResume`.
 */
package com.chat.groupmanage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chat.base.WKBaseApplication;
import com.chat.base.act.WKCropImageActivity;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKApiConfig;
import com.chat.base.entity.PopupMenuItem;
import com.chat.base.glide.ChooseMimeType;
import com.chat.base.glide.ChooseResult;
import com.chat.base.glide.GlideUtils;
import com.chat.base.net.ud.WKUploader;
import com.chat.base.ui.components.AvatarView;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKPermissions;
import com.chat.base.utils.WKReader;
import com.chat.groupmanage.databinding.ActWkgmGroupAvatarLayoutBinding;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GroupAvatarActivity extends WKBaseActivity<ActWkgmGroupAvatarLayoutBinding> {
    private String groupNo;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * `registerForActivityResult` requires. Only `RESULT_OK` with data and a non-empty "path"
     * extra leads to an upload. A cancelled or empty crop does nothing.
     */
    private final ActivityResultLauncher<Intent> cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    String path = result.getData().getStringExtra("path");
                    if (path != null && !TextUtils.isEmpty(path)) {
                        upload(path);
                    }
                }
            });

    public static void start(Context context, String groupNo) {
        Intent intent = new Intent(context, GroupAvatarActivity.class);
        intent.putExtra("groupNo", groupNo);
        // Starting an activity from a non-Activity context needs `FLAG_ACTIVITY_NEW_TASK`.
        // Activity contexts keep the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected ActWkgmGroupAvatarLayoutBinding getViewBinding() {
        return ActWkgmGroupAvatarLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wkgm_group_avatar);
    }

    @Override
    protected int getRightIvResourceId(ImageView rightIv) {
        // Users who are neither owner nor manager get 0 here instead of the menu icon's resource
        // id.
        if (GMUtils.isOwnerOrManager(getIntent().getStringExtra("groupNo"))) return com.chat.base.R.mipmap.ic_ab_other;
        return 0;
    }

    @Override
    protected void rightLayoutClick() {
        super.rightLayoutClick();
        showMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again each time the page returns, including coming back from the picker or crop
        // screen, so it undoes the false set in `showMenu`.
        WKBaseApplication.getInstance().disconnect = true;
    }

    @Override
    protected void initPresenter() {
        groupNo = getIntent().getStringExtra("groupNo");
    }

    @Override
    protected void initView() {
        showAvatar();
    }

    @Override
    protected void initListener() {
        wkVBinding.avatarIv.setOnLongClickListener(v -> {
            showMenu();
            return true;
        });
    }

    private void showAvatar() {
        WKChannel channel = GMUtils.getGroup(groupNo);
        // When the group is not cached, an empty cache key is passed on.
        String avatarKey = channel == null ? "" : channel.avatarCacheKey;
        GlideUtils.getInstance().showAvatarImg(this, groupNo, WKChannelType.GROUP, avatarKey, wkVBinding.avatarIv);
    }

    private void showMenu() {
        // The long-press listener is attached for every user, so the role check here is what keeps
        // non-managers from getting the menu.
        if (!GMUtils.isOwnerOrManager(groupNo)) return;
        List<PopupMenuItem> list = new ArrayList<>();
        list.add(new PopupMenuItem(getString(R.string.wkgm_change_avatar), com.chat.base.R.mipmap.msg_edit, () -> {
        // Cleared before leaving this page for permission dialogs and the picker. `onResume` sets
        // it back to true.
        WKBaseApplication.getInstance().disconnect=false;

            checkPermissionAndChoose();
        }));
        ImageView rightIV = findViewById(com.chat.base.R.id.titleRightIv);
        WKDialogUtils.getInstance().showScreenPopup(rightIV, list);
    }

    private void checkPermissionAndChoose() {
        // The app's label is formatted into the permission explanation shown to the user.
        String label = getApplicationInfo().loadLabel(getPackageManager()).toString();
        String des = String.format(getString(com.chat.base.R.string.file_permissions_des), label);
        WKPermissions.IPermissionResult result = new WKPermissions.IPermissionResult() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) chooseImage();
            }

            @Override
            public void clickResult(boolean isCancel) {
            }
        };
        // On API 33 (`TIRAMISU`) and above only `CAMERA` is requested. Below it, the two external
        // storage permissions are requested as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WKPermissions.getInstance().checkPermissions(result, this, des, Manifest.permission.CAMERA);
        } else {
            WKPermissions.getInstance().checkPermissions(result, this, des, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void chooseImage() {
        GlideUtils.getInstance().chooseIMG(this, 1, true, ChooseMimeType.img, false, false, new GlideUtils.ISelectBack() {
            @Override
            public void onBack(List<ChooseResult> paths) {
                // An empty result list or a blank first path ends here without opening the crop
                // screen. Only the first chosen image is used.
                if (!WKReader.isNotEmpty(paths) || TextUtils.isEmpty(paths.get(0).path)) return;
                Intent intent = new Intent(GroupAvatarActivity.this, WKCropImageActivity.class);
                intent.putExtra("path", paths.get(0).path);
                cropLauncher.launch(intent);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void upload(String path) {
        loadingPopup.show();
        // The current time is added as the `uuid` query value, so each upload request has a
        // different URL.
        String url = WKApiConfig.baseUrl + "groups/" + groupNo + "/avatar?uuid=" + System.currentTimeMillis();
        WKUploader.getInstance().upload(url, path, new WKUploader.IUploadBack() {
            @Override
            public void onSuccess(String url) {
                loadingPopup.dismiss();
                // a fresh cache key forces the new avatar to be reloaded
                String key = UUID.randomUUID().toString().replace("-", "");
                // The cache is cleared and the new key saved before `showAvatar` runs, so the
                // reload uses the new key, not the old image.
                AvatarView.clearCache(groupNo, WKChannelType.GROUP);
                WKIM.getInstance().getChannelManager().updateAvatarCacheKey(groupNo, WKChannelType.GROUP, key);
                showAvatar();
                showToast(R.string.wkgm_avatar_updated);
            }

            @Override
            public void onError() {
                // On failure only the loading popup and toast change. The stored cache key and the
                // shown avatar stay as they were.
                loadingPopup.dismiss();
                showToast(R.string.wkgm_avatar_update_failed);
            }
        });
    }
}
