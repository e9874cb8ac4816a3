package net.elvotro.falhafez;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.Locale;

import app.mirolia.DrawableRes;
import app.mirolia.IdRes;
import app.mirolia.LayoutRes;
import app.mirolia.MenuRes;
import app.mirolia.Messages;

public class FalMain extends AppCompatActivity {

     public Intent launchIntent;

    /**
     * Reads the saved code and falls back to "en" when none is stored, so a first run shows
     * English resources.
     */
    public final void loadLanguage(){
        // Get the shared preferences
        SharedPreferences prefs = getSharedPreferences("LanguageSettings", MODE_PRIVATE);

        // Retrieve the selected language
        String selectedLanguage = prefs.getString("SelectedLanguage", "en");

        Messages.logDebug("language is :"+selectedLanguage);

        applyLanguage(selectedLanguage);
    }

    /**
     * Changes the process-wide default locale and this context's resources. Only strings loaded
     * afterwards use the new language; views already built keep their text.
     */
    public final void applyLanguage(String languageCode) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout direction is fixed to left-to-right even for "fa", so the screen is never
        // mirrored.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

      // Must run before setContentView so the inflated layout picks up the localized strings.
      loadLanguage();

        setContentView(LayoutRes.activity_fal_main);

        ImageView image = findViewById(IdRes.image_falmain);
        Glide.with(this).load(DrawableRes.background_1).into(image);

        // The asset name must match the file exactly, including the space; createFromAsset throws
        // if the font is not found.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "IRAN Sans.ttf");
        ((TextView) findViewById(IdRes.main_fal_text)).setTypeface(typeface);



        ImageView imageView19=findViewById(IdRes.imageView19);


        imageView19.setOnClickListener(new View.OnClickListener() {//fal
            @Override
            public void onClick(View v) {


                // The "fal" state separates this entry into Showghazal from the "ghazal" state
                // sent by the list screens. No title extra is sent.
                launchIntent = new Intent(FalMain.this,  Showghazal.class);

                //set status
                launchIntent.putExtra("state","fal");
                //show intent
                startActivity(launchIntent);


            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_fal_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
