/*
 * Tests the label plug-in, which groups contacts under named labels. It covers the list, edit and
 * choose screens, the "mail_list", "save_label" and "choose_label" endpoints, and its calls to the
 * host's "choose_contacts" endpoint. Before each test two users are logged in on the server and u1
 * is signed into the app. Labels are created and read back through LabelModel with listeners that
 * write into AtomicReferences, so the server's state can be checked apart from the screens.
 * hostPicks stands in for the host's contact picker, answering with fixed channels.
 */
package com.chat.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.AppTest;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChooseContactsMenu;
import com.chat.base.endpoint.entity.ChooseLabelEntity;
import com.chat.base.endpoint.entity.ChooseLabelMenu;
import com.chat.base.endpoint.entity.ContactsMenu;
import com.chat.base.endpoint.entity.SaveLabelMenu;
import com.chat.base.net.IRequestResultListener;
import com.chat.label.databinding.ActLabelEditLayoutBinding;
import com.chat.label.databinding.ActLabelListLayoutBinding;
import com.chat.label.entity.LabelEntity;
import com.chat.label.entity.LabelIdResp;
import com.chat.label.service.LabelModel;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class LabelTest extends AppTest {

    @Before
    public void users() {
        // These logins give l2 and l3 the names "Bob" and "Carol" that the rows later show.
        server.login("l2", "Bob");
        server.login("l3", "Carol");
        signIn("u1", "Alice");
    }

    /**
     * Returns the new label's id, or -1 on failure, so the wait ends in both cases.
     */
    private long addLabel(String name, String... uids) {
        AtomicReference<Long> id = new AtomicReference<>();
        LabelModel.getInstance().add(name, Arrays.asList(uids), new IRequestResultListener<LabelIdResp>() {
            @Override
            public void onSuccess(LabelIdResp result) {
                id.set(result.id);
            }

            @Override
            public void onFail(int code, String msg) {
                id.set(-1L);
            }
        });
        waitFor(() -> id.get() != null);
        return id.get();
    }

    /** What the server holds for the user. */
    private List<LabelEntity> stored() {
        // Only a successful reply ends the wait; onFail stores null, which is the same as no reply
        // yet.
        AtomicReference<List<LabelEntity>> list = new AtomicReference<>();
        LabelModel.getInstance().list(new IRequestResultListener<List<LabelEntity>>() {
            @Override
            public void onSuccess(List<LabelEntity> result) {
                list.set(result);
            }

            @Override
            public void onFail(int code, String msg) {
                list.set(null);
            }
        });
        waitFor(() -> list.get() != null);
        return list.get();
    }

    /** The activity the app started last, built from the intent it sent. */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ActLabelListLayoutBinding list(Activity activity) {
        // The list and choose screens share this layout, reached from the parent of refreshLayout.
        return ActLabelListLayoutBinding.bind((View) activity.findViewById(R.id.refreshLayout).getParent());
    }

    private static ActLabelEditLayoutBinding edit(Activity activity) {
        // Reached from the parent of nameEt, which must be a direct child of the editor layout's
        // root.
        return ActLabelEditLayoutBinding.bind((View) activity.findViewById(R.id.nameEt).getParent());
    }

    private static View row(RecyclerView recyclerView, int position) {
        // Rows appear only after the data loads and a layout pass runs, so this waits for the
        // holder.
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void save(Activity activity) {
        activity.findViewById(com.chat.base.R.id.titleRightBtn).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Acts as the host's contact picker: answers every request with these channels. */
    private static void hostPicks(String... uids) {
        // Replaces the host's picker; channels are built in the order given, duplicates included.
        EndpointManager.getInstance().setMethod("choose_contacts", object -> {
            List<WKChannel> picked = new ArrayList<>();
            for (String uid : uids) picked.add(new WKChannel(uid, WKChannelType.PERSONAL));
            ((ChooseContactsMenu) object).iChooseBack.onBack(picked);
            return null;
        });
    }

    @Test
    public void mailListEntryOpensTheLabelList() {
        List<ContactsMenu> menus = EndpointManager.getInstance().invokes("mail_list", null);
        // The label entry is first in the contacts menus.
        assertEquals("label", menus.get(0).sid);
        assertEquals(app.getString(R.string.wklabel_title), menus.get(0).text);
        menus.get(0).iContactsMenuClick.onClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LabelListActivity.class.getName(), intent.getComponent().getClassName());
        // The list is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void listShowsLabelsRefreshesAndDeletes() {
        // l5 has no server login; its local channel with the remark "Eve" supplies the shown name.
        WKChannel eve = new WKChannel("l5", WKChannelType.PERSONAL);
        eve.channelRemark = "Eve";
        WKIM.getInstance().getChannelManager().saveOrUpdateChannel(eve);
        long id = addLabel("Friends", "l2", "l5");
        LabelListActivity activity = Robolectric.buildActivity(LabelListActivity.class).setup().get();
        RecyclerView recyclerView = list(activity).recyclerView;
        View first = row(recyclerView, 0);
        assertEquals("Friends", text(first, R.id.labelNameTv));
        assertEquals(app.getString(R.string.wklabel_count, 2), text(first, R.id.labelCountTv));
        // Member names are joined with "、", and l5 appears as its remark.
        assertEquals("Bob、Eve", text(first, R.id.labelMembersTv));
        assertEquals(View.GONE, list(activity).emptyLayout.getVisibility());
        first.performLongClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.wklabel_edit)));
        // The edit option starts the editor with the label's id under "label_id".
        assertEquals(id, shadowOf(activity).getNextStartedActivity().getLongExtra("label_id", 0));

        addLabel("Empty");
        // autoRefresh must report true; the new label then appears after "Friends".
        assertTrue(list(activity).refreshLayout.autoRefresh());
        // A label with no members shows the no-member text.
        assertEquals(app.getString(R.string.wklabel_no_member), text(row(recyclerView, 1), R.id.labelMembersTv));

        row(recyclerView, 0).performLongClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(clickText(sheet, app.getString(R.string.wklabel_delete)));
        confirm();
        // Deleting asks for confirmation, and after it the adapter holds one row and only "Empty"
        // is left on the server.
        waitFor(() -> recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(app.getString(R.string.wklabel_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals("Empty", stored().get(0).name);

        row(recyclerView, 0).performLongClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.wklabel_delete));
        confirm();
        // Deleting the last label brings back the empty view.
        waitFor(() -> list(activity).emptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(stored().isEmpty());
    }

    @Test
    public void aFailedListShowsTheServersMessageAndTheEmptyView() {
        server.reset();
        LabelListActivity activity = Robolectric.buildActivity(LabelListActivity.class).setup().get();
        // After server.reset the list call fails with this message, which shows as a toast next to
        // the empty view.
        waitFor(() -> "Please sign in again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list(activity).emptyLayout.getVisibility());
    }

    @Test
    public void createPicksContactsThenSavesTheLabel() {
        // l2 is picked twice.
        hostPicks("l2", "l3", "l2");
        LabelListActivity listActivity = Robolectric.buildActivity(LabelListActivity.class).setup().get();
        list(listActivity).createBtn.performClick();
        // The create button goes through the picker first, then opens the editor with the picked
        // contacts.
        LabelEditActivity activity = started(LabelEditActivity.class);
        // The duplicate l2 is dropped, leaving 2 members.
        assertEquals(app.getString(R.string.wklabel_members, 2), edit(activity).memberCountTv.getText().toString());
        // A new label has no delete button.
        assertEquals(View.GONE, edit(activity).deleteBtn.getVisibility());

        // The surrounding spaces are trimmed, so the label is saved as "Team".
        edit(activity).nameEt.setText(" Team ");
        save(activity);
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.wklabel_saved), ShadowToast.getTextOfLatestToast());
        LabelEntity label = stored().get(0);
        assertEquals("Team", label.name);
        assertEquals(2, label.count);
        assertEquals("Bob", label.members.get(0).name);
        // Members are saved in pick order: l2 first, then l3.
        assertEquals("l3", label.members.get(1).uid);
    }

    @Test
    public void editLoadsRenamesDropsAMemberAndSaves() {
        long id = addLabel("Work", "l2", "l3");
        LabelEditActivity.startEdit(app, id);
        LabelEditActivity activity = started(LabelEditActivity.class);
        // The editor loads the label by id before its name field fills.
        waitFor(() -> "Work".contentEquals(edit(activity).nameEt.getText()));
        assertEquals(View.VISIBLE, edit(activity).deleteBtn.getVisibility());
        View tile = row(edit(activity).recyclerView, 0);
        assertEquals("Bob", text(tile, R.id.nameTv));

        // Removing Bob's tile leaves 1 member.
        tile.findViewById(R.id.removeIv).performClick();
        assertEquals(app.getString(R.string.wklabel_members, 1), edit(activity).memberCountTv.getText().toString());
        // l3 is already a member, so only l4 is added; with no known name, l4's tile shows its
        // uid.
        hostPicks("l3", "l4");
        edit(activity).addMemberTv.performClick();
        assertEquals("Carol", text(row(edit(activity).recyclerView, 0), R.id.nameTv));
        assertEquals("l4", text(row(edit(activity).recyclerView, 1), R.id.nameTv));
        edit(activity).nameEt.setText("Office");
        save(activity);
        waitFor(activity::isFinishing);

        // The saved label has the new name and keeps the tile order.
        LabelEntity label = stored().get(0);
        assertEquals("Office", label.name);
        assertEquals(2, label.count);
        assertEquals("l3", label.members.get(0).uid);
        assertEquals("l4", label.members.get(1).uid);
    }

    @Test
    public void emptyNameToastsAndSendsNothingAndDeleteRemovesTheLabel() {
        long id = addLabel("Work", "l2");
        LabelEditActivity.startEdit(app, id);
        LabelEditActivity activity = started(LabelEditActivity.class);
        waitFor(() -> "Work".contentEquals(edit(activity).nameEt.getText()));
        edit(activity).nameEt.setText("   ");
        save(activity);
        // A blank name only shows a toast: the screen stays open and the server still holds
        // "Work".
        assertEquals(app.getString(R.string.wklabel_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("Work", stored().get(0).name);

        // Deleting from the editor asks for confirmation, then finishes the screen and removes the
        // label.
        edit(activity).deleteBtn.performClick();
        confirm();
        waitFor(activity::isFinishing);
        assertTrue(stored().isEmpty());
    }

    @Test
    public void saveLabelOpensTheEditorWithTheChannels() {
        WKChannel bob = new WKChannel("l2", WKChannelType.PERSONAL);
        EndpointManager.getInstance().invoke("save_label",
                new SaveLabelMenu(app, Arrays.asList(bob, null, new WKChannel("", WKChannelType.PERSONAL), new WKChannel("l3", WKChannelType.PERSONAL), bob)));
        LabelEditActivity activity = started(LabelEditActivity.class);
        // A label started from channels opens under the new-label title.
        assertEquals(app.getString(R.string.wklabel_new_title), text(activity.getWindow().getDecorView(), com.chat.base.R.id.titleCenterTv));
        assertEquals(app.getString(R.string.wklabel_members, 2), edit(activity).memberCountTv.getText().toString());
        assertEquals("l3", text(row(edit(activity).recyclerView, 1), R.id.nameTv));
    }

    @Test
    public void chooseLabelHandsBackTheTickedLabelsAndBackHandsNothing() {
        addLabel("Friends", "l2");
        addLabel("Work", "l2", "l3");
        AtomicReference<List<ChooseLabelEntity>> result = new AtomicReference<>();
        EndpointManager.getInstance().invoke("choose_label", new ChooseLabelMenu(result::set));
        LabelChooseActivity activity = started(LabelChooseActivity.class);
        RecyclerView recyclerView = list(activity).recyclerView;
        // The choose screen reuses the list layout but hides the create button.
        assertEquals(View.GONE, list(activity).createBtn.getVisibility());
        // Ticking row 1 selects "Work", the second label added.
        row(recyclerView, 1).performClick();
        assertTrue(((android.widget.CheckBox) row(recyclerView, 1).findViewById(R.id.checkBox)).isChecked());
        activity.findViewById(com.chat.base.R.id.titleRightBtn).performClick();
        assertTrue(activity.isFinishing());
        // Confirming hands back only the ticked label, with its members in order: l3 is second and
        // named Carol.
        assertEquals(1, result.get().size());
        ChooseLabelEntity work = result.get().get(0);
        assertEquals("Work", work.labelName);
        assertEquals("l3", work.members.get(1).channelID);
        assertEquals("Carol", work.members.get(1).channelName);

        // Cleared so the check below can show whether the callback runs again.
        result.set(null);
        EndpointManager.getInstance().invoke("choose_label", new ChooseLabelMenu(result::set));
        LabelChooseActivity again = started(LabelChooseActivity.class);
        row(list(again).recyclerView, 0).performClick();
        // Leaving with back finishes the screen without calling the callback, so result stays
        // null.
        again.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(result.get());
    }
}
