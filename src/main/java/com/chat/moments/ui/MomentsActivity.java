/*
 * Shows a moments screen in one of three modes picked from the intent extras: a single moment when
 * moment_no is set, one user's moments when uid is set, or the friends feed when neither is set.
 * Pull to refresh, load more and a successful publish all adjust pageIndex and then call getData.
 * getData asks MomentsModel for pages of PAGE_SIZE items and fills the adapter. Taps relayed from
 * the adapter for likes, comments, deletes and media are handled here. They edit the MomentEntity
 * lists in place and redraw only the affected row through refreshItem. The comment bar keeps its
 * target in inputMoment and inputReply between showInput and sendComment.
 */
package com.chat.moments.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.PlayVideoMenu;
import com.chat.base.endpoint.entity.UserDetailMenu;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.glide.ChooseMimeType;
import com.chat.base.glide.ChooseResult;
import com.chat.base.glide.ChooseResultModel;
import com.chat.base.glide.GlideUtils;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.ui.Theme;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.SoftKeyboardUtils;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKPermissions;
import com.chat.base.utils.WKToastUtils;
import com.chat.moments.R;
import com.chat.moments.WKMomentsApplication;
import com.chat.moments.databinding.WkmomentsActMomentsBinding;
import com.chat.moments.databinding.WkmomentsHeaderLayoutBinding;
import com.chat.moments.entity.MomentCommentEntity;
import com.chat.moments.entity.MomentCoverEntity;
import com.chat.moments.entity.MomentEntity;
import com.chat.moments.entity.MomentLikeEntity;
import com.chat.moments.service.MomentsModel;
import com.chat.moments.utils.MomentsUtils;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the adapter's listener, so every row action ends up in one of the on...Click methods
 * below.
 */
public class MomentsActivity extends WKBaseActivity<WkmomentsActMomentsBinding> implements MomentsAdapter.IMomentsListener {

    /**
     * Used both as the request size and as the end-of-data test: a page shorter than this marks
     * the list as having no more data.
     */
    private static final int PAGE_SIZE = 20;

    // 传 uid 是查看该用户的动态；都不传是朋友圈；传 momentNo 是动态详情
    public static void startUser(Context context, String uid) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, which is why the flag is added only in that case.
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("uid", uid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Detail mode is checked before user mode everywhere, so a moment_no extra decides the mode
     * even if a uid were also present.
     */
    public static void startDetail(Context context, String momentNo) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("moment_no", momentNo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private String uid;
    private String momentNo;
    /**
     * One-based page number. Refresh and a successful publish set it back to 1, load more
     * increments it, and a failed load more rolls it back.
     */
    private int pageIndex = 1;

    private MomentsAdapter adapter;
    private WkmomentsHeaderLayoutBinding headerBinding;
    private ActivityResultLauncher<Intent> publishLauncher;

    /**
     * Moment and optional comment that the input bar is currently aimed at; a null reply means a
     * top-level comment. Both are cleared after a successful send.
     */
    private MomentEntity inputMoment;
    private MomentCommentEntity inputReply;

    @Override
    protected WkmomentsActMomentsBinding getViewBinding() {
        return WkmomentsActMomentsBinding.inflate(getLayoutInflater());
    }

    private boolean isDetailMode() {
        return !TextUtils.isEmpty(momentNo);
    }

    private boolean isUserMode() {
        return !TextUtils.isEmpty(uid);
    }

    /**
     * The header always shows this user: the viewed user in user mode, otherwise the signed-in
     * user. It drives the header avatar, name and cover.
     */
    private String headerUID() {
        return isUserMode() ? uid : WKConfig.getInstance().getUid();
    }

    @Override
    protected void initPresenter() {
        uid = getIntent().getStringExtra("uid");
        momentNo = getIntent().getStringExtra("moment_no");
        // When PublishActivity returns RESULT_OK, the first page is reloaded so the new post
        // appears at the top; the cover is not reloaded here.
        publishLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                pageIndex = 1;
                getData();
            }
        });
    }

    @Override
    protected void setTitle(TextView titleTv) {
        // Title priority is detail title first, then another user's display name, then the default
        // moments title; the signed-in user's own page gets the default title.
        if (isDetailMode()) {
            titleTv.setText(R.string.wkmoments_detail);
        } else if (isUserMode() && !MomentsUtils.isMe(uid)) {
            titleTv.setText(MomentsUtils.showName(uid, ""));
        } else {
            titleTv.setText(R.string.wkmoments_title);
        }
    }

    @Override
    protected int getRightIvResourceId(ImageView rightIv) {
        // Returns -1 instead of the camera icon in detail mode or on another user's page, so
        // publishing is offered only in the feed and on the user's own page.
        if (isDetailMode() || (isUserMode() && !MomentsUtils.isMe(uid))) {
            return -1;
        }
        return R.drawable.wkmoments_ic_camera;
    }

    @Override
    protected void rightLayoutClick() {
        super.rightLayoutClick();
        // Both sheet entries open PublishActivity and differ only in the boolean "album" extra.
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(getString(R.string.wkmoments_choose_album), 0,
                () -> openPublish(true)));
        items.add(new BottomSheetItem(getString(R.string.wkmoments_text_only), 0,
                () -> openPublish(false)));
        WKDialogUtils.getInstance().showBottomSheet(this,
                getString(R.string.wkmoments_publish_title), false, items);
    }

    private void openPublish(boolean picker) {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("album", picker);
        publishLauncher.launch(intent);
    }

    @Override
    protected void initView() {
        adapter = new MomentsAdapter(this);
        initAdapter(wkVBinding.recyclerView, adapter);
        // No header in detail mode, so headerBinding stays null there. updateNoticeBar, loadCover,
        // uploadCover and the empty-text update all check for that.
        if (!isDetailMode()) {
            headerBinding = WkmomentsHeaderLayoutBinding.inflate(LayoutInflater.from(this), wkVBinding.recyclerView, false);
            adapter.addHeaderView(headerBinding.getRoot());
            headerBinding.avatarView.setSize(70f);
            headerBinding.avatarView.showAvatar(headerUID(), WKChannelType.PERSONAL);
            headerBinding.nameTv.setText(MomentsUtils.showName(headerUID(), ""));
            headerBinding.avatarView.setOnClickListener(v -> onUserClick(headerUID()));
            // Tapping the cover offers a change only when the header user is the signed-in user;
            // on other users' pages it does nothing.
            headerBinding.coverIv.setOnClickListener(v -> {
                if (MomentsUtils.isMe(headerUID())) {
                    showChangeCover();
                }
            });
            headerBinding.noticeLayout.setOnClickListener(v -> startActivity(new Intent(this, NoticeActivity.class)));
            headerBinding.noticeAvatarView.setSize(30f);
        }
        // 触摸列表时关闭输入框
        wkVBinding.recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && wkVBinding.inputLayout.getVisibility() == View.VISIBLE) {
                hideInput();
            }
            return false;
        });
    }

    @Override
    protected void initListener() {
        // Load more is turned off in detail mode because that list never holds more than one
        // moment.
        wkVBinding.refreshLayout.setEnableLoadMore(!isDetailMode());
        wkVBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getData();
            // Pull to refresh also reloads the cover, while load more only fetches the next page.
            loadCover();
        });
        wkVBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getData();
        });
        wkVBinding.sendTv.setOnClickListener(v -> sendComment());
        // The red-dot listener is registered only in feed mode, where the notice bar lives;
        // onDestroy removes it in every mode.
        if (!isDetailMode() && !isUserMode()) {
            WKMomentsApplication.getInstance().addRedDotListener(redDotListener);
        }
    }

    @Override
    protected void initData() {
        getData();
        loadCover();
        if (!isDetailMode() && !isUserMode()) {
            // Unread sync is started only for the feed, matching the listener registration above.
            WKMomentsApplication.getInstance().syncUnread(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isDetailMode() && !isUserMode()) {
            // In feed mode every return to the foreground clears the new-moment flag and redraws
            // the notice bar from the current unread count.
            WKMomentsApplication.getInstance().clearNewMoment();
            updateNoticeBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WKMomentsApplication.getInstance().removeRedDotListener(redDotListener);
    }

    /**
     * Kept as one field so that the same listener instance is passed to both addRedDotListener and
     * removeRedDotListener.
     */
    private final WKMomentsApplication.IRedDotListener redDotListener = this::updateNoticeBar;

    private void updateNoticeBar() {
        // Exits in detail mode, where there is no header, and in user mode, where notices are not
        // shown.
        if (headerBinding == null || isUserMode()) return;
        int unread = WKMomentsApplication.getInstance().getUnreadCount();
        // With an unread count of 3 the bar shows the formatted notice string with 3. The small
        // avatar appears only when an unread uid is available; a count of 0 hides the whole bar.
        if (unread > 0) {
            headerBinding.noticeLayout.setVisibility(View.VISIBLE);
            headerBinding.noticeTv.setText(getString(R.string.wkmoments_new_notices, unread));
            String drawUID = WKMomentsApplication.getInstance().getUnreadUID();
            if (!TextUtils.isEmpty(drawUID)) {
                headerBinding.noticeAvatarView.setVisibility(View.VISIBLE);
                headerBinding.noticeAvatarView.showAvatar(drawUID, WKChannelType.PERSONAL);
            } else {
                headerBinding.noticeAvatarView.setVisibility(View.GONE);
            }
        } else {
            headerBinding.noticeLayout.setVisibility(View.GONE);
        }
    }

    private void loadCover() {
        if (headerBinding == null) return;
        MomentsModel.getInstance().cover(headerUID(), new IRequestResultListener<MomentCoverEntity>() {
            @Override
            public void onSuccess(MomentCoverEntity result) {
                // A null result or an empty cover leaves the current image in place, and failures
                // are ignored silently.
                if (result != null && !TextUtils.isEmpty(result.cover)) {
                    GlideUtils.getInstance().showImg(MomentsActivity.this, MomentsUtils.showUrl(result.cover), headerBinding.coverIv);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void getData() {
        // Detail mode issues one request and shows a list of at most one item; a null result
        // empties the list. On failure, an empty server message falls back to the moment-deleted
        // text.
        if (isDetailMode()) {
            MomentsModel.getInstance().detail(momentNo, new IRequestResultListener<MomentEntity>() {
                @Override
                public void onSuccess(MomentEntity result) {
                    wkVBinding.refreshLayout.finishRefresh();
                    List<MomentEntity> list = new ArrayList<>();
                    if (result != null) list.add(result);
                    adapter.setList(list);
                }

                @Override
                public void onFail(int code, String msg) {
                    wkVBinding.refreshLayout.finishRefresh(false);
                    WKToastUtils.getInstance().showToastNormal(TextUtils.isEmpty(msg) ? getString(R.string.wkmoments_moment_deleted) : msg);
                }
            });
            return;
        }
        // The requested page is captured so the callback can tell a refresh from a load more even
        // if pageIndex changes before the reply arrives.
        final int page = pageIndex;
        IRequestResultListener<List<MomentEntity>> listener = new IRequestResultListener<List<MomentEntity>>() {
            @Override
            public void onSuccess(List<MomentEntity> result) {
                List<MomentEntity> list = result == null ? new ArrayList<>() : result;
                if (page == 1) {
                    wkVBinding.refreshLayout.finishRefresh();
                    adapter.setList(list);
                } else {
                    wkVBinding.refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // A page of 20 keeps load more enabled and a page of 7 ends it. A final page of
                // exactly 20 therefore costs one more request that comes back short.
                wkVBinding.refreshLayout.setNoMoreData(list.size() < PAGE_SIZE);
                if (headerBinding != null) {
                    // The empty hint depends on all loaded data, not just this page, so an empty
                    // later page does not show it.
                    headerBinding.emptyTv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (page == 1) {
                    wkVBinding.refreshLayout.finishRefresh(false);
                } else {
                    // Rolling back the counter makes the next load more request the same page
                    // again instead of skipping it.
                    pageIndex--;
                    wkVBinding.refreshLayout.finishLoadMore(false);
                }
                showToast(msg);
            }
        };
        if (isUserMode()) {
            MomentsModel.getInstance().userMoments(uid, page, PAGE_SIZE, listener);
        } else {
            MomentsModel.getInstance().feed(page, PAGE_SIZE, listener);
        }
    }

    private void refreshItem(MomentEntity entity) {
        // getItemPosition gives an index in the data list; the header count is added to get the
        // adapter position to redraw. A moment no longer in the list is ignored.
        int index = adapter.getItemPosition(entity);
        if (index >= 0) adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + index);
    }

    // 更换封面
    private void showChangeCover() {
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(getString(R.string.wkmoments_change_cover), 0, this::chooseCover));
        WKDialogUtils.getInstance().showBottomSheet(this, "", false, items);
    }

    private void chooseCover() {
        String[] permissions;
        // From Android 13 onward image access uses READ_MEDIA_IMAGES in place of
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        String desc = String.format(getString(com.chat.base.R.string.album_permissions_desc), getApplicationInfo().loadLabel(getPackageManager()));
        WKPermissions.getInstance().checkPermissions(new WKPermissions.IPermissionResult() {
            @Override
            public void onResult(boolean result) {
                // A denied permission ends the flow without any message.
                if (!result) return;
                GlideUtils.getInstance().chooseIMG(MomentsActivity.this, 1, false, ChooseMimeType.img, false, false, new GlideUtils.ISelectBack() {
                    @Override
                    public void onBack(List<ChooseResult> paths) {
                        if (paths == null || paths.isEmpty()) return;
                        ChooseResult r = paths.get(0);
                        // Only the first result is used, and only if it is an image with a
                        // non-empty path; anything else is dropped silently.
                        if (r == null || r.model != ChooseResultModel.image || TextUtils.isEmpty(r.path)) return;
                        uploadCover(r.path);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void clickResult(boolean isCancel) {
            }
        }, this, desc, permissions);
    }

    private void uploadCover(String path) {
        // The loading popup is dismissed on every outcome below: upload failure, cover update
        // success and cover update failure.
        loadingPopup.show();
        MomentsModel.getInstance().upload("momentcover", path, (success, url) -> {
            if (!success) {
                loadingPopup.dismiss();
                showToast(R.string.wkmoments_upload_failed);
                return;
            }
            // Appends a timestamp parameter so each cover URL is new and image caches cannot
            // return the old cover. "c.jpg" becomes "c.jpg?v=<millis>", and "c.jpg?x=1" becomes
            // "c.jpg?x=1&v=<millis>".
            String cover = url + (url.contains("?") ? "&" : "?") + "v=" + System.currentTimeMillis();
            MomentsModel.getInstance().updateCover(cover, new IRequestResultListener<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse result) {
                    loadingPopup.dismiss();
                    WKToastUtils.getInstance().showToastSuccess(getString(R.string.wkmoments_cover_updated));
                    if (headerBinding != null) {
                        // Shows the new cover directly from the URL that was sent, without
                        // fetching the cover again.
                        GlideUtils.getInstance().showImg(MomentsActivity.this, MomentsUtils.showUrl(cover), headerBinding.coverIv);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    loadingPopup.dismiss();
                    showToast(msg);
                }
            });
        });
    }

    @Override
    public void onUserClick(String userUID) {
        if (TextUtils.isEmpty(userUID)) return;
        // An empty uid is ignored, so rows without a user open nothing.
        EndpointManager.getInstance().invoke("show_user_detail_activity", new UserDetailMenu(this, userUID));
    }

    @Override
    public void onMoreClick(View anchor, MomentEntity entity) {
        View view = LayoutInflater.from(this).inflate(R.layout.wkmoments_popup_action, null);
        // The popup is focusable and, with a transparent background and outside touch enabled,
        // closes when the user taps elsewhere.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // The like state is read when the popup opens and only sets the label; toggleLike reads it
        // again when tapped.
        final boolean liked = isLikedByMe(entity);
        TextView likeTv = view.findViewById(R.id.likeTv);
        likeTv.setText(liked ? R.string.wkmoments_unlike : R.string.wkmoments_like);
        view.findViewById(R.id.likeLayout).setOnClickListener(v -> {
            popup.dismiss();
            toggleLike(entity);
        });
        view.findViewById(R.id.commentLayout).setOnClickListener(v -> {
            popup.dismiss();
            showInput(entity, null);
        });
        // The view is measured before it is shown so its size can set the offsets. The x offset
        // puts it left of the anchor by its width plus 6dp. The y offset centres it on the anchor:
        // with an anchor 40 high and a popup 60 high it shifts up 50 from the anchor's bottom, so
        // both centres line up.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        popup.showAsDropDown(anchor, -w - AndroidUtilities.dp(6), -(anchor.getHeight() + h) / 2);
    }

    private boolean isLikedByMe(MomentEntity entity) {
        String me = WKConfig.getInstance().getUid();
        // Compares the signed-in uid with each like entry; an empty like list gives false.
        for (MomentLikeEntity like : entity.likeList()) {
            if (me.equals(like.uid)) return true;
        }
        return false;
    }

    private void toggleLike(MomentEntity entity) {
        final boolean liked = isLikedByMe(entity);
        // Sends the opposite of the current state. The local like list is changed only after the
        // server succeeds, so a failure leaves the row as it was.
        MomentsModel.getInstance().like(entity.moment_no, !liked, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                String me = WKConfig.getInstance().getUid();
                // An unlike removes every entry with the signed-in uid, and a like appends one
                // entry with the signed-in user's name, then the row is redrawn.
                if (liked) {
                    Iterator<MomentLikeEntity> it = entity.likeList().iterator();
                    while (it.hasNext()) {
                        if (me.equals(it.next().uid)) it.remove();
                    }
                } else {
                    entity.likeList().add(new MomentLikeEntity(me, WKConfig.getInstance().getUserName()));
                }
                refreshItem(entity);
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onDeleteClick(MomentEntity entity) {
        WKDialogUtils.getInstance().showDialog(this, "", getString(R.string.wkmoments_delete_tips), true,
                "", getString(R.string.wkmoments_delete), 0, Theme.colorAccount, index -> {
                    // The delete request goes out only when the dialog callback reports index 1;
                    // any other index does nothing.
                    if (index != 1) return;
                    MomentsModel.getInstance().delete(entity.moment_no, new IRequestResultListener<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            // In detail mode the only item is gone, so the screen closes;
                            // otherwise the row is removed by its data position if it is still
                            // present.
                            if (isDetailMode()) {
                                finish();
                                return;
                            }
                            int position = adapter.getItemPosition(entity);
                            if (position >= 0) adapter.removeAt(position);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            showToast(msg);
                        }
                    });
                });
    }

    @Override
    public void onCommentClick(View view, MomentEntity entity, MomentCommentEntity comment) {
        // A tap on your own comment, or on any comment under your own moment, opens a sheet. A tap
        // on someone else's comment under someone else's moment goes straight to a reply.
        boolean mine = MomentsUtils.isMe(comment.uid);
        boolean canDelete = mine || MomentsUtils.isMe(entity.publisher);
        if (mine || canDelete) {
            List<BottomSheetItem> items = new ArrayList<>();
            // Reply is offered in the sheet only for other people's comments, while copy and
            // delete are always listed.
            if (!mine) {
                items.add(new BottomSheetItem(getString(R.string.wkmoments_reply), 0, () -> showInput(entity, comment)));
            }
            items.add(new BottomSheetItem(getString(R.string.wkmoments_copy), 0, () -> copy(comment.content)));
            items.add(new BottomSheetItem(getString(R.string.wkmoments_delete), 0, () -> deleteComment(entity, comment)));
            WKDialogUtils.getInstance().showBottomSheet(this, "", false, items);
        } else {
            showInput(entity, comment);
        }
    }

    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null comment or content is copied as an empty string, and the toast appears only
            // if the clipboard service was obtained.
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
            WKToastUtils.getInstance().showToastNormal(getString(R.string.wkmoments_copied));
        }
    }

    private void deleteComment(MomentEntity entity, MomentCommentEntity comment) {
        MomentsModel.getInstance().deleteComment(entity.moment_no, comment.id, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // Removes the same comment object that was tapped from the moment's list, then
                // redraws that row.
                entity.commentList().remove(comment);
                refreshItem(entity);
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onImageClick(int index, List<ImageView> imageViews, List<String> urls) {
        List<Object> list = new ArrayList<>();
        // Every URL is converted for display, but the index is checked against imageViews, and an
        // out-of-range index opens nothing.
        for (String url : urls) list.add(MomentsUtils.showUrl(url));
        if (index < 0 || index >= imageViews.size()) return;
        WKDialogUtils.getInstance().showImagePopup(this, list, imageViews, imageViews.get(index), index, new ArrayList<>(), null, null);
    }

    @Override
    public void onVideoClick(View view, MomentEntity entity) {
        EndpointManager.getInstance().invoke("play_video",
                new PlayVideoMenu(this, view, "", MomentsUtils.showUrl(entity.video_path), MomentsUtils.showUrl(entity.video_cover_path)));
    }

    @Override
    public void onContentLongClick(MomentEntity entity) {
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(getString(R.string.wkmoments_copy), 0, () -> copy(entity.content)));
        WKDialogUtils.getInstance().showBottomSheet(this, "", false, items);
    }

    // 评论输入
    private void showInput(MomentEntity entity, MomentCommentEntity reply) {
        // The draft is cleared only when the target changes (compared by reference), so reopening
        // the bar for the same moment and reply keeps the typed text.
        if (inputMoment != entity || inputReply != reply) {
            wkVBinding.inputEt.setText("");
        }
        inputMoment = entity;
        inputReply = reply;
        if (reply != null) {
            // The hint names the user being replied to, built by MomentsUtils.showName from the
            // reply's uid and name.
            wkVBinding.inputEt.setHint(getString(R.string.wkmoments_reply_hint, MomentsUtils.showName(reply.uid, reply.name)));
        } else {
            wkVBinding.inputEt.setHint(R.string.wkmoments_comment);
        }
        wkVBinding.inputLayout.setVisibility(View.VISIBLE);
        wkVBinding.inputEt.requestFocus();
        SoftKeyboardUtils.getInstance().showSoftKeyBoard(this, wkVBinding.inputEt);
    }

    private void hideInput() {
        SoftKeyboardUtils.getInstance().hideInput(this, wkVBinding.inputEt);
        wkVBinding.inputLayout.setVisibility(View.GONE);
    }

    private void sendComment() {
        // The target moment and reply are captured before the request, so the callback updates the
        // right moment even if the bar is pointed elsewhere meanwhile.
        MomentEntity entity = inputMoment;
        if (entity == null) return;
        String content = wkVBinding.inputEt.getText() == null ? "" : wkVBinding.inputEt.getText().toString().trim();
        // Text that is blank after trimming is not sent.
        if (TextUtils.isEmpty(content)) return;
        MomentCommentEntity reply = inputReply;
        // The send button stays disabled until the request finishes either way, which blocks
        // duplicate sends from repeated taps.
        wkVBinding.sendTv.setEnabled(false);
        // A top-level comment sends reply id 0 and an empty uid and name; a reply sends the
        // replied comment's id, uid and name.
        MomentsModel.getInstance().comment(entity.moment_no, content,
                reply == null ? 0L : reply.id,
                reply == null ? "" : reply.uid,
                reply == null ? "" : reply.name,
                new IRequestResultListener<MomentCommentEntity>() {
                    @Override
                    public void onSuccess(MomentCommentEntity result) {
                        wkVBinding.sendTv.setEnabled(true);
                        wkVBinding.inputEt.setText("");
                        hideInput();
                        inputMoment = null;
                        inputReply = null;
                        if (result != null) {
                            // When the returned comment has no uid, the signed-in uid is filled in
                            // so onCommentClick treats it as the user's own comment.
                            if (TextUtils.isEmpty(result.uid)) {
                                result.uid = WKConfig.getInstance().getUid();
                            }
                            entity.commentList().add(result);
                            refreshItem(entity);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        wkVBinding.sendTv.setEnabled(true);
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void backListener(int type) {
        // Back with the input bar open first hides it. For type 2 that is all that happens; any
        // other type continues to the default back handling.
        if (wkVBinding.inputLayout.getVisibility() == View.VISIBLE) {
            hideInput();
            if (type == 2) return;
        }
        super.backListener(type);
    }
}
