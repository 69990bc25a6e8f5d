/*
 * Robolectric tests of reactions, screenshot notices, image editing with forwarding, and receipt
 * and channel-setting calls, each starting as user u1. They drive the features through
 * EndpointManager keys and FlagshipModel calls. They check results against the IM message store,
 * the drawn views and the test server's state. Several helpers wait on server callbacks. refresh
 * blocks until the channel fetch answers, and setting writes a channel setting then refreshes,
 * because ReceiptManager only sees a new value after a refresh.
 */
package com.chat.flagship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IScreenCaptureObserver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.AppTest;
import com.chat.ChatHostActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.CanReactionMenu;
import com.chat.base.endpoint.entity.ChooseChatMenu;
import com.chat.base.endpoint.entity.EditImgMenu;
import com.chat.base.endpoint.entity.EditMsgMenu;
import com.chat.base.endpoint.entity.MsgConfig;
import com.chat.base.endpoint.entity.MsgReactionMenu;
import com.chat.base.endpoint.entity.ShowMsgReactionMenu;
import com.chat.base.msgitem.ReactionSticker;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.flagship.entity.ReceiptMember;
import com.chat.flagship.imgedit.ImageEditActivity;
import com.chat.flagship.imgedit.ImageEditView;
import com.chat.flagship.receipt.ReceiptManager;
import com.chat.flagship.service.FlagshipModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.entity.WKMsgReaction;
import com.xinbida.wukongim.msgmodel.WKImageContent;
import com.xinbida.wukongim.msgmodel.WKTextContent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class FlagshipTest extends AppTest {

    @Before
    public void user() {
        signIn("u1", "Alice");
    }

    /**
     * setup() takes the chat through create, start and resume, so its rows and capture
     * registrations exist before assertions.
     */
    private ChatHostActivity openChat(String channelID, byte channelType) {
        Intent intent = new Intent(app, ChatHostActivity.class).putExtra("channel_id", channelID)
                .putExtra("channel_type", channelType);
        return Robolectric.buildActivity(ChatHostActivity.class, intent).setup().get();
    }

    /**
     * Runs a request through result and drops its value, for calls the tests only need finished.
     */
    private static void done(Consumer<IRequestResultListener<CommonResponse>> call) {
        result(call);
    }

    /** Refreshes the channel from the server into the IM channel cache, as a chat screen does. */
    private static void refresh(String channelID, byte channelType) {
        // An AtomicReference holds the flag the callback sets, and waitFor polls it until the
        // channel fetch answers.
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        WKCommonModel.getInstance().getChannel(channelID, channelType, channel -> done.set(true));
        waitFor(done::get);
    }

    private static void setting(String channelID, byte channelType, int screenshot) {
        // Writes the setting on the server, then refreshes the cached channel; without the refresh
        // the new value is not seen, as the last test shows.
        done(l -> FlagshipModel.getInstance().updateChannelSetting(channelID, channelType, "screenshot", screenshot, l));
        refresh(channelID, channelType);
    }

    /** What another user's app posts to the server. */
    private void post(String uid, String path, String json) throws Exception {
        // The token header carries what server.login returns for uid, always under the name Bob;
        // any status but 200 fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", server.login(uid, "Bob"));
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    private static boolean canReact(WKMsg msg, MsgConfig config) {
        // Casts the endpoint's reply to Boolean; tests pass a null config where only the message
        // should decide.
        return (Boolean) EndpointManager.getInstance().invoke("is_show_reaction", new CanReactionMenu(msg, config));
    }

    private static List<WKMsgReaction> reactions(WKMsg msg) {
        // Reads the message back from the IM store, so the list shows what was synced rather than
        // the in-memory message.
        return WKIM.getInstance().getMsgManager().getWithMessageID(msg.messageID).reactionList;
    }

    private static List<String> chips(FrameLayout parent) {
        List<String> chips = new ArrayList<>();
        // Expects the parent's first child to be a LinearLayout of TextView chips, each with a
        // GradientDrawable background.
        LinearLayout row = (LinearLayout) parent.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView chip = (TextView) row.getChildAt(i);
            int bg = ((GradientDrawable) chip.getBackground()).getColor().getDefaultColor();
            // A chip whose fill equals wkflag_chip_mine gets " mine" appended, so the text "👍 2"
            // becomes "👍 2 mine".
            chips.add(chip.getText() + (bg == chip.getContext().getColor(R.color.wkflag_chip_mine) ? " mine" : ""));
        }
        return chips;
    }

    @Test
    public void reactionsAreOfferedToggledSyncedAndDrawn() throws Exception {
        WKMsg allowed = new WKMsg();
        allowed.messageID = "m1";
        allowed.status = 1;
        allowed.type = 1;
        allowed.channelType = WKChannelType.GROUP;
        // A sent group text may be reacted to when the config allows and not when it forbids. With
        // a null config, flame 1, type 1001 and type 20 each rule it out.
        assertTrue(canReact(allowed, new MsgConfig(true)));
        assertFalse(canReact(allowed, new MsgConfig(false)));
        allowed.flame = 1;
        assertFalse(canReact(allowed, null));
        allowed.flame = 0;
        allowed.type = 1001;
        assertFalse(canReact(allowed, null));
        allowed.type = 20;
        assertFalse(canReact(allowed, null));
        List<ReactionSticker> stickers = (List<ReactionSticker>) EndpointManager.getInstance().invoke("reaction_sticker", null);
        // The sticker set must be exactly these eight emoji, in this order.
        assertEquals("👍 ❤️ 😂 😮 😢 🙏 👏 🔥", stickers.stream().map(s -> s.emoji).collect(Collectors.joining(" ")));

        AtomicReference<WKMsg> mine = new AtomicReference<>();
        // The listener keeps the last message reported, and the next line relies on it having
        // fired by the time send returns.
        WKIM.getInstance().getMsgManager().addOnMsgListener("flagship_test", mine::set);
        WKIM.getInstance().getMsgManager().send(new WKTextContent("hi"), new WKChannel("u6", WKChannelType.PERSONAL));
        WKMsg msg = mine.get();
        // Own reaction first, so with Bob's two the store holds three, Bob's 👍 last at index 2.
        EndpointManager.getInstance().invoke("wk_msg_reaction", new MsgReactionMenu(msg, "👍"));
        waitFor(() -> reactions(msg).size() == 1);
        // Bob reacts from his app; the IM server's push makes this app sync the chat.
        String body = "{\"message_id\":\"" + msg.messageID + "\",\"channel_id\":\"u1\",\"channel_type\":1,\"emoji\":\"%s\"}";
        post("u6", "message/reaction", String.format(body, "❤️"));
        post("u6", "message/reaction", String.format(body, "👍"));
        waitFor(() -> reactions(msg).size() == 3);
        assertEquals("Bob", reactions(msg).get(2).name);
        assertEquals("u6", reactions(msg).get(2).channelID);

        FrameLayout parent = new FrameLayout(app);
        // Gives the FrameLayout a parent before the reactions are drawn into it.
        new LinearLayout(app).addView(parent);
        EndpointManager.getInstance().invoke("show_msg_reaction", new ShowMsgReactionMenu(parent, WKChatIteMsgFromType.SEND, reactions(msg)));
        assertEquals(Arrays.asList("👍 2 mine", "❤️ 1"), chips(parent));
        // Tapping my chip takes my reaction back.
        ((LinearLayout) parent.getChildAt(0)).getChildAt(0).performClick();
        // Taking the reaction back keeps the entry but marks it isDeleted 1.
        waitFor(() -> reactions(msg).stream().anyMatch(r -> r.isDeleted == 1));
        EndpointManager.getInstance().invoke("refresh_msg_reaction", new ShowMsgReactionMenu(parent, WKChatIteMsgFromType.SEND, reactions(msg)));
        // After the refresh 👍 falls to 1 and is no longer mine, and ❤️ now comes first.
        assertEquals(Arrays.asList("❤️ 1", "👍 1"), chips(parent));
    }

    private static Map<?, ?> captureRegistrations(ChatHostActivity chat) {
        // Reads the activity's private capture handler by reflection. Null means nothing was ever
        // registered; otherwise the map's size counts registered callbacks.
        Object handler = ReflectionHelpers.getField(chat, "mScreenCaptureCallbackHandler");
        return handler == null ? null : ReflectionHelpers.getField(handler, "mScreenCaptureRegistrations");
    }

    /** The system tells the activity's capture observer that the screen was captured. */
    private static void captureScreen(ChatHostActivity chat) throws Exception {
        Object handler = ReflectionHelpers.getField(chat, "mScreenCaptureCallbackHandler");
        ((IScreenCaptureObserver) ReflectionHelpers.getField(handler, "mObserver")).onScreenCaptured();
        // Idling the main looper runs callbacks posted by the observer before assertions.
        shadowOf(chat.getMainLooper()).idle();
    }

    @Test
    public void screenshotInAChatWithTheSettingOnSendsOneNotice() throws Exception {
        ChatHostActivity chat = openChat("g7", WKChannelType.GROUP);
        // With the setting still off, starting registers nothing and the handler is never created.
        EndpointManager.getInstance().invoke("start_screen_shot", chat);
        assertNull(captureRegistrations(chat));

        setting("g7", WKChannelType.GROUP, 1);
        EndpointManager.getInstance().invoke("start_screen_shot", chat);
        assertEquals(1, captureRegistrations(chat).size());
        // The setting is checked at capture time, not at registration: with it off, the capture
        // adds no row.
        setting("g7", WKChannelType.GROUP, 0);
        captureScreen(chat);
        assertEquals(0, chat.items.size());
        setting("g7", WKChannelType.GROUP, 1);
        captureScreen(chat);
        assertEquals(1, chat.items.size());
        // With it on, one notice of type 20 is added, worded for the current user.
        assertEquals(20, chat.items.get(0).wkMsg.type);
        TextView tip = chat.row(0).findViewById(com.chat.base.R.id.contentTv);
        assertEquals("You took a screenshot", tip.getText().toString());

        // Loads u2 into the channel cache, so a notice with an empty from_name still shows Bob by
        // name.
        server.login("u2", "Bob");
        refresh("u2", WKChannelType.PERSONAL);
        WKMsg received = new WKMsg();
        received.clientMsgNO = "r1";
        received.fromUID = "u2";
        received.channelID = "g7";
        received.channelType = WKChannelType.GROUP;
        received.type = 20;
        received.content = "{\"from_uid\":\"u2\",\"from_name\":\"\"}";
        chat.show(received);
        assertEquals("Bob took a screenshot", ((TextView) chat.row(1).findViewById(com.chat.base.R.id.contentTv)).getText().toString());

        // Stopping empties the map rather than removing it, so size is 0 and not null.
        EndpointManager.getInstance().invoke("stop_screen_shot", chat);
        assertEquals(0, captureRegistrations(chat).size());
    }

    private File image() throws Exception {
        // A 60 by 40 solid blue PNG, so the editor view can be laid out at the image's own size.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor that was started, draws a stroke through the middle and saves. */
    private void editAndSave() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), started.getComponent().getClassName());
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, started).setup().get();
        ImageEditView view = editor.findViewById(R.id.imageEditView);
        waitFor(() -> view.getBitmap() != null);
        // Lays the view out at 60 × 40 so touch coordinates match bitmap pixels.
        view.layout(0, 0, 60, 40);
        editor.findViewById(R.id.brushTv).performClick();
        long now = SystemClock.uptimeMillis();
        // In brush mode the stroke runs along y = 20 from x 5 to 55; undo turning enabled shows it
        // was recorded.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 55, 20, 0));
        assertTrue(editor.findViewById(R.id.undoTv).isEnabled());
        assertTrue(clickText(editor.getWindow().getDecorView(), "Save"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editedImageComesBackAndCanBeForwarded() throws Exception {
        File original = image();
        AtomicReference<Bitmap> edited = new AtomicReference<>();
        AtomicReference<String> saved = new AtomicReference<>();
        EndpointManager.getInstance().invoke("edit_img", new EditImgMenu(app, original.getPath(), (bitmap, path) -> {
            edited.set(bitmap);
            saved.set(path);
        }));
        editAndSave();
        // The stroke is drawn onto the handed-back image, which is saved at full size.
        assertTrue(shadowOf(edited.get()).getDescription().startsWith("Path [Point(5.0,20.0,MOVE_TO)"));
        // Width 60 matches the original, so the saved image keeps its size.
        assertEquals(60, BitmapFactory.decodeFile(saved.get()).getWidth());

        // An image message is edited and forwarded to the chats the host's picker gives.
        List<WKMsg> sent = new ArrayList<>();
        WKIM.getInstance().getMsgManager().addOnMsgListener("flagship_test", m -> {
            // Keeps each distinct type 2 message in arrival order, which the channel order
            // assertion below depends on.
            if (m.type == 2 && !sent.contains(m)) sent.add(m);
        });
        // The original is sent first so it is uploaded and has a server URL to edit from.
        WKIM.getInstance().getMsgManager().send(new WKImageContent(original.getPath()), new WKChannel("u5", WKChannelType.PERSONAL));
        waitFor(() -> sent.size() == 1 && sent.get(0).status == 1);
        String url = ((WKImageContent) sent.get(0).baseContentMsgModel).url;
        AtomicReference<ChooseChatMenu> asked = new AtomicReference<>();
        EndpointManager.getInstance().setMethod("chat_show_choose_chat", menu -> {
            asked.set((ChooseChatMenu) menu);
            return null;
        });
        EndpointManager.getInstance().invoke("editMsg", new EditMsgMenu(app, url));
        editAndSave();
        asked.get().chatChooseContacts.iChooseBack.onBack(Arrays.asList(
                new WKChannel("u8", WKChannelType.PERSONAL), new WKChannel("g5", WKChannelType.GROUP)));
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());
        // Three messages: the original to u5, then one copy each to u8 and g5.
        waitFor(() -> sent.size() == 3 && sent.stream().allMatch(m -> m.status == 1));
        assertEquals(Arrays.asList("u5", "u8", "g5"), sent.stream().map(m -> m.channelID).collect(Collectors.toList()));
        // The forwarded image was uploaded, under the URL its message carries.
        assertTrue(server.files.containsKey(((WKImageContent) sent.get(2).baseContentMsgModel).url));

        // An image that cannot be loaded closes the editor; nothing is asked or sent.
        asked.set(null);
        // A URL the server has no file for.
        EndpointManager.getInstance().invoke("editMsg", new EditMsgMenu(app, "file/preview/chat/gone.png"));
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(editor::isFinishing);
        assertEquals("The image could not be loaded", ShadowToast.getTextOfLatestToast());
        assertNull(asked.get());
    }

    private static List<String> uidsAndNames(List<ReceiptMember> members) {
        return members.stream().map(m -> m.uid + " " + m.name).collect(Collectors.toList());
    }

    @Test
    public void receiptAndSettingCallsChangeWhatTheServerHolds() {
        FlagshipModel model = FlagshipModel.getInstance();
        server.login("u2", "Bob");
        // Before anything is marked, the list fetched with false holds u2.
        assertEquals(Arrays.asList("u2 Bob"), uidsAndNames(result(l -> model.receiptList("m1", false, "u2", WKChannelType.PERSONAL, 1, 1, 20, l))));
        // Switches to u2 to mark m1 in the chat with u1, then back to u1 to fetch the lists.
        signIn("u2", "Bob");
        done(l -> model.readed("u1", WKChannelType.PERSONAL, Arrays.asList("m1"), Arrays.asList(1L), l));
        signIn("u1", "Alice");
        // Afterwards u2 is in the list fetched with true, and the false list is empty.
        assertEquals(Arrays.asList("u2 Bob"), uidsAndNames(result(l -> model.receiptList("m1", true, "u2", WKChannelType.PERSONAL, 1, 1, 20, l))));
        assertEquals(Arrays.asList(), uidsAndNames(result(l -> model.receiptList("m1", false, "u2", WKChannelType.PERSONAL, 1, 1, 20, l))));

        done(l -> model.updateChannelSetting("g2", WKChannelType.GROUP, "screenshot", 1, l));
        // The server update alone does not change isScreenshotOn; only after refresh does it
        // report true.
        assertFalse(ReceiptManager.isScreenshotOn("g2", WKChannelType.GROUP));
        refresh("g2", WKChannelType.GROUP);
        assertTrue(ReceiptManager.isScreenshotOn("g2", WKChannelType.GROUP));
        // The server's record holds 1, for the group here and for the personal chat below.
        assertEquals(1, server.channels.channel("g2", WKChannelType.GROUP).getIntValue("screenshot"));
        done(l -> model.updateChannelSetting("u2", WKChannelType.PERSONAL, "screenshot", 1, l));
        refresh("u2", WKChannelType.PERSONAL);
        assertTrue(ReceiptManager.isScreenshotOn("u2", WKChannelType.PERSONAL));
        assertEquals(1, server.channels.channel("u2", WKChannelType.PERSONAL).getIntValue("screenshot"));
    }
}
