// Stand-in for CameraX (not served; the camera is a device): the base of what is bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
    /** The lens (CameraSelector.LENS_FACING_*) this use case is bound to, or null while it is not bound. */
    public Integer boundLens;
}
