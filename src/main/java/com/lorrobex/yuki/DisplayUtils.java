package com.lorrobex.yuki;

import android.content.Context;

/**
 * Converts dp to pixels with the context's display density.
 */
public class DisplayUtils {
    public static int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
