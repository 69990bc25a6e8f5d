/*
 * Drives the video capture feature under Robolectric as a chat would use it. A fake conversation
 * records every message content handed to it. open() reaches the capture screen through the
 * registered chat function entries, and the helpers send touches and move the paused main looper
 * through virtual time. The tests check the photo path, the video path, short or abandoned
 * recordings, and the WKVideoUtils builders that read sizes, durations and covers from files.
 * Under Robolectric the media retriever reads nothing from a file, so each test registers through
 * deviceReads what it should return for a path before any content is built from it.
 */
package com.chat.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.AppTest;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.endpoint.entity.ChatFunctionMenu;
import com.chat.base.msg.IConversationContext;
import com.chat.video.ui.WKCaptureActivity;
import com.chat.video.utils.WKVideoUtils;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelType;
import com.xinbida.wukongim.msgmodel.WKImageContent;
import com.xinbida.wukongim.msgmodel.WKMessageContent;
import com.xinbida.wukongim.msgmodel.WKVideoContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class VideoTest extends AppTest {
    /** The chat screen as the test plays it: what is sent to its conversation lands in sent. */
    private AppCompatActivity chat;
    /**
     * JUnit makes a fresh test instance per test method, so each test starts with an empty list
     * and reads its first send as sent.get(0).
     */
    private final List<WKMessageContent> sent = new ArrayList<>();
    /**
     * Stands for the chat the capture was started from: a fixed personal channel, a sendMessage
     * that only records, and a keyboard hook that does nothing.
     */
    private final IConversationContext conversation = new IConversationContext() {
        @Override
        public AppCompatActivity getChatActivity() {
            // Null until open() assigns chat, which it does before clicking the capture entry.
            return chat;
        }

        @Override
        public WKChannel getChatChannelInfo() {
            return new WKChannel("u2", WKChannelType.PERSONAL);
        }

        @Override
        public void sendMessage(WKMessageContent content) {
            sent.add(content);
        }

        @Override
        public void hideSoftKeyboard() {
        }
    };

    /** Opens the capture screen through the chat function entry, with the camera and microphone granted. */
    private ActivityController<WKCaptureActivity> open() {
        // Granted before the capture screen is built and set up further down in this method.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only the entry whose sid is "capture" is clicked; if none matches, no intent is started
        // and the next line reads null.
        for (Object item : EndpointManager.getInstance().invokes("chat_function", conversation)) {
            if ("capture".equals(((ChatFunctionMenu) item).sid)) ((ChatFunctionMenu) item).iChatFunctionClick.onClick(conversation);
        }
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the chat's shadow and built by hand.
        Intent started = shadowOf(chat).getNextStartedActivity();
        ActivityController<WKCaptureActivity> controller = Robolectric.buildActivity(WKCaptureActivity.class, started).setup();
        // A zero duration runs only tasks already due on the main looper without moving its clock.
        idle(0);
        return controller;
    }

    private static void idle(long ms) {
        // The main looper is paused, so posted delays such as the long press fire only when this
        // moves its clock past them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10,10) with no meta keys; each call
        // reads the clock afresh, so an UP after idle(n) is n ms later.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Holds the capture button down for the given time after the long press starts recording. */
    private static void record(WKCaptureActivity capture, long ms) {
        View button = capture.findViewById(R.id.wkvideoCaptureBtn);
        touch(button, MotionEvent.ACTION_DOWN);
        // The extra 350 ms lets the long press start recording first; record(capture, 600) holds
        // the button for 950 ms of looper time in all.
        idle(350 + ms);
        touch(button, MotionEvent.ACTION_UP);
        idle(0);
    }

    private File[] media() {
        // listFiles gives null for a directory that does not exist, so the tests' [0] and length
        // rely on the media directory being there.
        return WKVideoUtils.getMediaDir(app).listFiles();
    }

    private static int visibility(WKCaptureActivity capture, int id) {
        return capture.findViewById(id).getVisibility();
    }

    private static int[] bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no pixels are allocated; the array holds {width, height}.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * MediaMetadataRetriever runs no decoder under Robolectric: this tells it what a device reads from
     * the file (a frame as the retriever hands it, already turned).
     */
    private static void deviceReads(String path, long durationMs, int width, int height, int rotation) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, String.valueOf(rotation));
        // Rotation 90 or 270 swaps the frame's sides: 1920x1080 at 90 gives a 1080x1920 frame,
        // while 1280x720 at 0 stays as it is.
        boolean turned = rotation % 180 != 0;
        // One frame is registered, at time 0.
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(turned ? height : width, turned ? width : height, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void tapTakesAPhotoThatIsSentToTheChatThatAsked() {
        WKCaptureActivity capture = open().get();
        View button = capture.findViewById(R.id.wkvideoCaptureBtn);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        idle(0);

        // A tap alone, with no looper time between down and up, gives the photo path: the confirm
        // layout replaces the capture layout.
        assertEquals(View.VISIBLE, visibility(capture, R.id.wkvideoConfirmLayout));
        assertEquals(View.GONE, visibility(capture, R.id.wkvideoCaptureLayout));
        ImageView photoView = capture.findViewById(R.id.wkvideoPhotoIv);
        // The preview is set later, so the test waits for the drawable before touching the file
        // list.
        waitFor(() -> photoView.getDrawable() != null);
        // Assumes the photo is the only file in the media directory.
        File photo = media()[0];
        capture.findViewById(R.id.wkvideoSendIv).performClick();
        waitFor(() -> !sent.isEmpty());

        WKImageContent image = (WKImageContent) sent.get(0);
        assertEquals(photo.getAbsolutePath(), image.localPath);
        // The back camera's 1600x1200 sensor lies across the phone: the EXIF turn makes it upright.
        assertEquals(1200, image.width);
        assertEquals(1600, image.height);
        // Sending also closes the capture screen.
        assertTrue(capture.isFinishing());
    }

    @Test
    public void holdRecordsAVideoOfAtMostAMinuteThatIsSent() {
        WKCaptureActivity capture = open().get();
        // 70000 ms is more than a minute of holding; the recorded file must still be shown in the
        // VideoView for confirmation.
        record(capture, 70000);

        File video = media()[0];
        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) capture.findViewById(R.id.wkvideoVideoView)).getVideoPath());
        assertEquals(View.VISIBLE, visibility(capture, R.id.wkvideoConfirmLayout));
        // Registered only now because the file's path is known only after recording, and before
        // send, which builds the content from it.
        deviceReads(video.getAbsolutePath(), 60000, 1280, 720, 0);
        capture.findViewById(R.id.wkvideoSendIv).performClick();
        waitFor(() -> !sent.isEmpty());

        WKVideoContent content = (WKVideoContent) sent.get(0);
        assertEquals(video.getAbsolutePath(), content.localPath);
        // 60000 ms registered above becomes 60 seconds.
        assertEquals(60, content.second);
        assertEquals(video.length(), content.size);
        assertEquals(1280, content.width);
        assertEquals(720, content.height);
        // Covers keep the frame's ratio with the longer side at 720: 1280x720 scales by 720/1280
        // to 720x405.
        assertEquals(720, bounds(content.coverLocalPath)[0]);
        assertEquals(405, bounds(content.coverLocalPath)[1]);
    }

    @Test
    public void tooShortOrClosedVideosAreDeletedAndNothingIsSent() {
        ActivityController<WKCaptureActivity> controller = open();
        WKCaptureActivity capture = controller.get();
        // 950 ms in all is too short: a toast, no file left, and the capture layout still showing.
        record(capture, 600);
        assertEquals(app.getString(R.string.wkvideo_record_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(0, media().length);
        assertEquals(View.VISIBLE, visibility(capture, R.id.wkvideoCaptureLayout));

        record(capture, 2000);
        assertEquals(View.VISIBLE, visibility(capture, R.id.wkvideoConfirmLayout));
        assertEquals(1, media().length);
        // Finishing and destroying the screen without sending removes the recorded file.
        capture.finish();
        controller.pause().stop().destroy();
        assertEquals(0, media().length);
        // The conversation is forgotten: nothing captured later reaches it.
        WKVideoApplication.getInstance().onCaptured(new WKImageContent(""));
        // Nothing reaches the list even though a content was passed to the application.
        assertTrue(sent.isEmpty());
    }

    private File jpeg(String name, int width, int height, int orientation) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The blank JPEG is written first and its orientation tag set afterwards, so only the EXIF
        // differs between files.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    @Test
    public void contentsAreBuiltFromFilesAndDurationsFormatted() throws Exception {
        // TRANSVERSE includes a quarter turn, so the 300x200 file is reported as 200x300.
        WKImageContent turned = WKVideoUtils.buildImageContent(jpeg("a.jpg", 300, 200, ExifInterface.ORIENTATION_TRANSVERSE).getPath());
        assertEquals(200, turned.width);
        assertEquals(300, turned.height);
        // A horizontal flip only mirrors, so the sides keep their order.
        WKImageContent upright = WKVideoUtils.buildImageContent(jpeg("b.jpg", 300, 200, ExifInterface.ORIENTATION_FLIP_HORIZONTAL).getPath());
        assertEquals(300, upright.width);
        assertEquals(200, upright.height);
        // A missing file still gives a content with its path, just with width 0.
        WKImageContent unreadable = WKVideoUtils.buildImageContent(new File(app.getCacheDir(), "none.jpg").getPath());
        assertTrue(unreadable.localPath.endsWith("none.jpg"));
        assertEquals(0, unreadable.width);

        File video = new File(app.getCacheDir(), "v.mp4");
        Files.write(video.toPath(), new byte[100]);
        // The 90 degree turn makes the reported size 1080x1920 and the cover 405x720 (1920 scaled
        // to 720).
        deviceReads(video.getPath(), 1500, 1920, 1080, 90);
        WKVideoContent content = WKVideoUtils.buildVideoContent(app, video.getPath());
        assertEquals(1080, content.width);
        assertEquals(1920, content.height);
        // 1500 ms gives 2 seconds, not 1.
        assertEquals(2, content.second);
        assertEquals(100, content.size);
        assertEquals(405, bounds(content.coverLocalPath)[0]);
        assertEquals(720, bounds(content.coverLocalPath)[1]);
        File noFrame = new File(app.getCacheDir(), "w.mp4");
        Files.write(noFrame.toPath(), new byte[100]);
        // No metadata or frame is registered for this path, so no content is built.
        assertNull(WKVideoUtils.buildVideoContent(app, noFrame.getPath()));
        File empty = new File(app.getCacheDir(), "x.mp4");
        Files.write(empty.toPath(), new byte[0]);
        // A zero-byte file gives no content either.
        assertNull(WKVideoUtils.buildVideoContent(app, empty.getPath()));

        assertEquals("00:59", WKVideoUtils.formatDuration(59));
        // 3725 s is 62 min 5 s; minutes do not roll over into hours.
        assertEquals("62:05", WKVideoUtils.formatDuration(3725));
        // Negative durations show as zero.
        assertEquals("00:00", WKVideoUtils.formatDuration(-5));
    }
}
