/*
 * Robolectric tests drive the poem list, its search, the reading screen, the fal screen,
 * PoemLoader and PoemStore, and expect 495 poems titled "Sample poem N" in English and "غزل نمونه
 * N" in Persian. Each test starts offline with English stored as the language preference, and a
 * test switches to Persian through setLanguage before it builds the screen or loader that reads
 * it. A list tap or button press starts an activity; the test takes that Intent from the shadow of
 * the starting screen and builds the reading screen from it through open.
 */
package net.elvotro.falhafez;

import static net.elvotro.falhafez.HomeScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.mirolia.ColorRes;
import app.mirolia.IdRes;
import app.mirolia.MenuRes;
import app.mirolia.Poem;
import app.mirolia.PoemLoader;
import app.mirolia.PoemStore;

@RunWith(RobolectricTestRunner.class)
public class PoemsTest {
    /**
     * Preferences written through this context are the ones the screens and PoemLoader read, as
     * the Persian labels after setLanguage("fa") show.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void offlineInEnglish() {
        // A null active network makes ConnectivityManager report no connection to the code under
        // test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        setLanguage("en");
    }

    void setLanguage(String language) {
        context.getSharedPreferences("LanguageSettings", 0).edit().putString("SelectedLanguage", language).commit();
    }

    /**
     * Asks the adapter for a fresh row (no recycled view) at a 0-based position, so the bound text
     * can be read without a layout pass; position 6 gives "غزл شماره 7 :".
     */
    static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * setup() takes the activity through create, start and resume, and idling the main looper then
     * runs any work it posted, so the views are filled before they are asserted.
     */
    static Showghazal open(Intent intent) {
        Showghazal poem = Robolectric.buildActivity(Showghazal.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return poem;
    }

    /**
     * Passes the position as the row id too and needs no row view; the activity that the click
     * listener starts is taken from the shadow and opened.
     */
    static Showghazal tapRow(Activity screen, int position) {
        ListView list = screen.findViewById(IdRes.listview);
        list.performItemClick(null, position, position);
        return open(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void listShowsEveryPoemAndOpensTheTappedOne() {
        setLanguage("fa");
        Ghazals_main screen = Robolectric.buildActivity(Ghazals_main.class).setup().get();
        ListView list = screen.findViewById(IdRes.listview);
        assertEquals(495, list.getAdapter().getCount());
        // Rows are 0-based, so row 6 holds poem number 7.
        assertEquals("غزل شماره 7 :", rowText(list, 6, IdRes.shomareghazal));
        assertEquals("غزل نمونه 7", rowText(list, 6, IdRes.ghazaltitle));
        int odd = context.getColor(ColorRes.layoutlistoddcolor);
        int even = context.getColor(ColorRes.layoutlistevencolor);
        // Row 0 takes the odd colour and row 1 the even one, so colours are counted from one.
        assertEquals(odd, ((ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getColor());
        assertEquals(even, ((ColorDrawable) list.getAdapter().getView(1, null, list).getBackground()).getColor());

        Showghazal poem = tapRow(screen, 6);
        assertEquals("غزل نمونه 7", text(poem, IdRes.textGhazal));
        assertEquals("غزل شماره 7", text(poem, IdRes.ghazalnum));
    }

    @Test
    public void searchListsTheMatchingPoemsAndOpensOne() {
        Ghazals_main screen = Robolectric.buildActivity(Ghazals_main.class).setup().get();
        EditText input = screen.findViewById(IdRes.inputSearch);
        View button = screen.findViewById(IdRes.jostjubtn);
        // The search menu item toggles the input and its button: this first click shows them, and
        // the second click further down hides them.
        shadowOf(screen).clickMenuItem(IdRes.search);
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());

        input.setText("poem 12");
        button.performClick();
        ListView list = screen.findViewById(IdRes.listview);
        // The match is a substring of the title: "poem 12" matches poem 12 and poems 120 to 129,
        // which makes 11 rows, so row 1 is poem 120.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("Poem Number 120 :", rowText(list, 1, IdRes.shomareghazal));
        assertEquals("Sample poem 120", text(tapRow(screen, 1), IdRes.textGhazal));

        input.setText("no such poem");
        button.performClick();
        assertEquals(0, ((ListView) screen.findViewById(IdRes.listview)).getAdapter().getCount());
        // An empty query brings back all 495 rows rather than none.
        input.setText("");
        button.performClick();
        assertEquals(495, ((ListView) screen.findViewById(IdRes.listview)).getAdapter().getCount());

        shadowOf(screen).clickMenuItem(IdRes.search);
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
    }

    static Intent poemIntent(String title) {
        // Opens the reading screen in "ghazal" mode on a poem named by its displayed title,
        // without going through the list.
        return new Intent(RuntimeEnvironment.getApplication(), Showghazal.class)
                .putExtra("state", "ghazal").putExtra("itemtitle", title);
    }

    @Test
    public void readingAPoemMovesToItsNeighboursAndSwitchesTheFont() {
        Showghazal poem = open(poemIntent("Sample poem 5"));
        assertEquals("Sample poem 5", text(poem, IdRes.textGhazal));
        assertEquals("Poem Number 5", text(poem, IdRes.ghazalnum));

        poem.findViewById(IdRes.nextGhazal).performClick();
        // Next finishes this screen and starts a new one for poem 6 instead of updating it in
        // place.
        assertTrue(poem.isFinishing());
        assertEquals("Sample poem 6", text(open(shadowOf(poem).getNextStartedActivity()), IdRes.textGhazal));
        // A second screen on poem 5 is opened because the first is finishing; previous from poem 5
        // must lead to poem 4.
        Showghazal again = open(poemIntent("Sample poem 5"));
        again.findViewById(IdRes.previous).performClick();
        assertEquals("Sample poem 4", text(open(shadowOf(again).getNextStartedActivity()), IdRes.textGhazal));

        // The options menu is built into a MenuBuilder by hand so that the font item can be
        // selected; fontType starts at 1 and each selection toggles it between 1 and 2.
        MenuBuilder menu = new MenuBuilder(poem);
        poem.onCreateOptionsMenu(menu);
        assertEquals(1, poem.fontType);
        poem.onOptionsItemSelected(menu.findItem(IdRes.acttion_changeFont));
        assertEquals(2, poem.fontType);
        poem.onOptionsItemSelected(menu.findItem(IdRes.acttion_changeFont));
        assertEquals(1, poem.fontType);
    }

    @Test
    public void firstAndLastPoemsHideTheButtonThatLeadsNowhere() {
        Showghazal first = open(poemIntent("Sample poem 1"));
        // The button is INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, first.findViewById(IdRes.previous).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(IdRes.nextGhazal).getVisibility());
        Showghazal last = open(poemIntent("Sample poem 495"));
        assertEquals(View.VISIBLE, last.findViewById(IdRes.previous).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(IdRes.nextGhazal).getVisibility());
    }

    @Test
    public void falShowsARandomPoemWithItsInterpretationAndSharesIt() {
        FalMain fal = Robolectric.buildActivity(FalMain.class).setup().get();
        fal.findViewById(IdRes.imageView19).performClick();
        Showghazal poem = open(shadowOf(fal).getNextStartedActivity());
        // The fal's poem is random, so its number is parsed from the shown title and must lie
        // between 1 and 495, that is index 0 to 494.
        String number = text(poem, IdRes.textGhazal).replace("Sample poem ", "");
        int index = Integer.parseInt(number) - 1;
        assertTrue(index >= 0 && index < 495);
        assertEquals("Sample reading " + number, text(poem, IdRes.textTabir));
        assertEquals(View.VISIBLE, poem.findViewById(IdRes.textTabir).getVisibility());
        // In fal mode the interpretation is shown and the next/previous bar is GONE.
        assertEquals(View.GONE, poem.findViewById(IdRes.nextandpreLayout).getVisibility());

        // Share wraps a text/plain ACTION_SEND in a chooser.
        poem.findViewById(IdRes.sharebtn).performClick();
        Intent chooser = shadowOf(poem).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the Persian title and interpretation, each followed by " \n",
        // even though the screen shows English.
        assertTrue(shared.startsWith("غزل نمونه " + number + " \n"));
        assertTrue(shared.contains("تعبیر نمونه " + number + " \n"));
    }

    /**
     * "all" and "" both give the full list, as the tests below show.
     */
    static List<Poem> load(String query) {
        return new PoemLoader(query, RuntimeEnvironment.getApplication()).getPoems();
    }

    @Test
    public void loaderListsAllWithResourceLabelsFiltersByQueryAndListsAllForEmpty() {
        List<Poem> all = load("all");
        assertEquals(495, all.size());
        // The label comes from resources and is 1-based, while index is 0-based: poem 495 has
        // index 494.
        assertEquals("Poem Number 495 :", all.get(494).label);
        assertEquals(494, all.get(494).index);

        List<Poem> found = load("poem 49");
        // "poem 49" matches poem 49 and poems 490 to 495, which makes 7; item 1 is poem 490 with
        // index 489.
        assertEquals(7, found.size());
        assertEquals("Sample poem 490", found.get(1).text);
        assertEquals("Poem Number 490 :", found.get(1).label);
        assertEquals(489, found.get(1).index);
        // Matching is case-sensitive, because the titles have a lower-case "poem".
        assertEquals(0, load("Poem 49").size());

        setLanguage("fa");
        assertEquals("غزل شماره 3 :", load("").get(2).label);
        assertEquals("غزل نمونه 3", load("").get(2).text);
        // With Persian selected, a Persian query is matched against Persian titles; "نمونه 300"
        // matches only poem 300, since no number runs past 495.
        assertEquals(1, load("نمونه 300").size());
    }

    @Test
    public void storeFindsThePoemByWhatTheListAndTheNeighboursPass() {
        PoemStore store = new PoemStore();
        List<Poem> all = load("all");
        for (int i : new int[]{0, 1, 493, 494}) {
            // "" + poem uses Poem's toString, the string the list passes to the reading screen,
            // and the store must map it back to the same 0-based index.
            assertEquals(i, store.findIndexByEnglishTitle("" + all.get(i)));
            assertEquals(i, store.findIndexByEnglishTitle(store.getEnglishTitle(i)));
            assertEquals(i, store.findIndexByPersianTitle(store.getPersianTitle(i)));
        }
        setLanguage("fa");
        // With Persian selected, toString gives the Persian title, which findIndexByPersianTitle
        // resolves.
        assertEquals(494, store.findIndexByPersianTitle("" + load("all").get(494)));
    }
}
