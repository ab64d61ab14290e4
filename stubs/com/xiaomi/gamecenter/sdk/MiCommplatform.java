/*
 * Stand-in for the game-center SDK, which is not rebuilt here: requestPermission only logs.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity) {
        Log.i("MiCommplatform", "requestPermission " + activity.getLocalClassName());
    }
}
