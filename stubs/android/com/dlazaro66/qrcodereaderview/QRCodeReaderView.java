// Stand-in for com.dlazaro66.qrcodereaderview.QRCodeReaderView (the QRCodeReaderView library, not
// served by any registry here). There is no camera: readFrame hands on the text read from a
// camera frame to the listener, as the library does after decoding a preview frame, and only
// while the preview runs.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QRCodeReaderView extends FrameLayout {

	public interface OnQRCodeReadListener {
		void onQRCodeRead(String text, PointF[] points);

		void cameraNotFound();

		void QRCodeNotFoundOnCamImage();
	}

	/** The camera behind the view: its preview and its flash. */
	public static class CameraManager {
		boolean previewing = false;
		boolean flashOn = false;

		public void startPreview() {
			previewing = true;
		}

		public void stopPreview() {
			previewing = false;
		}

		/** Switches the flash on or off. */
		public void setFlashMode() {
			flashOn = !flashOn;
		}

		public boolean isPreviewing() {
			return previewing;
		}
	}

	private final CameraManager cameraManager = new CameraManager();
	private OnQRCodeReadListener onQRCodeReadListener;

	public QRCodeReaderView(Context context) {
		super(context);
	}

	public QRCodeReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
		onQRCodeReadListener = listener;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * A preview frame in which text was read (null: a frame without a QR code). The points are the
	 * code's three finder patterns in view coordinates, here the view's corners.
	 */
	public void readFrame(String text) {
		if (onQRCodeReadListener == null || !cameraManager.previewing)
			return;
		if (text == null) {
			onQRCodeReadListener.QRCodeNotFoundOnCamImage();
			return;
		}
		PointF[] points = new PointF[] { new PointF(0, getHeight()), new PointF(0, 0), new PointF(getWidth(), 0) };
		onQRCodeReadListener.onQRCodeRead(text, points);
	}
}
