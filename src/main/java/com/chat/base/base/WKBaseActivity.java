package com.chat.base.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.base.databinding.WkTitleBarLayoutBinding;
import com.chat.base.utils.WKToastUtils;

/**
 * Base of the module screens: the title bar above the screen's own binding, and the hooks each
 * screen fills, called in order: the title, then initView, initListener and initData.
 */
public abstract class WKBaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB wkVBinding;

    protected abstract VB getViewBinding();

    protected void setTitle(TextView titleTv) {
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
        wkVBinding = getViewBinding();
        WkTitleBarLayoutBinding titleBar = WkTitleBarLayoutBinding.inflate(getLayoutInflater());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(titleBar.getRoot());
        content.addView(wkVBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        titleBar.backIv.setOnClickListener(v -> finish());
        setTitle(titleBar.titleCenterTv);
        initView();
        initListener();
        initData();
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
}
