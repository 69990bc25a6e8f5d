// Stand-in for CameraX (not served; the camera is a device): records what its VideoCapture sees into files.
package androidx.camera.video;

import android.content.Context;

public final class Recorder {
    final Quality quality;
    /** The use case that feeds this recorder; frames come only while it is bound. */
    VideoCapture<?> videoCapture;

    private Recorder(Quality quality) {
        this.quality = quality;
    }

    public static final class Builder {
        private QualitySelector qualitySelector = QualitySelector.from(Quality.HD, null);

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            this.qualitySelector = qualitySelector;
            return this;
        }

        public Recorder build() {
            return new Recorder(qualitySelector.quality);
        }
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(this, context, options);
    }
}
