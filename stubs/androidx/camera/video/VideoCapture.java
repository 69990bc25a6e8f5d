// Stand-in for CameraX (not served; the camera is a device): the video use case, feeding its output.
package androidx.camera.video;

import androidx.camera.core.UseCase;

public final class VideoCapture<T> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T> VideoCapture<T> withOutput(T output) {
        VideoCapture<T> videoCapture = new VideoCapture<>(output);
        if (output instanceof Recorder) ((Recorder) output).videoCapture = videoCapture;
        return videoCapture;
    }

    public T getOutput() {
        return output;
    }
}
