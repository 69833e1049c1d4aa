// Stand-in for the Cheshmak tracker SDK: logs only, no tracker is reached.
package me.cheshmak.android.sdk.core;

import android.content.Context;
import android.util.Log;

public class Cheshmak {
    private static final String TAG = "Cheshmak";

    public static void with(Context context) {
        Log.i(TAG, "With " + context.getPackageName());
    }

    public static void initTracker(String appKey) {
        Log.i(TAG, "Tracker " + appKey);
    }
}
