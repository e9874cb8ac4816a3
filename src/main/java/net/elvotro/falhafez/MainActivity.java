/*
 * Home screen: it applies the saved language, asks for ad consent, starts mobile ads once they are
 * allowed and routes taps to the ghazal list, fal, biography and favourites screens. It hosts both
 * dialogs, implementing MyDialog's share callbacks and LanguageDialog's language callbacks.
 * Choosing a language applies the locale, stores it under SelectedLanguage and recreates the
 * activity so that onCreate loads it again. A rating prompt on back press reads and writes
 * counters in a second preferences file named "ratenum". The language dialog opens by itself while
 * no language has been stored.
 */
package net.elvotro.falhafez;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.mirolia.IdRes;
import app.mirolia.LayoutRes;
import app.mirolia.MenuRes;
import app.mirolia.Messages;
import app.mirolia.StringRes;

public class MainActivity extends AppCompatActivity implements MyDialog.MyDialogListener, LanguageDialog.LanguageDialogListener{

    public Intent navIntent;
    public SharedPreferences prefs;
  /**
   * The pattern gives an eight-digit day stamp; todayDate is computed once when the instance is
   * constructed and does not change afterwards.
   */
  public   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    public String todayDate = dateFormat.format(new Date());


    /**
     * Called from the consent callback. A non-null form error leaves ads uninitialised for this
     * launch; otherwise canRequestAds decides.
     */
    private void initAdsIfAllowed(ConsentManager consentManager, com.google.android.ump.FormError formError) {
        if (formError != null) return;
        if (consentManager.canRequestAds()) {
            initMobileAds();
        }
    }

    /**
     * Initialises the Mobile Ads SDK; the completion callback only logs the initialisation status.
     */
    public final void initMobileAds() {
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Messages.logDebug("initialization completed " + initializationStatus);
                    } });
    }

    /**
     * Checks only that the key exists, not its value, so any stored string counts as a selected
     * language.
     */
    public final boolean isLanguageSelected() {
        SharedPreferences prefs = getSharedPreferences("LanguageSettings", MODE_PRIVATE);
        return prefs.contains("SelectedLanguage");
    }

    /**
     * Falls back to "en" when nothing is stored, so a first launch shows English until the
     * language dialog is answered.
     */
    public final void loadSavedLanguage(){
        // Get the shared preferences
        SharedPreferences prefs = getSharedPreferences("LanguageSettings", MODE_PRIVATE);

        // Retrieve the selected language
        String selectedLanguage = prefs.getString("SelectedLanguage", "en");

        Messages.logDebug("language is :"+selectedLanguage);

        applyLocale(selectedLanguage);
    }

    /**
     * Shares the installed APK file itself. The path comes from the package info's sourceDir, or
     * from publicSourceDir when that left fewer than two characters. The file is then exposed
     * through FileProvider with a read grant so the receiving app can open it.
     */
    @Override
    public void onShareFile() {

        String apkpath="";
        String apkname="";

        try {
            ApplicationInfo ai = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo;
            apkpath = ai.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string here makes the length check below fall through to the second lookup.
            apkpath="";
        }

        if(apkpath.length()<2) {
            try {
                ApplicationInfo ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
                apkpath = ai.publicSourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                apkpath="";
            }
        }

        // apkname keeps the plain file path, while apkpath is then replaced with the content URI
        // string.
        apkname=apkpath;

        // A file:// URI may not leave the app, so the file is shared through the FileProvider.
        apkpath=FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(apkname)).toString();


        // A path of three characters or fewer counts as no file, and nothing is shared.
        if (apkname.length()>3) {
            try {
                Messages.logDebug("file path is:"+apkname);

                ArrayList<Uri> uris = new ArrayList<>();
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                // First tries a generic zip type; if starting the chooser throws, the catch block
                // retries with the APK MIME type.
                intent.setType("application/zip");
                // This grant lets the chosen app read the content URI that FileProvider handed
                // out.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                uris.add(Uri.parse(apkpath));
                intent.putExtra(android.content.Intent.EXTRA_STREAM,
                        Uri.parse(apkpath));
                // A null title leaves the chooser with the system's default heading.
                startActivity(Intent.createChooser(intent, null));
            } catch (Exception e) {
                ArrayList<Uri> uris = new ArrayList<>();
              Intent  intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                uris.add(Uri.parse(apkpath));
                intent.putExtra(android.content.Intent.EXTRA_STREAM,
                        Uri.parse(apkpath));
                startActivity(Intent.createChooser(intent, null));
            }
        }
    }

    /**
     * apply writes in the background: later reads in this process see the value at once, while it
     * reaches disk afterwards.
     */
    public final void saveLanguage(String languageCode) {
        // Get the shared preferences
        SharedPreferences prefs = getSharedPreferences("LanguageSettings", MODE_PRIVATE);

        // Create a SharedPreferences editor
        SharedPreferences.Editor editor = prefs.edit();

        // Store the selected language using a key
        editor.putString("SelectedLanguage", languageCode);

        // Apply the changes
        editor.apply();
    }

    /**
     * Updating the base context's resources makes later resource lookups and newly inflated
     * layouts use the new language; views already on screen keep their old text.
     */
    public final void applyLocale(String languageCode) {
        // Create a new Locale object based on the language code
        Locale locale = new Locale(languageCode);

        // Set the default Locale
        Locale.setDefault(locale);

        // Create a new configuration object
        Configuration config = new Configuration();

        // Set the locale to the configuration
        config.locale = locale;

        // Update the configuration of the app with the new locale
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Loaded in onCreate from the "ratenum" preferences; once rateMode is 1, back press skips the
     * rating prompt.
     */
    public  int rateCount=0;
    public  int rateMode=0;


    public void showShareDialog() {

        //create android dialog
        FragmentManager fm = getFragmentManager();
        // MyDialog attaches to this activity, which receives the onShareLink and onShareFile
        // callbacks.
        MyDialog dialog = new MyDialog();
        dialog.show(fm, "mydialog");
    }

    public void showLanguageDialog() {

        //create android dialog
        FragmentManager fm = getFragmentManager();
        DialogFragment dialog = new LanguageDialog();
        dialog.show(fm,"languageDialog");
        // Made non-cancelable so the user has to pick a language; back press and taps outside the
        // dialog do not close it.
        dialog.setCancelable(false);
    }

    @Override
    public void onShareLink() {

        // The share text is the localised string followed directly by the store page address.
        String share = this.getString(StringRes.share_text) + "https://play.google.com/store/apps/details?id=com.example.falhafez";
        Intent intent_share = new Intent(android.content.Intent.ACTION_SEND);
        intent_share.setType("text/plain");
        intent_share.putExtra(Intent.EXTRA_SUBJECT, this.getString(StringRes.fal_mirolia_app));
        intent_share.putExtra(Intent.EXTRA_TEXT, share);
        startActivity(Intent.createChooser(intent_share, getString(StringRes.share_with)));
    }

    @Override
    public void onEnglishSelected() {

        // onCreate reads the saved value after recreate, so saving must come before recreate;
        // applyLocale alone only affects the current instance.
        applyLocale("en");
        saveLanguage("en");
        this.recreate();
    }

    @Override
    public void onPersianSelected() {
        applyLocale("fa");
        saveLanguage("fa");
        this.recreate();
    }

    @Override
    public void onBackPressed() {


        // With rateMode 0 and rateCount at zero or above, back press shows the rating dialog and
        // does not call super; each of its three buttons ends the activity with finish. The inner
        // else branch runs only when rateCount is negative.
        if (rateMode == 0) {

            // All three button handlers share this editor, so the ratenum value put below is only
            // written when one of them applies it.
            final SharedPreferences.Editor edit = prefs.edit();

            if (rateMode == 0 && rateCount >= 0) {


                edit.putInt("ratenum", 0);
                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setMessage(
                        StringRes.rate_if_you_are_happy);
                builder.setPositiveButton(
                        StringRes.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Storing ratemode 1 makes the next onCreate load it, so later
                                // back presses skip the prompt and use normal back handling.
                                edit.putInt("ratemode", 1);
                                edit.apply();
                                edit.commit();

                                // Targets the store app's details URI; if no activity can handle
                                // it, the catch block opens the web page instead.
                                Uri uri = Uri.parse("market://details?id="
                                        + "com.example.falhafez");
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                                        uri);

                                try {
                                    startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    // Without a store app, the retry opens the store's web page
                                    // for this app's own package name in place of the fixed id above.
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id="
                                                    + getPackageName())));
                                }
                                dialog.dismiss();
                                finish();
                            }
                        });
                builder.setNegativeButton(
                        StringRes.never,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Same as the OK button but without opening the store: the prompt
                                // does not appear again.
                                edit.putInt("ratemode", 1);
                                edit.apply();
                                edit.commit();
                                dialog.dismiss();
                                finish();
                            }
                        });

                builder.setNeutralButton(
                        StringRes.later,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Leaves ratemode at 0, so the prompt comes back on the next
                                // launch.
                                edit.putInt("ratenum", 0);
                                edit.apply();
                                edit.commit();
                                dialog.dismiss();
                                finish();
                            }
                        });
                builder.create();
                // Back press ends here without the default handling; the activity stays open until
                // a dialog button calls finish.
                builder.show();
            } else {

                // Counts back presses in this branch, stores the count under ratenum and then runs
                // the normal back handling.
                rateCount++;
                Messages.logDebug("ratenumber is:" + rateCount);

                try {

                    edit.putInt("ratenum", rateCount);
                    edit.apply();
                    edit.commit();

                    super.onBackPressed();
                } catch (Exception ex) {

                    Messages.logDebug("khata is " + ex);

                }

            }
        }
        else {

            // The user already answered the prompt, so back press behaves normally and finishes
            // the activity.
            super.onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView so the layout is inflated with the saved language's
        // resources.
        loadSavedLanguage();

        setContentView(LayoutRes.activity_main);

        // Consent is requested on every create; the callback can run later, so ads may start after
        // the layout is already shown.
        ConsentManager consentManager = ConsentManager.getInstance(this);
        // 1) Request consent
        consentManager.requestConsent(this, (formError) -> {
            // 2) Initialize ads when allowed
            initAdsIfAllowed(consentManager, formError);
        });




        Typeface typeface_nassim = Typeface.createFromAsset(getAssets(), "nassim-regular.ttf");
        TextView main_fal_text = findViewById(IdRes.main_fal_text);
        TextView main_ghazal_text = findViewById(IdRes.main_ghazal_text);
        TextView main_bio_text = findViewById(IdRes.main_bio_text);
        TextView main_fav_text = findViewById(IdRes.main_fav_text);
        TextView main_share_text = findViewById(IdRes.main_share_text);
        TextView main_change_lang_text = findViewById(IdRes.main_change_lang_text);


        main_fal_text.setTypeface(typeface_nassim);
        main_ghazal_text.setTypeface(typeface_nassim);
        main_bio_text.setTypeface(typeface_nassim);
        main_fav_text.setTypeface(typeface_nassim);
        main_share_text.setTypeface(typeface_nassim);
        main_change_lang_text.setTypeface(typeface_nassim);


        // A preferences file separate from LanguageSettings; both counters default to 0 on a first
        // launch, which turns the rating prompt on.
        prefs = getSharedPreferences("ratenum", MODE_PRIVATE);
        rateCount = prefs.getInt("ratenum", 0);
        rateMode = prefs.getInt("ratemode", 0);

         LinearLayout ghazaliatButton=findViewById(IdRes.ghazaliat);
         LinearLayout falhafezButton=findViewById(IdRes.falhafez);
        LinearLayout biographyButton=findViewById(IdRes.biography);




        ghazaliatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                navIntent = new Intent(MainActivity.this,  Ghazals_main.class);

                startActivity(navIntent);


            }
        });

        falhafezButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                navIntent = new Intent(MainActivity.this,  FalMain.class);

                startActivity(navIntent);


            }
        });

        biographyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                navIntent = new Intent(MainActivity.this,  Biography.class);

                startActivity(navIntent);


            }
        });

        LinearLayout share=findViewById(IdRes.button_share);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showShareDialog();
            }
        });

        LinearLayout changeLanguageBtn=findViewById(IdRes.button_change_language);

        changeLanguageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguageDialog();
            }
        });

        // Check if the language has been selected
        if ( !isLanguageSelected() ) {
            // On a first launch no language key is stored, so the non-cancelable dialog appears;
            // after a choice the activity recreates and this check passes.
            showLanguageDialog();
        }

        LinearLayout favoratiesButton=findViewById(IdRes.btn_favoraties);


        favoratiesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navIntent = new Intent(MainActivity.this,  Activity_Favoraties.class);

                startActivity(navIntent);


            }
        });

        // Registers this installation for messages sent to the topic, on every create.
        FirebaseMessaging.getInstance().subscribeToTopic("falhafez");


    }

















    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The toolbar share action opens the same dialog as the share button on the home screen.
        if (id == IdRes.action_share) {
            showShareDialog();
        }



        return super.onOptionsItemSelected(item);
    }
}
