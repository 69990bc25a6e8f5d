// Stand-in for CameraX (not served; the camera is a device): the quality a Recorder records in. The
// stand-in camera has every Quality there is, so the one asked for is taken.
package androidx.camera.video;

public final class QualitySelector {
    final Quality quality;

    private QualitySelector(Quality quality) {
        this.quality = quality;
    }

    public static QualitySelector from(Quality quality, FallbackStrategy fallbackStrategy) {
        return new QualitySelector(quality);
    }
}
