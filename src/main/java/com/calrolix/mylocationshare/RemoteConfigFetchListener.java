/*
 * Completion callback for a remote-config fetch. When e() on the task is true, it calls a() on the
 * activity's remoteConfig, logs the App_Id value and has the activity apply the config; otherwise
 * it only logs the current App_Id value.
 */
package com.calrolix.mylocationshare;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final MainActivity mainActivity;

    RemoteConfigFetchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.e()) {
            mainActivity.remoteConfig.a();
            Log.d(MainActivity.TAG, "Fetched value: " + this.mainActivity.remoteConfig.a("App_Id"));
            mainActivity.applyRemoteConfig();
        } else {
            Log.d(MainActivity.TAG, "Fetch Failed: " + this.mainActivity.remoteConfig.a("App_Id"));
        }
    }
}
