/*
 * Supplies the concrete binding for act_chat_layout: it finds every referenced view in one pass
 * over the tree, hands them to the parent constructor, and runs the dirty-flag cycle the data
 * binding runtime drives. mapBindings fills a 31-slot array, using sViewsWithIds for slots 2 to 30
 * and the layout's tagged views for slots 0 and 1, which become rootView and recyclerViewLayout.
 * With no variables stored and a local field count of 0, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under the object's lock.
 */
package com.chat.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.uikit.R;

public class ActChatLayoutBindingImpl extends ActChatLayoutBinding  {

    /**
     * Null because the two included layouts are located by their ids in slots 2 and 3 and then
     * wrapped with their own bind methods.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the numbers must match the indexes
        // read in the private constructor, e.g. R.id.blurView goes to slot 7, which becomes the
        // blurView field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topLayout, 2);
        sViewsWithIds.put(R.id.chatUnreadLayout, 3);
        sViewsWithIds.put(R.id.panel_switch_layout, 4);
        sViewsWithIds.put(R.id.content_view, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.blurView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.recyclerViewContentLayout, 9);
        sViewsWithIds.put(R.id.scrollViewLayout, 10);
        sViewsWithIds.put(R.id.callLayout, 11);
        sViewsWithIds.put(R.id.pinnedLayout, 12);
        sViewsWithIds.put(R.id.timeTv, 13);
        sViewsWithIds.put(R.id.followScrollView, 14);
        sViewsWithIds.put(R.id.bottomView, 15);
        sViewsWithIds.put(R.id.chatTopLayout, 16);
        sViewsWithIds.put(R.id.panelView, 17);
        sViewsWithIds.put(R.id.chatView, 18);
        sViewsWithIds.put(R.id.menuView, 19);
        sViewsWithIds.put(R.id.menuLayout, 20);
        sViewsWithIds.put(R.id.menuIv, 21);
        sViewsWithIds.put(R.id.editText, 22);
        sViewsWithIds.put(R.id.hitTv, 23);
        sViewsWithIds.put(R.id.flameIV, 24);
        sViewsWithIds.put(R.id.markdownIv, 25);
        sViewsWithIds.put(R.id.emotionView, 26);
        sViewsWithIds.put(R.id.sendIV, 27);
        sViewsWithIds.put(R.id.toolbarRecyclerView, 28);
        sViewsWithIds.put(R.id.panel_container, 29);
        sViewsWithIds.put(R.id.panel_emotion, 30);
    }

    public ActChatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the slot count, one more than the highest index, 30, read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActChatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the local field count, so no observable objects are watched; the two include slots
        // are wrapped only when a view was found there, otherwise null is passed.
        super(bindingComponent, root, 0
            , (com.chat.base.views.blurview.ShapeBlurView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , bindings[3] != null ? com.chat.uikit.databinding.ChatUnreadLayoutBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[18]
            , (com.effective.android.panel.view.content.RelativeContentContainer) bindings[5]
            , (com.chat.base.ui.components.ContactEditText) bindings[22]
            , (android.view.View) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[29]
            , (com.effective.android.panel.view.panel.PanelView) bindings[30]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , bindings[2] != null ? com.chat.uikit.databinding.ChatTitleLayoutBinding.bind((android.view.View) bindings[2]) : null
            );
        // Clears the tags that let mapBindings find these two views, so they do not keep marker
        // values.
        this.recyclerViewLayout.setTag(null);
        this.rootView.setTag(null);
        // Records this binding on the root view so the runtime can later return it for that view.
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, so callers always get true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no change callback is registered, so nothing triggers a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a flag set by invalidateAll on
        // another thread is either seen in this pass or left for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
