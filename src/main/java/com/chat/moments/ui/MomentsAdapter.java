/*
 * Binds each moment in the feed to its row layout. A row shows the publisher's avatar and name,
 * collapsible text, either an image grid or a video cover, the address and time, and a privacy tag
 * and delete button on the user's own posts only. A likes-and-comments block sits at the bottom.
 * Every tap goes to the IMomentsListener given to the constructor; the adapter itself only flips
 * the entity's expanded flag and re-binds that row. convert binds the main body and then calls
 * bindInteract, which builds tappable name spans through appendName. The single spanClicked field
 * is shared by all rows so that a tap on a name inside a comment does not also fire that comment's
 * own click.
 */
package com.chat.moments.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chat.base.glide.GlideUtils;
import com.chat.base.ui.components.AvatarView;
import com.chat.base.utils.AndroidUtilities;
import com.chat.moments.R;
import com.chat.moments.entity.MomentCommentEntity;
import com.chat.moments.entity.MomentEntity;
import com.chat.moments.entity.MomentLikeEntity;
import com.chat.moments.utils.MomentsUtils;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.List;

public class MomentsAdapter extends BaseQuickAdapter<MomentEntity, BaseViewHolder> {

    /**
     * Line limit for collapsed text. It is also the threshold compared with the measured line
     * count to decide whether the toggle is needed.
     */
    private static final int MAX_LINES = 6;

    /** 动态列表中各项交互的回调 */
    public interface IMomentsListener {
        void onUserClick(String uid);

        void onImageClick(int position, List<ImageView> imageViews, List<String> urls);

        void onVideoClick(View coverView, MomentEntity item);

        void onDeleteClick(MomentEntity item);

        void onMoreClick(View view, MomentEntity item);

        void onCommentClick(View view, MomentEntity item, MomentCommentEntity comment);

        void onContentLongClick(MomentEntity item);
    }

    private final IMomentsListener listener;
    /**
     * Set by a name span's onClick and checked by the comment TextView's click listener, so one
     * view click arriving after a name tap is skipped. It is cleared either by that check or by a
     * 300 ms timer.
     */
    private boolean spanClicked = false;

    public MomentsAdapter(IMomentsListener listener) {
        super(R.layout.wkmoments_item_moment);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MomentEntity item) {
        Context context = getContext();

        AvatarView avatarView = holder.getView(R.id.avatarView);
        avatarView.setSize(44);
        avatarView.showAvatar(item.publisher, WKChannelType.PERSONAL);
        avatarView.setOnClickListener(v -> listener.onUserClick(item.publisher));

        TextView nameTv = holder.getView(R.id.nameTv);
        nameTv.setText(MomentsUtils.showName(item.publisher, item.publisher_name));
        nameTv.setOnClickListener(v -> listener.onUserClick(item.publisher));

        // 正文 + 折叠 / 全文
        TextView contentTv = holder.getView(R.id.contentTv);
        TextView expandTv = holder.getView(R.id.expandTv);
        if (TextUtils.isEmpty(item.content)) {
            contentTv.setVisibility(View.GONE);
            expandTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(item.content);
            // The limit comes from the entity's own flag, so a recycled holder takes the state of
            // the item now bound, not the previous one.
            contentTv.setMaxLines(item.expanded ? Integer.MAX_VALUE : MAX_LINES);
            // Hidden first so a reused row never shows the previous item's toggle before the
            // posted check runs.
            expandTv.setVisibility(View.GONE);
            // The line count is only known after layout, so the check is posted. For example, 8
            // collapsed lines show the full-text label, an expanded item shows the collapse label,
            // and a 4-line text shows no toggle.
            contentTv.post(() -> {
                if (contentTv.getLineCount() > MAX_LINES || item.expanded) {
                    expandTv.setVisibility(View.VISIBLE);
                    expandTv.setText(item.expanded ? R.string.wkmoments_collapse : R.string.wkmoments_full_text);
                } else {
                    expandTv.setVisibility(View.GONE);
                }
            });
            expandTv.setOnClickListener(v -> {
                item.expanded = !item.expanded;
                // 使用当前绑定的位置
                int pos = holder.getBindingAdapterPosition();
                if (pos >= 0) {
                    notifyItemChanged(pos);
                }
            });
            contentTv.setOnLongClickListener(v -> {
                listener.onContentLongClick(item);
                // Returning true consumes the long press so it does not also count as a normal
                // click.
                return true;
            });
        }

        // 九宫格图片
        NineGridView gridView = holder.getView(R.id.gridView);
        gridView.setOnImageClickListener(listener::onImageClick);
        // Image URLs are passed only when there is no video path. Otherwise null is passed, which
        // empties and hides the grid, so video posts show only the cover.
        gridView.setUrls(TextUtils.isEmpty(item.video_path) ? item.imgList() : null);

        // 视频封面
        View videoLayout = holder.getView(R.id.videoLayout);
        if (!TextUtils.isEmpty(item.video_path)) {
            videoLayout.setVisibility(View.VISIBLE);
            ImageView coverIv = holder.getView(R.id.videoCoverIv);
            GlideUtils.getInstance().showImg(context, MomentsUtils.showUrl(item.video_cover_path), coverIv);
            // The cover ImageView is passed rather than the whole layout, so the callback gets the
            // view that shows the image.
            videoLayout.setOnClickListener(v -> listener.onVideoClick(coverIv, item));
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        // 位置
        TextView addressTv = holder.getView(R.id.addressTv);
        addressTv.setVisibility(TextUtils.isEmpty(item.address) ? View.GONE : View.VISIBLE);
        addressTv.setText(item.address);

        holder.setText(R.id.timeTv, MomentsUtils.formatTime(context, item.timestamp));

        // 隐私角标：仅在自己的动态上显示
        boolean oneself = MomentsUtils.isMe(item.publisher);
        TextView privacyTv = holder.getView(R.id.privacyTv);
        // Stays empty for other users' posts and for any privacy value outside the three cases,
        // for example "public". The next line hides the tag when it is empty.
        String privacyTag = "";
        if (oneself && item.privacy_type != null) {
            switch (item.privacy_type) {
                case "private":
                    privacyTag = context.getString(R.string.wkmoments_privacy_private_tag);
                    break;
                case "internal":
                    privacyTag = context.getString(R.string.wkmoments_privacy_partial_tag);
                    break;
                case "prohibit":
                    privacyTag = context.getString(R.string.wkmoments_privacy_prohibit_tag);
                    break;
            }
        }
        privacyTv.setVisibility(TextUtils.isEmpty(privacyTag) ? View.GONE : View.VISIBLE);
        privacyTv.setText(privacyTag);

        // 删除（仅自己的动态）
        TextView deleteTv = holder.getView(R.id.deleteTv);
        deleteTv.setVisibility(oneself ? View.VISIBLE : View.GONE);
        // The listener is attached on every row, but a GONE view receives no taps, so only the
        // user's own posts can be deleted here.
        deleteTv.setOnClickListener(v -> listener.onDeleteClick(item));

        // 更多菜单
        View moreIv = holder.getView(R.id.moreIv);
        moreIv.setOnClickListener(v -> listener.onMoreClick(v, item));

        bindInteract(holder, item);
    }

    /** 绑定点赞 + 评论的一体互动区 */
    private void bindInteract(BaseViewHolder holder, MomentEntity item) {
        // Builds the like line and one TextView per comment. When both lists are empty, the whole
        // block is hidden and the method returns early. Both lists are used without null checks.
        Context context = getContext();
        List<MomentLikeEntity> likes = item.likeList();
        List<MomentCommentEntity> comments = item.commentList();

        View interactLayout = holder.getView(R.id.interactLayout);
        if (likes.isEmpty() && comments.isEmpty()) {
            interactLayout.setVisibility(View.GONE);
            return;
        }
        interactLayout.setVisibility(View.VISIBLE);

        int nameColor = ContextCompat.getColor(context, R.color.wkmoments_name);

        // 赞列表（点赞者名字可点击），带点赞图标
        TextView likesTv = holder.getView(R.id.likesTv);
        if (likes.isEmpty()) {
            likesTv.setVisibility(View.GONE);
        } else {
            likesTv.setVisibility(View.VISIBLE);
            SpannableStringBuilder likeSb = new SpannableStringBuilder();
            // Two spaces are appended. The first character is replaced by the like icon's
            // ImageSpan (range 0 to 1) and the second is the gap before the first name. If the
            // drawable is missing, only the spaces remain.
            likeSb.append("  ");
            Drawable likeIcon = ContextCompat.getDrawable(context, R.drawable.wkmoments_ic_like_small);
            if (likeIcon != null) {
                likeIcon.setBounds(0, 0, AndroidUtilities.dp(14), AndroidUtilities.dp(14));
                likeSb.setSpan(new ImageSpan(likeIcon, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Names are joined with ", ". For example, likes from Ann and Bob render as the icon,
            // then "Ann, Bob", each name tappable.
            for (int i = 0; i < likes.size(); i++) {
                MomentLikeEntity like = likes.get(i);
                if (i > 0) {
                    likeSb.append(", ");
                }
                appendName(likeSb, like.uid, MomentsUtils.showName(like.uid, like.name), nameColor);
            }
            likesTv.setText(likeSb);
            // LinkMovementMethod is what lets ClickableSpans receive taps. The transparent
            // highlight removes the press colour over the tapped name.
            likesTv.setMovementMethod(LinkMovementMethod.getInstance());
            likesTv.setHighlightColor(Color.TRANSPARENT);
        }
        // 同时存在赞与评论时，用分割线隔开
        holder.setGone(R.id.interactLine, likes.isEmpty() || comments.isEmpty());

        // 评论列表（点作者/被回复者的名字回调用户点击，点正文回调评论点击）
        LinearLayout commentsLayout = holder.getView(R.id.commentsLayout);
        // Comment views are rebuilt on each bind. Without the clear, a recycled row would keep
        // adding comments from earlier items.
        commentsLayout.removeAllViews();
        commentsLayout.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        int textColor = ContextCompat.getColor(context, R.color.colorDark);
        for (MomentCommentEntity comment : comments) {
            TextView tv = new TextView(context);
            tv.setTextSize(14);
            tv.setTextColor(textColor);
            // 每条评论的内边距
            tv.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(3), AndroidUtilities.dp(8), AndroidUtilities.dp(3));
            SpannableStringBuilder sb = new SpannableStringBuilder();
            appendName(sb, comment.uid, MomentsUtils.showName(comment.uid, comment.name), nameColor);
            // With a reply target, the text reads author, reply word, target, then ": " and
            // content, for example "Ann reply Bob: ok". Without one it reads "Ann: ok". A null
            // content becomes empty text.
            if (!TextUtils.isEmpty(comment.reply_uid)) {
                sb.append(context.getString(R.string.wkmoments_reply));
                appendName(sb, comment.reply_uid, MomentsUtils.showName(comment.reply_uid, comment.reply_name), nameColor);
            }
            sb.append(": ");
            sb.append(comment.content == null ? "" : comment.content);
            tv.setText(sb);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setOnClickListener(v -> {
                // Consumes the flag left by a name tap on this text so the comment callback does
                // not also fire.
                if (spanClicked) {
                    spanClicked = false;
                    return;
                }
                listener.onCommentClick(v, item, comment);
            });
            commentsLayout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** 追加一个可点击的名字片段，点击时回调该用户 */
    private void appendName(SpannableStringBuilder sb, String uid, String name, int color) {
        // Adds a ClickableSpan and a ForegroundColorSpan over the same range [start, end). For
        // example, if sb holds "Tom, " (length 5) and "Ann" is appended, both spans cover 5 to 8.
        int start = sb.length();
        sb.append(name);
        int end = sb.length();
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                spanClicked = true;
                // The reset covers taps where no comment click follows, such as in the likes line.
                // Without it, the next real comment tap would be swallowed.
                widget.postDelayed(() -> spanClicked = false, 300);
                listener.onUserClick(uid);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                // Overrides the default link styling, which would otherwise apply the link colour
                // and an underline. Names keep the given colour and are not bold.
                ds.setUnderlineText(false);
                ds.setFakeBoldText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 名字文字着色
        sb.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
