/*
 * Runs the group management plug-in against the test server and checks both the screens and the
 * server state. The @Before fixture logs in four users, creates a group as u1 and makes u2 its
 * manager through direct HTTP calls. Each test then builds an activity under Robolectric and
 * drives it. The api helper sends a request with the caller's token and fails the test on any
 * unsuccessful reply. member and channel read the server's view back through api as u1. sync
 * refreshes the app's member cache before open builds a screen with the group number and mode
 * extras. The tokens map is shared state: as signs a user into the app and records the app's own
 * token, so later api calls for that uid go out with it.
 */
package com.chat.groupmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.AppTest;
import com.chat.base.act.WKCropImageActivity;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.base.ui.components.SwitchView;
import com.chat.groupmanage.entity.InviteConfirmAuth;
import com.chat.groupmanage.entity.InviteDetail;
import com.chat.groupmanage.service.GroupManageModel;
import com.xinbida.wukongim.WKIM;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A group of Alice (owner, u1), Bob (manager, u2), Carol and Dave (members, u3 and u4); Erin (u5) is outside. */
public class GroupManageTest extends AppTest {
    /**
     * One token per uid. group fills it for u2 to u5 from server.login, and as fills it for
     * whichever user signs into the app; api reads the header value from here.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * Set by group from the create reply; every server path and intent extra below is built from
     * it.
     */
    private String groupNo;

    @Before
    public void group() {
        // u1 is left out because as signs u1 into the app below, and the app's token is the one
        // recorded for it.
        String[][] users = {{"u2", "Bob"}, {"u3", "Carol"}, {"u4", "Dave"}, {"u5", "Erin"}};
        for (String[] user : users) tokens.put(user[0], server.login(user[0], user[1]));
        // Signing u1 in last leaves the app running as the owner, so tests only call as when they
        // need a different user.
        as("u1", "Alice");
        groupNo = ((JSONObject) api("u1", "POST", "group/create", "{\"name\":\"Team\",\"members\":[\"u2\",\"u3\",\"u4\"]}")).getString("group_no");
        // u2 becomes the only manager, which is why the owner screen later waits for a manager
        // count of "1".
        api("u1", "POST", "groups/" + groupNo + "/managers", "[\"u2\"]");
    }

    /**
     * The token is read after signIn, so it is the token the app itself now holds for this user.
     */
    private void as(String uid, String name) {
        signIn(uid, name);
        tokens.put(uid, WKConfig.getInstance().getToken());
    }

    /** Calls the server as the user; the call must succeed. */
    private Object api(String uid, String method, String path, String body) {
        // A GET passes a null body because OkHttp rejects a request body on GET; DELETE calls here
        // do carry a JSON array.
        Request request = new Request.Builder().url(WKApiConfig.baseUrl + path).header("token", tokens.get(uid))
                .method(method, body == null ? null : RequestBody.create(body, MediaType.parse("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String text = response.body().string();
            // The reply text is the assertion message, so a refused call fails the test and shows
            // what the server said instead of returning.
            assertTrue(text, response.isSuccessful());
            // JSON.parse yields a JSONObject or a JSONArray depending on the reply, and callers
            // cast it to the shape they expect.
            return JSON.parse(text);
        } catch (java.io.IOException e) {
            // Wrapped unchecked so the helpers and tests need no throws clause for network errors.
            throw new RuntimeException(e);
        }
    }

    /** The member's row on the server, or null. */
    private JSONObject member(String uid) {
        // The list is always read with u1's token, whoever is signed into the app, so the checks
        // do not depend on the app user's rights.
        for (Object row : (JSONArray) api("u1", "GET", "groups/" + groupNo + "/members", null)) {
            if (uid.equals(((JSONObject) row).getString("uid"))) return (JSONObject) row;
        }
        // A null result means the uid is not in the list; ownerBlacklistsAndForgives relies on
        // this after forgiving a member.
        return null;
    }

    private JSONObject channel() {
        return (JSONObject) api("u1", "GET", "channels/" + groupNo + "/2", null);
    }

    /** Brings the app's member cache up to date with the server. */
    private void sync() {
        // A one-element array lets the listener lambda set the flag.
        boolean[] done = {false};
        // The flag turns true only on a callback with isEnd for this group; the |= keeps it true
        // if later callbacks for other channels arrive.
        WKIM.getInstance().getChannelMembersManager().addOnRefreshChannelMemberInfo("test", (m, isEnd) -> done[0] |= isEnd && groupNo.equals(m.channelID));
        // The listener is registered before the refresh starts, so the end callback cannot be
        // missed.
        GMUtils.refreshGroup(groupNo);
        waitFor(() -> done[0]);
    }

    /** Opens the screen as the app does, with the group's members cached. */
    private <T extends Activity> T open(Class<T> type, int mode) {
        // Syncing first means the screen finds the members in the cache;
        // managerStaysWithoutTransferAndOrdinaryMemberIsSentAway covers a screen opened without
        // this.
        sync();
        Intent intent = new Intent(app, type).putExtra("groupNo", groupNo).putExtra("mode", mode);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The click happens while the view reports pressed, as with a finger touch, and pressed is
     * cleared again so the next tap starts from the same state.
     */
    private static void tap(SwitchView view) {
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    /** The names shown in the list, in order. */
    private static List<String> names(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out at a fixed 1000 by 5000 makes the RecyclerView create child
        // views; without a layout pass it has no children, and rows below 5000 px would not be
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameTv)).getText().toString());
        }
        return names;
    }

    private static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Called only for its layout side effect, so the child views exist before the search.
        names(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.nameTv)).getText().toString())) return row;
        }
        // An AssertionError makes a missing row fail the test instead of returning null.
        throw new AssertionError(name + " not listed");
    }

    /**
     * Presses the positive button of the most recent dialog, which must be an AppCompat
     * AlertDialog or the cast fails.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Answers the screen's last started activity with the chosen members. */
    private static void choose(Activity activity, String uids, String names) {
        // The screen must have started the member chooser; its intent is answered with a result
        // instead of running the chooser. For example "u4,u3" and "Dave,Carol" give uids [u4, u3]
        // and names [Dave, Carol] in that order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseGroupMemberActivity.class.getName(), started.getComponent().getClassName());
        Intent data = new Intent().putStringArrayListExtra("uids", new ArrayList<>(Arrays.asList(uids.split(","))))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList(names.split(","))));
        // receiveResult delivers the data to the screen's onActivityResult for that request.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
    }

    private static Intent chooserResult(Activity chooser) {
        // The chooser must have finished itself with RESULT_OK; its result intent is what gets
        // passed back to the calling screen.
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        return shadowOf(chooser).getResultIntent();
    }

    @Test
    public void ownerSwitchesSettingsAndTransfersOwnership() {
        GroupManageActivity activity = open(GroupManageActivity.class, 0);
        TextView managerCount = activity.findViewById(R.id.managerCountTv);
        // The count reaches "1" once the manager u2 has loaded.
        waitFor(() -> "1".equals(managerCount.getText().toString()));
        // Only the owner sees the transfer row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.transferLayout).getVisibility());

        // Each tap waits for the cached group to change before the next, so the three requests do
        // not overlap.
        tap(activity.findViewById(R.id.forbiddenSwitchView));
        waitFor(() -> GMUtils.getGroup(groupNo).forbidden == 1);
        tap(activity.findViewById(R.id.inviteSwitchView));
        waitFor(() -> GMUtils.getGroup(groupNo).invite == 1);
        SwitchView noFriends = activity.findViewById(R.id.forbidAddFriendSwitchView);
        tap(noFriends);
        // The remote extra is compared as an Integer, and calling equals on the constant gives
        // false instead of an exception while the key is still absent.
        waitFor(() -> Integer.valueOf(1).equals(GMUtils.getGroup(groupNo).remoteExtraMap.get("forbidden_add_friend")));
        // The server must agree with the cache on all three settings.
        JSONObject channel = channel();
        assertEquals(1, channel.getIntValue("forbidden"));
        assertEquals(1, channel.getIntValue("invite"));
        assertEquals(1, channel.getJSONObject("extra").getIntValue("forbidden_add_friend"));
        // A second tap turns the setting off, and both the server value and the switch must return
        // to unchecked.
        tap(noFriends);
        waitFor(() -> channel().getJSONObject("extra").getIntValue("forbidden_add_friend") == 0 && !noFriends.isChecked());

        activity.findViewById(R.id.transferLayout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The default true means a missing "multi" extra would fail here, so the transfer picker
        // has to ask for single choice.
        assertFalse(pick.getBooleanExtra("multi", true));
        ChooseGroupMemberActivity chooser = Robolectric.buildActivity(ChooseGroupMemberActivity.class, pick).setup().get();
        // In single-choice mode a row click alone ends the chooser, which chooserResult checks by
        // asserting it is finishing.
        row(chooser, "Carol").performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, chooserResult(chooser));
        // The transfer waits for a confirmation dialog before anything is sent.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.wkgm_transfer_success), ShadowToast.getTextOfLatestToast());
        // After the transfer the server reports role 1 for u3 and role 0 for u1.
        assertEquals(1, member("u3").getIntValue("role"));
        assertEquals(0, member("u1").getIntValue("role"));
    }

    @Test
    public void managerStaysWithoutTransferAndOrdinaryMemberIsSentAway() {
        // The app now runs as the manager u2, and api calls for u2 use the app's token.
        as("u2", "Bob");
        // Started before the app has cached any member of the group: the screen waits for the sync.
        GroupManageActivity.start(app, groupNo);
        // The intent is kept so that a second screen can be built from it later as another user.
        Intent start = shadowOf(app).getNextStartedActivity();
        GroupManageActivity manager = Robolectric.buildActivity(GroupManageActivity.class, start).setup().get();
        // The screen must not send the manager away while it is still waiting for the member sync.
        assertFalse(manager.isFinishing());
        waitFor(() -> "1".equals(((TextView) manager.findViewById(R.id.managerCountTv)).getText().toString()));
        assertFalse(manager.isFinishing());
        // A manager gets the settings but not the transfer row.
        assertEquals(View.GONE, manager.findViewById(R.id.transferLayout).getVisibility());
        // Demoted meanwhile: the server refuses, its message shows and the switch goes back.
        api("u1", "DELETE", "groups/" + groupNo + "/managers", "[\"u2\"]");
        SwitchView muteAll = manager.findViewById(R.id.forbiddenSwitchView);
        tap(muteAll);
        // The toast shows the server's own refusal text.
        waitFor(() -> "only the owner and managers may do this".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(muteAll.isChecked());
        // The setting stays unchanged on the server as well.
        assertEquals(0, channel().getIntValue("forbidden"));

        // The same intent is opened again as the ordinary member u4.
        as("u4", "Dave");
        GroupManageActivity member = Robolectric.buildActivity(GroupManageActivity.class, start).setup().get();
        // An ordinary member is shown the no-permission toast and the screen finishes.
        waitFor(member::isFinishing);
        assertEquals(app.getString(R.string.wkgm_no_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void muteTimeLeftUsesTheTwoLargestUnits() {
        // Times are built from GMUtils.nowSeconds so the expected text uses the same clock as the
        // code under test.
        long now = GMUtils.nowSeconds();
        // 90061 s is 1 d + 1 h + 61 s; only the two largest units are shown, so the minute is
        // dropped.
        assertEquals("1 d 1 h", GMUtils.forbiddenRemain(app, now + 90061));
        // 3700 s is 1 h 1 min 40 s, and the seconds are not shown.
        assertEquals("1 h 1 min", GMUtils.forbiddenRemain(app, now + 3700));
        // 30 s left still reads "1 min" and not an empty string.
        assertEquals("1 min", GMUtils.forbiddenRemain(app, now + 30));
        // No time left gives an empty string.
        assertEquals("", GMUtils.forbiddenRemain(app, now));
    }

    @Test
    public void ownerAddsAndRemovesManagers() {
        GMMemberListActivity activity = open(GMMemberListActivity.class, GMMemberListActivity.MODE_MANAGERS);
        waitFor(() -> names(activity).equals(Arrays.asList("Bob")));
        // The title's right button opens the member chooser, and choose answers it with u3.
        activity.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        choose(activity, "u3", "Carol");
        waitFor(() -> names(activity).equals(Arrays.asList("Bob", "Carol")));
        // A manager added this way has role 2 on the server.
        assertEquals(2, member("u3").getIntValue("role"));

        // Clicking a manager's row and confirming removes that manager; u2 goes back to role 0.
        row(activity, "Bob").performClick();
        confirm();
        waitFor(() -> names(activity).equals(Arrays.asList("Carol")));
        assertEquals(0, member("u2").getIntValue("role"));
        assertEquals(app.getString(R.string.wkgm_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void managerCannotEditManagers() {
        as("u2", "Bob");
        GMMemberListActivity activity = open(GMMemberListActivity.class, GMMemberListActivity.MODE_MANAGERS);
        waitFor(() -> names(activity).equals(Arrays.asList("Bob")));
        // A manager cannot add managers: the title's right button is hidden.
        assertEquals(View.GONE, activity.findViewById(com.chat.base.R.id.titleRightTv).getVisibility());
        row(activity, "Bob").performClick();
        // This passes only because nothing earlier in this test opened a dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void managerMutesForAChosenTimeAndUnmutes() {
        as("u2", "Bob");
        GMMemberListActivity activity = open(GMMemberListActivity.class, GMMemberListActivity.MODE_FORBIDDEN);
        // No one is muted yet, so the empty view shows.
        waitFor(() -> activity.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE);
        activity.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        choose(activity, "u3", "Carol");
        // Choosing a member opens a dialog of durations.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1 day"));
        waitFor(() -> names(activity).equals(Arrays.asList("Carol")));
        // The window of 86390 to 86400 allows up to 10 s between the mute and this read.
        long left = member("u3").getLongValue("forbidden_expir_time") - System.currentTimeMillis() / 1000;
        assertTrue(left > 86390 && left <= 86400);
        TextView desc = row(activity, "Carol").findViewById(R.id.descTv);
        // Both texts are accepted: exactly 86400 s left gives "1 d 0 h", while one second less
        // gives "23 h 59 min".
        assertTrue(desc.getText().toString(), desc.getText().toString().matches("Muted, (1 d 0 h|23 h 59 min) left"));

        row(activity, "Carol").performClick();
        // The row's menu offers unmuting; afterwards the list is empty and the server's expiry is
        // 0.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.wkgm_unforbidden)));
        waitFor(() -> activity.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE);
        assertEquals(0, member("u3").getLongValue("forbidden_expir_time"));
    }

    @Test
    public void ownerBlacklistsAndForgives() {
        GMMemberListActivity activity = open(GMMemberListActivity.class, GMMemberListActivity.MODE_BLACKLIST);
        waitFor(() -> activity.findViewById(R.id.emptyTv).getVisibility() == View.VISIBLE);
        activity.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        // The members are picked in the order u4, u3, and blacklisting waits for a confirmation
        // dialog.
        choose(activity, "u4,u3", "Dave,Carol");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // The list shows Carol before Dave, so its order does not follow the pick order.
        waitFor(() -> names(activity).equals(Arrays.asList("Carol", "Dave")));
        // The blacklisted member stays in the server list with the blacklist status.
        assertEquals(GMUtils.MEMBER_STATUS_BLACKLIST, member("u4").getIntValue("status"));

        // Forgiving removes the member from the group entirely, so member returns null.
        row(activity, "Dave").performClick();
        confirm();
        waitFor(() -> names(activity).equals(Arrays.asList("Carol")));
        assertEquals(null, member("u4"));
    }

    @Test
    public void chooserFiltersSearchesAndReturnsTheTickedMembers() {
        sync();
        ChooseGroupMemberActivity chooser = Robolectric.buildActivity(ChooseGroupMemberActivity.class,
                ChooseGroupMemberActivity.newIntent(app, groupNo, "Pick", true, ChooseGroupMemberActivity.FILTER_ALL_EXCEPT_SELF)).setup().get();
        assertEquals(Arrays.asList("Bob", "Carol", "Dave"), names(chooser));
        // Confirming with nothing ticked only shows a toast.
        chooser.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        assertEquals(app.getString(R.string.wkgm_choose_member_first), ShadowToast.getTextOfLatestToast());

        row(chooser, "Dave").performClick();
        ((EditText) chooser.findViewById(R.id.searchEt)).setText(" CAR ");
        assertEquals(Arrays.asList("Carol"), names(chooser));
        row(chooser, "Carol").performClick();
        chooser.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        Intent result = chooserResult(chooser);
        // The result keeps the order of ticking: u4 first, then u3.
        assertEquals(Arrays.asList("u4", "u3"), result.getStringArrayListExtra("uids"));
        assertEquals(Arrays.asList("Dave", "Carol"), result.getStringArrayListExtra("names"));

        ChooseGroupMemberActivity normalOnly = Robolectric.buildActivity(ChooseGroupMemberActivity.class,
                ChooseGroupMemberActivity.newIntent(app, groupNo, "", true, ChooseGroupMemberActivity.FILTER_NORMAL_ONLY)).setup().get();
        // FILTER_NORMAL_ONLY also drops the manager u2.
        assertEquals(Arrays.asList("Carol", "Dave"), names(normalOnly));
        as("u2", "Bob");
        ChooseGroupMemberActivity operable = Robolectric.buildActivity(ChooseGroupMemberActivity.class,
                ChooseGroupMemberActivity.newIntent(app, groupNo, "", false, ChooseGroupMemberActivity.FILTER_OPERABLE)).setup().get();
        // For the manager u2, FILTER_OPERABLE lists only the two ordinary members.
        assertEquals(Arrays.asList("Carol", "Dave"), names(operable));
    }

    /** Picks an image of 60x40 on the avatar screen, crops it and confirms; answers the cropped file. */
    private File changeAvatar(GroupAvatarActivity activity) throws Exception {
        // Camera permission is granted so the popup can go on to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(View.VISIBLE, activity.findViewById(com.chat.base.R.id.titleRightIv).getVisibility());
        activity.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        // Runs the popup item with id 0.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(0, 0);
        assertFalse(app.disconnect);

        File image = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 60 by 40 PNG is written as the picked image, so the crop has a non-square source.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Accepting the picked image leads straight to the crop screen.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(WKCropImageActivity.class.getName(), crop.getComponent().getClassName());
        WKCropImageActivity cropper = Robolectric.buildActivity(WKCropImageActivity.class, crop).setup().get();
        // The cropper is confirmed unchanged; its result carries the output file under "path".
        cropper.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        Intent cropped = shadowOf(cropper).getResultIntent();
        File square = new File(cropped.getStringExtra("path"));
        // Passing the crop result back is what starts the upload.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, cropped);
        return square;
    }

    @Test
    public void ownerUploadsACroppedSquareAvatar() throws Exception {
        File square = changeAvatar(open(GroupAvatarActivity.class, 0));
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(square.getPath());
        // The 60 by 40 source comes back as a 40 by 40 square, the shorter side.
        assertEquals(40, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        waitFor(() -> app.getString(R.string.wkgm_avatar_updated).equals(ShadowToast.getTextOfLatestToast()));
        // The server stores exactly the bytes of the cropped file.
        assertTrue(Arrays.equals(Files.readAllBytes(square.toPath()), server.files.get("groups/" + groupNo + "/avatar")));
        // A cache key is set after the upload.
        assertNotNull(GMUtils.getGroup(groupNo).avatarCacheKey);
    }

    @Test
    public void uploadRefusedByTheServerShowsTheFailure() throws Exception {
        as("u2", "Bob");
        GroupAvatarActivity activity = open(GroupAvatarActivity.class, 0);
        // The demotion happens after the screen has opened, so the screen still offers the change
        // but the server refuses the upload.
        api("u1", "DELETE", "groups/" + groupNo + "/managers", "[\"u2\"]");
        changeAvatar(activity);
        waitFor(() -> app.getString(R.string.wkgm_avatar_update_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A refused upload stores nothing on the server.
        assertEquals(null, server.files.get("groups/" + groupNo + "/avatar"));
    }

    @Test
    public void invitationIsReadConfirmedAndJoined() {
        // The member u3 invites the outsider u5 directly over the API; the app then reads the
        // invitation through GroupManageModel.
        String inviteNo = ((JSONObject) api("u3", "POST", "groups/" + groupNo + "/member/invite",
                "{\"uids\":[\"u5\"],\"remark\":\"a friend\"}")).getString("invite_no");
        GroupManageModel model = GroupManageModel.getInstance();
        InviteDetail detail = result(back -> model.inviteDetail(inviteNo, back));
        assertEquals("u3", detail.inviter);
        assertEquals("Carol", detail.inviter_name);
        assertEquals("a friend", detail.remark);
        assertEquals("Erin", detail.items.get(0).name);
        assertEquals(0, detail.status);

        // The auth returned for the group and invitation carries the code that inviteSure accepts.
        InviteConfirmAuth auth = result(back -> model.inviteConfirmAuth(groupNo, inviteNo, back));
        assertEquals(inviteNo, auth.invite_no);
        GroupManageTest.<CommonResponse>result(back -> model.inviteSure(auth.auth_code, back));
        // After inviteSure, u5 is an ordinary member and the invitation's status moves from 0 to
        // 1.
        assertEquals(0, member("u5").getIntValue("role"));
        assertEquals(1, GroupManageTest.<InviteDetail>result(back -> model.inviteDetail(inviteNo, back)).status);
        // A second use of the same code must fail; result raises an AssertionError whose message
        // carries the server's reason.
        try {
            GroupManageTest.<CommonResponse>result(back -> model.inviteSure(auth.auth_code, back));
            // An IllegalStateException is used so the catch below cannot swallow this failure.
            throw new IllegalStateException("a used code was accepted");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("invalid auth code"));
        }
    }
}
