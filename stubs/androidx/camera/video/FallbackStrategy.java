// Stand-in for CameraX (not served; the camera is a device): the quality to take when the one asked for
// is missing. The stand-in camera records every Quality there is, so it is never needed.
package androidx.camera.video;

public final class FallbackStrategy {
    public final Quality quality;

    private FallbackStrategy(Quality quality) {
        this.quality = quality;
    }

    public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
        return new FallbackStrategy(quality);
    }
}
