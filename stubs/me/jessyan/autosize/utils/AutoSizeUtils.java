/* Stand-in for AutoSize, which isn't served: with no design size set, one design unit is one dp. */
package me.jessyan.autosize.utils;

import android.content.Context;

public class AutoSizeUtils {
    public static int mm2px(Context context, float value) {
        // Density scaling; AutoSize uses millimetres.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
