/*
 * Declares typed view references for the act_chat_layout chat screen and the static entry points
 * that create or attach them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.act_chat_layout. Each bind overload ends in ViewDataBinding.bind with the same layout
 * id, so the data binding runtime picks the concrete subclass and returns it cast to this type.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). All
 * fields are final and are filled once by the protected constructor, which the concrete subclass
 * calls with views it has already located.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.ui.components.ContactEditText;
import com.chat.base.views.blurview.ShapeBlurView;
import com.chat.uikit.R;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;

/**
 * Abstract so callers depend only on the field set while the subclass does the view lookup and
 * rebinding; the fields can be read directly once a factory method returns.
 */
public abstract class ActChatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final FrameLayout chatTopLayout;

  /**
   * A nested binding over an included layout rather than a plain view, so views inside that layout
   * are reached through its own fields.
   */
  @NonNull
  public final ChatUnreadLayoutBinding chatUnreadLayout;

  @NonNull
  public final LinearLayout chatView;

  @NonNull
  public final RelativeContentContainer contentView;

  @NonNull
  public final ContactEditText editText;

  @NonNull
  public final View emotionView;

  @NonNull
  public final AppCompatImageView flameIV;

  @NonNull
  public final FrameLayout followScrollView;

  @NonNull
  public final TextView hitTv;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView markdownIv;

  @NonNull
  public final AppCompatImageView menuIv;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final LinearLayout menuView;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final FrameLayout panelView;

  @NonNull
  public final LinearLayout pinnedLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout recyclerViewContentLayout;

  @NonNull
  public final RelativeLayout recyclerViewLayout;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout scrollViewLayout;

  @NonNull
  public final AppCompatImageView sendIV;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RecyclerView toolbarRecyclerView;

  /**
   * Like chatUnreadLayout, a nested binding, so views of the title area are reached through
   * topLayout's fields.
   */
  @NonNull
  public final ChatTitleLayoutBinding topLayout;

  /**
   * Only stores references: _bindingComponent, _root and _localFieldCount go to ViewDataBinding,
   * and the remaining arguments must line up one-to-one, in this order, with the fields, since
   * swapping two arguments of the same type would quietly wire the wrong view.
   */
  protected ActChatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeBlurView blurView, LinearLayout bottomView, LinearLayout callLayout,
      FrameLayout chatTopLayout, ChatUnreadLayoutBinding chatUnreadLayout, LinearLayout chatView,
      RelativeContentContainer contentView, ContactEditText editText, View emotionView,
      AppCompatImageView flameIV, FrameLayout followScrollView, TextView hitTv,
      AppCompatImageView imageView, AppCompatImageView markdownIv, AppCompatImageView menuIv,
      LinearLayout menuLayout, LinearLayout menuView, PanelContainer panelContainer,
      PanelView panelEmotion, PanelSwitchLayout panelSwitchLayout, FrameLayout panelView,
      LinearLayout pinnedLayout, RecyclerView recyclerView,
      FrameLayout recyclerViewContentLayout, RelativeLayout recyclerViewLayout,
      LinearLayout rootView, LinearLayout scrollViewLayout, AppCompatImageView sendIV,
      TextView timeTv, RecyclerView toolbarRecyclerView, ChatTitleLayoutBinding topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.bottomView = bottomView;
    this.callLayout = callLayout;
    this.chatTopLayout = chatTopLayout;
    this.chatUnreadLayout = chatUnreadLayout;
    this.chatView = chatView;
    this.contentView = contentView;
    this.editText = editText;
    this.emotionView = emotionView;
    this.flameIV = flameIV;
    this.followScrollView = followScrollView;
    this.hitTv = hitTv;
    this.imageView = imageView;
    this.markdownIv = markdownIv;
    this.menuIv = menuIv;
    this.menuLayout = menuLayout;
    this.menuView = menuView;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.panelView = panelView;
    this.pinnedLayout = pinnedLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewContentLayout = recyclerViewContentLayout;
    this.recyclerViewLayout = recyclerViewLayout;
    this.rootView = rootView;
    this.scrollViewLayout = scrollViewLayout;
    this.sendIV = sendIV;
    this.timeTv = timeTv;
    this.toolbarRecyclerView = toolbarRecyclerView;
    this.topLayout = topLayout;
  }

  @NonNull
  public static ActChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so both inflate paths share one inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this class only ever wraps act_chat_layout; a non-null root
    // also supplies layout parameters for the inflated top view.
    return ViewDataBinding.<ActChatLayoutBinding>inflateInternal(inflater, R.layout.act_chat_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root view to a tree itself and
    // the top view gets no parent-derived layout parameters.
    return ViewDataBinding.<ActChatLayoutBinding>inflateInternal(inflater, R.layout.act_chat_layout, null, false, component);
  }

  public static ActChatLayoutBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated elsewhere, passing the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActChatLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of act_chat_layout; the cast assumes the runtime maps that
    // layout id to a subclass of this type.
    return (ActChatLayoutBinding)bind(component, view, R.layout.act_chat_layout);
  }
}
