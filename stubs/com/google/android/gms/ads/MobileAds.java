// Stand-in for the Google Mobile Ads SDK's set-up: logs only, no ad server is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    /** SDK set-up. */
    public static void a(Context context, String appId) {
        Log.i(AdView.TAG, "Mobile Ads set up for " + appId);
    }
}
