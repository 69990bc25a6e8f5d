/*
 * Screen listing notices about the user's moments. It pages through MomentsModel.notices 30 at a
 * time using pull-to-refresh and load-more. Opening it loads page 1 and marks notices read on the
 * server, clearing the app's unread count on success. The title's right action asks for
 * confirmation, then clears all notices. pageIndex is shared by refresh, load-more and getData;
 * each request captures its page so its callback knows whether to replace or append. Tapping a
 * notice that has a moment number opens that moment's detail.
 */
package com.chat.moments.ui;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.glide.GlideUtils;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.ui.Theme;
import com.chat.base.ui.components.AvatarView;
import com.chat.base.utils.AndroidUtilities;
import com.chat.base.utils.WKDialogUtils;
import com.chat.moments.R;
import com.chat.moments.WKMomentsApplication;
import com.chat.moments.databinding.WkmomentsActNoticeBinding;
import com.chat.moments.entity.MomentNoticeEntity;
import com.chat.moments.service.MomentsModel;
import com.chat.moments.utils.MomentsUtils;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.List;

/**
 * 与我相关（朋友圈通知）页面。
 * 下拉刷新 / 上拉加载分页。
 * 打开时调用一键已读，并清零未读数。
 */
public class NoticeActivity extends WKBaseActivity<WkmomentsActNoticeBinding> {

    private static final int PAGE_SIZE = 30;
    /**
     * 1-based. It is reset to 1 on refresh, incremented before load-more, and moved back by one if
     * that load fails.
     */
    private int pageIndex = 1;
    private NoticeAdapter adapter;

    @Override
    protected WkmomentsActNoticeBinding getViewBinding() {
        return WkmomentsActNoticeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wkmoments_notices);
    }

    @Override
    protected String getRightTvText(TextView textView) {
        return getString(R.string.wkmoments_clear);
    }

    @Override
    protected void rightLayoutClick() {
        super.rightLayoutClick();
        WKDialogUtils.getInstance().showDialog(this, "", getString(R.string.wkmoments_clear_tips), true, "",
                getString(R.string.wkmoments_clear), 0, Theme.colorAccount, index -> {
                    // Only choice index 1 goes on to clear; any other choice closes the dialog and
                    // does nothing.
                    if (index != 1) {
                        return;
                    }
                    MomentsModel.getInstance().clearNotices(new IRequestResultListener<CommonResponse>() {
                        @Override
                        public void onSuccess(CommonResponse result) {
                            // After a successful clear, the list is emptied locally instead of
                            // reloaded, the empty text is shown, and the unread count is reset.
                            adapter.setList(new ArrayList<>());
                            updateEmpty();
                            WKMomentsApplication.getInstance().clearUnread();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            showToast(msg);
                        }
                    });
                });
    }

    @Override
    protected void initView() {
        adapter = new NoticeAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
    }

    @Override
    protected void initListener() {
        wkVBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            getData();
        });
        wkVBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            getData();
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            MomentNoticeEntity item = adapter.getItemOrNull(position);
            // getItemOrNull can return null for a stale position. Notices without a moment number
            // do nothing when tapped.
            if (item != null && !TextUtils.isEmpty(item.moment_no)) {
                MomentsActivity.startDetail(this, item.moment_no);
            }
        });
    }

    @Override
    protected void initData() {
        getData();
        // A failure is ignored, so the unread count stays as it was.
        MomentsModel.getInstance().readNotices(new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                WKMomentsApplication.getInstance().clearUnread();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void getData() {
        // The page is captured because pageIndex can change before the response arrives, for
        // example when a refresh starts during a load-more.
        final int page = pageIndex;
        MomentsModel.getInstance().notices(page, PAGE_SIZE, new IRequestResultListener<List<MomentNoticeEntity>>() {
            @Override
            public void onSuccess(List<MomentNoticeEntity> result) {
                List<MomentNoticeEntity> list = result == null ? new ArrayList<>() : result;
                if (page == 1) {
                    wkVBinding.refreshLayout.finishRefresh();
                    adapter.setList(list);
                } else {
                    wkVBinding.refreshLayout.finishLoadMore();
                    adapter.addData(list);
                }
                // A short page ends paging. For example, 12 results on page 2 disable further
                // load-more. Exactly 30 results keep it enabled, so the next page may come back
                // empty.
                wkVBinding.refreshLayout.setNoMoreData(list.size() < PAGE_SIZE);
                updateEmpty();
            }

            @Override
            public void onFail(int code, String msg) {
                if (page == 1) {
                    wkVBinding.refreshLayout.finishRefresh(false);
                } else {
                    // Moves the page back so the next load-more asks for the same page again.
                    pageIndex--;
                    wkVBinding.refreshLayout.finishLoadMore(false);
                }
                showToast(msg);
            }
        });
    }

    private void updateEmpty() {
        // Uses the adapter's full data, so the empty text appears after a clear or an empty first
        // page.
        wkVBinding.emptyTv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Static nested adapter, so it holds no reference to the activity and reaches resources
     * through getContext.
     */
    private static class NoticeAdapter extends BaseQuickAdapter<MomentNoticeEntity, BaseViewHolder> {

        NoticeAdapter() {
            super(R.layout.wkmoments_item_notice);
        }

        @Override
        protected void convert(BaseViewHolder holder, MomentNoticeEntity item) {
            AvatarView avatarView = holder.getView(R.id.avatarView);
            avatarView.setSize(44);
            avatarView.showAvatar(item.uid, WKChannelType.PERSONAL);

            holder.setText(R.id.nameTv, MomentsUtils.showName(item.uid, item.name));

            TextView contentTv = holder.getView(R.id.contentTv);
            // A null action becomes an empty string before the switch, because switching on a null
            // String throws. An unknown or empty action falls to the default, which shows the raw
            // content.
            String action = item.action == null ? "" : item.action;
            switch (action) {
                case "like":
                    // 仅显示点赞图标表示“赞了”
                    SpannableStringBuilder likeSb = new SpannableStringBuilder("  ");
                    Drawable likeIcon = ContextCompat.getDrawable(getContext(), R.drawable.wkmoments_ic_like_small);
                    if (likeIcon != null) {
                        likeIcon.setBounds(0, 0, AndroidUtilities.dp(16), AndroidUtilities.dp(16));
                        likeSb.setSpan(new ImageSpan(likeIcon, ImageSpan.ALIGN_BASELINE), 0, 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    contentTv.setText(likeSb);
                    break;
                case "remind":
                    contentTv.setText(R.string.wkmoments_notice_remind);
                    break;
                case "reply":
                    // A reply puts the notice content into the reply format string.
                    contentTv.setText(getContext().getString(R.string.wkmoments_notice_reply, item.content));
                    break;
                default:
                    contentTv.setText(item.content);
                    break;
            }

            holder.setText(R.id.timeTv, MomentsUtils.formatTime(getContext(), item.timestamp));

            ImageView momentIv = holder.getView(R.id.momentIv);
            TextView momentTv = holder.getView(R.id.momentTv);
            // Shows the moment's thumbnail when there is one, otherwise its text. Exactly one of
            // the two views is visible.
            if (!TextUtils.isEmpty(item.moment_img)) {
                momentIv.setVisibility(View.VISIBLE);
                momentTv.setVisibility(View.GONE);
                GlideUtils.getInstance().showImg(getContext(), MomentsUtils.showUrl(item.moment_img), momentIv);
            } else {
                momentIv.setVisibility(View.GONE);
                momentTv.setVisibility(View.VISIBLE);
                momentTv.setText(item.moment_content);
            }
        }
    }
}
