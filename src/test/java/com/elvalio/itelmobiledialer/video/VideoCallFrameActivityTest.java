/*
 * Checks that creating the preview surface both opens the camera and leaves the activity holding
 * an encoder.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.elvalio.itelmobiledialer.customview.CameraController;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFrameActivityTest {
	@Test
	public void surfaceCreatedOpensCameraAndCreatesEncoder() {
		VideoCallFrameActivity activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
		var holder = shadowOf(VideoCallFrameActivity.localSurfaceView).getFakeSurfaceHolder();
		// surfaceCreated is delivered by hand to every callback registered in onCreate, in place
		// of the system creating the surface.
		holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
		// isCameraOpen reads the static field, so this passes if any controller has opened a
		// camera.
		assertTrue(CameraController.isCameraOpen());
		assertNotNull(activity.encoder);
	}
}
