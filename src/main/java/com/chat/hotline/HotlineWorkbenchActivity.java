/*
 * Runs the agent workbench for hotline sessions. It lists sessions filtered by an open or solved
 * tab, shows and changes the agent's own status, and offers chat, solve and transfer actions for
 * each session. The agent profile and the current tab's sessions are both reloaded on every
 * onResume, and a successful solve or transfer reloads the list. currentStatus is the tab filter
 * read by loadSessions, and agentStatus holds the last status confirmed by the server or by a
 * successful update. A profile that is not an agent closes the screen.
 */
package com.chat.hotline;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatViewMenu;
import com.chat.base.entity.BottomSheetItem;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.utils.WKDialogUtils;
import com.chat.hotline.databinding.WkhotlineActWorkbenchBinding;
import com.chat.hotline.entity.HotlineAgent;
import com.chat.hotline.entity.HotlineMe;
import com.chat.hotline.entity.HotlineSession;
import com.chat.hotline.service.HotlineModel;

import java.util.ArrayList;
import java.util.List;

public class HotlineWorkbenchActivity extends WKBaseActivity<WkhotlineActWorkbenchBinding> {

    private HotlineSessionAdapter adapter;
    /**
     * Tab filter sent to the server; only "open" or "solved" are ever assigned, and the screen
     * starts on the open tab.
     */
    private String currentStatus = "open";
    /**
     * Last known agent status, shown through statusText; it stays "online" until loadMe or
     * updateStatus replaces it.
     */
    private String agentStatus = "online";

    @Override
    protected WkhotlineActWorkbenchBinding getViewBinding() {
        return WkhotlineActWorkbenchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wkhotline_workbench);
    }

    @Override
    protected void initView() {
        // The adapter is created here and must exist before initListener runs, because that method
        // registers item listeners on it.
        adapter = new HotlineSessionAdapter();
        initAdapter(wkVBinding.recyclerView, adapter);
        // Paints the tab highlight for the initial open tab before any data loads.
        updateTabs();
    }

    @Override
    protected void initListener() {
        // Only pull-to-refresh is used; sessions arrive as one full list with no paging.
        wkVBinding.refreshLayout.setEnableLoadMore(false);
        wkVBinding.refreshLayout.setOnRefreshListener(refreshLayout -> loadSessions());
        wkVBinding.tabOpenTv.setOnClickListener(v -> switchTab("open"));
        wkVBinding.tabSolvedTv.setOnClickListener(v -> switchTab("solved"));
        wkVBinding.statusLayout.setOnClickListener(v -> showStatusPicker());
        adapter.setOnItemClickListener((a, view, position) -> {
            HotlineSession session = adapter.getItemOrNull(position);
            if (session != null) {
                openChat(session);
            }
        });
        adapter.setOnItemLongClickListener((a, view, position) -> {
            HotlineSession session = adapter.getItemOrNull(position);
            if (session != null) {
                showActions(session);
            }
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running both on each resume refreshes the agent status and the list after returning from
        // a chat or another screen.
        loadMe();
        loadSessions();
    }

    private void switchTab(String status) {
        // Tapping the active tab does nothing, so it never triggers a duplicate load.
        if (status.equals(currentStatus)) {
            return;
        }
        currentStatus = status;
        updateTabs();
        // Clearing first keeps the previous tab's rows from showing while the new tab loads.
        adapter.setList(new ArrayList<>());
        loadSessions();
    }

    private void updateTabs() {
        boolean open = "open".equals(currentStatus);
        int active = ContextCompat.getColor(this, com.chat.base.R.color.colorAccent);
        int normal = ContextCompat.getColor(this, com.chat.base.R.color.color999);
        wkVBinding.tabOpenTv.setTextColor(open ? active : normal);
        wkVBinding.tabSolvedTv.setTextColor(open ? normal : active);
        wkVBinding.tabOpenLine.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        wkVBinding.tabSolvedLine.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
    }

    private void loadMe() {
        HotlineModel.getInstance().me(new IRequestResultListener<HotlineMe>() {
            @Override
            public void onSuccess(HotlineMe result) {
                // A null profile is ignored and leaves the screen as it is.
                if (result == null) {
                    return;
                }
                // Records the agent flag on the application before deciding; a non-agent is told
                // so and the workbench closes.
                WKHotlineApplication.getInstance().setAgent(result.is_agent);
                if (!result.is_agent) {
                    showToast(R.string.wkhotline_not_agent);
                    finish();
                    return;
                }
                // Keeps the previous agentStatus when the server returns no agent or an empty
                // status.
                if (result.agent != null && !TextUtils.isEmpty(result.agent.status)) {
                    agentStatus = result.agent.status;
                }
                wkVBinding.statusTv.setText(statusText(agentStatus));
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    private void loadSessions() {
        // Captures the tab at request time so the reply can be checked against the tab still
        // selected when it arrives.
        final String status = currentStatus;
        HotlineModel.getInstance().sessions(status, new IRequestResultListener<List<HotlineSession>>() {
            @Override
            public void onSuccess(List<HotlineSession> result) {
                // Stops the refresh spinner even for stale replies, since the spinner belongs to
                // the screen and not to a tab.
                wkVBinding.refreshLayout.finishRefresh();
                // 忽略切换标签前发出的请求结果
                if (!status.equals(currentStatus)) {
                    return;
                }
                // A null list is shown as empty, and the no-data hint follows the adapter's size.
                adapter.setList(result == null ? new ArrayList<>() : result);
                wkVBinding.noDataTv.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure leaves the current rows in place; it only stops the spinner and shows
                // the message.
                wkVBinding.refreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * Maps a status to its label; anything other than "paused" or "offline", including null or
     * unknown values, reads as online.
     */
    private String statusText(String status) {
        if ("paused".equals(status)) {
            return getString(R.string.wkhotline_status_paused);
        }
        if ("offline".equals(status)) {
            return getString(R.string.wkhotline_status_offline);
        }
        return getString(R.string.wkhotline_status_online);
    }

    private void showStatusPicker() {
        List<BottomSheetItem> items = new ArrayList<>();
        // Each enhanced-for iteration has its own status variable, so each item's callback sets
        // the status that item shows.
        for (String status : new String[]{"online", "paused", "offline"}) {
            items.add(new BottomSheetItem(statusText(status), 0, () -> updateStatus(status)));
        }
        WKDialogUtils.getInstance().showBottomSheet(this, getString(R.string.wkhotline_status_title), false, items);
    }

    private void updateStatus(String status) {
        // agentStatus and the label change only after the server accepts the update; a failure
        // just shows the message.
        HotlineModel.getInstance().updateStatus(status, new IRequestResultListener<com.chat.base.net.entity.CommonResponse>() {
            @Override
            public void onSuccess(com.chat.base.net.entity.CommonResponse result) {
                agentStatus = status;
                wkVBinding.statusTv.setText(statusText(status));
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Opens the session's customer-service channel the same way HotlineEntryActivity does, but
     * keeps the workbench open underneath.
     */
    private void openChat(HotlineSession session) {
        // 频道类型 3：客服会话
        WKCommonModel.getInstance().getChannel(session.channel_id, (byte) 3, null);
        EndpointManager.getInstance().invoke("chat_show_chat_view",
                new ChatViewMenu(this, session.channel_id, (byte) 3, 0L, false));
    }

    private void showActions(HotlineSession session) {
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(getString(R.string.wkhotline_open_chat), 0, () -> openChat(session)));
        // Solve is offered only for sessions whose status is exactly "open"; open chat and
        // transfer are always offered.
        if ("open".equals(session.status)) {
            items.add(new BottomSheetItem(getString(R.string.wkhotline_solve), 0, () -> solve(session)));
        }
        items.add(new BottomSheetItem(getString(R.string.wkhotline_transfer), 0, () -> pickTransferTarget(session)));
        String title = TextUtils.isEmpty(session.visitor_name) ? session.visitor_uid : session.visitor_name;
        WKDialogUtils.getInstance().showBottomSheet(this, title, false, items);
    }

    private void solve(HotlineSession session) {
        HotlineModel.getInstance().solve(session.id, new IRequestResultListener<com.chat.base.net.entity.CommonResponse>() {
            @Override
            public void onSuccess(com.chat.base.net.entity.CommonResponse result) {
                showToast(R.string.wkhotline_solved_ok);
                // Reloads the current tab so the list reflects the server's new state for the
                // session.
                loadSessions();
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void pickTransferTarget(HotlineSession session) {
        HotlineModel.getInstance().agents(new IRequestResultListener<List<HotlineAgent>>() {
            @Override
            public void onSuccess(List<HotlineAgent> result) {
                List<BottomSheetItem> items = new ArrayList<>();
                if (result != null) {
                    for (HotlineAgent agent : result) {
                        // Skips agents without a uid and the agent already holding the session;
                        // e.g. agents A (current) and B give a one-item list with B.
                        if (agent.uid == null || agent.uid.equals(session.agent_uid)) {
                            continue;
                        }
                        // Each row is built from the wkhotline_agent_item format string with the
                        // agent's name, status label and open session count.
                        String text = getString(R.string.wkhotline_agent_item, agent.name, statusText(agent.status), agent.open_sessions);
                        items.add(new BottomSheetItem(text, 0, () -> transfer(session, agent)));
                    }
                }
                // If every agent was skipped or the list was null, no sheet opens and a toast
                // explains that there is no other agent.
                if (items.isEmpty()) {
                    showToast(R.string.wkhotline_no_other_agent);
                    return;
                }
                WKDialogUtils.getInstance().showBottomSheet(HotlineWorkbenchActivity.this, getString(R.string.wkhotline_transfer_to), false, items);
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void transfer(HotlineSession session, HotlineAgent agent) {
        // Sends the session id and the chosen agent's uid; on success the list is reloaded for the
        // current tab.
        HotlineModel.getInstance().transfer(session.id, agent.uid, new IRequestResultListener<com.chat.base.net.entity.CommonResponse>() {
            @Override
            public void onSuccess(com.chat.base.net.entity.CommonResponse result) {
                showToast(R.string.wkhotline_transfer_ok);
                loadSessions();
            }

            @Override
            public void onFail(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
