package com.library.banner;

import android.content.Context;

public class Utils {
	/**
	 * Rounds by adding 0.5 and truncating, which is correct only for non-negative values. For
	 * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Scales one side of a rectangle to fit aspect ratio.
	 *
	 * @param maxPrimary      Maximum size of the primary dimension (i.e. width for
	 *                        max width), or zero to maintain aspect ratio with secondary dimension
	 * @param maxSecondary    Maximum size of the secondary dimension, or zero to
	 *                        maintain aspect ratio with primary dimension
	 * @param actualPrimary   Actual size of the primary dimension
	 * @param actualSecondary Actual size of the secondary dimension
	 */
	public static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary,
										  int actualSecondary) {
		// If no dominant value at all, just return the actual.
		if ((maxPrimary == 0) && (maxSecondary == 0)) {
			return actualPrimary;
		}

		// If primary is unspecified, scale primary to match secondary's scaling ratio.
		if (maxPrimary == 0) {
			// actualSecondary must be nonzero. For example, maxSecondary 100, actualSecondary 50
			// and actualPrimary 80 give a ratio of 2, so the result is 160.
			double ratio = (double) maxSecondary / (double) actualSecondary;
			return (int) (actualPrimary * ratio);
		}

		// Only the primary is limited, so the max is returned as is.
		if (maxSecondary == 0) {
			return maxPrimary;
		}

		// For example, max 200x100 with actual 400x300 gives a ratio of 0.75. Then 200 * 0.75 =
		// 150 exceeds 100, so the result is (int)(100 / 0.75) = 133.
		double ratio = (double) actualSecondary / (double) actualPrimary;
		int resized = maxPrimary;

		// If the resized secondary exceeds its max, shrink primary to fit.
		if (resized * ratio > maxSecondary) {
			resized = (int) (maxSecondary / ratio);
		}
		return resized;
	}
}
