// Stand-in for AndroidX AppCompat's ActionBar, over the framework action bar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the Up arrow. */
    public void d(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows the home. */
    public void e(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }
}
