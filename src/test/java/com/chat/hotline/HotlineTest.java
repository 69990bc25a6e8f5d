/*
 * Tests the hotline plug-in, in which visitors reach support agents. Agents are registered over
 * raw HTTP with an admin token, and visitors open sessions through HotlineModel.entry. The
 * workbench screen lists sessions by tab, changes the agent's status, solves sessions and
 * transfers them. Before each test, host puts a recorder in place of the host app's
 * "chat_show_chat_view" endpoint, so tests check which chat would be opened without opening one.
 * The started, binding, adapter and row helpers reach into the activities these flows start.
 */
package com.chat.hotline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.AppTest;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatViewMenu;
import com.chat.base.endpoint.entity.PersonalInfoMenu;
import com.chat.base.net.IRequestResultListener;
import com.chat.hotline.databinding.WkhotlineActWorkbenchBinding;
import com.chat.hotline.entity.HotlineMe;
import com.chat.hotline.entity.HotlineSession;
import com.chat.hotline.service.HotlineModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class HotlineTest extends AppTest {
    /**
     * The menu of the last chat the plug-in asked the host to open; it stays null when no chat was
     * requested.
     */
    private final AtomicReference<ChatViewMenu> opened = new AtomicReference<>();

    /** The host app's chat screen, which this plug-in asks to open a chat. */
    @Before
    public void host() {
        // Replaces whatever the host registered, before each test; returning null is all the
        // plug-in receives back.
        EndpointManager.getInstance().setMethod("chat_show_chat_view", object -> {
            opened.set((ChatViewMenu) object);
            return null;
        });
    }

    /** Makes a user an agent, as the admin console does over HTTP. */
    private void addAgent(String uid, String name) throws Exception {
        // The agent is added straight on the server with a token for admin, independent of whoever
        // is signed into the app.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl + "hotline/agents").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", server.login("admin", "Admin"));
        connection.getOutputStream().write(("{\"uid\":\"" + uid + "\",\"name\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request; any status but 200 fails the test.
        assertEquals(200, connection.getResponseCode());
    }

    /** The visitor asks for customer service through the app's model, which opens a session. */
    private HotlineSession visit(String uid, String name) {
        // Signing in first makes the new session belong to this visitor.
        signIn(uid, name);
        return result(HotlineModel.getInstance()::entry);
    }

    private Activity started(Class<?> expected) {
        // Only intents started from the application context are seen here, and the class check
        // fails the test if another screen was started.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    private static WkhotlineActWorkbenchBinding binding(Activity activity) {
        // Rebinds the whole workbench layout from the parent of noDataTv, so noDataTv must sit
        // directly under the layout's root.
        return WkhotlineActWorkbenchBinding.bind((View) activity.findViewById(R.id.noDataTv).getParent());
    }

    private static HotlineSessionAdapter adapter(Activity activity) {
        return (HotlineSessionAdapter) binding(activity).recyclerView.getAdapter();
    }

    private static View row(Activity activity, int position) {
        RecyclerView recyclerView = binding(activity).recyclerView;
        // Rows appear only after the adapter's data arrives and a layout pass runs, so this waits
        // for the holder first.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void choose(String text) {
        // Fails the test if the latest dialog has no such text to click.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private Activity workbench() {
        return Robolectric.buildActivity(HotlineWorkbenchActivity.class).setup().get();
    }

    @Test
    public void contactOpensTheSessionChatThroughTheHost() throws Exception {
        addAgent("a1", "Agent One");
        signIn("v1", "Vera");
        // The personal-center endpoint returns the menu item whose click starts the entry screen.
        PersonalInfoMenu menu = (PersonalInfoMenu) EndpointManager.getInstance().invoke("personal_center_hotline_contact", null);
        assertEquals(app.getString(R.string.wkhotline_contact), menu.text);
        menu.iPersonalInfoMenuClick.onClick();
        Activity entry = started(HotlineEntryActivity.class);

        waitFor(() -> opened.get() != null);
        // The entry screen finishes once it has handed its own activity to the host's chat view.
        assertTrue(entry.isFinishing());
        assertEquals(entry, opened.get().activity);
        assertEquals(3, opened.get().channelType);
        String channelID = opened.get().channelID;
        // A second entry call returns the same channel, so an open session is reused.
        assertEquals(channelID, result(HotlineModel.getInstance()::entry).channel_id);
        waitFor(() -> WKIM.getInstance().getChannelManager().getChannel(channelID, (byte) 3) != null);
        WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(channelID, (byte) 3);
        // The channel is cached under the agent's name.
        assertEquals("Agent One", channel.channelName);
    }

    @Test
    public void contactWithoutAnAgentShowsTheFailureAndStays() {
        signIn("v1", "Vera");
        Activity entry = Robolectric.buildActivity(HotlineEntryActivity.class).setup().get();
        String failed = app.getString(R.string.wkhotline_entry_failed);
        TextView statusTv = entry.findViewById(R.id.statusTv);
        // The failure text appears both in statusTv and in a toast, and the screen stays open
        // without asking the host for a chat.
        waitFor(() -> failed.contentEquals(statusTv.getText()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
        assertNull(opened.get());
    }

    @Test
    public void workbenchEntryAppearsOnceTheServerSaysAgent() throws Exception {
        addAgent("a1", "Agent One");
        signIn("a1", "Agent One");
        // The first build reads the cached flag; the refresh it starts brings the entry.
        waitFor(() -> EndpointManager.getInstance().invoke("personal_center_hotline_workbench", null) != null);
        PersonalInfoMenu menu = (PersonalInfoMenu) EndpointManager.getInstance().invoke("personal_center_hotline_workbench", null);
        assertEquals(app.getString(R.string.wkhotline_workbench), menu.text);
        menu.iPersonalInfoMenuClick.onClick();
        Activity activity = started(HotlineWorkbenchActivity.class);
        waitFor(() -> "Online".contentEquals(binding(activity).statusTv.getText()));
    }

    @Test
    public void nonAgentIsToldAndTheWorkbenchCloses() {
        signIn("v1", "Vera");
        Activity activity = workbench();
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.wkhotline_not_agent), ShadowToast.getTextOfLatestToast());
        // A refused workbench clears the agent flag, so the menu endpoint returns null afterwards.
        assertFalse(WKHotlineApplication.getInstance().isAgent());
        assertNull(EndpointManager.getInstance().invoke("personal_center_hotline_workbench", null));
    }

    @Test
    public void workbenchChangesStatusSolvesAndListsByTab() throws Exception {
        addAgent("a1", "Agent One");
        visit("v1", "Vera");
        // The second visitor has an empty name.
        HotlineSession second = visit("v2", "");
        signIn("a1", "Agent One");
        Activity activity = workbench();
        WkhotlineActWorkbenchBinding binding = binding(activity);
        waitFor(() -> adapter(activity).getData().size() == 2);
        // The later session is listed first, and with no name the row shows the visitor's uid.
        assertEquals("v2", ((TextView) row(activity, 0).findViewById(R.id.nameTv)).getText().toString());
        assertEquals("Open", ((TextView) row(activity, 0).findViewById(R.id.statusTv)).getText().toString());

        binding.statusLayout.performClick();
        // Choosing "Paused" from the status dialog is sent to the server, which then reports
        // "paused".
        choose("Paused");
        waitFor(() -> "Paused".contentEquals(binding.statusTv.getText()));
        assertEquals("paused", result(HotlineModel.getInstance()::me).agent.status);

        // Row 0 is v2's session; solving it leaves only Vera's session on the open tab.
        row(activity, 0).performLongClick();
        choose(app.getString(R.string.wkhotline_solve));
        waitFor(() -> adapter(activity).getData().size() == 1);
        assertEquals(app.getString(R.string.wkhotline_solved_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("Vera", adapter(activity).getData().get(0).visitor_name);

        binding.tabSolvedTv.performClick();
        // The solved tab reloads and shows v2's session with status "solved", while the open tab's
        // underline hides.
        waitFor(() -> adapter(activity).getData().size() == 1 && "solved".equals(adapter(activity).getData().get(0).status));
        assertEquals(second.id, adapter(activity).getData().get(0).id);
        assertEquals(View.INVISIBLE, binding.tabOpenLine.getVisibility());
        assertEquals("Solved", ((TextView) row(activity, 0).findViewById(R.id.statusTv)).getText().toString());
        // A solved session offers no solve.
        row(activity, 0).performLongClick();
        assertFalse(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.wkhotline_solve)));
    }

    @Test
    public void transferHandsTheSessionToTheOtherAgent() throws Exception {
        addAgent("a1", "Agent One");
        addAgent("a2", "Agent Two");
        HotlineSession session = visit("v1", "Vera");
        // With two agents, this visitor's session goes to a1.
        assertEquals("a1", session.agent_uid);
        signIn("a1", "Agent One");
        Activity activity = workbench();
        waitFor(() -> adapter(activity).getData().size() == 1);
        row(activity, 0).performClick();
        // A plain click opens the session's chat through the host, and the workbench stays open.
        assertEquals(session.channel_id, opened.get().channelID);
        assertFalse(activity.isFinishing());

        row(activity, 0).performLongClick();
        choose(app.getString(R.string.wkhotline_transfer));
        // The agent list comes in a second dialog after a request, so the click is retried until
        // that dialog shows the option.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Agent Two (Online, 0 open)"));
        waitFor(() -> adapter(activity).getData().isEmpty());
        assertEquals(app.getString(R.string.wkhotline_transfer_ok), ShadowToast.getTextOfLatestToast());
        // Transferring the only open session empties the list and shows the no-data view.
        assertEquals(View.VISIBLE, binding(activity).noDataTv.getVisibility());

        signIn("a2", "Agent Two");
        // Signed in as a2, the transferred session is the first open one.
        List<HotlineSession> mine = result(listener -> HotlineModel.getInstance().sessions("open", listener));
        assertEquals(session.id, mine.get(0).id);
    }

    @Test
    public void transferWithoutAnotherAgentSaysSo() throws Exception {
        addAgent("a1", "Agent One");
        visit("v1", "Vera");
        signIn("a1", "Agent One");
        Activity activity = workbench();
        waitFor(() -> adapter(activity).getData().size() == 1);
        row(activity, 0).performLongClick();
        choose(app.getString(R.string.wkhotline_transfer));
        String none = app.getString(R.string.wkhotline_no_other_agent);
        // With only one agent, choosing transfer ends in a toast instead of an agent list.
        waitFor(() -> none.equals(ShadowToast.getTextOfLatestToast()));
    }
}
