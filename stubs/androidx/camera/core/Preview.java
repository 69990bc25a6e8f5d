// Stand-in for CameraX (not served; the camera is a device): the live preview use case, shown by a PreviewView.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where the preview frames go (a PreviewView). */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
