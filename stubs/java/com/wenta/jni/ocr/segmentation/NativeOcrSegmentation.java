/*
 * Stand-in for the OCR library's native page segmentation (a JNI library that no registry
 * serves). Only its skew finder is used: it estimates the slant of the text lines in a picture by
 * trying angles and keeping the one whose rows of dark pixels line up best.
 */
package com.wenta.jni.ocr.segmentation;

public final class NativeOcrSegmentation {
	private static final int MAX_ANGLE = 15;

	/**
	 * The slant of the text lines in degrees, positive when they run down to the right. pixels
	 * holds height rows of width pixels, bytesPerPixel bytes each, red, green and blue first; mode
	 * is the library's analysis mode (the app always asks for 2).
	 */
	public static int disAdjustAngel(byte[] pixels, int height, int width, int bytesPerPixel, int mode) {
		// Every second dark pixel of each row is enough to see the lines. Every row is read: rows
		// skipped would leave the row bins below empty in turn, which favours angle 0.
		int[] darkX = new int[width * height / 2 + 1];
		int[] darkY = new int[darkX.length];
		int dark = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x += 2) {
				int i = (y * width + x) * bytesPerPixel;
				int luminance = (299 * (pixels[i] & 0xFF) + 587 * (pixels[i + 1] & 0xFF) + 114 * (pixels[i + 2] & 0xFF)) / 1000;
				if (luminance < 128) {
					darkX[dark] = x;
					darkY[dark] = y;
					dark++;
				}
			}
		}
		int best = 0;
		long bestScore = -1;
		for (int angle = -MAX_ANGLE; angle <= MAX_ANGLE; angle++) {
			// Along a line slanted by angle, y - x * tan(angle) stays the same: the better the
			// angle, the more the dark pixels crowd into few such rows.
			double tan = Math.tan(Math.toRadians(angle));
			int offset = (int) Math.ceil(width * Math.abs(tan));
			int[] rows = new int[height + 2 * offset + 1];
			for (int i = 0; i < dark; i++) {
				rows[(int) Math.round(darkY[i] - darkX[i] * tan) + offset]++;
			}
			long score = 0;
			for (int count : rows) {
				score += (long) count * count;
			}
			if (score > bestScore || (score == bestScore && Math.abs(angle) < Math.abs(best))) {
				bestScore = score;
				best = angle;
			}
		}
		return best;
	}
}
