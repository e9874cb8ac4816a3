/*
 * Drives Showghazal's recording download and playback against a local HTTP server that serves
 * r3.mp3 from a temporary folder. Before any screen opens, each test saves the server address and
 * English in shared preferences and tells ShadowMediaPlayer how to treat the downloaded file. It
 * then advances the activity lifecycle and polls the main looper until the progress bar hides. The
 * cases cover playing, pausing and resuming from the menu, leaving mid-download, being offline, a
 * missing file, a stopped server and a file the player rejects.
 */
package net.elvotro.falhafez;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.mirolia.IdRes;
import audiohost.AudioServer;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * The bytes served as poem 3's recording; the downloaded file is compared with them byte for
     * byte.
     */
    final byte[] recording = {'I', 'D', '3', 4, 0, 0, 7, 1, 2, 3};
    HttpServer server;

    @Before
    public void serveTheRecordingOfPoem3() throws IOException {
        File folder = Files.createTempDirectory("audio").toFile();
        Files.write(new File(folder, "r3.mp3").toPath(), recording);
        server = AudioServer.start(folder, 0);
        pointAt("/app/");
        context.getSharedPreferences("LanguageSettings", 0).edit().putString("SelectedLanguage", "en").commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    void pointAt(String folder) {
        // The port is read from the running server rather than assumed. The tests rely on poem 3's
        // request under /app/ reaching r3.mp3, and on /slow/ reaching the handler added by the
        // mid-download test.
        context.getSharedPreferences("AudioSettings", 0).edit().putString("AudioUrl", "http://127.0.0.1:" + server.getAddress().getPort() + folder).commit();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 seconds, draining the main looper each round so
        // that results the download posts back get delivered. The final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The host tells the player what to make of the file that a poem downloads to. */
    void hostPlays(IOException hostRefuses) {
        // The file may land in either the internal or the external cache, so both candidate sh.mp3
        // paths get the same media info or exception.
        for (File folder : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            DataSource source = DataSource.toDataSource(new File(folder, "sh.mp3").getAbsolutePath());
            if (hostRefuses == null) {
                // A 5000 ms recording that is ready with no preparation delay.
                ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
            } else {
                ShadowMediaPlayer.addException(source, hostRefuses);
            }
        }
    }

    Intent poem(int number) {
        // The screen finds its poem by title, so poem N is titled "Sample poem N" and sits at
        // index N-1.
        return new Intent(context, Showghazal.class).putExtra("state", "ghazal").putExtra("itemtitle", "Sample poem " + number);
    }

    /** Opens poem N and waits for its download to end. */
    ActivityController<Showghazal> openAndDownload(int number, IOException hostRefuses) throws InterruptedException {
        hostPlays(hostRefuses);
        ActivityController<Showghazal> controller = Robolectric.buildActivity(Showghazal.class, poem(number)).create();
        Showghazal poem = controller.get();
        assertEquals(View.VISIBLE, poem.progressBar.getVisibility());
        assertEquals(View.VISIBLE, poem.loadingText.getVisibility());
        controller.start().postCreate(null).resume().visible();
        // The progress bar hiding marks the end of the download, whether or not the download
        // succeeded.
        await(() -> poem.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, poem.loadingText.getVisibility());
        assertEquals("Sample poem " + number, HomeScreenTest.text(poem, IdRes.textGhazal));
        return controller;
    }

    @Test
    public void downloadsAndPlaysThePoemsRecording() throws Exception {
        Showghazal poem = openAndDownload(3, null).get();
        assertArrayEquals(recording, Files.readAllBytes(new File(poem.audioPath).toPath()));
        // The file must sit in one of the two caches that hostPlays prepared.
        assertTrue(poem.audioPath.startsWith(poem.getCacheDir().getPath()) || poem.audioPath.startsWith(poem.getExternalCacheDir().getPath()));
        assertEquals(State.STARTED, shadowOf(poem.mediaPlayer).getState());
    }

    @Test
    public void pausesResumesPlaysAgainAfterComingBackAndCleansUpOnLeaving() throws Exception {
        ActivityController<Showghazal> controller = openAndDownload(3, null);
        Showghazal poem = controller.get();
        MenuBuilder menu = new MenuBuilder(poem);
        poem.onCreateOptionsMenu(menu);
        MenuItem stop = menu.findItem(IdRes.action_stop);
        assertEquals("||", stop.getTitle());
        poem.onOptionsItemSelected(stop);
        assertEquals("\u25BA", stop.getTitle());
        assertEquals(State.STOPPED, shadowOf(poem.mediaPlayer).getState());
        poem.onOptionsItemSelected(stop);
        assertEquals("||", stop.getTitle());
        assertEquals(State.STARTED, shadowOf(poem.mediaPlayer).getState());

        // Stopped before leaving. After the restart the file must still exist, and play-again must
        // start from position 0.
        poem.onOptionsItemSelected(stop);
        controller.pause().stop().restart().resume();
        assertTrue(new File(poem.audioPath).exists());
        poem.onOptionsItemSelected(menu.findItem(IdRes.action_playAgain));
        assertEquals(State.STARTED, shadowOf(poem.mediaPlayer).getState());
        assertEquals(0, poem.mediaPlayer.getCurrentPosition());

        File file = new File(poem.audioPath);
        // Finishing deletes the downloaded file and releases the player, leaving the field null.
        poem.finish();
        assertFalse(file.exists());
        assertNull(poem.mediaPlayer);
    }

    @Test
    public void leavingDuringTheDownloadPlaysTheRecordingOnComingBack() throws Exception {
        // requested opens once the request arrives, and answer holds back the reply until the
        // screen has been paused and stopped.
        CountDownLatch requested = new CountDownLatch(1), answer = new CountDownLatch(1);
        server.createContext("/slow/", exchange -> {
            requested.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, recording.length);
            exchange.getResponseBody().write(recording);
            exchange.close();
        });
        pointAt("/slow/");
        hostPlays(null);
        ActivityController<Showghazal> controller = Robolectric.buildActivity(Showghazal.class, poem(3)).setup();
        Showghazal poem = controller.get();
        assertTrue(requested.await(10, TimeUnit.SECONDS));
        // The screen leaves while the server still holds the reply, so the download ends while the
        // screen is stopped.
        controller.pause().stop();
        answer.countDown();
        await(() -> poem.progressBar.getVisibility() == View.GONE);
        // Because the download ended in the background, playback has not begun and playerState is
        // 0; coming back is what starts the player.
        assertEquals(0, poem.playerState);
        controller.restart().resume();
        assertEquals(State.STARTED, shadowOf(poem.mediaPlayer).getState());
    }

    @Test
    public void offlineNothingIsDownloadedAndThePoemShows() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Showghazal poem = Robolectric.buildActivity(Showghazal.class, poem(3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, poem.progressBar.getVisibility());
        assertNull(poem.audioPath);
        assertEquals("Sample poem 3", HomeScreenTest.text(poem, IdRes.textGhazal));
    }

    @Test
    public void aMissingFileOrAServerDownIsNotPlayedAndLeavesTheScreenOpen() throws Exception {
        // Poem 4 has no r4.mp3 on the server, so no file is left on disk and the player stays
        // idle.
        Showghazal missing = openAndDownload(4, null).get();
        assertFalse(missing.isFinishing());
        assertFalse(new File(missing.audioPath).exists());
        assertEquals(State.IDLE, shadowOf(missing.mediaPlayer).getState());

        // With the server stopped the connection fails, and the screen still stays open without
        // playing.
        server.stop(0);
        Showghazal down = openAndDownload(3, null).get();
        assertFalse(down.isFinishing());
        assertEquals(0, down.playerState);
    }

    @Test
    public void aRecordingThePlayerCannotOpenStillLetsTheScreenClose() throws Exception {
        ActivityController<Showghazal> controller = openAndDownload(3, new IOException("unreadable"));
        Showghazal poem = controller.get();
        // ASSERT makes any call that is invalid for the player's state throw, so the finish and
        // destroy below show the screen closes the rejected player without such calls.
        shadowOf(poem.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        poem.finish();
        controller.destroy();
        assertTrue(poem.isFinishing());
    }
}
