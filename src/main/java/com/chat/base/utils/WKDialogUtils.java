/*
 * Builds each dialog in code or from an inflated binding and shows it at once. Nothing is
 * returned, so callers learn of choices only through the callbacks they pass. In the image viewer,
 * a ViewPager2 pages through the urls, and zoomable turns touches on each page into zoom and move
 * calls. Its more button reuses showScreenPopup for the menu items. zoom and move keep no fields
 * of their own: the image view's scale and translation are their only state, and move clamps the
 * offset every time either one runs.
 */
package com.chat.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chat.base.databinding.CustomImageViewerPopupBinding;

import com.chat.base.R;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.entity.PopupMenuItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

/**
 * The app's dialogs: a bottom action sheet, a confirm dialog, a popup menu and an image viewer.
 */
public class WKDialogUtils {
    private static final WKDialogUtils instance = new WKDialogUtils();

    private WKDialogUtils() {
    }

    public static WKDialogUtils getInstance() {
        return instance;
    }

    /** A sheet with an optional title and one row a item; a tap closes it and runs the item. */
    public void showBottomSheet(Context context, String title, boolean isShowCancel, List<BottomSheetItem> list) {
        // The rows are plain TextViews stacked in a vertical LinearLayout, so the sheet grows with
        // the list.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = AndroidUtilities.dp(16);
        // TextUtils.isEmpty treats null and "" alike, so either leaves the sheet without a title
        // row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTv = new TextView(context);
            titleTv.setText(title);
            titleTv.setGravity(Gravity.CENTER);
            titleTv.setPadding(pad, pad, pad, pad);
            layout.addView(titleTv);
        }
        for (BottomSheetItem item : list) {
            TextView row = new TextView(context);
            row.setText(item.text);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            // An icon id of 0 or less means no icon; a positive id is drawn at the start of the
            // row at its intrinsic size.
            if (item.icon > 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(v -> {
                // The sheet is dismissed before the item's action runs, so it is already closing
                // if that action opens another dialog.
                dialog.dismiss();
                if (item.iClick != null) item.iClick.onClick();
            });
            layout.addView(row);
        }
        dialog.setContentView(layout);
        dialog.show();
    }

    public interface IClickListener {
        /** 0: the cancel button; 1: the confirm button. */
        void onClick(int index);
    }

    /**
     * A two-button dialog. An empty title shows none, an empty button text the default label,
     * and a colour of 0 the default colour.
     */
    public void showDialog(Context context, String title, String content, boolean isShowCancel, String cancelText,
                           String sureText, int cancelColor, int sureColor, IClickListener listener) {
        // The positive button always reports 1. Its label falls back to the sure string when
        // sureText is null or empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content)
                .setPositiveButton(TextUtils.isEmpty(sureText) ? context.getString(R.string.sure) : sureText,
                        (d, which) -> listener.onClick(1));
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (isShowCancel) {
            // The cancel button exists only when isShowCancel is set, and it always reports 0.
            builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? context.getString(R.string.cancel) : cancelText,
                    (d, which) -> listener.onClick(0));
        }
        // Button colours are applied after show, since the dialog's buttons are created only as it
        // shows.
        AlertDialog dialog = builder.show();
        if (sureColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(sureColor);
        // The negative button is looked up only if it was added; without isShowCancel there is
        // none to colour.
        if (cancelColor != 0 && isShowCancel) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }

    /** A popup menu of the items, anchored to the view. */
    public void showScreenPopup(View anchor, List<PopupMenuItem> list) {
        PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
        // Each menu item's id and order are its index in the list, which the click listener uses
        // to find the matching PopupMenuItem.
        for (int i = 0; i < list.size(); i++) {
            popupMenu.getMenu().add(Menu.NONE, i, i, list.get(i).text);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            // Returning true reports the click as handled by the item's callback.
            list.get(item.getItemId()).iClick.onClick();
            return true;
        });
        popupMenu.show();
    }

    /**
     * A full-screen viewer of the images, swiped one to the next, opened at the index. Each page
     * shows its thumbnail's picture at once (the current view's for the first) while the full
     * image loads. A pinch or a double tap zooms, a drag moves the zoomed image, a tap closes.
     * Menu items, when given, are offered by the "more" button.
     */
    public void showImagePopup(Context context, List<Object> urls, List<ImageView> imageViews, ImageView current, int index,
                               List<PopupMenuItem> menuItems, DialogInterface.OnShowListener showListener,
                               DialogInterface.OnDismissListener dismissListener) {
        CustomImageViewerPopupBinding binding = CustomImageViewerPopupBinding.inflate(LayoutInflater.from(context));
        // The full-screen black theme with no title bar gives the viewer the whole screen.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager2 pager = new ViewPager2(context);
        // There is one page per url. ViewPager2 recycles the pages, so the gestures are wired once
        // per page when it is created, and each image's state is reset every time a page is bound.
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout page = new FrameLayout(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // A single tap on any page closes the whole viewer.
                zoomable(page, imageView, dialog::dismiss);
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView imageView = (ImageView) ((FrameLayout) holder.itemView).getChildAt(0);
                // A recycled page can still carry the zoom and offset of the image it showed
                // before, so binding resets it to 1x.
                zoom(imageView, 1f);
                // The opening index takes its thumbnail from current; other positions use
                // imageViews by position. With 5 urls and 3 image views, positions 3 and 4 have no
                // thumbnail.
                ImageView thumb = position == index ? current : position < imageViews.size() ? imageViews.get(position) : null;
                Drawable placeholder = thumb == null ? null : thumb.getDrawable();
                // Glide shows the thumbnail's drawable as the placeholder until the url, or
                // whatever object was passed, finishes loading.
                Glide.with(imageView).load(urls.get(position)).placeholder(placeholder).into(imageView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        binding.contentLayout.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Jumping without a smooth scroll opens the viewer straight at the index instead of
        // animating through the pages before it.
        pager.setCurrentItem(index, false);
        // The more button is made visible only for a non-empty menu list; otherwise it keeps the
        // visibility set in the layout.
        if (menuItems != null && !menuItems.isEmpty()) {
            binding.imgMoreIv.setVisibility(View.VISIBLE);
            binding.imgMoreIv.setOnClickListener(v -> showScreenPopup(v, menuItems));
        }
        dialog.setContentView(binding.getRoot());
        // The caller's listeners are attached to the dialog itself, so they fire when the viewer
        // opens and whenever a tap, back press or dismiss closes it.
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }

    /** Gestures read on the page, which stays still, and applied to its image. */
    private static void zoomable(View page, ImageView imageView, Runnable onTap) {
        ScaleGestureDetector scaler = new ScaleGestureDetector(page.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each step of a pinch multiplies the current scale, and zoom clamps the product:
                // at 2x, a factor of 3 gives 6, which is held at 4x.
                zoom(imageView, imageView.getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        GestureDetector gestures = new GestureDetector(page.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap.run();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles: any zoom above 1x goes back to 1x, and 1x jumps to 2.5x.
                zoom(imageView, imageView.getScaleX() > 1f ? 1f : 2.5f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // onScroll's distances run against the finger's movement, so subtracting them
                // moves the image with the finger; move then clamps the result.
                move(imageView, imageView.getTranslationX() - distanceX, imageView.getTranslationY() - distanceY);
                return true;
            }
        });
        page.setOnTouchListener((v, event) -> {
            // Both detectors see every event. The scale detector goes first, so a pinch has
            // updated the scale before the gesture detector handles the same event.
            scaler.onTouchEvent(event);
            gestures.onTouchEvent(event);
            // A zoomed image keeps the drag; at 1x a swipe turns the page.
            v.getParent().requestDisallowInterceptTouchEvent(imageView.getScaleX() > 1f);
            // Consuming every event keeps the rest of the gesture coming to this listener,
            // including the events the detectors need.
            return true;
        });
    }

    /** Scales between 1x and 4x, keeping the image's offset inside what the scale allows. */
    private static void zoom(ImageView imageView, float scale) {
        // For example, 0.5 becomes 1 and 6 becomes 4.
        scale = Math.max(1f, Math.min(4f, scale));
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        // The current offset is clamped again, so zooming out cannot leave the image shifted past
        // its new bounds. At 1x both limits are 0, so the image returns to the centre.
        move(imageView, imageView.getTranslationX(), imageView.getTranslationY());
    }

    private static void move(ImageView imageView, float x, float y) {
        // An image scaled about its centre overhangs each side by half its extra size, and that is
        // the largest offset that keeps an edge from moving inside the view. A width of 1000 at 2x
        // allows ±500.
        float maxX = (imageView.getScaleX() - 1f) * imageView.getWidth() / 2f;
        float maxY = (imageView.getScaleY() - 1f) * imageView.getHeight() / 2f;
        imageView.setTranslationX(Math.max(-maxX, Math.min(maxX, x)));
        imageView.setTranslationY(Math.max(-maxY, Math.min(maxY, y)));
    }
}
