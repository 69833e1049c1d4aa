/*
 * Application subclass that, when created, stores itself in a static field and then sets up the
 * ad, Cheshmak and OneSignal libraries. Other classes reach the application context through
 * getInstance.
 */
package com.calrolix.mylocationshare;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.calrolix.mylocationshare.config.AdIds;
import com.onesignal.OneSignal;

import me.cheshmak.android.sdk.core.Cheshmak;

public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        //Initialize AdMob
        MobileAds.a(this, AdIds.appId);
        Cheshmak.with(this);
        Cheshmak.initTracker("YOUR_CHESHMAK_APP_KEY");
        OneSignal.Builder builder = OneSignal.f(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.a();
    }
}
