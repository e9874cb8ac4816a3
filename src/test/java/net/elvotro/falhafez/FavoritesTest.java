/*
 * Tests marking poems as favorites with Showghazal's heart icon, the favorites list screen, and
 * FavoritesStore itself, all offline and in English so that no download starts. The heart's state
 * is read back from the drawable resource it was created from, and each tap's confirmation from
 * the snackbar text. The list test chains screens by hand: it opens the intent the list started
 * for a result, then hands the poem's result code back to the list.
 */
package net.elvotro.falhafez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.mirolia.DrawableRes;
import app.mirolia.FavoritesStore;
import app.mirolia.IdRes;
import app.mirolia.Poem;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void offlineInEnglish() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        context.getSharedPreferences("LanguageSettings", 0).edit().putString("SelectedLanguage", "en").commit();
    }

    static int heart(Showghazal poem) {
        // Robolectric records which drawable resource made the image, which tells liked from
        // notliked.
        return shadowOf(((ImageView) poem.findViewById(IdRes.image_isFav)).getDrawable()).getCreatedFromResId();
    }

    static String tapHeart(Showghazal poem) {
        poem.findViewById(IdRes.image_isFav).performClick();
        // Drains the looper so the snackbar is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return HomeScreenTest.text(poem, com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void heartMarksAndUnmarksThePoem() {
        Intent intent = new Intent(context, Showghazal.class).putExtra("state", "ghazal").putExtra("itemtitle", "Sample poem 8");
        Showghazal poem = PoemsTest.open(intent);
        assertEquals(DrawableRes.notliked, heart(poem));
        assertEquals("Poem added to favorites", tapHeart(poem));
        assertEquals(DrawableRes.liked, heart(poem));
        // Changing the mark sets RESULT_OK, and the list test shows the list reloading on that
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(poem).getResultCode());
        // Poem 8 is index 7, because indexes count from 0.
        assertTrue(new FavoritesStore(context).isFavorite(7));

        // A fresh screen reads the saved mark, so it starts liked.
        Showghazal reopened = PoemsTest.open(intent);
        assertEquals(DrawableRes.liked, heart(reopened));
        assertEquals("Poem removed from favorites", tapHeart(reopened));
        assertEquals(DrawableRes.notliked, heart(reopened));
        assertFalse(new FavoritesStore(context).isFavorite(7));
    }

    static ListView list(ActivityController<Activity_Favoraties> controller) {
        return controller.get().findViewById(IdRes.listview);
    }

    @Test
    public void favoritesListOpensAPoemAndDropsItOnceUnmarked() {
        ActivityController<Activity_Favoraties> empty = Robolectric.buildActivity(Activity_Favoraties.class).setup();
        // With no favorites the list gets no adapter at all, rather than an empty one.
        assertNull(list(empty).getAdapter());

        FavoritesStore store = new FavoritesStore(context);
        store.addFavorite(2);
        store.addFavorite(40);
        ActivityController<Activity_Favoraties> controller = Robolectric.buildActivity(Activity_Favoraties.class).setup();
        ListView list = list(controller);
        assertEquals(2, list.getAdapter().getCount());
        TextView second = list.getAdapter().getView(1, null, list).findViewById(IdRes.ghazaltitle);
        assertEquals("Sample poem 41", second.getText().toString());

        // Clicks row 1 with id 1, which starts poem 41 with request code 100.
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        Showghazal poem = PoemsTest.open(started.intent);
        assertEquals("Sample poem 41", HomeScreenTest.text(poem, IdRes.textGhazal));
        tapHeart(poem);
        // The poem's result code is delivered to the list by hand. The list then reloads, and poem
        // 41, now unmarked, is gone.
        shadowOf(controller.get()).receiveResult(started.intent, shadowOf(poem).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(controller).getAdapter().getCount());
        assertEquals("Sample poem 3", ((Poem) list(controller).getAdapter().getItem(0)).text);
    }

    @Test
    public void storeRefusesDuplicatesAndAbsentRemovalsAndMapsIndexesToPoems() {
        FavoritesStore store = new FavoritesStore(context);
        // Index 494 is accepted once; adding the same index again returns false.
        assertTrue(store.addFavorite(494));
        assertFalse(store.addFavorite(494));
        assertTrue(store.addFavorite(0));
        // Removing an index that was never added returns false.
        assertFalse(store.removeFavorite(5));
        List<Poem> poems = store.getFavoritePoems(context);
        assertEquals(2, poems.size());
        // Poems come back ordered by index, not by when they were added: 0 was added after 494 but
        // comes first, as "Sample poem 1".
        assertEquals("Sample poem 1", poems.get(0).text);
        assertEquals(494, poems.get(1).index);
        assertTrue(store.removeFavorite(494));
        assertFalse(store.isFavorite(494));
    }
}
