// Stand-in for CameraX (not served; the camera is a device): takes a photo with the bound camera. The
// stand-in camera sees nothing, so the photo is a blank frame of its sensor size, saved as a real JPEG
// with the EXIF orientation a phone held upright gives (and mirrored for a front lens when asked).
package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_INVALID_CAMERA = 4;
    /** The stand-in camera's sensor: 4:3, lying across the phone (turned 90 degrees at the back, 270 at the front). */
    private static final int SENSOR_WIDTH = 1600;
    private static final int SENSOR_HEIGHT = 1200;

    private final int captureMode;

    private ImageCapture(int captureMode) {
        this.captureMode = captureMode;
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final Metadata metadata;

        private OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class Builder {
        private int captureMode = CAPTURE_MODE_MAXIMIZE_QUALITY;

        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(captureMode);
        }
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        Integer lens = boundLens;
        if (lens == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
            return;
        }
        try {
            try (FileOutputStream out = new FileOutputStream(options.file)) {
                // The blank frame is written on the calling thread and only the callback goes
                // through the executor, unlike CameraX, which captures from the camera
                // asynchronously.
                Bitmap.createBitmap(SENSOR_WIDTH, SENSOR_HEIGHT, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.JPEG, captureMode == CAPTURE_MODE_MINIMIZE_LATENCY ? 95 : 100, out);
            }
            ExifInterface exif = new ExifInterface(options.file);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            // A fixed turn by lens, where CameraX derives the turn from the camera's sensor
            // orientation and the target rotation.
            exif.rotate(lens == CameraSelector.LENS_FACING_BACK ? 90 : 270);
            if (options.metadata.reversedHorizontal) exif.flipHorizontally();
            exif.saveAttributes();
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to save the photo", e)));
            return;
        }
        executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
    }
}
