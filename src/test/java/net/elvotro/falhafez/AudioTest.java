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
import android.widget.TextView;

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
import java.util.function.BooleanSupplier;

import app.mirolia.IdRes;
import audiohost.AudioServer;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    final Context context = RuntimeEnvironment.getApplication();
    final byte[] recording = {'I', 'D', '3', 4, 0, 0, 7, 1, 2, 3};
    HttpServer server;

    @Before
    public void serveTheRecordingOfPoem3() throws IOException {
        File folder = Files.createTempDirectory("audio").toFile();
        Files.write(new File(folder, "r3.mp3").toPath(), recording);
        server = AudioServer.start(folder, 0);
        pointAt(server.getAddress().getPort());
        context.getSharedPreferences("LanguageSettings", 0).edit().putString("SelectedLanguage", "en").commit();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    void pointAt(int port) {
        context.getSharedPreferences("AudioSettings", 0).edit().putString("AudioUrl", "http://127.0.0.1:" + port + "/app/").commit();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens poem N; the host first tells the player what to make of the file it downloads to. */
    Showghazal openAndDownload(int number, IOException hostRefuses) throws InterruptedException {
        for (File folder : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            DataSource source = DataSource.toDataSource(new File(folder, "sh.mp3").getAbsolutePath());
            if (hostRefuses == null) {
                ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(5000, 0));
            } else {
                ShadowMediaPlayer.addException(source, hostRefuses);
            }
        }
        Intent intent = new Intent(context, Showghazal.class).putExtra("state", "ghazal").putExtra("itemtitle", "Sample poem " + number);
        ActivityController<Showghazal> controller = Robolectric.buildActivity(Showghazal.class, intent).create();
        Showghazal poem = controller.get();
        assertEquals(View.VISIBLE, poem.progressBar.getVisibility());
        assertEquals(View.VISIBLE, poem.loadingText.getVisibility());
        controller.start().postCreate(null).resume().visible();
        await(() -> poem.playerState != 0);
        assertEquals(View.GONE, poem.progressBar.getVisibility());
        assertEquals("Sample poem " + number, ((TextView) poem.findViewById(IdRes.textGhazal)).getText().toString());
        return poem;
    }

    @Test
    public void downloadsAndPlaysThePoemsRecording() throws Exception {
        Showghazal poem = openAndDownload(3, null);
        assertArrayEquals(recording, Files.readAllBytes(new File(poem.audioPath).toPath()));
        assertTrue(poem.audioPath.startsWith(poem.getCacheDir().getPath()) || poem.audioPath.startsWith(poem.getExternalCacheDir().getPath()));
        assertEquals(State.STARTED, shadowOf(poem.mediaPlayer).getState());
    }

    @Test
    public void pausesResumesPlaysAgainAndCleansUpOnLeaving() throws Exception {
        Showghazal poem = openAndDownload(3, null);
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

        poem.onOptionsItemSelected(stop);
        poem.onOptionsItemSelected(menu.findItem(IdRes.action_playAgain));
        assertEquals(State.STARTED, shadowOf(poem.mediaPlayer).getState());
        assertEquals(0, poem.mediaPlayer.getCurrentPosition());

        File file = new File(poem.audioPath);
        poem.finish();
        assertFalse(file.exists());
        assertNull(poem.mediaPlayer);
    }

    @Test
    public void offlineNothingIsDownloadedAndThePoemShows() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(context, Showghazal.class).putExtra("state", "ghazal").putExtra("itemtitle", "Sample poem 3");
        Showghazal poem = Robolectric.buildActivity(Showghazal.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, poem.progressBar.getVisibility());
        assertNull(poem.audioPath);
        assertEquals("Sample poem 3", ((TextView) poem.findViewById(IdRes.textGhazal)).getText().toString());
    }

    @Test
    public void aMissingFileOrAServerDownLeavesTheScreenOpen() throws Exception {
        Showghazal missing = openAndDownload(4, new IOException("no such file"));
        assertFalse(missing.isFinishing());
        assertFalse(new File(missing.audioPath).exists());

        server.stop(0);
        Showghazal down = openAndDownload(3, new IOException("no such file"));
        assertFalse(down.isFinishing());
    }
}
