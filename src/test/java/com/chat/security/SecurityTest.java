/*
 * Robolectric tests drive the security plug-in's blacklist, device list and lock-screen activities
 * and its SecurityModel against the test server that AppTest provides. They check both what the
 * screens show and what the server holds afterwards. Each test starts signed in as u1, with two
 * host endpoints that only record what they receive into hostCalls, so a test can assert whether
 * the plug-in asked the host to log out or to open a user's detail. Helpers wait for RecyclerView
 * rows to bind, confirm the latest dialog by its "OK" text, and type a six-digit PIN into the lock
 * pad. Others turn the model's asynchronous callbacks into one value to assert.
 */
package com.chat.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chat.AppTest;
import com.chat.base.config.WKConfig;
import com.chat.base.config.WKConstants;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.UserDetailMenu;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.entity.CommonResponse;
import com.chat.security.entity.BlacklistEntity;
import com.chat.security.service.SecurityModel;
import com.chat.security.ui.BlacklistActivity;
import com.chat.security.ui.DeviceListActivity;
import com.chat.security.ui.LockScreenActivity;
import com.chat.security.ui.SecurityPwdUtils;
import com.xinbida.wukongim.entity.WKChannelType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class SecurityTest extends AppTest {
    /**
     * Holds, in call order, what the plug-in handed to the two host endpoints; JUnit 4 makes a new
     * test instance per test method, so each test starts with an empty list.
     */
    private final List<Object> hostCalls = new ArrayList<>();

    @Before
    public void user() {
        signIn("u1", "Alice");
        // What the chat app that loads this plug-in provides.
        EndpointManager.getInstance().setMethod("exit_login", object -> hostCalls.add("exit_login"));
        // The method reference stores whatever object the plug-in passes, which the blacklist test
        // casts to UserDetailMenu to read the uid.
        EndpointManager.getInstance().setMethod("show_user_detail_activity", hostCalls::add);
    }

    /**
     * Waits until the adapter has more than position items and the holder at that position is laid
     * out, then returns its item view; callers fetch a row again after a removal because rows
     * rebind.
     */
    private static View row(Activity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        waitFor(() -> recyclerView.getAdapter().getItemCount() > position && recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view labelled "OK" in the most recently shown dialog and fails when there is
     * none, so it belongs right after the click that opens a confirmation.
     */
    private static void confirm() {
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
    }

    @Test
    public void blacklistListsRemovesAndShowsEmpty() {
        server.login("u2", "Bob");
        server.security.blacklist("u1", "u2");
        server.security.blacklist("u1", "u3");
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        // u2 is logged in on the server and shows its name, while u3 is only a blacklist entry and
        // its row falls back to the bare uid; rows keep the order in which the entries were added.
        assertEquals("Bob", text(row(activity, 0), R.id.nameTv));
        assertEquals("u3", text(row(activity, 1), R.id.nameTv));
        assertNotNull(row(activity, 0).findViewById(R.id.avatarView));

        // Tapping a row hands the host a UserDetailMenu for the blocked user instead of opening a
        // screen inside the plug-in.
        row(activity, 0).performClick();
        assertEquals("u2", ((UserDetailMenu) hostCalls.get(0)).uid);

        // u3 goes first; once the count is 1 the remaining u2 sits at position 0, so the second
        // removal empties the list and brings up the empty text.
        row(activity, 1).findViewById(R.id.removeTv).performClick();
        confirm();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals(app.getString(R.string.wksec_removed), ShadowToast.getTextOfLatestToast());
        row(activity, 0).findViewById(R.id.removeTv).performClick();
        confirm();
        waitFor(() -> activity.findViewById(R.id.noDataTv).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.wksec_empty_blacklist), text(activity.getWindow().getDecorView(), R.id.noDataTv));
        // blacklistOnServer yields a List only on success, so comparing with an empty List also
        // fails when the server answered with a message.
        assertEquals(List.of(), blacklistOnServer());
    }

    /** The caller's blacklist as the server answers it, or the server's message. */
    private static Object blacklistOnServer() {
        AtomicReference<Object> answer = new AtomicReference<>();
        SecurityModel.getInstance().blacklists(new IRequestResultListener<List<BlacklistEntity>>() {
            @Override
            public void onSuccess(List<BlacklistEntity> result) {
                answer.set(result);
            }

            @Override
            public void onFail(int code, String msg) {
                answer.set(msg);
            }
        });
        // Returns once either callback has stored a value; an onFail with a null message would
        // leave answer null and this wait unmet.
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void blacklistFirstLoadFailureShowsTheServersMessage() {
        UserInfoEntity expired = WKConfig.getInstance().getUserInfo();
        // A token the server rejects makes the very first load fail, and the screen must toast the
        // server's own text and keep the empty view visible.
        expired.token = "expired";
        WKConfig.getInstance().setUserInfo(expired);
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        waitFor(() -> "Please sign in again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataTv).getVisibility());
    }

    @Test
    public void devicesMarkThisOneAndDeleteAnother() {
        // Two devices belong to u1 and one to u2, so the list for u1 must hold exactly two; the
        // current device is recognised by WKConstants.getDeviceID().
        server.security.device("u1", "other", "Pixel", "", "2024-05-01 10:00");
        server.security.device("u1", WKConstants.getDeviceID(), "Phone（本机）", "Model X", "2024-05-02 09:00");
        server.security.device("u2", "elsewhere", "Tablet", "T", "");
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // Row 0 is expected to be the other device and row 1 the current one.
        View other = row(activity, 0);
        View mine = row(activity, 1);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The current device's stored name carries a suffix in full-width parentheses; its row
        // must show the base name with the localized this-device label in ASCII parentheses, and
        // it gets no delete action.
        assertEquals("Phone (" + app.getString(R.string.wksec_this_device) + ")", text(mine, R.id.deviceNameTv));
        assertEquals("Model X", text(mine, R.id.deviceModelTv));
        assertEquals(app.getString(R.string.wksec_last_login, "2024-05-02 09:00"), text(mine, R.id.lastLoginTv));
        assertEquals(View.GONE, mine.findViewById(R.id.deleteTv).getVisibility());
        assertEquals("Pixel", text(other, R.id.deviceNameTv));
        // An empty model string hides the model view rather than showing a blank line.
        assertEquals(View.GONE, other.findViewById(R.id.deviceModelTv).getVisibility());

        other.findViewById(R.id.deleteTv).performClick();
        confirm();
        waitFor(() -> app.getString(R.string.wksec_deleted).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The server forgot it: deleting it again fails.
        assertEquals("device not found", call(l -> SecurityModel.getInstance().deleteDevice("other", l)));
    }

    private void lockWith(String pin) {
        UserInfoEntity user = WKConfig.getInstance().getUserInfo();
        // Stores the UID-salted digest of pin as the signed-in user's lock_screen_pwd in the local
        // config, which turns the lock on for the screens under test.
        user.lock_screen_pwd = SecurityPwdUtils.digestWithUID(pin);
        WKConfig.getInstance().setUserInfo(user);
    }

    /**
     * Idles the main looper 300 ms so the pad dialog is showing, then writes one character into
     * each of the six boxes; the pad must close after the sixth, and a pin shorter than six
     * characters makes substring throw.
     */
    private static void enterPin(String pin) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog pad = ShadowDialog.getLatestDialog();
        assertTrue(pad.isShowing());
        int[] boxes = {R.id.tv_pass1, R.id.tv_pass2, R.id.tv_pass3, R.id.tv_pass4, R.id.tv_pass5, R.id.tv_pass6};
        // For "123456", tv_pass1 gets "1" and so on up to tv_pass6 getting "6".
        for (int i = 0; i < boxes.length; i++) ((EditText) pad.findViewById(boxes[i])).setText(pin.substring(i, i + 1));
        assertFalse(pad.isShowing());
    }

    @Test
    public void lockScreenCountsWrongPinsAndTheRightOneUnlocks() {
        lockWith("123456");
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        assertEquals("Alice", text(activity.getWindow().getDecorView(), R.id.nameTv));
        enterPin("000000");
        // One wrong PIN reports 4 tries left.
        assertEquals(app.getString(R.string.wksec_lock_pwd_error, 4), ShadowToast.getTextOfLatestToast());
        enterPin("123456");
        assertTrue(activity.isFinishing());
        // The stored count reads 5 again after the right PIN, so a success restores the full
        // allowance that the wrong entry had cut to 4.
        assertEquals(5, WKSharedPreferencesUtil.getInstance().getInt("wk_lock_screen_pwd_count", 0));
        // An empty hostCalls shows that no logout was requested.
        assertTrue(hostCalls.isEmpty());
    }

    @Test
    public void fiveWrongPinsLogOut() {
        lockWith("123456");
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Four wrong entries leave the screen open; only the fifth shows the exit toast, asks the
        // host to log out once and finishes the activity.
        for (int i = 0; i < 4; i++) enterPin("654321");
        assertFalse(activity.isFinishing());
        enterPin("654321");
        assertEquals(app.getString(R.string.wksec_lock_pwd_error_exit), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("exit_login"), hostCalls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appOpensTheLockWhenItComesToTheForeground() {
        // Without a lock PIN the lock screen finishes straight away, and going to the background
        // starts nothing.
        ActivityController<LockScreenActivity> noLock = Robolectric.buildActivity(LockScreenActivity.class).setup();
        assertTrue(noLock.get().isFinishing());
        noLock.pause().stop();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once a PIN is set, bringing any activity of the app up starts LockScreenActivity.
        lockWith("123456");
        ActivityController<DeviceListActivity> controller = Robolectric.buildActivity(DeviceListActivity.class).setup();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        // Even after onUnlocked, a stop and start of the activity opens the lock again; this test
        // sets no lock_after_minute.
        WKSecurityApplication.getInstance().onUnlocked();
        controller.pause().stop().start();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), again.getComponent().getClassName());
    }

    /** Runs a model call and answers "ok" or the server's message. */
    private static String call(Consumer<IRequestResultListener<CommonResponse>> request) {
        AtomicReference<String> answer = new AtomicReference<>();
        request.accept(new IRequestResultListener<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                answer.set("ok");
            }

            @Override
            public void onFail(int code, String msg) {
                answer.set(msg);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void settingCallsChangeTheUsersSettingsOnTheServer() {
        SecurityModel model = SecurityModel.getInstance();
        String digest = SecurityPwdUtils.digestWithUID("123456");
        // Each setting call must answer "ok" before the server's stored settings for u1 are
        // checked field by field.
        assertEquals("ok", call(l -> model.updateMySetting("search_by_phone", 0, l)));
        assertEquals("ok", call(l -> model.setChatPwd("1111", "secret", l)));
        assertEquals("ok", call(l -> model.setLockScreenPwd(digest, l)));
        assertEquals("ok", call(l -> model.setLockAfterMinute(5, l)));
        assertEquals("ok", call(l -> model.setChannelChatPwdOn("g1", WKChannelType.GROUP, 1, l)));
        assertEquals("ok", call(l -> model.setChannelChatPwdOn("u2", WKChannelType.PERSONAL, 1, l)));
        JSONObject setting = server.security.setting("u1");
        assertEquals(0, setting.getIntValue("search_by_phone"));
        assertEquals("1111", setting.getString("chat_pwd"));
        assertEquals(digest, setting.getString("lock_screen_pwd"));
        assertEquals(5, setting.getIntValue("lock_after_minute"));
        assertEquals(1, server.security.channelSetting("u1", WKChannelType.GROUP, "g1").getIntValue("chat_pwd_on"));
        assertEquals(1, server.security.channelSetting("u1", WKChannelType.PERSONAL, "u2").getIntValue("chat_pwd_on"));
        // Channel settings are keyed by channel type as well as id, so g1 under PERSONAL received
        // no chat_pwd_on.
        assertFalse(server.security.channelSetting("u1", WKChannelType.PERSONAL, "g1").containsKey("chat_pwd_on"));

        assertEquals("ok", call(model::closeLockScreenPwd));
        // The setting object fetched earlier is read again, so the test relies on it following
        // later server changes; closing the lock leaves an empty string, not a missing key.
        assertEquals("", setting.getString("lock_screen_pwd"));
    }
}
