// Stand-in for CameraX (not served; the camera is a device): what a recording tells its listener.
package androidx.camera.video;

/**
 * Has no getOutputOptions() and no Pause or Resume events, unlike CameraX's VideoRecordEvent.
 */
public abstract class VideoRecordEvent {
    private final RecordingStats recordingStats;

    VideoRecordEvent(long recordedDurationNanos) {
        recordingStats = new RecordingStats(recordedDurationNanos);
    }

    public RecordingStats getRecordingStats() {
        return recordingStats;
    }

    /**
     * Holds only the duration in this stub; CameraX's RecordingStats also reports the bytes
     * recorded and audio stats.
     */
    public static final class RecordingStats {
        private final long recordedDurationNanos;

        RecordingStats(long recordedDurationNanos) {
            this.recordedDurationNanos = recordedDurationNanos;
        }

        public long getRecordedDurationNanos() {
            return recordedDurationNanos;
        }
    }

    public static final class Start extends VideoRecordEvent {
        Start() {
            super(0);
        }
    }

    public static final class Status extends VideoRecordEvent {
        Status(long recordedDurationNanos) {
            super(recordedDurationNanos);
        }
    }

    /** The recording has ended; with ERROR_NONE, or with the reason (the file may still be usable). */
    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_FILE_SIZE_LIMIT_REACHED = 2;
        public static final int ERROR_SOURCE_INACTIVE = 4;
        public static final int ERROR_NO_VALID_DATA = 8;
        public static final int ERROR_DURATION_LIMIT_REACHED = 9;

        private final int error;
        private final Throwable cause;

        Finalize(long recordedDurationNanos, int error, Throwable cause) {
            super(recordedDurationNanos);
            this.error = error;
            this.cause = cause;
        }

        public int getError() {
            return error;
        }

        public Throwable getCause() {
            return cause;
        }
    }
}
