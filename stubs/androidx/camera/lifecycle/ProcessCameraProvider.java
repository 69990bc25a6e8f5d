// Stand-in for CameraX (not served; the camera is a device): the process's cameras and what is bound to
// them. The stand-in device has a back and a front camera; use cases stay bound until unbound or until
// the lifecycle they were bound to is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider instance = new ProcessCameraProvider();
    private static final int[] LENSES = {CameraSelector.LENS_FACING_BACK, CameraSelector.LENS_FACING_FRONT};

    private final List<UseCase> bound = new ArrayList<>();

    /** The provider, ready at once: the stand-in device needs no start-up. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return instance;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return instance;
            }
        };
    }

    /**
     * In this stub the device always has exactly two lenses, back and front, so the answer is
     * fixed; CameraX asks the device's cameras and can throw CameraInfoUnavailableException.
     */
    public boolean hasCamera(CameraSelector selector) {
        for (int lens : LENSES) {
            if (lens == selector.lensFacing) return true;
        }
        return false;
    }

    /**
     * Returns nothing in this stub and skips CameraX's IllegalStateException checks for a call off
     * the main thread or a use case already bound to another lifecycle.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to bind to a destroyed lifecycle");
        }
        if (!hasCamera(selector)) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        for (UseCase useCase : useCases) {
            useCase.boundLens = selector.lensFacing;
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event != Lifecycle.Event.ON_DESTROY) return;
            for (UseCase useCase : useCases) {
                useCase.boundLens = null;
                bound.remove(useCase);
            }
        });
    }

    public void unbindAll() {
        for (UseCase useCase : bound) useCase.boundLens = null;
        bound.clear();
    }
}
