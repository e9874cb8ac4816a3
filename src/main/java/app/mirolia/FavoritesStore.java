package app.mirolia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps favorites as poem indexes in the SQLite table LikeTable. The index is the position in the
 * full "all" poem list.
 */
public class FavoritesStore {
    public FavoritesDatabaseHelper helper;

    public static class FavoritesDatabaseHelper extends SQLiteOpenHelper {

        public FavoritesDatabaseHelper(Context context) {
            // Schema version 4. Opening a database with a lower version runs onUpgrade.
            super(context, "mydb", null, 4);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            try {
                // Because _id is the primary key, each poem index can be stored at most once.
                sQLiteDatabase.execSQL("CREATE TABLE LikeTable (_id INTEGER PRIMARY KEY);");
            } catch (SQLException e) {
                // A failed create is only logged, so the helper still opens without the table.
                Messages.logDebug("" + e);
            }
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
            try {
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS LikeTable");
                onCreate(sQLiteDatabase);
            } catch (SQLException e) {
                Messages.logDebug("" + e);
            }
        }
    }

    public FavoritesStore(Context context) {
        this.helper = new FavoritesDatabaseHelper(context);
    }

    public Boolean addFavorite(int i) {
        Messages.logDebug("insterting " + i);
        SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Integer.valueOf(i));
        // insert returns -1 on failure, including an id that already exists, so adding a favorite
        // twice returns FALSE.
        Long valueOf = Long.valueOf(writableDatabase.insert("LikeTable", null, contentValues));
        if (valueOf.longValue() != -1) {
            Messages.logDebug("jowab bo add kerden is true");
            return Boolean.TRUE;
        }
        Messages.logDebug("jowab bo add kerden is false l is" + valueOf.toString());
        return Boolean.FALSE;
    }

    public Boolean isFavorite(int i) {
        Messages.logDebug("checkin id:" + i);
        SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
        // Any matching row counts as a favorite. The database is closed on both return paths.
        Cursor query = writableDatabase.query("LikeTable", new String[]{"_id"}, "_id =?", new String[]{Integer.toString(i)}, null, null, null, null);
        int count = query.getCount();
        query.close();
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
    public List getFavoritePoems(Context context) {
        // The full list is loaded so that stored indexes map back to Poem objects.
        List poems = new PoemLoader("all", context).getPoems();
        SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
        Cursor query = writableDatabase.query("LikeTable", null, null, null, null, null, null, null);
        ArrayList arrayList = new ArrayList();
        // An empty table gives an empty list.
        try {
            if (query.getCount() > 0) {
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    int i = query.getInt(query.getColumnIndex("_id"));
                    Messages.logDebug("id is: " + i);
                    // A stored id that is not below the poem count throws IndexOutOfBoundsException.
                    arrayList.add(poems.get(i));
                    query.moveToNext();
                }
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    public boolean removeFavorite(int i) {
        SQLiteDatabase writableDatabase = this.helper.getWritableDatabase();
        // Returns true only if a row was deleted. Removing an id that is not stored returns false.
        if (writableDatabase.delete("LikeTable", "_id =? ", new String[]{Integer.toString(i)}) > 0) {
            writableDatabase.close();
            return true;
        }
        writableDatabase.close();
        return false;
    }
}
