/*
 * Prints the six home screen entry labels and the two language chooser option labels, each read by
 * resource id. The activity is built and set up, then the main looper is drained so posted work
 * has run before the views and the chooser fragment are read.
 */
package net.elvotro.falhafez;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mirolia.IdRes;

/**
 * The start: Robolectric, the app's host here, creates MainActivity as on a first run (no language
 * saved), and this prints what the home screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void showHomeScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Home screen:");
        for (int id : new int[]{IdRes.main_ghazal_text, IdRes.main_fal_text, IdRes.main_bio_text,
                IdRes.main_fav_text, IdRes.main_share_text, IdRes.main_change_lang_text}) {
            System.out.println("  " + ((TextView) home.findViewById(id)).getText());
        }
        // Looked up by its fragment tag and used without a null check, so this relies on the
        // chooser being shown on a first run.
        Fragment chooser = home.getFragmentManager().findFragmentByTag("languageDialog");
        System.out.println("Language chooser over it:");
        for (int id : new int[]{IdRes.sh_english_1, IdRes.sh_persian_1}) {
            System.out.println("  " + ((TextView) chooser.getView().findViewById(id)).getText());
        }
    }
}
