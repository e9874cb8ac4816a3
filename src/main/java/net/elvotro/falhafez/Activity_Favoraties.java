/*
 * Shows the poems stored as favourites in a list and opens the tapped one in Showghazal as a
 * ghazal, using request code 100. When that screen returns RESULT_OK the activity recreates
 * itself, so onCreate reads the favourites from FavoritesStore again and the list reflects any
 * change made there.
 */
package net.elvotro.falhafez;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.mirolia.FavoritesStore;
import app.mirolia.IdRes;
import app.mirolia.LayoutRes;
import app.mirolia.MenuRes;
import app.mirolia.Messages;
import app.mirolia.Poem;
import app.mirolia.PoemAdapter;

public class Activity_Favoraties extends AppCompatActivity {

    public FavoritesStore favoritesStore;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 100, the one used when opening a favourite, is handled here; any other
        // code goes to the superclass.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // recreate() runs onCreate again, which rebuilds the whole list from the store
                // instead of patching the existing adapter.
                recreate();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);setContentView(LayoutRes.activity_favoraties);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        favoritesStore = new FavoritesStore(this);

        final ListView listView = findViewById(IdRes.listview);

        // The click listener below captures poems, so a tapped row's position indexes straight
        // into this same list.
        final List<Poem> poems = favoritesStore.getFavoritePoems(getApplicationContext());

        // With no favourites no adapter is set and the list stays empty; the click listener is
        // still attached, but there is no row to tap.
        if (poems.size()>0) {

            PoemAdapter arrayAdapter = new PoemAdapter(this, LayoutRes.ghazal_item, poems);

            listView.setAdapter(arrayAdapter);


        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Poem selectedItem = poems.get(position);

                Intent showIntent = new Intent(Activity_Favoraties.this, Showghazal.class);
                // The poem's string form, whatever Poem.toString returns, is passed as its title.
                showIntent.putExtra("itemtitle", "" + selectedItem);
                showIntent.putExtra("state", "ghazal");

                Messages.logDebug("itemtitle " + selectedItem);

                // Started for a result so that onActivityResult can refresh the list when this
                // screen returns.
                startActivityForResult(showIntent, 100);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_activity__favoraties, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        // The Up arrow enabled in onCreate simply closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
