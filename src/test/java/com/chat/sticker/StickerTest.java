/*
 * Robolectric tests cover the sticker plug-in end to end: the chat toolbar panel, the popup entry
 * that saves pictures as stickers, and the registration and rendering of three sticker message
 * types. They also cover the manage, store, set detail and set ordering screens. Each test signs
 * in as u1 and clears StickerManager; fixtures go onto the test server through raw HTTP calls
 * carrying the user's token, and results are read back the same way through mine. await turns
 * StickerManager's callback style into a blocking step that fails on any unsuccessful answer.
 * holder waits for a RecyclerView position to be bound before returning its view.
 */
package com.chat.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.AppTest;
import com.chat.ChatHostActivity;
import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatItemPopupMenu;
import com.chat.base.endpoint.entity.ChatToolBarMenu;
import com.chat.base.endpoint.entity.MsgConfig;
import com.chat.base.msg.model.WKGifContent;
import com.chat.base.utils.AndroidUtilities;
import com.chat.sticker.msg.WKEmojiStickerContent;
import com.chat.sticker.msg.WKVectorStickerContent;
import com.chat.sticker.ui.StickerCategoryDetailActivity;
import com.chat.sticker.ui.StickerCategoryManageActivity;
import com.chat.sticker.ui.StickerGridAdapter;
import com.chat.sticker.ui.StickerManageActivity;
import com.chat.sticker.ui.StickerPanelView;
import com.chat.sticker.ui.StickerStoreActivity;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.msgmodel.WKImageContent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class StickerTest extends AppTest {

    @Before
    public void user() {
        signIn("u1", "Alice");
        // Clearing the manager drops categories and stickers held from earlier steps, so each
        // screen has to load them from the server.
        StickerManager.getInstance().clear();
    }

    /**
     * Sends a request to the test server's base URL plus path, with the signed-in token in a
     * "token" header and an optional UTF-8 body; it asserts HTTP 200 and returns the body as text,
     * wrapping IOException in RuntimeException so callers need no throws clause.
     */
    private String http(String method, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("token", WKConfig.getInstance().getToken());
            // GET callers pass null and send no body; setDoOutput has to be set before the output
            // stream is opened.
            if (body != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, connection.getResponseCode());
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A sticker set in the store, as the admin console adds it. */
    private void storeSet(String category, String title, String... paths) {
        JSONObject set = new JSONObject();
        set.put("category", category);
        set.put("title", title);
        // The description is the title plus " stickers", which the detail screen test expects to
        // read back as "Dogs stickers".
        set.put("desc", title + " stickers");
        JSONArray list = new JSONArray();
        // Each path becomes an item with that path and format "gif"; the path is placed into the
        // JSON text without escaping, so it must contain no quotes or backslashes.
        for (String path : paths) list.add(JSONObject.parseObject("{\"path\":\"" + path + "\",\"format\":\"gif\"}"));
        set.put("list", list);
        http("POST", "sticker/store", set.toJSONString());
    }

    /** The values of one key of the user's stickers or sets on the server. */
    private List<String> mine(String path, String key) {
        List<String> values = new ArrayList<>();
        // Expects a JSON array of objects and keeps the server's order, which the ordering
        // assertions compare.
        for (Object item : JSON.parseArray(http("GET", path, null))) values.add(((JSONObject) item).getString(key));
        return values;
    }

    /**
     * The callback records only the success flag, so a failed StickerManager call fails the test
     * here and its message is ignored.
     */
    private static void await(Consumer<StickerManager.ICallback> call) {
        AtomicReference<Boolean> result = new AtomicReference<>();
        call.accept((success, msg) -> result.set(success));
        waitFor(() -> result.get() != null);
        assertTrue(result.get());
    }

    private static void addCustom(String path) {
        // Width 100, height 80 and format "png" are the values the panel test later finds on the
        // sent custom sticker message.
        await(back -> StickerManager.getInstance().addCustomByPath(path, 100, 80, "png", back));
    }

    private ChatHostActivity openChat() {
        // A personal chat with u2 gives the toolbar and popup endpoints an activity to work with.
        Intent intent = new Intent(app, ChatHostActivity.class).putExtra("channel_id", "u2")
                .putExtra("channel_type", WKChannelType.PERSONAL);
        return Robolectric.buildActivity(ChatHostActivity.class, intent).setup().get();
    }

    /**
     * Unlike the security helper, this waits only for the holder to exist, not for a minimum item
     * count.
     */
    private static View holder(RecyclerView recyclerView, int position) {
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void panelTypesEmojiAndSendsCustomAndSetStickers() {
        addCustom("file/preview/sticker/u1/a");
        storeSet("cats", "Cats", "file/preview/s/cat1.gif");
        await(back -> StickerManager.getInstance().addCategory("cats", back));
        // The add answers before its refetch of the categories, which then selects the new set.
        waitFor(() -> !StickerManager.getInstance().getUserCategories().isEmpty());
        // Cleared again so the panel opened next must fetch the custom sticker and the added set
        // itself.
        StickerManager.getInstance().clear();
        ChatHostActivity chat = openChat();
        ChatToolBarMenu menu = null;
        // The toolbar endpoint yields one menu per contributor; the sticker panel is found by its
        // sid.
        for (Object item : EndpointManager.getInstance().invokes("wk_chat_tool_bar", chat)) {
            if ("chat_toolbar_sticker".equals(((ChatToolBarMenu) item).sid)) menu = (ChatToolBarMenu) item;
        }
        // With an argument that is not a chat activity, the endpoint contributes no menu.
        assertTrue(EndpointManager.getInstance().invokes("wk_chat_tool_bar", "no chat").isEmpty());
        StickerPanelView panel = (StickerPanelView) menu.bottomView;
        // Attaching the panel to the chat's content lets it be laid out, so its lists bind rows.
        chat.addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Content list is child 0 of the first child, with a control at index 2 beside it; the tab
        // list is child 1 of the panel's third child.
        ViewGroup contentLayout = (ViewGroup) panel.getChildAt(0);
        RecyclerView content = (RecyclerView) contentLayout.getChildAt(0);
        RecyclerView tabs = (RecyclerView) ((ViewGroup) panel.getChildAt(2)).getChildAt(1);
        // Three tabs are expected: emoji, the custom stickers and the cats set.
        waitFor(() -> tabs.getAdapter().getItemCount() == 3);

        List<Object> typed = new ArrayList<>();
        EndpointManager.getInstance().setMethod("emoji_click", text -> typed.add(text));
        holder(content, 0).performClick();
        contentLayout.getChildAt(2).performClick();
        // The first emoji cell sends its text to emoji_click, and the control at index 2 sends an
        // empty string.
        assertEquals(Arrays.asList("😀", ""), typed);

        // In the custom tab the sticker sits at position 1, and the cats tab holds one sticker at
        // position 0.
        holder(tabs, 1).performClick();
        holder(content, 1).performClick();
        holder(tabs, 2).performClick();
        waitFor(() -> content.getAdapter().getItemCount() == 1);
        holder(content, 0).performClick();
        // Each sticker tap sends one message of type 3 with a WKGifContent; the custom one keeps
        // the addCustom values and category "custom", and the set one carries its set's category.
        assertEquals(2, chat.items.size());
        WKGifContent custom = (WKGifContent) chat.items.get(0).wkMsg.baseContentMsgModel;
        WKGifContent cat = (WKGifContent) chat.items.get(1).wkMsg.baseContentMsgModel;
        assertEquals(3, chat.items.get(0).wkMsg.type);
        assertEquals(Arrays.asList("file/preview/sticker/u1/a", "png", "custom", 100),
                Arrays.asList(custom.url, custom.format, custom.category, custom.width));
        assertEquals(Arrays.asList("file/preview/s/cat1.gif", "cats"), Arrays.asList(cat.url, cat.category));
    }

    /**
     * Returns the entry whose text is the add-to-sticker string, or null when the menu for msg has
     * none.
     */
    private ChatItemPopupMenu addMenu(WKMsg msg) {
        for (Object item : EndpointManager.getInstance().invokes("wk_chat_popup_item", msg)) {
            if (app.getString(R.string.wksticker_add_to_sticker).equals(((ChatItemPopupMenu) item).text)) return (ChatItemPopupMenu) item;
        }
        return null;
    }

    private static WKMsg message(int type, com.xinbida.wukongim.msgmodel.WKMessageContent content) {
        WKMsg msg = new WKMsg();
        msg.type = type;
        msg.baseContentMsgModel = content;
        return msg;
    }

    @Test
    public void messageMenuAddsPicturesToMyStickers() {
        WKImageContent image = new WKImageContent("/sdcard/a.jpg");
        WKMsg msg = message(2, image);
        addMenu(msg).iPopupItemClick.onClick(msg, null);
        // An image with only a local path and no url cannot be added and only toasts.
        assertEquals(app.getString(R.string.wksticker_not_uploaded), ShadowToast.getTextOfLatestToast());

        // With a server url the add succeeds, and the stored format comes from the url's extension
        // in lower case: "a.JPG" becomes "jpg".
        image.url = "file/preview/chat/u2/a.JPG";
        image.width = 300;
        addMenu(msg).iPopupItemClick.onClick(msg, null);
        waitFor(() -> app.getString(R.string.wksticker_add_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("file/preview/chat/u2/a.JPG"), mine("sticker/user/custom", "path"));
        assertEquals(Arrays.asList("jpg"), mine("sticker/user/custom", "format"));
        // Adding the same picture again gets the server's duplicate message as a toast.
        addMenu(msg).iPopupItemClick.onClick(msg, null);
        waitFor(() -> "Sticker already added".equals(ShadowToast.getTextOfLatestToast()));

        msg.flame = 1;
        // A message with flame set, and a vector sticker message of type 12, offer no add entry.
        assertNull(addMenu(msg));
        WKVectorStickerContent vector = new WKVectorStickerContent();
        vector.url = "file/preview/s/dance.tgs";
        vector.format = "tgs";
        assertNull(addMenu(message(12, vector)));
        WKGifContent gif = new WKGifContent();
        gif.url = "file/preview/s/wave.webp";
        // A type 3 GIF message can be added; its format "webp" comes from the url, and the new
        // sticker is listed before the earlier one.
        addMenu(message(3, gif)).iPopupItemClick.onClick(message(3, gif), null);
        waitFor(() -> mine("sticker/user/custom", "format").equals(Arrays.asList("webp", "jpg")));
    }

    @Test
    public void stickerMessagesAreRegisteredAndRenderInTheChat() {
        for (String type : new String[]{"3", "12", "13"}) {
            // Types 3, 12 and 13 each register a MsgConfig that allows reactions.
            assertTrue(((MsgConfig) EndpointManager.getInstance().invoke("msg_config" + type, null)).isCanShowReaction);
        }
        assertEquals(true, EndpointManager.getInstance().invoke("is_register_sticker", null));
        ChatHostActivity chat = openChat();
        WKGifContent gif = new WKGifContent();
        gif.url = "file/preview/s/wave.gif";
        gif.width = 200;
        gif.height = 100;
        gif.title = "Wave";
        chat.sendMessage(gif);
        WKVectorStickerContent vector = new WKVectorStickerContent();
        vector.url = "file/preview/s/dance.tgs";
        vector.format = "tgs";
        vector.title = "Dance";
        chat.sendMessage(vector);
        WKEmojiStickerContent emoji = new WKEmojiStickerContent();
        emoji.url = "file/preview/s/smile.png";
        emoji.format = "png";
        chat.sendMessage(emoji);

        // Reading each sent message back by its id checks that every content type is stored and
        // restored as its own class with its fields.
        WKMsg stored = WKIM.getInstance().getMsgManager().getWithMessageID(chat.items.get(0).wkMsg.messageID);
        WKGifContent back = (WKGifContent) stored.baseContentMsgModel;
        assertEquals(Arrays.asList(3, "file/preview/s/wave.gif", 200, 100, "Wave"),
                Arrays.asList(back.type, back.url, back.width, back.height, back.title));
        assertTrue(WKIM.getInstance().getMsgManager().getWithMessageID(chat.items.get(1).wkMsg.messageID).baseContentMsgModel instanceof WKVectorStickerContent);
        assertTrue(WKIM.getInstance().getMsgManager().getWithMessageID(chat.items.get(2).wkMsg.messageID).baseContentMsgModel instanceof WKEmojiStickerContent);

        View image = chat.row(0).findViewById(R.id.wkstickerImageView);
        // The 200 by 100 sticker is drawn at 140 by 70 dp, keeping its 2:1 ratio.
        assertEquals(Arrays.asList(View.VISIBLE, AndroidUtilities.dp(140), AndroidUtilities.dp(70)),
                Arrays.asList(chat.row(0).findViewById(R.id.wkstickerImageLayout).getVisibility(), image.getWidth(), image.getHeight()));
        // The vector sticker hides the image layout and shows its title as a hint, while the emoji
        // sticker shows the image.
        assertEquals(View.GONE, chat.row(1).findViewById(R.id.wkstickerImageLayout).getVisibility());
        assertEquals("Dance", text(chat.row(1), R.id.wkstickerHintTv));
        assertEquals(View.VISIBLE, chat.row(2).findViewById(R.id.wkstickerImageLayout).getVisibility());

        // Long-pressing the sticker content opens a popup that includes the add-to-sticker entry.
        chat.row(0).findViewById(R.id.wkstickerContentLayout).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) titles.add(popup.getMenu().getItem(i).getTitle().toString());
        assertTrue(titles.contains(app.getString(R.string.wksticker_add_to_sticker)));
    }

    /** Answers the album picker that the screen opened with a picture of the given size. */
    private void pick(Activity activity, int size) {
        // Takes the pending start-for-result, so pick is valid only right after the click that
        // opened the album.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(app.getCacheDir(), "album" + size);
        byte[] bytes = new byte[size];
        // The content is seeded by size, and its first four bytes are set to the PNG file
        // signature; the upload is expected to be stored with format "png".
        new Random(size).nextBytes(bytes);
        System.arraycopy(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, 0, bytes, 0, 4);
        try {
            Files.write(file.toPath(), bytes);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void manageScreenAddsFromAlbumMovesToFrontAndDeletes() {
        addCustom("p/a");
        addCustom("p/b");
        StickerManageActivity activity = Robolectric.buildActivity(StickerManageActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.wkstickerRecyclerView);
        // Three cells: the add cell at position 0 plus the two custom stickers.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        holder(grid, 0).performClick();
        // A 6 MiB picture is refused with the too-large toast; a 2000-byte one is uploaded, listed
        // first on the server, and kept by the server at full length.
        pick(activity, 6 * 1024 * 1024);
        waitFor(() -> app.getString(R.string.wksticker_too_large).equals(ShadowToast.getTextOfLatestToast()));
        holder(grid, 0).performClick();
        pick(activity, 2000);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        String uploaded = mine("sticker/user/custom", "path").get(0);
        assertEquals("png", mine("sticker/user/custom", "format").get(0));
        assertEquals(2000, server.files.get(uploaded).length);

        View manage = activity.findViewById(com.chat.base.R.id.titleRightLayout);
        // The title's right control enters check mode, where the add cell is gone and three cells
        // remain.
        manage.performClick();
        assertEquals(3, grid.getAdapter().getItemCount());
        holder(grid, 2).performClick();
        // Moving the selected sticker to the front must leave p/a first on the server.
        activity.findViewById(R.id.wkstickerFrontTv).performClick();
        waitFor(() -> mine("sticker/user/custom", "path").equals(Arrays.asList("p/a", uploaded, "p/b")));
        // Check mode ends at once on the old order; the refetch then shows the new one.
        waitFor(() -> "p/a".equals(((StickerGridAdapter) grid.getAdapter()).getItem(1).path));

        // In check mode again, two stickers are selected and deleted after confirming, leaving
        // only the uploaded one on the server and the add cell plus one in the grid.
        manage.performClick();
        holder(grid, 0).performClick();
        holder(grid, 2).performClick();
        activity.findViewById(R.id.wkstickerDeleteTv).performClick();
        confirm();
        waitFor(() -> mine("sticker/user/custom", "path").equals(Arrays.asList(uploaded)));
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void storeAddsSetsAndOpensTheirDetail() {
        storeSet("cats", "Cats", "p/c1", "p/c2");
        storeSet("dogs", "Dogs", "p/d1");
        StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.wkstickerRecyclerView);
        View cats = holder(list, 0);
        // A set the user lacks shows "Add"; tapping it switches the row to "Added" and gives the
        // user one category.
        assertEquals(Arrays.asList("Cats", "Add"), Arrays.asList(text(cats, R.id.wkstickerTitleTv), text(cats, R.id.wkstickerActionTv)));
        cats.findViewById(R.id.wkstickerActionTv).performClick();
        waitFor(() -> "Added".equals(text(holder(list, 0), R.id.wkstickerActionTv)));
        waitFor(() -> StickerManager.getInstance().getUserCategories().size() == 1);
        assertEquals(Arrays.asList("cats"), mine("sticker/user/category", "category"));

        // Tapping the row itself, not its action, starts the detail screen with the set's category
        // as an extra.
        holder(list, 1).performClick();
        Intent started = shadowOf(store).getNextStartedActivity();
        assertEquals("dogs", started.getStringExtra("category"));
        // The detail screen built from that intent loads title, description and stickers, and
        // adding there appends dogs after cats.
        StickerCategoryDetailActivity detail = Robolectric.buildActivity(StickerCategoryDetailActivity.class, started).setup().get();
        View root = detail.findViewById(R.id.wkstickerTitleTv).getRootView();
        waitFor(() -> "Dogs".equals(text(root, R.id.wkstickerTitleTv)));
        assertEquals(Arrays.asList("Dogs stickers", "Add", 1), Arrays.asList(text(root, R.id.wkstickerDescTv),
                text(root, R.id.wkstickerActionTv), ((RecyclerView) detail.findViewById(R.id.wkstickerRecyclerView)).getAdapter().getItemCount()));
        detail.findViewById(R.id.wkstickerActionTv).performClick();
        waitFor(() -> "Added".equals(text(root, R.id.wkstickerActionTv)));
        assertEquals(Arrays.asList("cats", "dogs"), mine("sticker/user/category", "category"));
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are the same, and x is fixed at 10, since only the y position
        // matters to the drag.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void categoryScreenReordersByDragAndRemovesAfterAsking() {
        // Sets are added one after another, so the user's order is a, b, c.
        for (String name : new String[]{"a", "b", "c"}) {
            storeSet(name, name.toUpperCase(), "p/" + name);
            await(back -> StickerManager.getInstance().addCategory(name, back));
        }
        StickerCategoryManageActivity activity = Robolectric.buildActivity(StickerCategoryManageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.wkstickerRecyclerView);
        // Waits until all three rows are bound before any measuring.
        holder(list, 2);
        View first = holder(list, 0);
        // The ItemTouchHelper is expected as the list's first item decoration.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // y is the middle of the first row, where the drag begins.
        float y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, y);
        helper.startDrag(list.getChildViewHolder(first));
        // The first move only takes the gesture from the row to the list.
        touch(list, MotionEvent.ACTION_MOVE, y + first.getHeight() * 0.6f);
        // A move of 1.2 row heights carries row a past the middle of b, swapping them; the release
        // commits order b, a, c to the server.
        touch(list, MotionEvent.ACTION_MOVE, y + first.getHeight() * 1.2f);
        touch(list, MotionEvent.ACTION_UP, y + first.getHeight() * 1.2f);
        waitFor(() -> mine("sticker/user/category", "category").equals(Arrays.asList("b", "a", "c")));

        // Position 2 now holds c, whose removal needs confirming and leaves b, a.
        holder(list, 2).findViewById(R.id.wkstickerActionTv).performClick();
        confirm();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("b", "a"), mine("sticker/user/category", "category"));
    }
}
