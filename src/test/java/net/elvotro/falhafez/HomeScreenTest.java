/*
 * Tests MainActivity and the screens it opens: the first-run language chooser, switching
 * languages, the share dialog, the rating prompt shown on back, the entry buttons, the biography's
 * language and the ads consent path. Each start runs setup and then drains the main looper,
 * because dialogs and recreation happen through posted work. State carries between starts only
 * through shared preferences (LanguageSettings and ratenum) and the static
 * ConsentManager.instance, which is cleared before and after every test. Several helpers here are
 * reused by the other screen tests.
 */
package net.elvotro.falhafez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ump.FormError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import app.mirolia.IdRes;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static final int[] ENTRY_TEXTS = {IdRes.main_ghazal_text, IdRes.main_fal_text, IdRes.main_bio_text,
            IdRes.main_fav_text, IdRes.main_share_text, IdRes.main_change_lang_text};

    ActivityController<MainActivity> controller;

    @Before
    @After
    public void newConsent() {
        // A test that installs its own ConsentManager must not leak it into the next test.
        ConsentManager.instance = null;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Each call builds a new MainActivity and replaces controller, so later controller.get() calls
     * follow the latest start.
     */
    MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drains posted work, such as showing the language chooser, before the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static DialogFragment languageDialog(Activity activity) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("languageDialog");
    }

    @Test
    public void firstRunShowsTheSixEntriesAndTheLanguageChooser() {
        MainActivity home = start();
        String[] expected = {"Poems", "Take a fal", "Biography", "Favorites", "Share the app", "Change language"};
        for (int i = 0; i < 6; i++) {
            assertEquals(expected[i], text(home, ENTRY_TEXTS[i]));
        }
        DialogFragment chooser = languageDialog(home);
        assertTrue(chooser.getDialog().isShowing());
        // The chooser cannot be dismissed without making a choice.
        assertFalse(chooser.isCancelable());
    }

    @Test
    public void choosingPersianSavesItAndShowsPersianEntries() {
        MainActivity home = start();
        languageDialog(home).getView().findViewById(IdRes.action_persian).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fa", prefs("LanguageSettings").getString("SelectedLanguage", null));
        // Choosing a language recreates the activity, so the controller now holds the new one,
        // with Persian labels and no chooser.
        MainActivity recreated = controller.get();
        assertEquals("غزلیات", text(recreated, IdRes.main_ghazal_text));
        assertEquals("تغییر زبان", text(recreated, IdRes.main_change_lang_text));
        assertNull(languageDialog(recreated));

        // The next start keeps Persian and asks no more; the entry opens the chooser again.
        MainActivity next = start();
        assertNull(languageDialog(next));
        assertEquals("غزلیات", text(next, IdRes.main_ghazal_text));
        next.findViewById(IdRes.button_change_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        languageDialog(next).getView().findViewById(IdRes.action_english).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", prefs("LanguageSettings").getString("SelectedLanguage", null));
        // Read through controller.get() again, because choosing English recreates the activity
        // once more.
        assertEquals("Poems", text(controller.get(), IdRes.main_ghazal_text));
    }

    MainActivity startWithLanguage(String language) {
        prefs("LanguageSettings").edit().putString("SelectedLanguage", language).commit();
        return start();
    }

    @Test
    public void shareDialogSendsTheLinkOrTheAppFile() {
        MainActivity home = startWithLanguage("en");
        home.findViewById(IdRes.button_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment share = (DialogFragment) home.getFragmentManager().findFragmentByTag("mydialog");
        // Each option starts a chooser intent that wraps the actual send intent, which
        // chooserTarget unwraps.
        share.getView().findViewById(IdRes.action_link).performClick();
        Intent link = chooserTarget(home);
        // The link option sends plain text holding the app's store link, with a subject line.
        assertEquals(Intent.ACTION_SEND, link.getAction());
        assertEquals("text/plain", link.getType());
        assertEquals("Take a fal with this app: https://play.google.com/store/apps/details?id=com.example.falhafez",
                link.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Fal app", link.getStringExtra(Intent.EXTRA_SUBJECT));

        share.getView().findViewById(IdRes.action_file).performClick();
        Intent file = chooserTarget(home);
        assertEquals(Intent.ACTION_SEND, file.getAction());
        String apk = home.getApplicationInfo().sourceDir;
        Uri stream = file.getParcelableExtra(Intent.EXTRA_STREAM);
        // The app file is the installed package at sourceDir, shared as a content URI made of the
        // file provider's root path plus the absolute path, with read permission granted to the
        // receiver.
        assertEquals("content://net.elvotro.falhafez.fileprovider/root" + new File(apk).getAbsolutePath(), stream.toString());
        assertTrue((file.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareMenuItemOpensTheShareDialog() {
        MainActivity home = startWithLanguage("en");
        shadowOf(home).clickMenuItem(IdRes.action_share);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getFragmentManager().findFragmentByTag("mydialog"));
    }

    static Intent chooserTarget(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call sees the next one started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Clicks a dialog button and drains the looper so that the handler's effects, such as
     * finishing, are visible.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog backPress(MainActivity home) {
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when back showed no prompt; the latest dialog may be an old one, so it must
        // also be showing.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    @Test
    public void ratingPromptOkStoresRatedAndOpensTheMarket() {
        MainActivity home = startWithLanguage("en");
        AlertDialog prompt = backPress(home);
        assertEquals("If you enjoy the app, please rate it", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // OK stores ratemode 1 in ratenum, opens the store's details page through a market URI,
        // and finishes.
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, prefs("ratenum").getInt("ratemode", 0));
        assertEquals(Uri.parse("market://details?id=com.example.falhafez"), shadowOf(home).getNextStartedActivity().getData());
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingPromptOkWithoutAStoreAppOpensTheStoresPage() {
        MainActivity home = startWithLanguage("en");
        // checkActivities makes starting an intent with no resolving activity fail, and only the
        // web page intent is registered, so the market URI fails and the screen falls back to the
        // web page.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.elvotro.falhafez"));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(page, new ResolveInfo());
        click(backPress(home), DialogInterface.BUTTON_POSITIVE);
        assertEquals(page.getData(), shadowOf(home).getNextStartedActivity().getData());
        assertTrue(home.isFinishing());
    }

    @Test
    public void ratingPromptNeverStoresRatedAndLaterAsksAgain() {
        MainActivity home = startWithLanguage("en");
        // Neutral leaves and stores nothing, so the next start prompts again; negative stores
        // ratemode 1, so no later prompt appears.
        click(backPress(home), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(home.isFinishing());
        assertEquals(0, prefs("ratenum").getInt("ratemode", 0));

        MainActivity again = start();
        click(backPress(again), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(again.isFinishing());
        assertEquals(1, prefs("ratenum").getInt("ratemode", 0));

        // Once rated, back leaves at once.
        MainActivity rated = start();
        // Clears the dialogs left by earlier starts so that an old prompt is not mistaken for a
        // new one.
        ShadowDialog.reset();
        assertNull(backPress(rated));
        assertTrue(rated.isFinishing());
    }

    @Test
    public void entriesOpenTheirScreensWhoseUpArrowsCloseThem() {
        MainActivity home = startWithLanguage("en");
        int[] entries = {IdRes.ghazaliat, IdRes.falhafez, IdRes.biography, IdRes.btn_favoraties};
        Class<?>[] screens = {Ghazals_main.class, FalMain.class, Biography.class, Activity_Favoraties.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Each screen is built from the intent the home screen started, and its up arrow
            // (android.R.id.home) must finish it.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void biographyFollowsTheSavedLanguage() {
        prefs("LanguageSettings").edit().putString("SelectedLanguage", "en").commit();
        Biography english = Robolectric.buildActivity(Biography.class).setup().get();
        // The text follows the language saved when the screen is created, so each language needs a
        // new screen.
        assertTrue(text(english, IdRes.textbiography).startsWith("Mirolia Shirazi, also known as"));
        prefs("LanguageSettings").edit().putString("SelectedLanguage", "fa").commit();
        Biography persian = Robolectric.buildActivity(Biography.class).setup().get();
        assertTrue(text(persian, IdRes.textbiography).startsWith("خواجه شمس‌الدین محمد"));
    }

    static boolean adsStarted() {
        // Ads count as started once the ads log has a message beginning with "initialization
        // completed".
        return ShadowLog.getLogsForTag("payam").stream().anyMatch(l -> l.msg.startsWith("initialization completed"));
    }

    /**
     * Opens one poem screen in fal state while offline, so no download starts, and counts the
     * entries in the Ads log as the banners it loaded.
     */
    static int bannersLoadedByAPoem() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Showghazal.class, new Intent(context, Showghazal.class).putExtra("state", "fal")).setup();
        return ShadowLog.getLogsForTag("Ads").size();
    }

    @Test
    public void consentGivenStartsAdsAndBannersAndTheHomeScreenSubscribesToItsTopic() {
        startWithLanguage("en");
        assertTrue(adsStarted());
        // The first messaging log entry must be the topic subscription that the home screen makes.
        assertEquals("subscribed to topic falhafez", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertEquals(2, bannersLoadedByAPoem());
    }

    @Test
    public void consentErrorStartsNoAds() {
        ConsentManager.instance = new ConsentManager(RuntimeEnvironment.getApplication()) {
            @Override
            public void requestConsent(Activity activity, ConsentListener listener) {
                // Consent fails with a form error, so no ads start and the poem screen loads no
                // banner.
                listener.onConsentResult(new FormError(2, "offline"));
            }
        };
        startWithLanguage("en");
        assertFalse(adsStarted());
        assertEquals(0, bannersLoadedByAPoem());
    }
}
