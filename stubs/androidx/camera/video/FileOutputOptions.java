// Stand-in for CameraX (not served; the camera is a device): the file a recording goes to, and its limits.
package androidx.camera.video;

import java.io.File;

public final class FileOutputOptions {
    final File file;
    /** 0: no limit. */
    final long durationLimitMillis;

    private FileOutputOptions(File file, long durationLimitMillis) {
        this.file = file;
        this.durationLimitMillis = durationLimitMillis;
    }

    public static final class Builder {
        private final File file;
        private long durationLimitMillis;

        public Builder(File file) {
            this.file = file;
        }

        public Builder setDurationLimitMillis(long durationLimitMillis) {
            this.durationLimitMillis = durationLimitMillis;
            return this;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(file, durationLimitMillis);
        }
    }
}
