/*
 * Starts the three promo dialog activities with chosen intent extras. It checks that texts land in
 * the right views, images load, buttons open their links, and the close image and the back key
 * finish each one. Images come from a temporary PNG addressed by a file URI, and loading is
 * awaited by polling. Opened links are read from the next activity the shadow recorded.
 */
package com.calrolix.mylocationshare.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.mylocationshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static <T extends Activity> T start(Class<T> dialog, Intent extras) {
        // setup takes the dialog through create, start and resume, with the extras in its intent.
        return Robolectric.buildActivity(dialog, extras).setup().get();
    }

    private static String text(Activity dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Whether the image that Glide reads in the background reaches the view within five seconds. */
    private static boolean loads(ImageView view) throws InterruptedException {
        // Each round sleeps 50 ms and then idles the main looper, so a result posted from the
        // background can be applied.
        for (int wait = 0; wait < 100 && view.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable() != null;
    }

    private static String openedLink(Activity dialog, int clicked) {
        dialog.findViewById(clicked).performClick();
        // If no activity was started this is null and the next line throws. The view intent's data
        // string is the link.
        Intent view = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void promoDialogsShowExtrasAndImagesAndOpenTheLink() throws Exception {
        File image = File.createTempFile("promo", ".png");
        // An 8×4 PNG on disk, so image loads read a real local file.
        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        // The same file URI serves as banner, icon and button background.
        String address = image.toURI().toString();
        Intent extras = new Intent().putExtra("name", "Title").putExtra("text", "Body").putExtra("btn_text", "Go")
                .putExtra("banner", address).putExtra("icon", address).putExtra("btn_bg", address)
                .putExtra("link", "https://promo.example/app");
        for (Activity dialog : new Activity[]{start(DialogFullScreen.class, extras), start(DialogNormal.class, extras)}) {
            assertEquals("Title Body Go", text(dialog, R.id.lblTitle) + " " + text(dialog, R.id.lblDesc) + " " + text(dialog, R.id.lblBtn));
            assertTrue(loads(dialog.findViewById(R.id.imgBanner)));
            assertTrue(loads(dialog.findViewById(R.id.imgLogo)));
            // Only the full-screen dialog loads the button background, and the button image stays
            // empty in both dialogs.
            if (dialog instanceof DialogFullScreen) assertTrue(loads(dialog.findViewById(R.id.imgBgBtn)));
            assertNull(((ImageView) dialog.findViewById(R.id.imgBtn)).getDrawable());
            assertEquals("https://promo.example/app", openedLink(dialog, R.id.relAction));
        }
    }

    @Test
    public void textDialogWithTwoButtonsOpensBothLinks() {
        // hasTwo true selects the two-button layout, so the third button is gone.
        DialogText dialog = start(DialogText.class, new Intent().putExtra("hasTwo", true).putExtra("title", "Title")
                .putExtra("btn_text1", "One").putExtra("btn_text2", "Two")
                .putExtra("btn_link1", "https://one.example").putExtra("btn_link2", "https://two.example"));
        assertEquals("Title", text(dialog, R.id.lblTitle));
        assertEquals("One Two", text(dialog, R.id.lblBtn_1) + " " + text(dialog, R.id.lblBtn_2));
        assertEquals(View.GONE, dialog.findViewById(R.id.lblBtn_3).getVisibility());
        assertEquals("https://one.example", openedLink(dialog, R.id.lblBtn_1));
        assertEquals("https://two.example", openedLink(dialog, R.id.lblBtn_2));
    }

    @Test
    public void textDialogWithOneButtonShowsOnlyTheThird() {
        // Without hasTwo, only the third button shows. It uses btn_text1 and btn_link1, and
        // btn_link2 is never opened.
        DialogText dialog = start(DialogText.class, new Intent().putExtra("btn_text1", "One")
                .putExtra("btn_link1", "https://one.example").putExtra("btn_link2", "https://two.example"));
        assertEquals(View.GONE, dialog.findViewById(R.id.lblBtn_1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lblBtn_2).getVisibility());
        assertEquals("One", text(dialog, R.id.lblBtn_3));
        assertEquals("https://one.example", openedLink(dialog, R.id.lblBtn_3));
    }

    @Test
    public void closeImageAndBackKeyFinishEachDialog() {
        for (Class<? extends Activity> type : new Class[]{DialogFullScreen.class, DialogNormal.class, DialogText.class}) {
            // Empty extras suffice for the close image and the back key to finish each dialog
            // type.
            Activity closed = start(type, new Intent());
            closed.findViewById(R.id.imgClose).performClick();
            assertTrue(closed.isFinishing());
            Activity backed = start(type, new Intent());
            backed.onBackPressed();
            assertTrue(backed.isFinishing());
        }
    }
}
