// Stand-in for CameraX (not served; the camera is a device): a recording set up but not started.
package androidx.camera.video;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    private final Recorder recorder;
    private final Context context;
    private final FileOutputOptions options;
    private boolean audioEnabled;

    PendingRecording(Recorder recorder, Context context, FileOutputOptions options) {
        this.recorder = recorder;
        this.context = context;
        this.options = options;
    }

    /** Records sound too; the microphone needs RECORD_AUDIO. */
    public PendingRecording withAudioEnabled() {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Attempted to enable audio without RECORD_AUDIO");
        }
        audioEnabled = true;
        return this;
    }

    /**
     * Never throws here, where CameraX throws while the recorder still has an unfinished
     * recording.
     */
    public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
        return new Recording(recorder, options, audioEnabled, listenerExecutor, listener);
    }
}
