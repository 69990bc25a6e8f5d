/*
 * Turns a local video or image file into a chat message content object that carries its path, size
 * and display dimensions. For video, buildVideoContent reads duration, size and rotation through
 * MediaMetadataRetriever and grabs a frame. It checks the frame's shape against the metadata,
 * shrinks it with scaleDown, and writes it as a JPEG cover into the private wkvideo folder using a
 * name from newMediaFile. For images, buildImageContent reads only the bounds and EXIF
 * orientation, without decoding pixels. Metadata strings pass through parseInt and parseLong, so a
 * missing or malformed value becomes zero instead of an exception.
 */
package com.chat.video.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.xinbida.wukongim.msgmodel.WKImageContent;
import com.xinbida.wukongim.msgmodel.WKVideoContent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.UUID;

public final class WKVideoUtils {
    private static final String TAG = "WKVideoUtils";
    /**
     * Recording limits in milliseconds: one second minimum, sixty seconds maximum.
     */
    public static final long MIN_RECORD_MS = 1000L;
    public static final long MAX_RECORD_MS = 60_000L;

    private WKVideoUtils() {
    }

    /**
     * Negative input is clamped to zero and minutes are not capped, so 125 gives "02:05" and 6000
     * gives "100:00". Locale.US keeps the digits ASCII.
     */
    public static String formatDuration(long seconds) {
        long safe = Math.max(0, seconds);
        long minute = safe / 60;
        long second = safe % 60;
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Creates the folder under internal files storage on first use and returns it whether or not
     * it already existed.
     */
    public static File getMediaDir(Context context) {
        File dir = new File(context.getFilesDir(), "wkvideo");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    public static File newMediaFile(Context context, String extension) {
        // Millisecond time plus the first eight characters of a random UUID keeps two files made
        // in the same millisecond apart. The extension is passed without a dot, for example "jpg".
        String name = System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + "." + extension;
        return new File(getMediaDir(context), name);
    }

    /**
     * Null, empty or non-numeric text yields 0. Surrounding whitespace is trimmed before parsing.
     */
    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static long parseLong(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static WKVideoContent buildVideoContent(Context context, String videoPath) {
        // Null is returned for an empty path, a missing file or a zero-length file.
        if (TextUtils.isEmpty(videoPath)) return null;
        File videoFile = new File(videoPath);
        if (!videoFile.exists() || videoFile.length() == 0) return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            long durationMs = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // A quarter-turn rotation swaps the axes so the size describes the displayed frame;
            // 1920x1080 with rotation 90 becomes 1080x1920.
            if (rotation == 90 || rotation == 270) {
                int tmp = width;
                width = height;
                height = tmp;
            }
            // The first sync frame at time zero is tried first. The no-argument call lets the
            // retriever pick any frame if that fails.
            Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) {
                bitmap = retriever.getFrameAtTime();
            }
            if (bitmap == null) return null;
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                boolean bitmapLandscape = bitmap.getWidth() > bitmap.getHeight();
                boolean metaLandscape = width > height;
                // The frame's own size wins when the metadata is missing or disagrees on landscape
                // versus portrait.
                if (width <= 0 || height <= 0 || bitmapLandscape != metaLandscape) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }
            }
            Bitmap thumbBitmap = scaleDown(bitmap, 720);
            File cover = newMediaFile(context, "jpg");
            try (FileOutputStream fos = new FileOutputStream(cover)) {
                thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                fos.flush();
            }
            // scaleDown may return the source itself, so the copy is recycled only when it is a
            // separate bitmap, and only after compress has finished.
            if (thumbBitmap != bitmap) {
                thumbBitmap.recycle();
            }
            bitmap.recycle();
            WKVideoContent content = new WKVideoContent();
            content.localPath = videoFile.getAbsolutePath();
            content.coverLocalPath = cover.getAbsolutePath();
            // Rounds to the nearest second with a floor of one: 1499 ms gives 1, 1500 gives 2, and
            // 0 gives 1.
            content.second = Math.max(1, (durationMs + 500) / 1000);
            content.size = videoFile.length();
            content.width = width;
            content.height = height;
            return content;
        } catch (Exception e) {
            Log.e(TAG, "buildVideoContent error", e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Scales so the longest edge equals maxEdge, keeping aspect ratio; 1920x1080 with 720 gives
     * ratio 0.375 and 720x405. Smaller bitmaps come back unchanged.
     */
    private static Bitmap scaleDown(Bitmap source, int maxEdge) {
        int width = source.getWidth();
        int height = source.getHeight();
        int max = Math.max(width, height);
        if (max <= maxEdge) return source;
        float ratio = (float) maxEdge / max;
        int targetWidth = Math.max(1, Math.round(width * ratio));
        int targetHeight = Math.max(1, Math.round(height * ratio));
        return Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
    }

    /**
     * Always returns a content object holding the path; width and height are set only when they
     * can be read.
     */
    public static WKImageContent buildImageContent(String path) {
        WKImageContent content = new WKImageContent(path);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // The two quarter-turn rotations and the two mirrored transpositions all swap the
            // axes, so width and height are exchanged.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90
                    || orientation == ExifInterface.ORIENTATION_ROTATE_270
                    || orientation == ExifInterface.ORIENTATION_TRANSPOSE
                    || orientation == ExifInterface.ORIENTATION_TRANSVERSE) {
                int tmp = width;
                width = height;
                height = tmp;
            }
            // Only positive sizes are stored, so an undecodable file keeps the content's default
            // dimensions.
            if (width > 0 && height > 0) {
                content.width = width;
                content.height = height;
            }
        } catch (Exception e) {
            Log.e(TAG, "buildImageContent error", e);
        }
        return content;
    }
}
