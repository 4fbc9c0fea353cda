/*
 * Wraps one camera held in a static field, so every instance shares it and isCameraOpen reflects
 * the last successful openCamera. Call openCamera first: configure, setEncoder and the preview
 * methods all use that field. Once an encoder is attached, each preview frame is copied into the
 * encoder's input.
 */
package com.elvalio.itelmobiledialer.customview;

import java.io.IOException;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.view.SurfaceHolder;

public class CameraController implements Camera.PreviewCallback {
	static Camera camera;
	MediaCodec encoder;

	public CameraController(Context context) {
	}

	public static boolean isCameraOpen() {
		return camera != null;
	}

	public static boolean hasCamera(int cameraId) {
		// Camera ids count from 0, so with two cameras id 1 exists and id 2 does not.
		return cameraId < Camera.getNumberOfCameras();
	}

	public boolean openCamera(int cameraId, int orientation) {
		try {
			camera = Camera.open(cameraId);
			camera.setDisplayOrientation(orientation);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean configure(int width, int height) {
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setPreviewSize(width, height);
			camera.setParameters(parameters);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public void setEncoder(MediaCodec encoder) {
		this.encoder = encoder;
		camera.setPreviewCallback(this);
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// A zero timeout means no waiting: if no input buffer is free, the index is negative and
		// the frame is dropped.
		int index = encoder.dequeueInputBuffer(0);
		if (index >= 0) {
			encoder.getInputBuffer(index).put(data);
			// Presentation time is in microseconds, so 2,000,000,000 ns becomes 2,000,000.
			encoder.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
		}
	}

	public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
		camera.setPreviewDisplay(holder);
	}

	public void startPreview() {
		camera.startPreview();
	}

	public void stopPreview() {
		camera.stopPreview();
	}
}
