/*
 * Shows one poem from PoemStore, chosen by the "state" extra. "fal" picks an index with
 * pickFalIndex and adds its interpretation and a share button. "ghazal" finds the index from the
 * "itemtitle" title and adds numbering and next/previous buttons. The saved language picks Persian
 * or English text. When online, FetchAudioTask downloads the poem's mp3 into a cache file, and
 * onPostExecute passes its path to playAudio. playerState and stopped are shared by the lifecycle
 * callbacks, the menu and the task, and decide whether audio plays, waits, pauses, replays or is
 * released. Consent is requested last, and ads load only from its callback.
 */
package net.elvotro.falhafez;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.squareup.okhttp.OkHttpClient;

import app.mirolia.DrawableRes;
import app.mirolia.FavoritesStore;
import app.mirolia.IdRes;
import app.mirolia.LayoutRes;
import app.mirolia.MenuRes;
import app.mirolia.Messages;
import mirolia.NetworkChecker;
import app.mirolia.PoemStore;
import app.mirolia.StringRes;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class Showghazal extends AppCompatActivity {

    /**
     * Made visible by FetchAudioTask.onPreExecute and hidden again in onPostExecute, whatever the
     * result.
     */
    public TextView loadingText;
    public ProgressBar progressBar;
    /**
     * Created in the constructor and reused for every play; finish() and onDestroy release it and
     * set it to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Parsed from audioPath in playAudio and reused by the replay menu item after reset().
     */
    public Uri audioUri;
    public String audioUrl;
    /**
     * Cache file the download writes into; deleted in finish() or onDestroy only when playback had
     * started.
     */
    public File audioFile=null;
    /**
     * Either "fal" or "ghazal" from the intent; decides which controls become visible.
     */
    public String state;
    /**
     * The constructor's "fa" is overwritten in onCreate from preferences, which default to "en";
     * only "fa" selects Persian text.
     */
    public String language;
    public FavoritesStore favorites;
    public RelativeLayout rootLayout;
    /**
     * Absolute path of the cache file, set at the start of doInBackground; finish() also checks
     * that it is non-null before releasing.
     */
    public String audioPath;


    public Context context;
    public String poemText;
    public String poemTitle;
    /**
     * True from onStop to onRestart and after onDestroy; the download task reads it to skip or
     * defer playback.
     */
    public Boolean stopped;
    public ImageView favIcon;
    /**
     * Set from the fontname resource in onCreate and flipped by the font menu item.
     */
    public int fontType;
    /**
     * Zero-based; it keys the title, text, favorite entry and audio file number.
     */
    public int poemIndex;
    public int playerState =0; //0:stopped 1:play  2:pauseSong
    // Set when a download finished while the screen was stopped; onRestart plays it then.
    public boolean playPending;


    /**
     * Runs before onCreate, so the player exists even when no download happens, which lets
     * onDestroy always release something.
     */
    public Showghazal() {
        mediaPlayer = new MediaPlayer();
        context = this;
        stopped=false;
        language="fa";
    }
    /**
     * Picks the cache location in doInBackground: the external cache dir when the state equals
     * MEDIA_MOUNTED (ignoring case), otherwise the internal cache.
     */
    public boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            Messages.logDebug("ex storage state is media mounted");
            return true;
        }
        Messages.logDebug("cant access external storage");
        return  false;
    }

    /**
     * Loads the ads once consent was gathered without error and ads may be requested.
     */
    private void loadAdsIfConsented(ConsentManager consentManager,
                                    com.google.android.ump.FormError consentError) {
        // A non-null error from either consent step skips ads, whatever canRequestAds says.
        if (consentError == null && consentManager.canRequestAds()) {
            loadAds();
        }
    }

    public final void loadAds() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdView adView = this
                .findViewById(IdRes.adView);
        // Loads a fresh AdRequest into the layout's first banner; the same is done for adView2
        // below.
        adView.loadAd(new AdRequest.Builder().build());
        AdView mAdView2 = new AdView(this);
        mAdView2.setAdSize(AdSize.BANNER);
        mAdView2.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        AdView adView2 = this
                .findViewById(IdRes.adView2);
        adView2.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void finish() {
        // Release happens only after playback started and the cache path and file exist;
        // mediaPlayer is nulled so onDestroy does not release it again.
        if (playerState !=0 && audioPath != null) {
            if (audioFile != null) {
                audioFile.delete();
                playerState =0;
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer=null;
            }
        }
        super.finish();
    }

    public final void applyLanguagePreference() {
        String defaultLanguage = "en";
        SharedPreferences sharedPref = getSharedPreferences("LanguageSettings", Context.MODE_PRIVATE);
        // Falls back to "en" when no language was saved.
        String selectedLanguage = sharedPref.getString("SelectedLanguage", defaultLanguage);
        Messages.logDebug("language is :" + selectedLanguage);
        setLocale(selectedLanguage);
    }

    /**
     * Changes the JVM-wide default locale as well as the base resources' configuration, so later
     * string lookups follow lang too.
     */
    public final void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // Force left-to-right layout direction for all languages
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);


        // Runs before setContentView, so inflated views and getString calls below use the saved
        // locale.
        applyLanguagePreference();


        setContentView(LayoutRes.activity_showghazal);
        // Same key as applyLanguagePreference, read again into the language field.
        SharedPreferences prefs = context.getSharedPreferences("LanguageSettings",Context.MODE_PRIVATE);
        language = prefs.getString("SelectedLanguage", "en");

        ImageView background = findViewById(IdRes.image_falmain);
        Glide.with(this).load(DrawableRes.background_1).into(background);

        favorites = new FavoritesStore(this);
        PoemStore poemStore = new PoemStore();

        state = intent.getStringExtra("state");
        rootLayout = findViewById(IdRes.rooot);
        // Stays CANCELED unless the favorite toggle runs, which sets RESULT_OK for the caller.
        setResult(RESULT_CANCELED);


        // A fal chooses its own index; other states recover the index from the caller's title,
        // searching the list for the current language.
        if (state.equalsIgnoreCase("fal")) {
            poemIndex = poemStore.pickFalIndex();
            if("fa".equals(language)){
                poemTitle = poemStore.getPersianTitle(poemIndex);
            }
        } else {
            poemTitle = intent.getStringExtra("itemtitle");
            if("fa".equals(language)){
                poemIndex = poemStore.findIndexByPersianTitle(poemTitle);
            }
            else{
                poemIndex= poemStore.findIndexByEnglishTitle(poemTitle);
            }
        }
        // Audio files are numbered from 1 while poemIndex starts at 0, so index 0 maps to r1.mp3
        // and index 494 to r495.mp3. The setting "AudioUrl" can point the download at another host.
        audioUrl = getSharedPreferences("AudioSettings", MODE_PRIVATE).getString("AudioUrl", "https://poems.example/app/")
                + "r" + (poemIndex + 1) + ".mp3";
        // IRAN Sans is used for the buttons, the number label, the interpretation and the loading
        // text.
        Typeface tf = Typeface.createFromAsset(getAssets(), "IRAN Sans.ttf");

        Button nextGhazal = findViewById(IdRes.nextGhazal);
        Button pregbtn = findViewById(IdRes.previous);
        Button sharebtn = findViewById(IdRes.sharebtn);
        this.favIcon = findViewById(IdRes.image_isFav);


        nextGhazal.setTypeface(tf);
        pregbtn.setTypeface(tf);
        sharebtn.setTypeface(tf);

        nextGhazal.setText(getString(StringRes.next_poem));
        pregbtn.setText(getString(StringRes.previous_poem));

        if (state.equalsIgnoreCase("ghazal")) {
            LinearLayout btnlayout = findViewById(IdRes.nextandpreLayout);
            btnlayout.setVisibility(View.VISIBLE);

            this.favIcon.setVisibility(View.VISIBLE);
            TextView ghazalnum = findViewById(IdRes.ghazalnum);
            ghazalnum.setVisibility(View.VISIBLE);
            ghazalnum.setTypeface(tf);
            // The shown number is one-based, so index 0 displays 1.
            if("fa".equals(language)){
                ghazalnum.setText("\u063a\u0632\u0644 \u0634\u0645\u0627\u0631\u0647 " + (poemIndex + 1));
            }
            else{
                 ghazalnum.setText("Poem Number "+(poemIndex + 1));
            }



            // The first poem has no previous one, the last (index 494) has no next one
            if (poemIndex == 0) {

                pregbtn.setVisibility(View.INVISIBLE);

            } else if (poemIndex == 494) {

                nextGhazal.setVisibility(View.INVISIBLE);

            }


        } else if (state.equalsIgnoreCase("fal")) {


            TextView tonvantv = findViewById(IdRes.textTonvan);
            TextView tabirtv = findViewById(IdRes.textTabir);
            tonvantv.setTypeface(tf);
            tabirtv.setTypeface(tf);
            // Interpretation follows the language, while the share button sends the Persian one
            // whatever the language.
            if("fa".equals(language)){
                tabirtv.setText(poemStore.getPersianInterpretation(poemIndex));
            }
            else{
                    tabirtv.setText( poemStore.getEnglishInterpretation(poemIndex));
            }
             tabirtv.setVisibility(View.VISIBLE);
            tonvantv.setVisibility(View.VISIBLE);
            sharebtn.setVisibility(View.VISIBLE);

        }
        this.progressBar = findViewById(IdRes.progressBar);
        this.loadingText = findViewById(IdRes.loadingText);

        // Hidden until a download actually starts.
        this.progressBar.setVisibility(View.GONE);
        this.loadingText.setVisibility(View.GONE);

        this.loadingText.setTypeface(tf);

        TextView textView = findViewById(IdRes.textGhazal);
        // fontname comes from a string resource; any asset name other than IranNastaliq.ttf counts
        // as fontType 2.
        String fontname = getString(StringRes.fontname);
        Typeface tf2 = Typeface.createFromAsset(getAssets(), fontname);
        textView.setTypeface(tf2);
        if (fontname.equalsIgnoreCase("IranNastaliq.ttf")) {
            fontType = 1;
        } else fontType = 2;


        // The icon reflects the stored favorite state when the screen opens.
        if (favorites.isFavorite(poemIndex)) {
            favIcon.setImageResource(DrawableRes.liked);
        } else {
            favIcon.setImageResource(DrawableRes.notliked);
        }

        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!favorites.isFavorite(poemIndex)) {

                    // When addFavorite returns false, the icon and the result stay unchanged and
                    // only a log line is written.
                    if (favorites.addFavorite(poemIndex)) {

                        Showghazal.this.setResult(RESULT_OK);
                        favIcon.setImageResource(DrawableRes.liked);

                        Messages.showSnackbar(getString(StringRes.add_poem_to_favoraties), rootLayout);

                    } else {
                        Messages.logDebug("error");
                    }

                } else {
                    // Removal marks the result as changed before removing, so the caller refreshes
                    // either way.
                    Showghazal.this.setResult(RESULT_OK);
                    favorites.removeFavorite(poemIndex);
                    Messages.showSnackbar(getString(StringRes.remove_poem_from_favoraties), rootLayout);
                    favIcon.setImageResource(DrawableRes.notliked);
                }
            }
        });
        if("fa".equals(language)){
               poemText = poemStore.getPersianPoem(poemIndex);
        }
        else{
            Messages.logDebug("item num is: "+poemIndex);
               poemText = poemStore.getEnglishPoem(poemIndex);
        }

        textView.setText(poemText);

        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch turns
            // that into a log line.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            Messages.logDebug("" + e);
        }


        // The only place a download starts; stopped is cleared first, because doInBackground
        // returns null at once while it is true.
        if (new NetworkChecker(this).isConnected()) {
            this.stopped = false;
            new FetchAudioTask().execute(audioUrl);
        } else {
            Messages.logDebug("internet is offline");
        }
        nextGhazal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a new screen for poemIndex + 1 in ghazal mode, passing the title so that
                // screen looks the index up again; finish() then releases this screen's player if
                // it was playing.
                Intent next = new Intent(Showghazal.this, Showghazal.class);
                if("fa".equals(language)){
                    next.putExtra("itemtitle", poemStore.getPersianTitle(poemIndex + 1));
                }
                else{
                    next.putExtra("itemtitle", poemStore.getEnglishTitle(poemIndex + 1));
                }


                next.putExtra("state", "ghazal");
                startActivity(next);

                finish();

            }
        });
        pregbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the next button with poemIndex - 1.
                Intent pre = new Intent(Showghazal.this, Showghazal.class);
                if("fa".equals(language)){
                    pre.putExtra("itemtitle", poemStore.getPersianTitle(poemIndex - 1));
                }
                else{
                    pre.putExtra("itemtitle", poemStore.getEnglishTitle(poemIndex - 1));
                }
                pre.putExtra("state", "ghazal");
                startActivity(pre);

                finish();

            }
        });
        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shares the Persian poem and interpretation plus fixed text through a chooser,
                // whatever the current language.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");

                sharingIntent.putExtra(Intent.EXTRA_TEXT, poemStore.getPersianPoem(poemIndex)+" \n \n \u062a\u0639\u0628\u06cc\u0631 \u0641\u0627\u0644 \u062d\u0627\u0641\u0638 \u0645\u0646:  \n "+poemStore.getPersianInterpretation(poemIndex)+" \n \u0627\u06cc\u0646 \u0641\u0627\u0644 \u062a\u0648\u0633\u0637 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0641\u0627\u0644 \u062d\u0627\u0641\u0638 poems.example \u062a\u0648\u0644\u06cc\u062f \u0634\u062f\u0647 \u0627\u0633\u062a.\n\n \u0644\u06cc\u0646\u06a9 \u062f\u0627\u0646\u0644\u0648\u062f \u0645\u0633\u062a\u0642\u06cc\u0645: http://poems.example/app.apk \n");

                startActivity(Intent.createChooser(sharingIntent, "\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u0628\u0648\u0633\u06cc\u0644\u0647:"));
            }
        });



        // Consent is requested on every open of the screen.
        ConsentManager consentManager = ConsentManager.getInstance(this);
        consentManager.requestConsent(this, error -> {
            loadAdsIfConsented(consentManager, error);
        });

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_showghazal, menu);
        return true;
    }


    @Override
    public void onDestroy() {
        // A download that completes after this only sets playPending instead of playing.
        stopped = true;
        super.onDestroy();

        // This releases the player if finish() did not, for example when audioPath or audioFile
        // was never set. The finish() call afterwards does not release it again, because
        // playerState is already 0. A player that never played is released too.
        if (playerState !=0) {

            if (audioFile != null) {
                audioFile.delete();
            }
            playerState =0;
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            Showghazal.this.finish();
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onStop() {
        // The cached file stays for replay on return. The player keeps running until finish() or
        // onDestroy releases it and deletes the file.
        stopped = true;

        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        stopped = false;
        if (playPending) {
            playPending = false;
            // Plays the file from the path the finished download left in audioPath.
            playAudio(audioPath);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish() stops and deletes the cached audio if playback had started.
            finish();

        } else if (id == IdRes.acttion_changeFont) {
            // fontType 1: IranNastaliq, 2: IRAN Sans
            if (fontType == 1) {

                TextView textView = findViewById(IdRes.textGhazal);

                Typeface tf = Typeface.createFromAsset(getAssets(), "IRAN Sans.ttf");
                textView.setTypeface(tf);
                fontType = 2;

            } else {
                TextView textView = findViewById(IdRes.textGhazal);

                Typeface tf2 = Typeface.createFromAsset(getAssets(), "IranNastaliq.ttf");
                textView.setTypeface(tf2);
                fontType = 1;

            }

        } else if (id == IdRes.action_stop) {

            // The item title doubles as pause/resume state; when it disagrees with playerState,
            // the title is reset to "||" and nothing else changes.
            String state = (String) item.getTitle();
            if (playerState !=0) {
                // "||" pauses playback, "\u25BA" resumes it
                if (state.equalsIgnoreCase("||") && playerState ==1) {

                    try {

                        // stop() rather than pause(), so resuming below must call prepare() before
                        // start().
                        mediaPlayer.stop();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                  playerState =2;
                    item.setTitle("\u25BA");
                } else if (state.equalsIgnoreCase("\u25BA") && playerState ==2) {
                    try {

                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    playerState =1;
                    item.setTitle("||");

                } else {
                    item.setTitle("||");
                }

            }

        } else if (id == IdRes.action_playAgain) {

            // playerState stays 0 when there was no connection, no download finished or playback
            // failed to start, so replay and pause do nothing then.
            if (playerState !=0) {

                playerState =1;
                try {
                    // reset() clears the data source, so it is set again from audioUri before
                    // prepare().
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(context, audioUri);
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies params[0] into audioFile on a background thread and publishes cumulative byte counts.
     * The result is true after a full copy, false on a URL or I/O error, and null when stopped at
     * the start.
     */
    public class FetchAudioTask extends AsyncTask<String, Integer, Boolean> {
        public int progress = 0;
        /**
         * Stays -1 until the response header is read, and remains -1 when the server sends no
         * length.
         */
        public int contentLength = -1;
        public int downloadedBytes = 0;

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        }

        @Override
        public Boolean doInBackground(String... params) {

            // stopped is checked only once, before the request; stopping mid-download does not
            // interrupt the copy.
            if(!stopped) {

                HttpURLConnection connection = null;
                InputStream audioInputStream = null;      //Input stream to read file - input source
                FileOutputStream fileOutputStream = null;

                try {
                    // Both locations use the same name sh.mp3, so each download overwrites the
                    // previous poem's file.
                    boolean sdAvailable = isExternalStorageMounted();
                    if (sdAvailable) {

                        //external cache
                        audioPath = getExternalCacheDir().getAbsolutePath() + "/sh.mp3";
                        audioFile = new File(getExternalCacheDir().getAbsolutePath() + "/sh.mp3");
                        Messages.logDebug("external files dir is :" + audioPath);
                    } else {

                        //internal storage
                        audioPath = getCacheDir().getAbsolutePath() + "/sh.mp3";
                        audioFile = new File(getCacheDir().getAbsolutePath() + "/sh.mp3");
                        Messages.logDebug("internal files dir is :" + audioPath);
                    }
                    URL url = new URL(params[0]);
                    OkHttpClient client = new OkHttpClient();
                    // client.open gives an HttpURLConnection backed by OkHttp, so the usual
                    // connection calls follow.
                    connection = client.open(url);
                    contentLength = connection.getContentLength();
                    audioInputStream = connection.getInputStream();
                    Messages.logDebug(audioPath);
                    fileOutputStream = new FileOutputStream(audioFile);
                    // Reads up to 1024 bytes per call and publishes the running total after each
                    // write, e.g. 1024, then 2048, for a 2048-byte file read in full chunks.
                    byte data[] = new byte[1024];
                    int count;

                    while ((count = audioInputStream.read(data)) != -1) {
                        downloadedBytes += count;
                        fileOutputStream.write(data, 0, count);
                        publishProgress(downloadedBytes);
                    }

                    return true;

                } catch (MalformedURLException e) {
                    Messages.logDebug("" + e);
                    return false;
                } catch (IOException e) {
                    Messages.logDebug("" + e);
                    return false;
                } finally {
                    // Runs on success as well as failure, closing the connection, the input and
                    // the file.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (audioInputStream != null) {
                        try {
                            audioInputStream.close();
                        } catch (IOException e) {
                            Messages.logDebug("" + e);
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            Messages.logDebug("" + e);
                        }
                    }
                }
            }
            else{
                // A null result counts as not TRUE in onPostExecute, so nothing plays.
                return null;
            }
        }


        @Override
        public void onPostExecute(Boolean result) {
            // A failed download is not played. If the activity stopped while the download was
            // running, playback waits for onRestart.
            if (Boolean.TRUE.equals(result)) {
                // Example: a download finishing while stopped is true sets playPending to true and
                // skips playback; onRestart then plays it.
                playPending = stopped;
                if (!stopped) {
                    Messages.logDebug("fileaddress is: " + audioPath);
                    playAudio(audioPath);
                }
            }
            // The progress views hide even after a failure or a null result.
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            // The double division avoids integer truncation: 51200 of 102400 bytes gives 0.5 × 100
            // = 50.
            progress = (int) (((double) values[0] / (double) contentLength) * 100);
            progressBar.setProgress(progress);
        }
    }

    public final void playAudio(String file) {


        try {
            // The plain file path is parsed as a Uri and kept in audioUri for replay; only
            // IOException is caught here.
            audioUri = Uri.parse(file);
            mediaPlayer.setDataSource(context, audioUri);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Set only once playback started, so a failed prepare() leaves it 0.
            playerState =1;

        } catch (IOException e) {
            Messages.logDebug(e+" laghesmat media playeria");
            e.printStackTrace();
        }
    }
}
