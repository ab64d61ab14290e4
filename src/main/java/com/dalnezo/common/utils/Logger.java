package com.dalnezo.common.utils;

import android.util.Log;

/**
 * The project's log lines, through android.util.Log at the level each method names.
 */
public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
