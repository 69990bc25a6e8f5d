/*
 * Runs a full-screen camera that takes a photo on a short press of the capture button, or records
 * a video while it is held, then shows the result for confirmation and passes the built message
 * content to the application object on send. Startup gets the CameraX provider asynchronously,
 * builds the preview, image and video use cases once, and binds them. If the device cannot bind
 * all three together, photo mode binds preview plus image, each recording rebinds preview plus
 * video, and photo binding returns when the recording finalizes. The recording, takingPhoto and
 * sent flags gate switching, capture and teardown, and resultFile is the file awaiting
 * confirmation, deleted on retake or on destroy unless a send started.
 */
package com.chat.video.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chat.base.utils.WKToastUtils;
import com.chat.video.R;
import com.chat.video.WKVideoApplication;
import com.chat.video.utils.WKVideoUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.xinbida.wukongim.msgmodel.WKMessageContent;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全屏拍摄（照片/视频）、确认预览后发送。
 */
public class WKCaptureActivity extends AppCompatActivity {

    private static final String TAG = "WKCaptureActivity";

    private PreviewView previewView;
    private View resultLayout;
    private View captureLayout;
    private View confirmLayout;
    private View loadingLayout;
    private ImageView photoIv;
    private VideoView videoView;
    private ImageView switchIv;
    private TextView timeTv;
    private TextView tipsTv;
    private WKCaptureButton captureBtn;

    /**
     * Null until the provider future completes; bindUseCases returns false while it is null.
     */
    private ProcessCameraProvider cameraProvider;
    private ImageCapture imageCapture;
    private VideoCapture<Recorder> videoCapture;
    private Preview preview;
    private Recording recording;
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    private boolean hasBothCameras;
    /**
     * True when preview, image and video were bound together; when false, startRecord must bind
     * preview plus video first and the Finalize handler must restore photo binding.
     */
    private boolean combinedBound;
    /**
     * Set by onStop or onDestroy so the Finalize event deletes the clip instead of showing it;
     * cleared at each recording start.
     */
    private boolean recordDiscard;
    /**
     * True from takePicture until its callback; blocks camera switching, a second photo and
     * recording.
     */
    private boolean takingPhoto;
    /**
     * Set once a send starts, so a second tap is ignored and onDestroy neither reports a cancel
     * nor deletes the file being sent.
     */
    private boolean sent;
    /**
     * File shown for confirmation, or null when the capture controls are shown.
     */
    private File resultFile;
    private boolean resultIsVideo;

    /**
     * One background thread builds message content off the UI thread; it is shut down in
     * onDestroy.
     */
    private final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 拍摄中保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.wkvideo_act_capture);

        previewView = findViewById(R.id.wkvideoPreviewView);
        resultLayout = findViewById(R.id.wkvideoResultLayout);
        captureLayout = findViewById(R.id.wkvideoCaptureLayout);
        confirmLayout = findViewById(R.id.wkvideoConfirmLayout);
        loadingLayout = findViewById(R.id.wkvideoLoadingLayout);
        photoIv = findViewById(R.id.wkvideoPhotoIv);
        videoView = findViewById(R.id.wkvideoVideoView);
        switchIv = findViewById(R.id.wkvideoSwitchIv);
        timeTv = findViewById(R.id.wkvideoTimeTv);
        tipsTv = findViewById(R.id.wkvideoTipsTv);
        captureBtn = findViewById(R.id.wkvideoCaptureBtn);

        // 使用 TextureView 兼容模式
        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);

        findViewById(R.id.wkvideoCloseIv).setOnClickListener(v -> finish());
        switchIv.setOnClickListener(v -> switchCamera());
        findViewById(R.id.wkvideoRetakeIv).setOnClickListener(v -> retake());
        findViewById(R.id.wkvideoSendIv).setOnClickListener(v -> send());

        // The button turns a short press into a photo and a long press into a recording that ends
        // on release.
        captureBtn.setListener(new WKCaptureButton.Listener() {
            @Override
            public void onTakePhoto() {
                takePhoto();
            }

            @Override
            public void onRecordStart() {
                startRecord();
            }

            @Override
            public void onRecordEnd() {
                stopRecord();
            }
        });

        startCamera();
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        // The listener runs on the main executor, so fields and views are touched on the UI
        // thread; any exception from get() or binding closes the screen through cameraFail.
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                buildUseCases();
                // 优先后置摄像头，没有后置时使用前置
                if (cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                    lensFacing = CameraSelector.LENS_FACING_BACK;
                } else {
                    lensFacing = CameraSelector.LENS_FACING_FRONT;
                }
                // Decides whether the switch icon is offered, here and again in resetCaptureUi
                // after recording.
                hasBothCameras = cameraProvider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
                        && cameraProvider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA);
                switchIv.setVisibility(hasBothCameras ? View.VISIBLE : View.GONE);
                if (!bindUseCases(false)) {
                    cameraFail(null);
                }
            } catch (Exception e) {
                cameraFail(e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * e is null when binding failed without an exception; the screen closes either way.
     */
    private void cameraFail(Exception e) {
        Log.e(TAG, "camera fail", e);
        WKToastUtils.getInstance().showToastNormal(getString(R.string.wkvideo_camera_fail));
        finish();
    }

    private void buildUseCases() {
        // Use cases are built once and reused by every rebind and lens switch.
        preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build();

        // 视频优先 720p，不支持时降级
        Recorder recorder = new Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.HD,
                        FallbackStrategy.lowerQualityOrHigherThan(Quality.HD)))
                .build();
        videoCapture = VideoCapture.withOutput(recorder);
    }

    /**
     * 绑定用例。videoOnly=true 时仅绑 preview+video（录视频用），
     * 否则优先 preview+image+video，设备不支持时降级到 preview+image。
     */
    private boolean bindUseCases(boolean videoOnly) {
        if (cameraProvider == null) {
            return false;
        }
        CameraSelector selector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();
        // Clears earlier bindings so only the chosen set stays bound to this lifecycle; the
        // video-only path leaves combinedBound unchanged.
        cameraProvider.unbindAll();
        if (videoOnly) {
            try {
                cameraProvider.bindToLifecycle(this, selector, preview, videoCapture);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "bind preview+video fail", e);
                return false;
            }
        }
        try {
            cameraProvider.bindToLifecycle(this, selector, preview, imageCapture, videoCapture);
            combinedBound = true;
            return true;
        } catch (Exception e) {
            // Example: a device that rejects three use cases gets combinedBound false, then
            // preview plus image bound, and the method still returns true.
            Log.w(TAG, "bind preview+image+video fail, fallback", e);
            combinedBound = false;
        }
        try {
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(this, selector, preview, imageCapture);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "bind preview+image fail", e);
            return false;
        }
    }

    private void switchCamera() {
        // Rebinding unbinds every use case, so switching is refused while a recording or photo is
        // in progress.
        if (recording != null || takingPhoto) {
            return;
        }
        // Toggles between back and front; the same toggle below restores the previous lens.
        lensFacing = lensFacing == CameraSelector.LENS_FACING_BACK
                ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
        if (!bindUseCases(false)) {
            // 切换失败回退到原镜头
            lensFacing = lensFacing == CameraSelector.LENS_FACING_BACK
                    ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
            bindUseCases(false);
        }
    }

    private void takePhoto() {
        if (imageCapture == null || takingPhoto || recording != null) {
            return;
        }
        takingPhoto = true;
        // Disabling the button makes its onTouchEvent ignore touches until the save callback
        // re-enables it.
        captureBtn.setEnabled(false);
        File file = WKVideoUtils.newMediaFile(this, "jpg");
        // 前置摄像头拍照时左右镜像
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();
        metadata.setReversedHorizontal(lensFacing == CameraSelector.LENS_FACING_FRONT);
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file)
                .setMetadata(metadata)
                .build();
        // Callbacks run on the main executor, so flags and views are updated on the UI thread.
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        takingPhoto = false;
                        captureBtn.setEnabled(true);
                        // A closing screen never shows the photo, so the file is deleted here;
                        // onDestroy deletes only resultFile, and this file is never assigned to it.
                        if (isFinishing() || isDestroyed()) {
                            //noinspection ResultOfMethodCallIgnored
                            file.delete();
                            return;
                        }
                        showPhotoResult(file);
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        takingPhoto = false;
                        captureBtn.setEnabled(true);
                        Log.e(TAG, "takePicture error", exception);
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                        if (!isFinishing()) {
                            WKToastUtils.getInstance().showToastNormal(getString(R.string.wkvideo_photo_fail));
                        }
                    }
                });
    }

    private void startRecord() {
        if (videoCapture == null || recording != null || takingPhoto) {
            return;
        }
        // With a combined binding the video use case is already bound; otherwise photo binding is
        // swapped for preview plus video.
        if (!combinedBound && !bindUseCases(true)) {
            // 录像绑定失败时提示并恢复拍照绑定
            captureBtn.reset();
            WKToastUtils.getInstance().showToastNormal(getString(R.string.wkvideo_record_fail));
            bindUseCases(false);
            return;
        }
        File file = WKVideoUtils.newMediaFile(this, "mp4");
        // The recorder finalizes on its own with ERROR_DURATION_LIMIT_REACHED at MAX_RECORD_MS.
        FileOutputOptions options = new FileOutputOptions.Builder(file)
                .setDurationLimitMillis(WKVideoUtils.MAX_RECORD_MS)
                .build();
        PendingRecording pending = videoCapture.getOutput().prepareRecording(this, options);
        // Audio is requested only with the permission granted; otherwise the clip is silent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                pending = pending.withAudioEnabled();
            } catch (SecurityException e) {
                // 无法启用录音时降级无声录制
                Log.w(TAG, "audio disabled", e);
            }
        }
        // Cleared so a discard flag from an earlier recording cannot delete this one.
        recordDiscard = false;
        try {
            // Events arrive on the main thread, each carrying this recording's file.
            recording = pending.start(ContextCompat.getMainExecutor(this),
                    event -> onRecordEvent(event, file));
        } catch (Exception e) {
            // 启动录制失败：提示并恢复
            Log.e(TAG, "start record fail", e);
            recording = null;
            captureBtn.reset();
            WKToastUtils.getInstance().showToastNormal(getString(R.string.wkvideo_record_fail));
            // Photo binding is restored only when this call had switched to preview plus video.
            if (!combinedBound) {
                bindUseCases(false);
            }
            return;
        }
        // Controls hidden during recording are restored by resetCaptureUi when the recording
        // finalizes.
        switchIv.setVisibility(View.INVISIBLE);
        tipsTv.setVisibility(View.INVISIBLE);
        findViewById(R.id.wkvideoCloseIv).setVisibility(View.INVISIBLE);
        timeTv.setVisibility(View.VISIBLE);
        timeTv.setText(WKVideoUtils.formatDuration(0L));
    }

    private void onRecordEvent(VideoRecordEvent event, File file) {
        // Start and Status events carry recording stats and drive the progress ring and timer.
        if (event instanceof VideoRecordEvent.Status || event instanceof VideoRecordEvent.Start) {
            // Nanoseconds to milliseconds: 15,000,000,000 ns gives 15000 ms, so the timer gets 15
            // seconds and the ring shows 15000 / MAX_RECORD_MS.
            long durationMs = event.getRecordingStats().getRecordedDurationNanos() / 1000000L;
            captureBtn.setProgress(durationMs / (float) WKVideoUtils.MAX_RECORD_MS);
            timeTv.setText(WKVideoUtils.formatDuration(durationMs / 1000L));
            // 达到 60 秒上限时停止录制
            if (durationMs >= WKVideoUtils.MAX_RECORD_MS && recording != null) {
                recording.stop();
            }
        } else if (event instanceof VideoRecordEvent.Finalize) {
            VideoRecordEvent.Finalize finalize = (VideoRecordEvent.Finalize) event;
            // Cleared first so the guards in takePhoto, startRecord and switchCamera accept new
            // actions.
            recording = null;
            long durationMs = finalize.getRecordingStats().getRecordedDurationNanos() / 1000000L;
            int error = finalize.getError();
            // A clip counts as usable only if the file exists with data and the finalize code is
            // one of the codes below.
            boolean fileOk = file.exists() && file.length() > 0;
            // 正常结束、达到时长或大小上限、数据源失效时文件仍可用
            boolean stopOk = error == VideoRecordEvent.Finalize.ERROR_NONE
                    || error == VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED
                    || error == VideoRecordEvent.Finalize.ERROR_FILE_SIZE_LIMIT_REACHED
                    || error == VideoRecordEvent.Finalize.ERROR_SOURCE_INACTIVE;
            boolean ok = fileOk && stopOk;
            resetCaptureUi();
            // Once the screen is finishing or destroyed, no rebind or result view happens.
            boolean alive = !isFinishing() && !isDestroyed();
            if (alive && !combinedBound) {
                bindUseCases(false);
            }
            // Clips discarded by onStop, onDestroy or a closing screen are deleted without a
            // toast.
            if (!alive || recordDiscard) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            } else if (!ok || durationMs < WKVideoUtils.MIN_RECORD_MS) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
                // Example: a clip shorter than MIN_RECORD_MS, or one finalized with
                // ERROR_NO_VALID_DATA, gets the too-short toast; other failures get the generic
                // one and are logged.
                boolean tooShort = durationMs < WKVideoUtils.MIN_RECORD_MS
                        || error == VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA;
                if (!ok) {
                    Log.e(TAG, "record finalize error=" + error, finalize.getCause());
                }
                WKToastUtils.getInstance().showToastNormal(getString(tooShort
                        ? R.string.wkvideo_record_too_short : R.string.wkvideo_record_fail));
            } else {
                showVideoResult(file);
            }
        }
    }

    private void stopRecord() {
        // Null when start failed or the recording already finalized; stop() completes through the
        // Finalize event.
        if (recording != null) {
            recording.stop();
        }
    }

    /**
     * Restores capture controls after a recording and when leaving the confirm state; the switch
     * icon returns only on two-camera devices.
     */
    private void resetCaptureUi() {
        captureBtn.reset();
        timeTv.setVisibility(View.GONE);
        tipsTv.setVisibility(View.VISIBLE);
        findViewById(R.id.wkvideoCloseIv).setVisibility(View.VISIBLE);
        if (hasBothCameras) {
            switchIv.setVisibility(View.VISIBLE);
        }
    }

    private void showPhotoResult(File file) {
        // The screen now owns the file: retake or onDestroy deletes it unless a send started.
        resultFile = file;
        resultIsVideo = false;
        resultLayout.setVisibility(View.VISIBLE);
        photoIv.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        Glide.with(this).load(file).into(photoIv);
        showConfirm(true);
    }

    private void showVideoResult(File file) {
        resultFile = file;
        resultIsVideo = true;
        resultLayout.setVisibility(View.VISIBLE);
        photoIv.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(file.getAbsolutePath());
        // The clip loops once prepared; onResume and onPause resume and pause it.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            videoView.start();
        });
        // Returning true marks the error handled, so VideoView shows no error dialog.
        videoView.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "preview video error " + what + "," + extra);
            return true;
        });
        showConfirm(true);
    }

    private void showConfirm(boolean show) {
        confirmLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        captureLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            // 确认态隐藏切换摄像头按钮
            switchIv.setVisibility(View.GONE);
        } else {
            resetCaptureUi();
        }
    }

    private void retake() {
        // Stops playback and clears the image before deleting the file they show, then returns to
        // capture controls; the camera binding is left as it was.
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        photoIv.setImageDrawable(null);
        photoIv.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        if (resultFile != null) {
            //noinspection ResultOfMethodCallIgnored
            resultFile.delete();
            resultFile = null;
        }
        showConfirm(false);
    }

    private void send() {
        // Ignores a tap with no result or while a send is running.
        if (resultFile == null || sent) {
            return;
        }
        sent = true;
        // Local copies fix the file and its type at tap time for the background task.
        File file = resultFile;
        boolean isVideo = resultIsVideo;
        videoView.pause();
        loadingLayout.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);
        // Content is built on the background thread, then the result is handled back on the UI
        // thread.
        ioExecutor.execute(() -> {
            WKMessageContent content = isVideo
                    ? WKVideoUtils.buildVideoContent(getApplicationContext(), file.getAbsolutePath())
                    : WKVideoUtils.buildImageContent(file.getAbsolutePath());
            runOnUiThread(() -> {
                // Null means content could not be built from the file.
                if (content == null) {
                    // 生成消息内容失败：恢复确认态
                    sent = false;
                    // onDestroy already ran while sent was set, so the cancel and the file are
                    // handled here.
                    if (isDestroyed()) {
                        WKVideoApplication.getInstance().onCaptureCancel();
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                        return;
                    }
                    loadingLayout.setVisibility(View.GONE);
                    confirmLayout.setVisibility(View.VISIBLE);
                    WKToastUtils.getInstance().showToastNormal(getString(R.string.wkvideo_record_fail));
                    return;
                }
                // sent stays true, so onDestroy after finish() neither reports a cancel nor
                // deletes the file.
                WKVideoApplication.getInstance().onCaptured(content);
                finish();
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 视频结果页恢复播放
        if (resultIsVideo && resultFile != null
                && resultLayout.getVisibility() == View.VISIBLE && !sent) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground stops any recording, and recordDiscard makes its Finalize event
        // delete the clip.
        if (recording != null) {
            recordDiscard = true;
            recording.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recording != null) {
            // 关闭未结束的录制并丢弃文件
            recordDiscard = true;
            // close() ends a recording still open at destroy; recordDiscard tells any later
            // Finalize event to delete its file.
            recording.close();
            recording = null;
        }
        // An unsent result counts as a cancel, and its file is deleted.
        if (!sent) {
            WKVideoApplication.getInstance().onCaptureCancel();
            if (resultFile != null) {
                //noinspection ResultOfMethodCallIgnored
                resultFile.delete();
            }
        }
        // A task already submitted still runs after shutdown; its UI callback then checks
        // isDestroyed.
        ioExecutor.shutdown();
    }
}
