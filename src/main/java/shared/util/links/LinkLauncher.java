/*
 * Hands a link string to the system as a view intent, so whichever app handles it opens it.
 */
package shared.util.links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in whatever app handles it.
 */
public class LinkLauncher {

    public static void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
