/*
 * Runnable that sets MainActivity's locationBusy flag back to false when run.
 */
package com.calrolix.mylocationshare;

class FlagResetRunnable implements Runnable {
    final MainActivity mainActivity;

    FlagResetRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        this.mainActivity.locationBusy = false;
    }
}
