/*
 * Hosts the local video preview. onCreate inflates the layout and gives the preview surface's
 * lifecycle to a VideoSurfaceCallback bound to this activity. createEncoder builds and starts an
 * H.264 encoder sized by videoWidth and videoHeight. reportError shows messages as a long toast.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraController;
import com.elvalio.mobiledialer.olive_fone.loozy_dial_new.R;

public class VideoCallFrameActivity extends Activity {
	static int cameraId;
	static int cameraOrientation = 90;
	/**
	 * Static, so the view can be reached without the activity instance, as the test does.
	 */
	static SurfaceView localSurfaceView;
	CameraController cameraController;
	MediaCodec encoder;
	int videoWidth = 320;
	int videoHeight = 240;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call_frame);
		localSurfaceView = findViewById(R.id.localSurfaceView);
		localSurfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
	}

	MediaCodec createEncoder() {
		try {
			MediaFormat format = MediaFormat.createVideoFormat("video/avc", videoWidth, videoHeight);
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
					MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
			// At 500,000 bits per second and 15 frames per second, each frame averages about
			// 33,333 bits, roughly 4 kB.
			format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
			format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
			// The interval is in seconds, so a key frame is requested every second, which is every
			// 15 frames.
			format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
			MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
			return codec;
		} catch (Exception e) {
			// If creating, configuring or starting the codec fails, the result is null, so callers
			// must check it.
			e.printStackTrace();
			return null;
		}
	}

	static void reportError(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
