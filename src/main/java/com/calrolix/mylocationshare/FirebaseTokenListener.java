/*
 * Success callback that logs the value of a() on the InstanceIdResult under the tag newToken.
 */
package com.calrolix.mylocationshare;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;

class FirebaseTokenListener implements OnSuccessListener<InstanceIdResult> {
    final MainActivity mainActivity;

    FirebaseTokenListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(InstanceIdResult instanceIdResult) {
        Log.e("newToken", instanceIdResult.a());

    }
}
