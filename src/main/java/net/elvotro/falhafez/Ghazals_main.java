/*
 * Lists ghazals from PoemLoader and lets the user filter them with a search box that the options
 * menu shows and hides. onCreate loads the poems with the query "all", wraps them in a PoemAdapter
 * and makes a row click open Showghazal with the tapped poem's text as its title. The search
 * button builds a new PoemLoader from the typed text and swaps in a fresh adapter. searchState
 * starts at 0 and records whether the search field and button are shown; each press of the search
 * menu item flips it.
 */
package net.elvotro.falhafez;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.mirolia.IdRes;
import app.mirolia.LayoutRes;
import app.mirolia.MenuRes;
import app.mirolia.Poem;
import app.mirolia.PoemAdapter;
import app.mirolia.PoemLoader;

public class Ghazals_main extends AppCompatActivity {




    public Intent showIntent;
    public String selectedItemTitle;
    /**
     * Replaced on every search, so it holds the list that the current adapter was built from.
     */
    public List<Poem> ghazals;
    public EditText searchInput;
    public Button searchButton;
    /**
     * 0 means the search field and button are hidden and 1 means they are shown; this class sets
     * no other value.
     */
    public int searchState=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        // Only the stored language choice is read here, to pick the search button's font; this
        // activity does not apply the locale itself.
        SharedPreferences prefs = getSharedPreferences("LanguageSettings", MODE_PRIVATE);

        // Retrieve the selected language
        String selectedLanguage = prefs.getString("SelectedLanguage", "en");


        setContentView(LayoutRes.activity_ghazals_main);






        // The query "all" is passed the same way as search text; PoemLoader is relied on to return
        // every poem for it.
        PoemLoader poemLoader = new PoemLoader("all",getApplicationContext());

      ghazals = poemLoader.getPoems();



        final ListView listView = findViewById(IdRes.listview);


        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        searchInput = findViewById(IdRes.inputSearch);
        searchButton = findViewById(IdRes.jostjubtn);

        // Both branches below assign this variable again, so this first font only serves as an
        // initial value.
        Typeface typeface_nassim = Typeface.createFromAsset(getAssets(), "nassim-regular.ttf");




        // With "fa" the button uses the nassim font; any other stored value, including the default
        // "en", uses IRAN Sans.
        if ("fa".equals(selectedLanguage)) {
            typeface_nassim = Typeface.createFromAsset(getAssets(), "nassim-regular.ttf");

        }
        else{
            typeface_nassim = Typeface.createFromAsset(getAssets(), "IRAN Sans.ttf");
        }
        searchButton.setTypeface(typeface_nassim);


        // The adapter sits in a one-element array so the anonymous listeners can swap it: a
        // captured local must be effectively final, but an array slot can still be reassigned.
        PoemAdapter[] adapter = {new PoemAdapter(this, LayoutRes.ghazal_item, ghazals)};
        listView.setAdapter(adapter[0]);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Get the selected item text from ListView
                // and open it in Showghazal

                setSelectedItemTitle("" + adapter[0].getItem(position));
                ghazals.indexOf(adapter[0].getItem(position));
                showIntent = new Intent(Ghazals_main.this, Showghazal.class);
                // The title comes from the current adapter, not from ghazals, so after a search
                // the position matches the filtered list on screen.
                showIntent.putExtra("itemtitle", "" + getSelectedItemTitle());
                showIntent.putExtra("state", "ghazal");
                startActivity(showIntent);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Hides the keyboard before searching so that it does not cover the results.
                inputMethodManager.hideSoftInputFromWindow(getSearchInput().getWindowToken(),
                        0);


                String search = getSearchInput().getText().toString();

                PoemLoader poemLoader = new PoemLoader(search,getApplicationContext());

                // An empty search field still builds a loader, with an empty string; what comes
                // back for it is up to PoemLoader.
                ghazals = poemLoader.getPoems();


                // Clear previous list data
                adapter[0].clear();

                // Update the list with the filtered data
                adapter[0] = new PoemAdapter(Ghazals_main.this, LayoutRes.ghazal_item, ghazals);
                // Setting a new adapter makes the ListView redraw from the filtered list; the row
                // click listener reads adapter[0], so it follows the swap.
                listView.setAdapter(adapter[0]);








            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_ghazals_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        else if(item.getItemId()==IdRes.search) {

            // The two branches make the menu item a toggle: the first press shows both controls,
            // and the next hides them with GONE so they take no layout space.
            if(searchState==0) {

                searchInput.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);

                searchState=1;

            }

            else if(searchState==1) {
                searchInput.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                searchState=0;
            }

        }
            // The superclass result is returned even for items handled here, so the return value
            // is whatever AppCompatActivity decides.
            return super.onOptionsItemSelected(item);
    }
    private String getSelectedItemTitle()
    {
        return this.selectedItemTitle;
    }
    private void setSelectedItemTitle(String itemTitle)
    {
        this.selectedItemTitle = itemTitle;
    }
    private EditText getSearchInput() {
        return searchInput;
    }
}
