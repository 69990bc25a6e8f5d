// Stand-in for CameraX (not served; the camera is a device): a running recording. The stand-in camera
// sees nothing, so it records one blank frame a second (an H.264 key frame of the recorder's quality,
// encoded once by jcodec) and, with audio, silence; on stop, or at the duration limit, these are
// written into the file as a real MP4 as long as the time recorded.
package androidx.camera.video;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.util.Consumer;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Has no pause() or resume(), unlike CameraX's Recording.
 */
public final class Recording {
    private static final long FRAME_MS = 1000;
    private static final Map<Quality, ByteBuffer> blankFrames = new HashMap<>();

    private final Recorder recorder;
    private final FileOutputOptions options;
    private final boolean audioEnabled;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long startMs = SystemClock.elapsedRealtime();
    private boolean finalized;

    Recording(Recorder recorder, FileOutputOptions options, boolean audioEnabled, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.recorder = recorder;
        this.options = options;
        this.audioEnabled = audioEnabled;
        this.executor = executor;
        this.listener = listener;
        if (recorder.videoCapture == null || recorder.videoCapture.boundLens == null) {
            finish(0, VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE);
            return;
        }
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
        handler.postDelayed(this::frame, FRAME_MS);
    }

    /** A frame is recorded: the listener hears the time so far, or the recording ends at its limit. */
    private void frame() {
        long recordedMs = SystemClock.elapsedRealtime() - startMs;
        if (options.durationLimitMillis > 0 && recordedMs >= options.durationLimitMillis) {
            finish(options.durationLimitMillis, VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED);
            return;
        }
        executor.execute(() -> listener.accept(new VideoRecordEvent.Status(recordedMs * 1000000L)));
        handler.postDelayed(this::frame, FRAME_MS);
    }

    /**
     * In this stub the MP4 is written only when the recording ends, all at once, on the calling
     * thread; CameraX writes the file while it records.
     */
    public void stop() {
        long recordedMs = SystemClock.elapsedRealtime() - startMs;
        if (options.durationLimitMillis > 0) recordedMs = Math.min(recordedMs, options.durationLimitMillis);
        finish(recordedMs, VideoRecordEvent.Finalize.ERROR_NONE);
    }

    /** Stops the recording, as stop() does. */
    public void close() {
        stop();
    }

    private void finish(long recordedMs, int error) {
        if (finalized) return;
        finalized = true;
        handler.removeCallbacksAndMessages(null);
        Throwable cause = null;
        if (recordedMs <= 0) {
            if (error == VideoRecordEvent.Finalize.ERROR_NONE) error = VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA;
        } else {
            try {
                write(recordedMs);
            } catch (IOException | RuntimeException e) {
                error = VideoRecordEvent.Finalize.ERROR_UNKNOWN;
                cause = e;
            }
        }
        VideoRecordEvent.Finalize event = new VideoRecordEvent.Finalize(recordedMs * 1000000L, error, cause);
        executor.execute(() -> listener.accept(event));
    }

    private void write(long recordedMs) throws IOException {
        ByteBuffer frame = blankFrame(recorder.quality);
        try (SeekableByteChannel out = NIOUtils.writableChannel(options.file)) {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
            MuxerTrack video = muxer.addVideoTrack(Codec.H264, VideoCodecMeta.createSimpleVideoCodecMeta(
                    new Size(recorder.quality.width, recorder.quality.height), ColorSpace.YUV420J));
            for (long pts = 0, n = 0; pts < recordedMs; pts += FRAME_MS, n++) {
                video.addFrame(Packet.createPacket(NIOUtils.clone(frame), pts, 1000, Math.min(FRAME_MS, recordedMs - pts),
                        n, Packet.FrameType.KEY, null));
            }
            if (audioEnabled) {
                // 8 kHz, 16-bit mono silence: 16 bytes a millisecond.
                muxer.addPCMAudioTrack(new AudioFormat(8000, 16, 1, true, false))
                        .addSamples(ByteBuffer.allocate((int) recordedMs * 16));
            }
            muxer.finish();
        }
    }

    private static synchronized ByteBuffer blankFrame(Quality quality) {
        ByteBuffer frame = blankFrames.get(quality);
        if (frame == null) {
            Picture blank = Picture.create(quality.width, quality.height, ColorSpace.YUV420J);
            H264Encoder encoder = H264Encoder.createH264Encoder();
            frame = NIOUtils.clone(encoder.encodeIDRFrame(blank, ByteBuffer.allocate(encoder.estimateBufferSize(blank))));
            blankFrames.put(quality, frame);
        }
        return frame.duplicate();
    }
}
