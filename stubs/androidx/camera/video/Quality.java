// Stand-in for CameraX (not served; the camera is a device): a video quality and the frame size it records.
package androidx.camera.video;

public final class Quality {
    public static final Quality HD = new Quality(1280, 720);

    public final int width;
    public final int height;

    private Quality(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
