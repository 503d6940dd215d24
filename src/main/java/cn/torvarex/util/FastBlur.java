/*
 * blur either reuses the bitmap or copies it and reads its pixels into one int array. It then runs
 * pass along rows and again along columns and writes the result back. pass averages each ARGB
 * channel separately over a window clipped to the line.
 */
package cn.torvarex.util;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap: each pixel becomes the mean of the (2r+1)x(2r+1) square around it, done as
 * a horizontal and then a vertical pass.
 */
public class FastBlur {

	public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
		// The source is changed in place only when reuse is allowed and the bitmap is mutable;
		// otherwise an ARGB_8888 copy is blurred.
		Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
		// A radius of 0 or below returns the bitmap unblurred, which may be a fresh copy.
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// The row pass uses n=w, h lines, step 1 and lineStep w. The column pass uses n=h, w
		// lines, step w and lineStep 1, so column 3 of a 4-wide image reads indices 3, 7, 11 and
		// so on.
		pix = pass(pass(pix, w, h, radius, 1, w), h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** Blurs along lines of n pixels spaced step apart; lines start every lineStep pixels. */
	private static int[] pass(int[] in, int n, int lines, int r, int step, int lineStep) {
		int[] out = new int[in.length];
		for (int l = 0; l < lines; l++) {
			int base = l * lineStep;
			for (int i = 0; i < n; i++) {
				int a = 0, red = 0, g = 0, b = 0, count = 0;
				// Near the edges the window is clipped and count shrinks. With i=0 and r=2 the
				// mean covers 3 pixels, not 5, so edges are not darkened.
				for (int k = Math.max(0, i - r); k <= Math.min(n - 1, i + r); k++) {
					int c = in[base + k * step];
					// The unsigned shift keeps alpha non-negative; the other channels are masked
					// to 8 bits.
					a += c >>> 24;
					red += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					count++;
				}
				out[base + i * step] = (a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count);
			}
		}
		return out;
	}
}
