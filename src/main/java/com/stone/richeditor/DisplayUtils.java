/*
 * Converts dp lengths to whole pixels for the context's screen density.
 */
package com.stone.richeditor;

import android.content.Context;

// dp 与 px 换算
final class DisplayUtils {
	private DisplayUtils() {
	}

	static int dpToPx(Context context, int dp) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which Math.round makes 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
