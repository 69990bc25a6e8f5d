/*
 * Robolectric tests of the file feature in a chat, each run as user u1. The first two tests drive
 * a file through copy, upload and send. One file comes from a picked document and the other from a
 * forward request, and each test checks the stored message and the bytes the test server holds.
 * The third test follows a file cell's status text through upload, tap-to-download and a failed
 * download. Docs answers for the picked document, so its static name and size must be set before a
 * pick is answered.
 */
package com.chat.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.AppTest;
import com.chat.ChatHostActivity;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatFunctionMenu;
import com.chat.base.endpoint.entity.ChooseChatMenu;
import com.chat.base.endpoint.entity.SendFileMenu;
import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;
import com.chat.base.msgitem.WKMsgItemViewManager;
import com.chat.base.msgitem.WKUIChatMsgItemEntity;
import com.chat.file.msgitem.FileContent;
import com.chat.file.ui.PickFileActivity;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.entity.WKMsg;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public class FileTest extends AppTest {

    /**
     * Runs before each test, so every message the tests send has u1 as its sender, as the first
     * test asserts.
     */
    @Before
    public void user() {
        signIn("u1", "Alice");
    }

    /** The document provider behind the system picker: the name and size of its one document. */
    public static class Docs extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. The test writes these fields
         * before answering the picker, query reads them on each call, and a null file makes query
         * throw.
         */
        static File file;
        /**
         * Kept apart from the file's real length, so a test can report 200 MiB while serving 5000
         * bytes.
         */
        static long size;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers every URI, projection and selection with the same single row of display name
            // and size. The too-large toast in the first test depends on that size column.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), size});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported, and the write operations below do nothing, since the tests
            // only read from this provider.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ChatHostActivity openChat() {
        // A personal chat with u2, so a message from u2 shows as received and messages sent here
        // go to u2.
        Intent intent = new Intent(app, ChatHostActivity.class).putExtra("channel_id", "u2")
                .putExtra("channel_type", WKChannelType.PERSONAL);
        return Robolectric.buildActivity(ChatHostActivity.class, intent).setup().get();
    }

    private File file(String name, int size) throws Exception {
        // Test files go under the cache dir's made folder, apart from the wkfile folder the first
        // test expects copies in.
        File file = new File(app.getCacheDir(), "made/" + name);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the content repeatable: two files of the same size
        // hold identical bytes.
        new Random(size).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private String string(int id) {
        return app.getString(id);
    }

    /** Runs the chat function from the chat, then answers the document picker it opens. */
    private void pick(ChatHostActivity chat, ChatFunctionMenu menu, Uri picked) {
        // Calls the menu's click handler as a tap would. It must start PickFileActivity, which is
        // then built from the recorded intent.
        menu.iChatFunctionClick.onClick(chat);
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(PickFileActivity.class.getName(), started.getComponent().getClassName());
        PickFileActivity picker = Robolectric.buildActivity(PickFileActivity.class, started).setup().get();
        // The picker must itself ask for ACTION_OPEN_DOCUMENT, and its recorded request lets
        // receiveResult route the answer back to it.
        Intent request = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        // A null pick answers RESULT_CANCELED with no data; anything else answers RESULT_OK with
        // the URI as data. Either way the picker must finish.
        shadowOf(picker).receiveResult(request, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(picked));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickedFileIsCopiedAndSentToTheChatThatAsked() throws Exception {
        ChatHostActivity chat = openChat();
        ChatFunctionMenu menu = null;
        // Finds the file entry among the chat function menus by the sid chooseFile; menu stays
        // null if none is registered.
        for (Object item : EndpointManager.getInstance().invokes("chat_function", chat)) {
            if ("chooseFile".equals(((ChatFunctionMenu) item).sid)) menu = (ChatFunctionMenu) item;
        }
        // Registers Docs under the authority docs, so it answers queries on the URI below, while
        // the bytes come from the input stream supplier.
        Robolectric.setupContentProvider(Docs.class, "docs");
        Uri uri = Uri.parse("content://docs/plan.pdf");
        Docs.file = file("plan.pdf", 5000);
        byte[] bytes = Files.readAllBytes(Docs.file.toPath());
        // The supplier builds a fresh stream on each call, so the content can be read more than
        // once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));

        // Order matters: a cancel, then a too-large file, then a good one, so only the last may
        // produce a message.
        pick(chat, menu, null);
        // 200 × 1024 × 1024 = 209,715,200 bytes, which must be refused with the too-large toast.
        Docs.size = 200L * 1024 * 1024;
        pick(chat, menu, uri);
        assertEquals(string(R.string.wkfile_too_large), ShadowToast.getTextOfLatestToast());
        Docs.size = 5000;
        pick(chat, menu, uri);
        waitFor(() -> chat.items.size() == 1 && chat.items.get(0).wkMsg.status == 1);

        WKMsg msg = chat.items.get(0).wkMsg;
        FileContent content = (FileContent) msg.baseContentMsgModel;
        assertEquals("u1", msg.fromUID);
        assertEquals("plan.pdf", content.name);
        assertEquals(5000, content.size);
        // The sent file is a copy in a wkfile folder, not the cache file the provider describes.
        assertTrue(content.localPath.contains("/wkfile/"));
        assertArrayEquals(bytes, server.files.get(content.url));
        // Reads the message back from the IM store, so the URL and display text are checked as
        // persisted, not just set in memory.
        FileContent stored = (FileContent) WKIM.getInstance().getMsgManager().getWithMessageID(msg.messageID).baseContentMsgModel;
        assertEquals(content.url, stored.url);
        assertEquals("[File]plan.pdf", stored.getDisplayContent());
        assertEquals("plan.pdf", ((TextView) chat.row(0).findViewById(R.id.fileNameTv)).getText().toString());
    }

    @Test
    public void forwardedFileGoesToEveryChosenChat() throws Exception {
        List<WKMsg> sent = new ArrayList<>();
        // Collects each distinct message the manager reports; a message object reported again
        // later is kept once.
        WKIM.getInstance().getMsgManager().addOnMsgListener("forward_test", msg -> {
            if (!sent.contains(msg)) sent.add(msg);
        });
        AtomicReference<ChooseChatMenu> asked = new AtomicReference<>();
        // Replaces the host's chat chooser with a recorder, so the test can answer it directly.
        EndpointManager.getInstance().setMethod("chat_show_choose_chat", menu -> {
            asked.set((ChooseChatMenu) menu);
            return null;
        });
        // A path that does not exist must give the not-exist toast and never open the chooser.
        EndpointManager.getInstance().invoke("forward_file", new SendFileMenu("notes.txt", "/no/such/notes.txt", 10));
        assertEquals(string(R.string.wkfile_not_exist), ShadowToast.getTextOfLatestToast());
        assertNull(asked.get());

        File file = file("notes.txt", 300);
        // Size 0 is passed yet 300 is expected on each message below, so the size is taken from
        // the file on disk.
        EndpointManager.getInstance().invoke("forward_file", new SendFileMenu("notes.txt", file.getPath(), 0));
        assertEquals("notes.txt", ((FileContent) asked.get().content).name);
        // One personal and one group chat; each must get a sent copy, in that order.
        asked.get().chatChooseContacts.iChooseBack.onBack(Arrays.asList(
                new WKChannel("u2", WKChannelType.PERSONAL), new WKChannel("g1", WKChannelType.GROUP)));
        assertEquals(string(R.string.wkfile_forwarded), ShadowToast.getTextOfLatestToast());
        waitFor(() -> sent.size() == 2 && sent.get(0).status == 1 && sent.get(1).status == 1);
        assertEquals("u2", sent.get(0).channelID);
        assertEquals("g1", sent.get(1).channelID);
        for (WKMsg msg : sent) {
            FileContent content = (FileContent) msg.baseContentMsgModel;
            assertEquals(300, content.size);
            assertArrayEquals(Files.readAllBytes(file.toPath()), server.files.get(content.url));
        }
    }

    private WKMsg received(String clientMsgNO, String url) {
        // A message arriving from u2 in the chat with u2: a 1 MiB big.zip with no local path and
        // the given URL, so its cell offers a download.
        WKMsg msg = new WKMsg();
        msg.clientMsgNO = clientMsgNO;
        msg.fromUID = "u2";
        msg.channelID = "u2";
        msg.channelType = WKChannelType.PERSONAL;
        msg.type = 8;
        FileContent content = new FileContent("big.zip", 1 << 20, null);
        content.url = url;
        msg.baseContentMsgModel = content;
        return msg;
    }

    @Test
    public void fileCellShowsUploadAndDownloadsOnTap() throws Exception {
        ChatHostActivity chat = openChat();
        // 1 << 20 = 1,048,576 bytes, shown by the cell as 1.0 MB.
        File file = file("big.zip", 1 << 20);
        chat.sendMessage(new FileContent("big.zip", file.length(), file.getPath()));
        View row = chat.row(0);
        TextView status = row.findViewById(R.id.fileStatusTv);
        assertEquals("big.zip", ((TextView) row.findViewById(R.id.fileNameTv)).getText().toString());
        assertEquals("1.0 MB", ((TextView) row.findViewById(R.id.fileSizeTv)).getText().toString());
        List<String> shown = new ArrayList<>();
        // Attached after sending, the watcher records each status text the cell shows while
        // uploading.
        status.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        FileContent sent = (FileContent) chat.items.get(0).wkMsg.baseContentMsgModel;
        waitFor(() -> sent.url != null && chat.items.get(0).wkMsg.status == 1);
        // At least one progress text from 1% to 99% must have appeared; the regex excludes 0% and
        // 100%, and the list is printed on failure.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.matches("Uploading [1-9][0-9]?%")));
        assertEquals(View.INVISIBLE, status.getVisibility());

        // Points at the URL just uploaded, so the download fetches the same bytes.
        chat.show(received("r1", sent.url));
        TextView remoteStatus = chat.row(1).findViewById(R.id.fileStatusTv);
        assertEquals(string(R.string.wkfile_download), remoteStatus.getText().toString());
        chat.row(1).findViewById(R.id.contentLayout).performClick();
        FileContent remote = (FileContent) chat.items.get(1).wkMsg.baseContentMsgModel;
        waitFor(() -> remote.localPath != null);
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(remote.localPath).toPath()));
        assertEquals(string(R.string.wkfile_downloaded), remoteStatus.getText().toString());
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.chat.base.fileProvider", open.getData().toString().replaceAll("(//[^/]+)/.*", "$1"));
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A URL the server has no file for; the tap must end in the failure toast with the cell
        // back to its download text.
        chat.show(received("r2", "file/preview/chat/gone.zip"));
        chat.row(2).findViewById(R.id.contentLayout).performClick();
        waitFor(() -> string(R.string.wkfile_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(string(R.string.wkfile_download), ((TextView) chat.row(2).findViewById(R.id.fileStatusTv)).getText().toString());
    }

    @Test
    public void rowWithItsOwnLayoutAndNoChatViewIsStillBound() {
        List<String> calls = new ArrayList<>();
        // Registers a provider for view type 99 whose getChatViewItem returns null while
        // getLayoutId names a platform layout; the row must still be bound.
        WKMsgItemViewManager.getInstance().addChatItemViewProvider(99, new WKChatBaseProvider() {
            @Override
            protected View getChatViewItem(ViewGroup parentView, WKChatIteMsgFromType from) {
                return null;
            }

            @Override
            protected void setData(int position, View itemView, WKUIChatMsgItemEntity item, WKChatIteMsgFromType from) {
                calls.add("data " + from);
            }

            @Override
            public void resetCellListener(int position, View itemView, WKUIChatMsgItemEntity item, WKChatIteMsgFromType from) {
                calls.add("listener");
            }

            @Override
            public int getItemViewType() {
                return 99;
            }

            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }
        });
        WKMsg msg = received("s1", null);
        msg.type = 99;
        openChat().show(msg);
        // From u2 while u1 is signed in, the row is RECEIVED, and data is bound before the
        // listener is reset.
        assertEquals(Arrays.asList("data RECEIVED", "listener"), calls);
    }
}
