package com.dalnezo.common.utils;

import android.content.Context;
import android.widget.Toast;

public class AppUtils {
    private static final String LOG_TAG = "AppUtils";

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The analytics service behind this is not part of the project, so the event is only logged.
     */
    public static void onEvent(Context context, String eventId, String value) {
        Logger.info(LOG_TAG, "onEvent eventId=" + eventId + ", value=" + value);
    }
}
