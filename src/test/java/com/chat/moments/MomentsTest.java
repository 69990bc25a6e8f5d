/*
 * Exercises the moments module against the test server, through direct MomentsModel requests and
 * through Robolectric-built activities. It covers the paged feed with its header, notice bar and
 * cover; one user's page; the single-moment detail view; liking, commenting, replying and deleting
 * from a row; folded text and media taps; publishing with pictures, video, privacy, reminders and
 * a location; and the notice list. The answer, call and failure helpers turn
 * IRequestResultListener callbacks into values a test can assert on. Each request runs as whoever
 * signed in last, so tests call signIn to act as u2 and sign u1 back in before checking the
 * screens. View helpers re-bind the generated bindings to the activity's views and scroll rows
 * into existence before reading them.
 */
package com.chat.moments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.chat.AppTest;
import com.chat.base.common.WKCommonModel;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChooseContactsMenu;
import com.chat.base.endpoint.entity.PlayVideoMenu;
import com.chat.base.endpoint.entity.UserDetailMenu;
import com.chat.base.net.IRequestResultListener;
import com.chat.label.LabelChooseActivity;
import com.chat.label.entity.LabelIdResp;
import com.chat.map.ui.ChooseLocationActivity;
import com.chat.label.service.LabelModel;
import com.chat.moments.databinding.WkmomentsActMomentsBinding;
import com.chat.moments.databinding.WkmomentsActNoticeBinding;
import com.chat.moments.databinding.WkmomentsActPublishBinding;
import com.chat.moments.databinding.WkmomentsHeaderLayoutBinding;
import com.chat.moments.entity.MomentCommentEntity;
import com.chat.moments.entity.MomentCoverEntity;
import com.chat.moments.entity.MomentEntity;
import com.chat.moments.entity.MomentNoticeEntity;
import com.chat.moments.entity.MomentUnreadEntity;
import com.chat.moments.service.MomentsModel;
import com.chat.moments.ui.MomentsActivity;
import com.chat.moments.ui.MomentsAdapter;
import com.chat.moments.ui.NoticeActivity;
import com.chat.moments.ui.PublishActivity;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class MomentsTest extends AppTest {

    @Before
    public void users() {
        server.login("u2", "Bob");
        signIn("u1", "Alice");
    }

    /** Runs one of the app's requests: {result} or {null, "code msg"}. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object[] answer(Consumer<IRequestResultListener> request) {
        // The box gets a one-element array on success and a two-element array on failure, so its
        // length tells which callback fired. The test waits until either one has run.
        AtomicReference<Object[]> box = new AtomicReference<>();
        request.accept(new IRequestResultListener() {
            @Override
            public void onSuccess(Object result) {
                box.set(new Object[]{result});
            }

            @Override
            public void onFail(int code, String msg) {
                // The code and message are joined by a space; code 404 with an empty message gives
                // "404 ", as the delete test expects.
                box.set(new Object[]{null, code + " " + msg});
            }
        });
        waitFor(() -> box.get() != null);
        return box.get();
    }

    /** The request's result; an error answer fails the test. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static <T> T call(Consumer<IRequestResultListener> request) {
        Object[] answer = answer(request);
        // An error answer fails the test with its "code msg" text. The cast is unchecked, so T is
        // whatever type the caller assigns the result to.
        if (answer.length > 1) fail((String) answer[1]);
        return (T) answer[0];
    }

    /** The request's error answer, or "ok". */
    @SuppressWarnings("rawtypes")
    private static String failure(Consumer<IRequestResultListener> request) {
        Object[] answer = answer(request);
        return answer.length > 1 ? (String) answer[1] : "ok";
    }

    private static MomentEntity detail(String momentNo) {
        return call(l -> MomentsModel.getInstance().detail(momentNo, l));
    }

    private static MomentEntity post(String content, String privacy, String... imgs) {
        // Builds the publish body from content, privacy_type and an imgs list; an empty varargs
        // list sends an empty imgs array.
        JSONObject json = new JSONObject();
        json.put("content", content);
        json.put("privacy_type", privacy);
        json.put("imgs", Arrays.asList(imgs));
        return call(l -> MomentsModel.getInstance().publish(json, l));
    }

    private <A extends Activity> A started(Class<A> type) {
        // Takes the next activity started from the application context, checks its class and
        // builds it through setup, so the caller must have just started that activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WkmomentsActMomentsBinding ui(Activity a) {
        // Binds the moments screen from the parent of refreshLayout, which is the root the binding
        // expects.
        return WkmomentsActMomentsBinding.bind((View) a.findViewById(R.id.refreshLayout).getParent());
    }

    private static MomentsAdapter adapter(Activity a) {
        return (MomentsAdapter) ui(a).recyclerView.getAdapter();
    }

    private static WkmomentsHeaderLayoutBinding header(Activity a) {
        // The header binding is bound to the first child of the adapter's header layout.
        return WkmomentsHeaderLayoutBinding.bind(adapter(a).getHeaderLayout().getChildAt(0));
    }

    private static View row(RecyclerView recyclerView, int position) {
        // Scrolls first so a holder is created for the position, then waits until one is bound
        // before returning its view.
        recyclerView.scrollToPosition(position);
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(Activity a, int index) {
        // Offsets by the header count, so index 0 is the first moment whether or not a header is
        // shown.
        return row(ui(a).recyclerView, adapter(a).getHeaderLayoutCount() + index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void sheet(String text) {
        // Clicks the given text in the latest dialog and fails if no view carries it.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * Presses the positive button of the latest dialog, which must be an androidx AlertDialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private String title(Activity a) {
        return text(a.getWindow().getDecorView(), com.chat.base.R.id.titleCenterTv);
    }

    /** A picture file's bytes: a real PNG, told apart by its name after the end. */
    private static byte[] bytes(String name) {
        try {
            byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/wkmoments_ic_add.png"));
            // Pads the PNG copy by the name's length and writes the name's bytes into the tail, so
            // each name gives different content: "a.png" adds five bytes. The names used here are
            // ASCII, so the character count matches the byte count.
            byte[] bytes = Arrays.copyOf(png, png.length + name.length());
            System.arraycopy(name.getBytes(), 0, bytes, png.length, name.length());
            return bytes;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Answers the system picker the activity opened with the given files. */
    private void pick(Activity activity, String... names) {
        // The activity must have just started an ACTION_GET_CONTENT request for a result. Each
        // name gets a content URI whose stream yields bytes(name). The first URI creates the
        // ClipData and the rest are added as items, and the activity then receives RESULT_OK with
        // that clip.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        ClipData clip = null;
        for (String name : names) {
            Uri uri = Uri.parse("content://pics/" + name);
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes(name)));
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    @Test
    public void feedPagesTwentyWithMyHeaderNoticeBarAndCoverChange() {
        // u1 posts one moment; u2 then posts 21 public moments and one private one and likes u1's
        // moment, which gives u1 a notice.
        MomentEntity mine = post("mine", "public");
        signIn("u2", "Bob");
        for (int i = 0; i < 21; i++) post("bob " + i, "public");
        post("bob alone", "private");
        call(l -> MomentsModel.getInstance().like(mine.moment_no, true, l));
        signIn("u1", "Alice");

        MomentsActivity activity = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        MomentsAdapter adapter = adapter(activity);
        // The first page holds 20 moments, newest first, so "bob 20" leads. The private moment is
        // not in u1's feed.
        waitFor(() -> adapter.getData().size() == 20);
        assertEquals("bob 20", adapter.getData().get(0).content);
        assertEquals(app.getString(R.string.wkmoments_title), title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(com.chat.base.R.id.titleRightIv).getVisibility());
        WkmomentsHeaderLayoutBinding header = header(activity);
        assertEquals("Alice", header.nameTv.getText().toString());
        waitFor(() -> header.noticeLayout.getVisibility() == View.VISIBLE);
        // The notice bar counts the one like and shows the liker's avatar.
        assertEquals(app.getString(R.string.wkmoments_new_notices, 1), header.noticeTv.getText().toString());
        assertEquals(View.VISIBLE, header.noticeAvatarView.getVisibility());

        // Loading more brings the total to 22 (21 public moments from u2 plus u1's), and u1's
        // oldest moment comes last. The next load-more is refused once nothing is left.
        assertTrue(ui(activity).refreshLayout.autoLoadMore());
        waitFor(() -> adapter.getData().size() == 22);
        assertEquals("mine", adapter.getData().get(21).content);
        waitFor(() -> !ui(activity).refreshLayout.autoLoadMore());
        signIn("u2", "Bob");
        post("bob new", "public");
        signIn("u1", "Alice");
        // A refresh goes back to one 20-item page, with u2's newest moment at the top.
        assertTrue(ui(activity).refreshLayout.autoRefresh());
        waitFor(() -> adapter.getData().size() == 20 && "bob new".equals(adapter.getData().get(0).content));

        assertNull(header.coverIv.getDrawable());
        // The media permission lets the cover click open the change-cover sheet and the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        header.coverIv.performClick();
        sheet(app.getString(R.string.wkmoments_change_cover));
        pick(activity, "cover.png");
        waitFor(() -> app.getString(R.string.wkmoments_cover_updated).equals(ShadowToast.getTextOfLatestToast()));
        MomentCoverEntity stored = call(l -> MomentsModel.getInstance().cover("u1", l));
        String cover = stored.cover;
        // The cover path holds a "?v=" suffix; the part before it is the stored file's key, and
        // its bytes must match the picked file.
        assertTrue(cover.startsWith("file/preview/momentcover/u1/"));
        assertArrayEquals(bytes("cover.png"), server.files.get(cover.substring(0, cover.indexOf("?v="))));
        waitFor(() -> header.coverIv.getDrawable() != null);
    }

    @Test
    public void userPageShowsThatUsersMomentsAndCoverAndTheCameraOnlyOnMine() throws IOException {
        post("mine", "public");
        signIn("u2", "Bob");
        post("bob public", "public");
        post("bob private", "private");
        File file = new File(app.getCacheDir(), "bob.png");
        Files.write(file.toPath(), bytes("bob.png"));
        AtomicReference<String> url = new AtomicReference<>();
        // u2 uploads a cover file and sets it while signed in, so the cover belongs to u2.
        MomentsModel.getInstance().upload("momentcover", file.getPath(), (ok, path) -> url.set(path));
        waitFor(() -> url.get() != null);
        call(l -> MomentsModel.getInstance().updateCover(url.get(), l));
        signIn("u1", "Alice");
        AtomicReference<WKChannel> bob = new AtomicReference<>();
        // Loads u2's channel and waits for it; the test then expects the user page to show the
        // name "Bob".
        WKCommonModel.getInstance().getChannel("u2", WKChannelType.PERSONAL, bob::set);
        waitFor(() -> bob.get() != null);

        // On another user's page, u1 sees only that user's public moment. The title is that user's
        // name, the camera icon is hidden and a cover click opens no dialog.
        MomentsActivity.startUser(app, "u2");
        MomentsActivity other = started(MomentsActivity.class);
        waitFor(() -> adapter(other).getData().size() == 1);
        assertEquals("bob public", adapter(other).getData().get(0).content);
        assertEquals("Bob", title(other));
        assertEquals("Bob", header(other).nameTv.getText().toString());
        waitFor(() -> header(other).coverIv.getDrawable() != null);
        assertEquals(View.GONE, other.findViewById(com.chat.base.R.id.titleRightIv).getVisibility());
        header(other).coverIv.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // On u1's own page, the title is the moments title, the camera icon is shown and the
        // notice bar stays hidden.
        MomentsActivity.startUser(app, "u1");
        MomentsActivity own = started(MomentsActivity.class);
        waitFor(() -> adapter(own).getData().size() == 1);
        assertEquals("mine", adapter(own).getData().get(0).content);
        assertEquals(app.getString(R.string.wkmoments_title), title(own));
        assertEquals(View.VISIBLE, own.findViewById(com.chat.base.R.id.titleRightIv).getVisibility());
        assertEquals(View.GONE, header(own).noticeLayout.getVisibility());
    }

    @Test
    public void detailShowsOneMomentAndADeletedOneSaysSo() {
        signIn("u2", "Bob");
        MomentEntity moment = post("only this", "public");
        post("other", "public");
        signIn("u1", "Alice");
        // The detail view shows only the requested moment, with no header; load-more is refused.
        MomentsActivity.startDetail(app, moment.moment_no);
        MomentsActivity detail = started(MomentsActivity.class);
        waitFor(() -> adapter(detail).getData().size() == 1);
        assertEquals("only this", text(row(detail, 0), R.id.contentTv));
        assertEquals(0, adapter(detail).getHeaderLayoutCount());
        assertEquals(app.getString(R.string.wkmoments_detail), title(detail));
        assertFalse(ui(detail).refreshLayout.autoLoadMore());

        signIn("u2", "Bob");
        call(l -> MomentsModel.getInstance().delete(moment.moment_no, l));
        signIn("u1", "Alice");
        // Opening a deleted moment shows the moment-deleted toast and leaves the list empty.
        MomentsActivity.startDetail(app, moment.moment_no);
        MomentsActivity gone = started(MomentsActivity.class);
        waitFor(() -> app.getString(R.string.wkmoments_moment_deleted).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(adapter(gone).getData().isEmpty());
    }

    @Test
    public void rowLikesCommentsRepliesAndDeletes() {
        MomentEntity mine = post("mine", "public");
        signIn("u2", "Bob");
        call(l -> MomentsModel.getInstance().comment(mine.moment_no, "nice", 0, "", "", l));
        signIn("u1", "Alice");
        MomentsActivity activity = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        waitFor(() -> adapter(activity).getData().size() == 1);
        // u2's comment is shown as "name: text", and the likes line stays hidden while the moment
        // has no likes.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.likesTv).getVisibility());
        assertEquals("Bob: nice", comment(activity, 0).getText().toString());

        // The first pass likes the moment and the second unlikes it. Each pass checks the popup
        // label, the row's like list, the server's like count and the visibility of the likes
        // line.
        for (String label : new String[]{app.getString(R.string.wkmoments_like), app.getString(R.string.wkmoments_unlike)}) {
            row(activity, 0).findViewById(R.id.moreIv).performClick();
            View popup = shadowOf(app).getLatestPopupWindow().getContentView();
            assertEquals(label, text(popup, R.id.likeTv));
            popup.findViewById(R.id.likeLayout).performClick();
            boolean liked = label.equals(app.getString(R.string.wkmoments_like));
            waitFor(() -> adapter(activity).getData().get(0).likeList().size() == (liked ? 1 : 0));
            assertEquals(liked ? 1 : 0, detail(mine.moment_no).likeList().size());
            assertEquals(liked ? View.VISIBLE : View.GONE, row(activity, 0).findViewById(R.id.likesTv).getVisibility());
            if (liked) assertEquals("  Alice", text(row(activity, 0), R.id.likesTv));
        }

        row(activity, 0).findViewById(R.id.moreIv).performClick();
        // Choosing comment in the popup shows the input bar; send() posts the text and waits for
        // the bar to hide.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.commentLayout).performClick();
        send(activity, "first");
        waitFor(() -> ((LinearLayout) row(activity, 0).findViewById(R.id.commentsLayout)).getChildCount() == 2);
        assertEquals("Alice: first", comment(activity, 1).getText().toString());

        // Tapping u2's comment offers reply, which puts u2's name in the input hint. The reply is
        // shown as replier, reply word and target before the text.
        comment(activity, 0).performClick();
        sheet(app.getString(R.string.wkmoments_reply));
        assertEquals(app.getString(R.string.wkmoments_reply_hint, "Bob"), ui(activity).inputEt.getHint().toString());
        send(activity, "thanks");
        waitFor(() -> ((LinearLayout) row(activity, 0).findViewById(R.id.commentsLayout)).getChildCount() == 3);
        assertEquals("Alice" + app.getString(R.string.wkmoments_reply) + "Bob: thanks", comment(activity, 2).getText().toString());

        // Tapping u1's own comment offers delete. Only u2's comment and the reply remain on the
        // server, and the reply keeps reply_uid u2.
        comment(activity, 1).performClick();
        sheet(app.getString(R.string.wkmoments_delete));
        waitFor(() -> ((LinearLayout) row(activity, 0).findViewById(R.id.commentsLayout)).getChildCount() == 2);
        List<MomentCommentEntity> stored = detail(mine.moment_no).commentList();
        assertEquals(Arrays.asList("nice", "thanks"), Arrays.asList(stored.get(0).content, stored.get(1).content));
        assertEquals("u2", stored.get(1).reply_uid);

        // Deleting the moment asks for confirmation first. Afterwards the row is gone and the
        // server's detail request fails with code 404 and an empty message.
        row(activity, 0).findViewById(R.id.deleteTv).performClick();
        assertEquals(app.getString(R.string.wkmoments_delete_tips), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        confirm();
        waitFor(() -> adapter(activity).getData().isEmpty());
        assertEquals("404 ", failure(l -> MomentsModel.getInstance().detail(mine.moment_no, l)));
    }

    private static TextView comment(Activity activity, int index) {
        // Gets the comment view at the given index in the first moment's comment list.
        return (TextView) ((LinearLayout) row(activity, 0).findViewById(R.id.commentsLayout)).getChildAt(index);
    }

    private static void send(Activity activity, String text) {
        // The input bar must already be showing; sending hides it, and the helper waits for that.
        assertEquals(View.VISIBLE, ui(activity).inputLayout.getVisibility());
        ui(activity).inputEt.setText(text);
        ui(activity).sendTv.performClick();
        waitFor(() -> ui(activity).inputLayout.getVisibility() == View.GONE);
    }

    @Test
    public void longTextFoldsAndMediaOpenTheViewerThePlayerAndTheUser() {
        AtomicReference<Object> host = new AtomicReference<>();
        // Both endpoints are replaced so the menus they receive land in host; getAndSet hands the
        // previous value back as the method's result.
        EndpointManager.getInstance().setMethod("play_video", o -> host.getAndSet(o));
        EndpointManager.getInstance().setMethod("show_user_detail_activity", o -> host.getAndSet(o));
        signIn("u2", "Bob");
        JSONObject video = new JSONObject();
        video.put("video_path", "file/preview/moment/clip.mp4");
        video.put("video_cover_path", "file/preview/moment/clip.jpg");
        // The video moment is published first and the eight-line text moment with two pictures
        // second, so the text moment is row 0 and the video row 1.
        call(l -> MomentsModel.getInstance().publish(video, l));
        post("1\n2\n3\n4\n5\n6\n7\n8", "public", "file/preview/moment/a.png", "file/preview/moment/b.png");
        signIn("u1", "Alice");
        MomentsActivity activity = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        waitFor(() -> adapter(activity).getData().size() == 2);

        waitFor(() -> row(activity, 0).findViewById(R.id.expandTv).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.wkmoments_full_text), text(row(activity, 0), R.id.expandTv));
        // Eight lines fold to six with a full-text button; expanding sets maxLines to
        // Integer.MAX_VALUE and relabels the button to collapse.
        assertEquals(6, ((TextView) row(activity, 0).findViewById(R.id.contentTv)).getMaxLines());
        row(activity, 0).findViewById(R.id.expandTv).performClick();
        waitFor(() -> app.getString(R.string.wkmoments_collapse).equals(text(row(activity, 0), R.id.expandTv)));
        assertEquals(Integer.MAX_VALUE, ((TextView) row(activity, 0).findViewById(R.id.contentTv)).getMaxLines());

        ((ViewGroup) row(activity, 0).findViewById(R.id.gridView)).getChildAt(1).performClick();
        // Tapping the second picture opens the viewer on page 1 of 2.
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ViewPager2 pager = (ViewPager2) ((ViewGroup) viewer.findViewById(com.chat.base.R.id.contentLayout)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        // A double tap zooms the page's image; a single tap closes the viewer.
        View page = row((RecyclerView) pager.getChildAt(0), 1);
        long t = SystemClock.uptimeMillis();
        // Taps at t and t + 100 form a double tap, which zooms the page's image to 2.5; the tap at
        // t + 2000 stands alone and closes the viewer.
        for (long at : new long[]{t, t + 100, t + 2000}) {
            page.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 50, 50, 0));
            if (at == t + 100) assertEquals(2.5f, ((ViewGroup) page).getChildAt(0).getScaleX(), 0.01f);
        }
        // Advances the main looper by a second, so the close from the lone tap takes effect before
        // the check.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(viewer.isShowing());

        // The video click passes full URLs, built from the server's base URL and the stored
        // relative paths; a video moment hides the picture grid.
        row(activity, 1).findViewById(R.id.videoLayout).performClick();
        PlayVideoMenu play = (PlayVideoMenu) host.get();
        assertEquals(server.baseUrl + "file/preview/moment/clip.mp4", play.playUrl);
        assertEquals(server.baseUrl + "file/preview/moment/clip.jpg", play.coverUrl);
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.gridView).getVisibility());

        // An avatar click sends a UserDetailMenu carrying the poster's uid.
        row(activity, 1).findViewById(R.id.avatarView).performClick();
        assertEquals("u2", ((UserDetailMenu) host.get()).uid);
    }

    @Test
    public void publishUploadsImagesAndPostsWithPrivacyRemindAndLocation() {
        // Creates a label holding u2, makes "choose_contacts" answer with u2 at once, and sets a
        // GPS fix for the location chooser.
        LabelIdResp label = call(l -> LabelModel.getInstance().add("Friends", Collections.singletonList("u2"), l));
        assertTrue(label.id > 0);
        WKChannel bob = new WKChannel("u2", WKChannelType.PERSONAL);
        bob.channelName = "Bob";
        EndpointManager.getInstance().setMethod("choose_contacts", o -> {
            ((ChooseContactsMenu) o).iChooseBack.onBack(Collections.singletonList(bob));
            return null;
        });
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.2104);
        here.setLongitude(16.3654);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MomentsActivity feed = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        waitFor(() -> header(feed).emptyTv.getVisibility() == View.VISIBLE);

        PublishActivity empty = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // Publishing with no content and no media only shows the empty-content toast.
        empty.findViewById(com.chat.base.R.id.titleRightBtn).performClick();
        assertEquals(app.getString(R.string.wkmoments_empty_content), ShadowToast.getTextOfLatestToast());

        // The album choice in the feed's sheet starts PublishActivity for a result; the media
        // permissions let it open the picker.
        feed.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        sheet(app.getString(R.string.wkmoments_choose_album));
        Intent publishIntent = shadowOf(feed).getNextStartedActivityForResult().intent;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, publishIntent).setup().get();
        pick(publish, "a.png", "b.png");
        WkmomentsActPublishBinding ui = WkmomentsActPublishBinding.bind((View) publish.findViewById(R.id.contentEt).getParent());
        // Two pictures give three items in the media list, one more than the number picked.
        assertEquals(3, ui.mediaRecyclerView.getAdapter().getItemCount());
        ui.contentEt.setText("Hello world");
        ui.locationLayout.performClick();
        // The location chooser lists the one nearby place, and confirming it puts the place name
        // into locationTv.
        ChooseLocationActivity place = started(ChooseLocationActivity.class);
        waitFor(() -> ((RecyclerView) place.findViewById(com.chat.map.R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertTrue(clickText(place.getWindow().getDecorView(), app.getString(com.chat.map.R.string.wkmap_confirm)));
        assertEquals("Café Central", ui.locationTv.getText().toString());
        ui.remindLayout.performClick();
        assertEquals("Bob", ui.remindTv.getText().toString());

        // Choosing partial privacy "internal" from a label lists that label's users after the
        // privacy name.
        ui.privacyLayout.performClick();
        sheet(app.getString(R.string.wkmoments_privacy_internal));
        sheet(app.getString(R.string.wkmoments_from_label));
        LabelChooseActivity chooser = started(LabelChooseActivity.class);
        row((RecyclerView) chooser.findViewById(R.id.recyclerView), 0).performClick();
        chooser.findViewById(com.chat.base.R.id.titleRightBtn).performClick();
        assertEquals(app.getString(R.string.wkmoments_privacy_internal) + ": Bob", ui.privacyTv.getText().toString());
        // Opening the other partial type's sheet and leaving it keeps the users shown.
        ui.privacyLayout.performClick();
        sheet(app.getString(R.string.wkmoments_privacy_prohibit));
        ShadowDialog.getLatestDialog().dismiss();

        // Publishing finishes with RESULT_OK. The feed gets that result and reloads to show the
        // one moment with its privacy users, reminded users, place, latitude as a string and the
        // uploaded pictures' bytes.
        publish.findViewById(com.chat.base.R.id.titleRightBtn).performClick();
        waitFor(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        shadowOf(feed).receiveResult(publishIntent, Activity.RESULT_OK, null);
        waitFor(() -> adapter(feed).getData().size() == 1);
        MomentEntity posted = adapter(feed).getData().get(0);
        assertEquals("Hello world", posted.content);
        assertEquals("internal", posted.privacy_type);
        assertEquals(Collections.singletonList("u2"), posted.privacy_uids);
        assertEquals(Collections.singletonList("u2"), posted.remind_uids);
        assertEquals("Café Central", posted.address);
        assertEquals("48.2104", posted.latitude);
        assertEquals(2, posted.imgList().size());
        assertArrayEquals(bytes("a.png"), server.files.get(posted.imgs.get(0)));
        assertArrayEquals(bytes("b.png"), server.files.get(posted.imgs.get(1)));
        assertEquals(app.getString(R.string.wkmoments_privacy_partial_tag), text(row(feed, 0), R.id.privacyTv));
    }

    @Test
    public void publishedVideoIsUploadedAndPostedWithoutImages() {
        // Registers the mp4 type so the picked clip is recognised as video/mp4.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, new Intent(app, PublishActivity.class).putExtra("album", true)).setup().get();
        // A video is picked together with a picture, and the posted moment carries only the
        // uploaded video and no pictures.
        pick(publish, "clip.mp4", "a.png");
        publish.findViewById(com.chat.base.R.id.titleRightBtn).performClick();
        waitFor(publish::isFinishing);
        List<MomentEntity> mine = call(l -> MomentsModel.getInstance().userMoments("u1", 1, 20, l));
        MomentEntity posted = mine.get(0);
        assertTrue(posted.imgList().isEmpty());
        assertArrayEquals(bytes("clip.mp4"), server.files.get(posted.video_path));
    }

    @Test
    public void noticesListAreReadOnOpenOpenTheMomentAndClear() {
        // u2's like, comment and reminder give u1 three unread notices, and u2 is reported as the
        // latest sender.
        MomentEntity mine = post("mine", "public");
        signIn("u2", "Bob");
        call(l -> MomentsModel.getInstance().like(mine.moment_no, true, l));
        call(l -> MomentsModel.getInstance().comment(mine.moment_no, "nice", 0, "", "", l));
        JSONObject remind = new JSONObject();
        remind.put("content", "see this");
        remind.put("remind_uids", Collections.singletonList("u1"));
        call(l -> MomentsModel.getInstance().publish(remind, l));
        signIn("u1", "Alice");
        WKMomentsApplication.getInstance().syncUnread(true);
        waitFor(() -> WKMomentsApplication.getInstance().getUnreadCount() == 3);
        assertEquals("u2", WKMomentsApplication.getInstance().getUnreadUID());

        // Opening the notice list marks everything read, both in the app's count and on the
        // server. Rows run newest first: reminder, comment, like.
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        WkmomentsActNoticeBinding ui = WkmomentsActNoticeBinding.bind((View) activity.findViewById(R.id.refreshLayout).getParent());
        waitFor(() -> ui.recyclerView.getAdapter().getItemCount() == 3);
        waitFor(() -> WKMomentsApplication.getInstance().getUnreadCount() == 0);
        MomentUnreadEntity unread = call(l -> MomentsModel.getInstance().unread(l));
        assertEquals(0, unread.unread);
        assertEquals(app.getString(R.string.wkmoments_notice_remind), text(row(ui.recyclerView, 0), R.id.contentTv));
        assertEquals("see this", text(row(ui.recyclerView, 0), R.id.momentTv));
        assertEquals("nice", text(row(ui.recyclerView, 1), R.id.contentTv));
        assertEquals("Bob", text(row(ui.recyclerView, 2), R.id.nameTv));
        assertEquals("mine", text(row(ui.recyclerView, 2), R.id.momentTv));

        // Tapping a notice opens MomentsActivity with that moment's moment_no.
        row(ui.recyclerView, 2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MomentsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.moment_no, detail.getStringExtra("moment_no"));

        // Clearing after confirmation empties the list and shows the empty text, and the server
        // then returns no notices.
        activity.findViewById(com.chat.base.R.id.titleRightLayout).performClick();
        confirm();
        waitFor(() -> ui.emptyTv.getVisibility() == View.VISIBLE);
        List<MomentNoticeEntity> left = call(l -> MomentsModel.getInstance().notices(1, 30, l));
        assertTrue(left.isEmpty());
    }
}
