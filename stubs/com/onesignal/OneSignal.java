// Stand-in for the OneSignal push SDK: set-up only logs, no push service is reached.
package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * The builder keeps both options only to log them, whereas OneSignal's real set-up registers the
 * device for push.
 */
public class OneSignal {
    private static final String TAG = "OneSignal";

    public enum OSInFocusDisplayOption { Notification }

    public static Builder f(Context context) {
        return new Builder();
    }

    public static class Builder {
        private OSInFocusDisplayOption displayOption;
        private boolean unsubscribeWhenNotificationsDisabled;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder a(boolean unsubscribeWhenNotificationsDisabled) {
            this.unsubscribeWhenNotificationsDisabled = unsubscribeWhenNotificationsDisabled;
            return this;
        }

        /** Set-up. */
        public void a() {
            Log.i(TAG, "Set up, in focus " + displayOption + ", unsubscribe when disabled " + unsubscribeWhenNotificationsDisabled);
        }
    }
}
