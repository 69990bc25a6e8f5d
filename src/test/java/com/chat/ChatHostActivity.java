/*
 * Hosts one conversation for tests. onCreate reads the channel from the intent extras, shows a
 * RecyclerView backed by a ChatAdapter over items, and subscribes show to the IM's message
 * listener. show keeps items in step with incoming messages of that channel and forces a layout,
 * so row can return the view of a laid-out position. As an IConversationContext it hands plug-ins
 * itself as the activity and sends their content to the same channel.
 */
package com.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.base.msg.ChatAdapter;
import com.chat.base.msg.IConversationContext;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen that loads the plug-ins (not in the tree), as tests play it: one conversation
 * (extras "channel_id", "channel_type") whose messages a ChatAdapter shows as the IM hands them on.
 */
public class ChatHostActivity extends AppCompatActivity implements IConversationContext {
    /**
     * Shared with the adapter: show edits entries in place for updates and adds through the
     * adapter for new messages.
     */
    public final List<WKUIChatMsgItemEntity> items = new ArrayList<>();
    public ChatAdapter adapter;
    public RecyclerView recyclerView;
    private WKChannel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing channel_type extra falls back to a personal chat.
        channel = new WKChannel(getIntent().getStringExtra("channel_id"),
                getIntent().getByteExtra("channel_type", WKChannelType.PERSONAL));
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        adapter = new ChatAdapter(this, items);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        WKIM.getInstance().getMsgManager().addOnMsgListener("chat_host", this::show);
    }

    /** Shows a message of this conversation: a new row, or its row redrawn; then lays the list out. */
    public void show(WKMsg msg) {
        if (!TextUtils.equals(msg.channelID, channel.channelID) || msg.channelType != channel.channelType) return;
        int index = 0;
        while (index < items.size() && !TextUtils.equals(items.get(index).wkMsg.clientMsgNO, msg.clientMsgNO)) index++;
        if (index < items.size()) {
            items.get(index).wkMsg = msg;
            adapter.notifyItemChanged(index);
        } else {
            adapter.addData(new WKUIChatMsgItemEntity(msg));
        }
        // Measuring and laying out at a fixed 480×800 makes the RecyclerView bind its visible rows
        // now, without waiting for a frame.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    public View row(int position) {
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    @Override
    public AppCompatActivity getChatActivity() {
        return this;
    }

    @Override
    public WKChannel getChatChannelInfo() {
        return channel;
    }

    @Override
    public void sendMessage(WKMessageContent content) {
        WKIM.getInstance().getMsgManager().send(content, channel);
    }

    @Override
    public void hideSoftKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
    }
}
