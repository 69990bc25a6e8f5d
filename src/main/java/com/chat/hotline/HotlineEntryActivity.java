/*
 * Opens a customer-service chat on launch. initData asks HotlineModel for a session; on success it
 * opens the session's channel in the chat view and closes itself. On failure it stays open and
 * shows the error both in the status text and as a toast.
 */
package com.chat.hotline;

import android.text.TextUtils;
import android.widget.TextView;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatViewMenu;
import com.chat.base.net.IRequestResultListener;
import com.chat.hotline.databinding.WkhotlineActEntryBinding;
import com.chat.hotline.entity.HotlineSession;
import com.chat.hotline.service.HotlineModel;

public class HotlineEntryActivity extends WKBaseActivity<WkhotlineActEntryBinding> {

    @Override
    protected WkhotlineActEntryBinding getViewBinding() {
        return WkhotlineActEntryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(R.string.wkhotline_contact);
    }

    @Override
    protected void initData() {
        super.initData();
        HotlineModel.getInstance().entry(new IRequestResultListener<HotlineSession>() {
            @Override
            public void onSuccess(HotlineSession result) {
                // A null session, or one without a channel id, counts as a failure; passing null
                // makes showFail use the default failure text.
                if (result == null || TextUtils.isEmpty(result.channel_id)) {
                    showFail(null);
                    return;
                }
                // 频道类型 3：客服会话
                WKCommonModel.getInstance().getChannel(result.channel_id, (byte) 3, null);
                EndpointManager.getInstance().invoke("chat_show_chat_view",
                        new ChatViewMenu(HotlineEntryActivity.this, result.channel_id, (byte) 3, 0L, false));
                // Finishing removes this entry screen, so going back from the chat skips it.
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                showFail(msg);
            }
        });
    }

    private void showFail(String msg) {
        String text = TextUtils.isEmpty(msg) ? getString(R.string.wkhotline_entry_failed) : msg;
        wkVBinding.statusTv.setText(text);
        showToast(text);
    }
}
