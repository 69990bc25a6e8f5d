/*
 * Adds hotline contact and workbench entries to the personal center and keeps a stored flag, per
 * logged-in user, saying whether that user is an agent. init keeps the application context and
 * registers both menu factories. The workbench factory starts refreshAgentState and then reads the
 * flag through isAgent. On success the refresh writes is_agent back through setAgent. Before init,
 * reads return false and writes are dropped.
 */
package com.chat.hotline;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.base.net.IRequestResultListener;
import com.chat.hotline.R;
import com.chat.hotline.entity.HotlineMe;
import com.chat.hotline.service.HotlineModel;

import java.lang.ref.WeakReference;

public class WKHotlineApplication {
    private WeakReference<Context> mContext;
    private static final String SP_NAME = "wkhotline_sp";

    /**
     * Starts at 0, so the first refresh always passes the throttle.
     */
    private long lastRefreshTime = 0;

    private WKHotlineApplication() {
    }

    public static WKHotlineApplication getInstance() {
        return Binder.application;
    }

    private static class Binder {
        final static WKHotlineApplication application = new WKHotlineApplication();
    }

    private Context getContext() {
        return mContext == null ? null : mContext.get();
    }

    private String getString(int res) {
        Context context = getContext();
        return context == null ? "" : context.getString(res);
    }

    /**
     * 注册个人中心入口
     */
    public void init(Context context) {
        mContext = new WeakReference<>(context.getApplicationContext());

        EndpointManager.getInstance().setMethod("personal_center_hotline_contact", "personal_center", 4, object ->
                new PersonalInfoMenu(R.drawable.wkhotline_icon_contact, getString(R.string.wkhotline_contact), () -> start(HotlineEntryActivity.class)));

        // 工作台入口：仅客服可见
        EndpointManager.getInstance().setMethod("personal_center_hotline_workbench", "personal_center", 5, object -> {
            // The refresh is asynchronous, so the check below still sees the stored value, and a
            // change shows up only when the menu is next built.
            refreshAgentState();
            if (!isAgent()) return null;
            return new PersonalInfoMenu(R.drawable.wkhotline_icon_workbench, getString(R.string.wkhotline_workbench),
                    () -> start(HotlineWorkbenchActivity.class));
        });
    }

    private void start(Class<?> clz) {
        Context context = getContext();
        if (context == null) return;
        Intent intent = new Intent(context, clz);
        // Required because the stored context is the application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private SharedPreferences sp() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private String agentKey() {
        // Keyed by uid so accounts on one device keep separate flags; for example, uid u1 gives
        // is_agent_u1.
        return "is_agent_" + WKConfig.getInstance().getUid();
    }

    public boolean isAgent() {
        SharedPreferences sp = sp();
        return sp != null && sp.getBoolean(agentKey(), false);
    }

    public void setAgent(boolean isAgent) {
        SharedPreferences sp = sp();
        if (sp != null) sp.edit().putBoolean(agentKey(), isAgent).apply();
    }

    /**
     * 异步刷新客服状态，5 秒内不重复请求
     */
    public void refreshAgentState() {
        if (TextUtils.isEmpty(WKConfig.getInstance().getToken())) return;
        long now = System.currentTimeMillis();
        // For example, with the last refresh at 10000 ms, a call at 14000 returns early and one at
        // 15000 goes ahead.
        if (now - lastRefreshTime < 5000) return;
        // Set before the request, so a failed request also blocks retries for five seconds.
        lastRefreshTime = now;
        HotlineModel.getInstance().me(new IRequestResultListener<HotlineMe>() {
            @Override
            public void onSuccess(HotlineMe result) {
                if (result != null) setAgent(result.is_agent);
            }

            // Failures leave the stored flag unchanged.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
