/*
 * Runs the scan as a pipeline. onCreate starts the engine and opens the camera; surfaceCreated
 * starts the preview and a first autofocus, whose callback runs initCamera on a new thread to
 * attach the frame callback and a refocus timer. Each preview frame, or a decoded shot, goes to
 * recognize, and the first frame with a result calls end, which releases the camera, sets the
 * result and finishes. camera and timer are shared with the timer and focus threads and swapped
 * under this object's lock; ended stops every later frame, shot or end.
 */
package com.dalbelia.bankcard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import cn.albezo.kopak.R;

/**
 * The card-scan screen, started by the action "com.dalbelia.bankcard.ScanCamera" with the extras
 * "devCode" and "ReturnAciton". Preview frames, or a shot from the take-picture button, go through
 * BankCardRecogUtils, which runs the engine and the licence check. The first number, or the first
 * licence error, ends the screen; with no camera the licence check answers on an empty frame.
 * The caller gets back the extras "ReturnAuthority" (0, or the SDK's error code such as -10401)
 * and "CardNumber" (only when a number was read), as the activity result and, when "ReturnAciton"
 * names an activity of this app, by starting it with CLEAR_TOP | SINGLE_TOP.
 */
public class ScanCamera extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Package-private and read by the timer thread; null once released.
	 */
	Camera camera;
	private Timer timer;
	private BankCardRecogUtils recogUtils;
	private String devCode;
	private String returnAction;
	/**
	 * Set once, at the start of end, and never cleared.
	 */
	private boolean ended;

	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
		}
	};

	/** The shot comes as JPEG; the engine reads NV21. */
	Camera.PictureCallback picturecallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			Bitmap bitmap = data == null ? null : decodeShot(data);
			if (bitmap != null)
				recognize(toNV21(bitmap), bitmap.getWidth() & ~1, bitmap.getHeight() & ~1);
			if (!ended)
				try {
					// takePicture leaves the preview stopped, so frame scanning resumes only after
					// this restart.
					camera.startPreview();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_camera);
		devCode = getIntent().getStringExtra("devCode");
		returnAction = getIntent().getStringExtra("ReturnAciton");

		// The application's context: the licence service it binds outlives this screen.
		recogUtils = new BankCardRecogUtils(getApplicationContext());
		// This must come before the camera is opened, because with no camera endWithoutCamera
		// already asks recogUtils for the licence result.
		recogUtils.initKernal(devCode);

		camera = openCamera();
		if (camera == null) {
			endWithoutCamera();
			// end has already finished the activity, so no surface callback or button is wired.
			return;
		}
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surfaceViwe);
		surfaceView.getHolder().addCallback(this);
		findViewById(R.id.tackPic_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				takePicture();
			}
		});
	}

	/** null when the device has no camera or it cannot be opened (taken, or no permission). */
	private Camera openCamera() {
		if (Camera.getNumberOfCameras() == 0)
			return null;
		try {
			// Camera.open also returns null when there is no back-facing camera, and callers
			// handle that like a failure.
			return Camera.open();
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (camera == null)
			return;
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			camera.autoFocus(new Camera.AutoFocusCallback() {
				public void onAutoFocus(boolean success, Camera camera) {
					// initCamera runs whatever the focus result; its timer asks for focus again.
						synchronized (camera) {
							new Thread() {
								/**
								 * Runs initCamera off the callback thread, so camera setup does not block the thread that
								 * delivers focus callbacks.
								 */
								public void run() {
									initCamera();
									super.run();
								}
							}.start();
						}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure of preview or focus ends the screen the same way as a missing camera.
			releaseCamera();
			endWithoutCamera();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** Hands preview frames to recognition and keeps the focus fresh with a timer. */
	void initCamera() {
		synchronized (this) {
			// The timer check makes a repeat call, such as after surfaceCreated runs again on
			// resume, a no-op. The camera check stops setup after a release.
			if (camera == null || timer != null)
				return;
			try {
				camera.setPreviewCallback(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The timer starts even if setting the frame callback failed. It asks for focus 2.5 s
			// after start and every 2.5 s after that.
			timer = new Timer();
			timer.schedule(new TimerTask() {
				/**
				 * Only asks for focus when a camera is open; a failure from autoFocus, such as a released
				 * camera, is printed and the next timer run tries again.
				 */
				public void run() {
					if (ScanCamera.this.camera != null) {
						try {
							ScanCamera.this.camera.autoFocus(new Camera.AutoFocusCallback() {
								// Focus callback that ignores the result; the timer only needs focus to be triggered.
								public void onAutoFocus(boolean success, Camera camera) {
								}
							});
						} catch (Exception localException) {
							localException.printStackTrace();
						}
					}
				}
			}, 2500, 2500);
		}
	}

	/** Focuses, then takes a shot, with the flash on where the camera has one. */
	private void takePicture() {
		if (camera == null)
			return;
		try {
			// This copy keeps the settings from before the flash change and is written back after
			// the shot.
			final Camera.Parameters parameters = camera.getParameters();
			List<String> flashModes = parameters.getSupportedFlashModes();
			final boolean flashEnable = flashModes != null
					&& flashModes.contains(Camera.Parameters.FLASH_MODE_ON);
			if (flashEnable) {
				Camera.Parameters shot = camera.getParameters();
				shot.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				camera.setParameters(shot);
			}
			camera.autoFocus(new Camera.AutoFocusCallback() {
				public void onAutoFocus(boolean success, Camera camera) {
					// A failed focus takes no picture; the user has to tap again.
					if (success) {
						// Restarting the preview before takePicture, then the capture uses the shutter and picture
						// callbacks of the outer ScanCamera.
						camera.stopPreview();
						camera.startPreview();
						camera.takePicture(ScanCamera.this.shutterCallback, null, ScanCamera.this.picturecallback);
						// Only when the flash was enabled are the saved parameters written back after the capture; a
						// failure is printed and ignored.
						if (flashEnable)
							try {
								camera.setParameters(parameters);
								return;
							} catch (Exception localException) {
								localException.printStackTrace();
								return;
							}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onPreviewFrame(byte[] data, Camera camera) {
		try {
			// Reading the size throws once the camera is released; the error is printed and the
			// frame dropped.
			Camera.Size size = camera.getParameters().getPreviewSize();
			recognize(data, size.width, size.height);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** Ends the screen on a number or a licence error; otherwise scanning goes on. */
	private void recognize(byte[] nv21, int width, int height) {
		if (ended)
			return;
		String[] result = recogUtils.getRecogResult(nv21, width, height, new int[4], new int[1],
				new int[1], devCode);
		// Index 1 is the number and index 2 the licence error. A frame with neither leaves
		// scanning running.
		if (result[1] != null || result[2] != null)
			end(result);
	}

	/** result: the engine code, the number (30 chars, padded) and the licence error code. */
	private void end(String[] result) {
		if (ended)
			return;
		// Set before anything else, so frames or a shot still in flight stop at the checks in
		// recognize and end.
		ended = true;
		releaseCamera();
		// Trimming drops the padding. A number made only of blanks becomes empty and is not
		// returned.
		String number = result[1] == null ? null : result[1].trim();
		int authority = 0;
		if (result[2] != null) {
			try {
				authority = Integer.parseInt(result[2]);
			} catch (NumberFormatException e) {
				// A licence code that is not an integer is reported as -1.
				authority = -1;
			}
		}
		Intent data = new Intent();
		data.putExtra("ReturnAuthority", authority);
		if (number != null && number.length() > 0)
			data.putExtra("CardNumber", number);
		// The result is OK only with a number. A licence error alone, or no result at all, gives
		// CANCELED with ReturnAuthority set.
		setResult(data.hasExtra("CardNumber") ? RESULT_OK : RESULT_CANCELED, data);

		if (returnAction != null) {
			// Only an activity of this app, named by its component so its intent filter needs no DEFAULT category.
			Intent back = new Intent(data).setAction(returnAction).setPackage(getPackageName());
			// When nothing in this app resolves the action, only setResult delivers the data.
			ResolveInfo info = getPackageManager().resolveActivity(back, 0);
			if (info != null && info.activityInfo != null) {
				back.setClassName(info.activityInfo.packageName, info.activityInfo.name);
				back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				try {
					startActivity(back);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		finish();
	}

	private void releaseCamera() {
		Camera camera;
		// Swapping the fields to null under the lock stops initCamera from attaching to this
		// camera later. The release itself runs outside the lock, and a second call finds null and
		// does nothing.
		synchronized (this) {
			if (timer != null)
				timer.cancel();
			timer = null;
			camera = this.camera;
			this.camera = null;
		}
		if (camera != null) {
			try {
				camera.setPreviewCallback(null);
				camera.stopPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
			camera.release();
		}
	}

	/** No camera to scan with: the licence check answers on an empty frame. */
	private void endWithoutCamera() {
		// recogUtils must already be set up. end ignores this call if the screen has already
		// ended.
		end(recogUtils.getRecogResult(new byte[0], 0, 0, new int[4], new int[1], new int[1], devCode));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the first resume after onCreate, when the camera is still open, and any screen
		// that has already ended.
		if (ended || camera != null)
			return;
		camera = openCamera();
		if (camera == null) {
			endWithoutCamera();
			return;
		}
		SurfaceHolder holder = ((SurfaceView) findViewById(R.id.surfaceViwe)).getHolder();
		// A surface that survived the pause gets no new surfaceCreated callback, so that method is
		// called here directly.
		if (holder.getSurface() != null && holder.getSurface().isValid())
			surfaceCreated(holder);
	}

	@Override
	protected void onPause() {
		// Releasing here frees the camera for other apps; onResume opens it again.
		releaseCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		releaseCamera();
		super.onDestroy();
	}

	/** The JPEG at no more than 1280 pixels across, so its NV21 copy stays small. */
	private static Bitmap decodeShot(byte[] jpeg) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
		options.inSampleSize = 1;
		// Doubles the sample size until the width fits: an image 4160 pixels across gives 4 and
		// decodes at 1040. If the bounds decode fails, outWidth is -1 and the sample size stays 1.
		while (options.outWidth / options.inSampleSize > 1280)
			options.inSampleSize *= 2;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
	}

	/** ARGB to NV21 (full-size Y, then interleaved V and U at half size), on even sizes. */
	private static byte[] toNV21(Bitmap bitmap) {
		int width = bitmap.getWidth() & ~1;
		int height = bitmap.getHeight() & ~1;
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		// Y takes width*height bytes and the VU pairs half that, e.g. 1040 by 780 gives 811200
		// plus 405600 bytes.
		byte[] nv21 = new byte[width * height * 3 / 2];
		int uv = width * height;
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int c = argb[j * width + i];
				int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
				// These are the BT.601 integer coefficients, so Y lands in 16 to 235, and clamp
				// keeps every value within a byte.
				nv21[j * width + i] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
				// Chroma comes from the top-left pixel of each 2 by 2 block, without averaging. V
				// is written before U, as NV21 requires.
				if ((j & 1) == 0 && (i & 1) == 0) {
					nv21[uv++] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
					nv21[uv++] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
				}
			}
		}
		return nv21;
	}

	private static int clamp(int value) {
		return value < 0 ? 0 : (value > 255 ? 255 : value);
	}
}
