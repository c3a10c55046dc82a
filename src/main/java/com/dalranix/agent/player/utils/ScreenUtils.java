package com.dalranix.agent.player.utils;

import android.content.Context;

/** Screen size in pixels. */
public class ScreenUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** True when x lies in the right half of the screen. */
    public static boolean isInRight(Context context, int x) {
        return x > getWidth(context) / 2;
    }
}
