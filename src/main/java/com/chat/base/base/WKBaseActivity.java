package com.chat.base.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.base.databinding.WkTitleBarLayoutBinding;
import com.chat.base.ui.Theme;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * Base of the module screens: the title bar above the screen's own binding, and the hooks each
 * screen fills, called in order: initPresenter, the title bar hooks, then initView, initListener
 * and initData. Every hook's default does nothing essential.
 */
public abstract class WKBaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB wkVBinding;
    protected LoadingPopupView loadingPopup;

    protected abstract VB getViewBinding();

    protected void initPresenter() {
    }

    protected void setTitle(TextView titleTv) {
    }

    /** The right text of the title bar; "" shows none. */
    protected String getRightTvText(TextView textView) {
        return "";
    }

    /** The right button of the title bar; "" shows none. */
    protected String getRightBtnText(Button titleRightBtn) {
        return "";
    }

    /** The right icon of the title bar; 0 or less shows none. */
    protected int getRightIvResourceId(ImageView rightIv) {
        return 0;
    }

    protected void rightLayoutClick() {
    }

    protected void rightButtonClick() {
    }

    /** Type 1: the title bar's back icon; type 2: the system back. Closes the screen. */
    protected void backListener(int type) {
        finish();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's binding is built before the title bar, so subclasses may create views in
        // getViewBinding.
        wkVBinding = getViewBinding();
        WkTitleBarLayoutBinding titleBar = WkTitleBarLayoutBinding.inflate(getLayoutInflater());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(titleBar.getRoot());
        // Height 0 with weight 1 gives the screen's view all the space under the title bar.
        content.addView(wkVBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        // Made before any hook runs, so initView and later hooks can show it.
        loadingPopup = new XPopup.Builder(this).asLoading();
        titleBar.backIv.setOnClickListener(v -> backListener(1));
        // System back goes through backListener(2), so one override covers both backs.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backListener(2);
            }
        });
        // Hook order: presenter first, then title bar, then initView, initListener and initData.
        initPresenter();
        setTitle(titleBar.titleCenterTv);
        boolean hasText = show(titleBar.titleRightTv, getRightTvText(titleBar.titleRightTv));
        int icon = getRightIvResourceId(titleBar.titleRightIv);
        if (icon > 0) {
            titleBar.titleRightIv.setImageResource(icon);
            titleBar.titleRightIv.setVisibility(View.VISIBLE);
        }
        // Without a right text or icon the right area is not clickable.
        if (hasText || icon > 0) titleBar.titleRightLayout.setOnClickListener(v -> rightLayoutClick());
        show(titleBar.titleRightBtn, getRightBtnText(titleBar.titleRightBtn));
        // The button's listener is set even when no text is shown.
        titleBar.titleRightBtn.setOnClickListener(v -> rightButtonClick());
        initView();
        initListener();
        initData();
    }

    /**
     * Returns whether the text was shown. Null or empty text leaves the view as the layout has it.
     */
    private static boolean show(TextView view, String text) {
        if (TextUtils.isEmpty(text)) return false;
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return true;
    }

    /** Shows the adapter's rows one under another. */
    protected void initAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** A server message as a toast; an empty one shows nothing. */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) WKToastUtils.getInstance().showToastNormal(msg);
    }

    public void showToast(int resId) {
        // An empty resource string shows nothing, as above.
        showToast(getString(resId));
    }

    /** A confirm dialog; the callback gets 1 for the confirm button. */
    public void showDialog(String content, WKDialogUtils.IClickListener listener) {
        WKDialogUtils.getInstance().showDialog(this, "", content, true, "", "", 0, Theme.colorAccount, listener);
    }
}
