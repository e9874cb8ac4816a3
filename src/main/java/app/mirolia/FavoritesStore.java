/*
 * Keeps the user's favorite poems as a one-column SQLite table of integer ids. Each id is the
 * poem's position in the list that PoemLoader builds for the "all" query. The nested helper
 * creates the table and, on upgrade, drops and recreates it, so stored favorites are lost.
 * addFavorite inserts a row, isFavorite counts matching rows, removeFavorite deletes them, and
 * getFavoritePoems maps every stored id back to a Poem by indexing a freshly loaded full list.
 * Every method opens the database through the shared helper.
 */
package app.mirolia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class FavoritesStore {
    public FavoritesDatabaseHelper helper;

    public static class FavoritesDatabaseHelper extends SQLiteOpenHelper {

        public FavoritesDatabaseHelper(Context context) {
            // The database file is "mydb" at schema version 4. Raising this number makes onUpgrade
            // run on existing installs, which wipes the table.
            super(context, "mydb", null, 4);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase db) {
            try {
                // Because _id is the INTEGER PRIMARY KEY, each poem index can be stored only once.
                // A second insert of the same index fails instead of adding a duplicate row.
                db.execSQL("CREATE TABLE LikeTable (_id INTEGER PRIMARY KEY);");
            } catch (SQLException e) {
                Messages.logDebug("" + e);
            }
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                db.execSQL("DROP TABLE IF EXISTS LikeTable");
                onCreate(db);
            } catch (SQLException e) {
                Messages.logDebug("" + e);
            }
        }
    }

    public FavoritesStore(Context context) {
        this.helper = new FavoritesDatabaseHelper(context);
    }

    /**
     * Returns TRUE when the row was inserted. insert yields -1 on any error, including an index
     * that is already stored, so adding the same poem twice returns FALSE the second time.
     */
    public Boolean addFavorite(int poemIndex) {
        Messages.logDebug("insterting " + poemIndex);
        SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", poemIndex);
        long rowId = writableDatabase.insert("LikeTable", null, contentValues);
        if (rowId != -1) {
            Messages.logDebug("jowab bo add kerden is true");
            return Boolean.TRUE;
        }
        Messages.logDebug("jowab bo add kerden is false l is" + rowId);
        return Boolean.FALSE;
    }

    public Boolean isFavorite(int poemIndex) {
        Messages.logDebug("checkin id:" + poemIndex);
        SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
        // Selects rows whose _id equals the index, passed as a bound string argument. Because _id
        // is the primary key, the count is always 0 or 1.
        Cursor cursor = writableDatabase.query("LikeTable", new String[]{"_id"}, "_id =?", new String[]{Integer.toString(poemIndex)}, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        if (count <= 0) {
            writableDatabase.close();
            Messages.logDebug("answer for query is false");
            return Boolean.FALSE;
        }
        writableDatabase.close();
        Messages.logDebug("answer for query is true");
        return Boolean.TRUE;
    }

    // Stored ids are indexes into the full poem list.
    public List<Poem> getFavoritePoems(Context context) {
        // Loads the full list so that a stored id such as 5 resolves to poems.get(5), the sixth
        // poem, whose label shows number 6.
        List<Poem> poems = new PoemLoader("all", context).getPoems();
        SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
        Cursor cursor = writableDatabase.query("LikeTable", null, null, null, null, null, null, null);
        ArrayList<Poem> favorites = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Reads _id by column name because this query selects every column rather than
                    // a fixed projection.
                    int poemIndex = cursor.getInt(cursor.getColumnIndex("_id"));
                    Messages.logDebug("id is: " + poemIndex);
                    favorites.add(poems.get(poemIndex));
                    cursor.moveToNext();
                }
            }
        } finally {
            // The finally block closes the cursor even if poems.get throws part way through the
            // loop.
            cursor.close();
        }
        return favorites;
    }

    public boolean removeFavorite(int poemIndex) {
        SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
        // delete returns the number of rows removed. A result of 0 means the index was not stored,
        // so the method returns false.
        if (writableDatabase.delete("LikeTable", "_id =? ", new String[]{Integer.toString(poemIndex)}) > 0) {
            writableDatabase.close();
            return true;
        }
        writableDatabase.close();
        return false;
    }
}
