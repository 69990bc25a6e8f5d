/*
 * Exercises the favorites module against the API server that the base class starts. Favorites are
 * added through FavoriteModel and read back with a paged list call, and the FavoriteActivity
 * screen is driven by clicks on its rows and on the dialogs they open. Endpoint tests invoke the
 * module's registered entries (favorite_item, wk_chat_popup_item, favorite_add, personal_center)
 * and check both the toast shown and what the server stored. Helpers turn each asynchronous call
 * into a blocking one by polling waitFor until a callback fills an AtomicReference.
 */
package com.chat.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chat.AppTest;
import com.chat.base.config.WKApiConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatItemPopupMenu;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.config.WKConfig;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.favorite.databinding.ActFavoriteListLayoutBinding;
import com.chat.favorite.entity.FavoriteEntity;
import com.chat.favorite.service.FavoriteModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;
import com.xinbida.wukongim.msgmodel.WKImageContent;
import com.xinbida.wukongim.msgmodel.WKTextContent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class FavoriteTest extends AppTest {

    @Before
    public void user() {
        signIn("u1", "Alice");
    }

    /**
     * Adds a favorite authored by u2 Bob and blocks until the server answers. A null reference
     * means the call is still pending, and a failed add fails the test.
     */
    private void add(int type, String key, JSONObject payload) {
        AtomicReference<Boolean> done = new AtomicReference<>();
        FavoriteModel.getInstance().add(type, key, "u2", "Bob", payload, new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                done.set(true);
            }

            @Override
            public void onFail(int code, String msg) {
                done.set(false);
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue(done.get());
    }

    /** What the server holds for the user, newest first. */
    private List<FavoriteEntity> stored() {
        AtomicReference<List<FavoriteEntity>> list = new AtomicReference<>();
        // Asks for page 1 with size 100, more than the 26 favorites the largest test adds, so one
        // call returns everything.
        FavoriteModel.getInstance().list(1, 100, new IRequestResultListener<List<FavoriteEntity>>() {
            @Override
            public void onSuccess(List<FavoriteEntity> result) {
                list.set(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure yields an empty list, so the wait still ends.
                list.set(new ArrayList<>());
            }
        });
        waitFor(() -> list.get() != null);
        return list.get();
    }

    private static JSONObject content(String content) {
        JSONObject payload = new JSONObject();
        payload.put("content", content);
        return payload;
    }

    private static ActFavoriteListLayoutBinding binding(FavoriteActivity activity) {
        // bind needs the layout root, reached here as the parent of noDataTv; each call builds a
        // fresh binding over the same views.
        return ActFavoriteListLayoutBinding.bind((View) activity.findViewById(R.id.noDataTv).getParent());
    }

    private static FavoriteAdapter adapter(FavoriteActivity activity) {
        return (FavoriteAdapter) binding(activity).recyclerView.getAdapter();
    }

    private static View row(FavoriteActivity activity, int position) {
        androidx.recyclerview.widget.RecyclerView recyclerView = binding(activity).recyclerView;
        // The holder is null until the RecyclerView has laid that position out, so this polls
        // first.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listPagesTwentyAtATimeAndRefreshReplaces() {
        // Keys k0 to k24 are added in order, so with newest first, note 24 is at the top of the
        // first page of 20.
        for (int i = 0; i < 25; i++) add(FavoriteEntity.TYPE_TEXT, "k" + i, content("note " + i));
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        FavoriteAdapter adapter = adapter(activity);
        waitFor(() -> adapter.getData().size() == 20);
        assertEquals("note 24", adapter.getData().get(0).getContent());

        // Loading more must append the remaining 5, ending with the oldest, note 0, at index 24.
        assertTrue(binding(activity).refreshLayout.autoLoadMore());
        waitFor(() -> adapter.getData().size() == 25);
        assertEquals("note 0", adapter.getData().get(24).getContent());
        // The short page ended load-more.
        waitFor(() -> !binding(activity).refreshLayout.autoLoadMore());

        add(FavoriteEntity.TYPE_TEXT, "k25", content("note 25"));
        // autoRefresh is retried until it returns true. The list must then shrink back to one page
        // of 20 with the new note 25 on top, which shows that a refresh replaces the list rather
        // than appending to it.
        waitFor(() -> binding(activity).refreshLayout.autoRefresh());
        waitFor(() -> adapter.getData().size() == 20 && adapter.getData().get(0).getContent().equals("note 25"));
        assertEquals(View.GONE, binding(activity).noDataTv.getVisibility());
    }

    @Test
    public void rowsShowTextOrImageAndTheImageOpensTheViewer() {
        JSONObject image = content("http://127.0.0.1:1/a.png");
        image.put("width", 10);
        add(FavoriteEntity.TYPE_IMAGE, "img", image);
        add(FavoriteEntity.TYPE_TEXT, "txt", content("hello"));
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor(() -> adapter(activity).getData().size() == 2);

        // Row 0 is the text favorite, added last; a text row hides the image view and shows the
        // author's name.
        View text = row(activity, 0);
        assertEquals("hello", ((android.widget.TextView) text.findViewById(R.id.favoriteContentTv)).getText().toString());
        assertEquals(View.GONE, text.findViewById(R.id.favoriteImageIv).getVisibility());
        assertEquals("Bob", ((android.widget.TextView) text.findViewById(R.id.favoriteNameTv)).getText().toString());

        View imageRow = row(activity, 1);
        assertEquals(View.GONE, imageRow.findViewById(R.id.favoriteContentTv).getVisibility());
        View imageView = imageRow.findViewById(R.id.favoriteImageIv);
        assertEquals(View.VISIBLE, imageView.getVisibility());
        // Clicking the image must show a dialog whose content is a single ImageView.
        imageView.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertTrue(((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0) instanceof android.widget.ImageView);
    }

    @Test
    public void actionSheetCopiesTextAndDeletes() {
        add(FavoriteEntity.TYPE_TEXT, "a", content("first"));
        add(FavoriteEntity.TYPE_TEXT, "b", content("second"));
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor(() -> adapter(activity).getData().size() == 2);

        // A plain click on row 0 ("second", the newer favorite) opens the action sheet. Copy must
        // put its text on the clipboard and toast Copied.
        row(activity, 0).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Copy"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // A long click opens the same sheet for row 1. Delete must drop it from the list and from
        // the server, leaving only "second".
        row(activity, 1).performLongClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        waitFor(() -> adapter(activity).getData().size() == 1);
        assertEquals(app.getString(R.string.favorite_deleted), ShadowToast.getTextOfLatestToast());
        List<FavoriteEntity> left = stored();
        assertEquals(1, left.size());
        assertEquals("second", left.get(0).getContent());
    }

    @Test
    public void imageFavoritesOfferNoCopy() {
        add(FavoriteEntity.TYPE_IMAGE, "img", content("http://127.0.0.1:1/a.png"));
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor(() -> adapter(activity).getData().size() == 1);
        row(activity, 0).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // clickText returns false when no view shows that text, so Copy must be absent from an
        // image favorite's sheet while Delete is present.
        assertFalse(clickText(sheet, "Copy"));
        assertTrue(clickText(sheet, "Delete"));
    }

    @Test
    public void emptyListShowsNoDataAndAFailedPageTheServersMessage() {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // With nothing stored, the empty-state text must appear.
        waitFor(() -> binding(activity).noDataTv.getVisibility() == View.VISIBLE);

        UserInfoEntity expired = WKConfig.getInstance().getUserInfo();
        // Changing the token on the config's user is expected to make the next list call fail. The
        // server's message must then reach a toast while the empty-state text still shows.
        expired.token = "expired";
        WKConfig.getInstance().setUserInfo(expired);
        // Clearing toasts first keeps an earlier toast from satisfying the wait.
        ShadowToast.reset();
        FavoriteActivity failed = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor(() -> "Please sign in again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, binding(failed).noDataTv.getVisibility());
    }

    /**
     * A minimal message from u2 with messageID m1, carrying a WKTextContent.
     */
    private static WKMsg textMsg(String text) {
        WKMsg msg = new WKMsg();
        msg.type = 1;
        msg.messageID = "m1";
        msg.fromUID = "u2";
        msg.baseContentMsgModel = new WKTextContent(text);
        return msg;
    }

    @Test
    public void favoriteItemAddsATextMessageWithItsKeyAndAuthor() {
        WKChannel bob = new WKChannel("u2", WKChannelType.PERSONAL);
        bob.channelName = "Bob";
        // Bob's channel is saved so that the stored author_name can come from its channelName.
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(bob);
        WKMsg msg = textMsg("hi there");
        ChatItemPopupMenu menu = (ChatItemPopupMenu) EndpointManager.getInstance().invoke("favorite_item", msg);
        assertEquals(app.getString(com.chat.base.R.string.favorite), menu.text);
        menu.iPopupItemClick.onClick(msg, null);
        waitFor(() -> app.getString(R.string.favorite_success).equals(ShadowToast.getTextOfLatestToast()));

        FavoriteEntity stored = stored().get(0);
        assertEquals(FavoriteEntity.TYPE_TEXT, stored.type);
        // Text favorites are keyed on the message id plus the hex hashCode of the text, so
        // different texts under one message id get different keys.
        assertEquals("m1_" + Integer.toHexString("hi there".hashCode()), stored.unique_key);
        assertEquals("u2", stored.author_uid);
        assertEquals("Bob", stored.author_name);
        assertEquals("hi there", stored.getContent());
    }

    @Test
    public void favoriteItemSendsNothingForAMessageWithoutText() {
        // Neither an empty text nor an image message may store anything or show a toast through
        // favorite_item.
        WKMsg msg = textMsg("");
        ((ChatItemPopupMenu) EndpointManager.getInstance().invoke("favorite_item", msg)).iPopupItemClick.onClick(msg, null);
        WKMsg image = textMsg("x");
        image.baseContentMsgModel = new WKImageContent("/tmp/a.png");
        ((ChatItemPopupMenu) EndpointManager.getInstance().invoke("favorite_item", image)).iPopupItemClick.onClick(image, null);
        // Running pending main-looper work first means any toast posted by the clicks would be
        // visible to the null check.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void imagePopupIsOfferedForUploadedImagesOnly() {
        WKMsg text = textMsg("hi");
        // A text message gets no entries from this endpoint.
        assertTrue(EndpointManager.getInstance().invokes("wk_chat_popup_item", text).isEmpty());

        WKMsg msg = textMsg("");
        msg.type = 2;
        WKImageContent content = new WKImageContent("/tmp/a.png");
        content.width = 30;
        content.height = 40;
        msg.baseContentMsgModel = content;
        List<ChatItemPopupMenu> menus = EndpointManager.getInstance().invokes("wk_chat_popup_item", msg);
        // Other modules offer their own entries for images (the sticker module's "add to stickers").
        menus.removeIf(menu -> !app.getString(com.chat.base.R.string.favorite).equals(menu.text));
        assertEquals(1, menus.size());
        menus.get(0).iPopupItemClick.onClick(msg, null);
        // With no url the image counts as not uploaded: the entry shows a toast and stores
        // nothing.
        assertEquals(app.getString(R.string.favorite_image_not_uploaded), ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());

        // Once a url is set, the same entry stores the image. It is keyed by the message id alone,
        // its content is the show-url of that path, and its width and height are copied from the
        // image content.
        content.url = "file/preview/a.png";
        menus.get(0).iPopupItemClick.onClick(msg, null);
        // stored() makes its own request on each poll, so this waits until the add has reached the
        // server.
        waitFor(() -> !stored().isEmpty());
        FavoriteEntity stored = stored().get(0);
        assertEquals(FavoriteEntity.TYPE_IMAGE, stored.type);
        assertEquals("m1", stored.unique_key);
        assertEquals(WKApiConfig.getShowUrl("file/preview/a.png"), stored.getContent());
        assertEquals(30, stored.payload.getIntValue("width"));
        assertEquals(40, stored.payload.getIntValue("height"));
    }

    @Test
    public void favoriteAddStoresOtherTypesAsImagesAndNeedsAKey() {
        HashMap<Object, Object> map = new HashMap<>();
        // A type other than text is expected to be stored with the image type.
        map.put("type", 7);
        map.put("unique_key", "k1");
        map.put("payload", content("http://x/y.png"));
        EndpointManager.getInstance().invoke("favorite_add", map);
        waitFor(() -> !stored().isEmpty());
        assertEquals(FavoriteEntity.TYPE_IMAGE, stored().get(0).type);

        HashMap<Object, Object> noKey = new HashMap<>();
        noKey.put("type", FavoriteEntity.TYPE_TEXT);
        // Without unique_key the add is refused at once: the failure toast is checked with no
        // wait, and the store still holds one favorite.
        EndpointManager.getInstance().invoke("favorite_add", noKey);
        assertEquals(app.getString(R.string.favorite_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());
    }

    @Test
    public void personalCenterEntryOpensFavorites() {
        // The first personal-center entry must carry the favorite_my label and start
        // FavoriteActivity when clicked.
        List<PersonalInfoMenu> menus = EndpointManager.getInstance().invokes("personal_center", null);
        assertEquals(app.getString(R.string.favorite_my), menus.get(0).text);
        menus.get(0).iPersonalInfoMenuClick.onClick();
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FavoriteActivity.class.getName(), started.getComponent().getClassName());
    }
}
