/*
 * Builds tint lists for buttons from one colour resource.
 */
package com.welletec.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;

public final class ColorStateListUtils {
    /**
     * Material's opacity for disabled buttons, 38%.
     */
    private static final int DISABLED_ALPHA = 0x61;

    private ColorStateListUtils() {
    }

    /**
     * The colour for an enabled button, and the same colour faded for a disabled one.
     */
    public static ColorStateList createButtonColorStateList(Context context, @ColorRes int colorRes) {
        // Resolves the resource to an ARGB int; setAlphaComponent then replaces only its alpha,
        // keeping the RGB.
        int color = ContextCompat.getColor(context, colorRes);
        // State sets are matched in order: the first matches any view without state_enabled, that
        // is, a disabled one, and the empty set is the fallback, so it has to stay last.
        return new ColorStateList(
                new int[][]{ new int[]{ -android.R.attr.state_enabled }, new int[]{} },
                new int[]{ ColorUtils.setAlphaComponent(color, DISABLED_ALPHA), color });
    }
}
