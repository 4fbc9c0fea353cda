/*
 * Drives the local camera preview of a video call from the lifecycle of a SurfaceHolder. When the
 * surface is created, it opens and configures a camera only if none is open, then builds an
 * encoder through the activity, attaches it and the holder to the controller, and starts the
 * preview. Any failure in that path finishes the activity. On change it keeps the local surface
 * view on top, and on destruction it stops the preview, then stops and releases the encoder. All
 * state lives in fields of the owning activity, so the activity and this callback share it.
 */
package com.elvalio.itelmobiledialer.video;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.olive_fone.loozy_dial_new.R;

final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final VideoCallFrameActivity activity;

	VideoSurfaceCallback(VideoCallFrameActivity videoCallActivity) {
		activity = videoCallActivity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i("encodingCallback", "surfaceCreated");

		// A camera is opened only when no controller exists or the camera reports closed;
		// otherwise the existing controller is reused unchanged.
		if (activity.cameraController == null || !CameraController.isCameraOpen()) {

			activity.cameraController = new CameraController(
					activity.getApplicationContext());

			// Prefer camera 1 when present; otherwise fall back to camera 0 and hide the switch button
			if (CameraController.hasCamera(1)) {
				VideoCallFrameActivity.cameraId = 1;
			} else {
				VideoCallFrameActivity.cameraId = 0;
				activity.findViewById(R.id.cameraSwitchButton)
						.setVisibility(View.GONE);
			}

			if (!activity.cameraController.openCamera(VideoCallFrameActivity.cameraId, VideoCallFrameActivity.cameraOrientation)) {

				Log.e("Camera", "Failed to open camera");
				activity.finish();
				return;
			}

			if (!activity.cameraController.configure(activity.videoWidth,
					activity.videoHeight)) {

				Log.e("Camera", "Failed to access camera");
				activity.finish();

				return;
			}
		}

		// A new encoder is built on every surface creation, even when the camera was reused above.
		activity.encoder = activity.createEncoder();

		if (activity.encoder == null) {
			Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
			Toast.makeText(activity.getApplicationContext(),
					"Video not available! Encoder is null.", Toast.LENGTH_LONG)
					.show();
			activity.finish();
			return;
		}

		Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");

		// The encoder and the preview holder are attached before startPreview is called, and any
		// exception in these calls finishes the activity.
		try {
			activity.cameraController
					.setEncoder(activity.encoder);
			activity.cameraController
					.setPreviewDisplay(holder);
			activity.cameraController.startPreview();

		} catch (Exception e) {

			e.printStackTrace();
			activity.finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
		VideoCallFrameActivity.localSurfaceView.setZOrderOnTop(true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");

		try {

			// The preview stops before the encoder is stopped and released; the next
			// surfaceCreated assigns a fresh encoder.
			if (activity.cameraController != null)
				activity.cameraController.stopPreview();

			if (activity.encoder != null) {
				activity.encoder.stop();
				activity.encoder.release();
			}
		}

		catch (Exception e) {

			e.printStackTrace();

			// Any exception during teardown is handed to the activity's reportError with an empty
			// message.
			VideoCallFrameActivity.reportError(activity, "");
		}

	}
}
