// Stand-in for CameraX (not served; the camera is a device): why a photo could not be taken.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}
