package db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The device's copy of the patti list (PATTI_TABLE), so that the digit buttons can show the pattis of each akda.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Activity activity) {
        // Version 1. Raising it runs onUpgrade, which drops every stored patti.
        super(activity, "patti.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE PATTI_TABLE (akda TEXT, patti TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops rather than migrates, so the patti list must be fetched again after an upgrade.
        db.execSQL("DROP TABLE IF EXISTS PATTI_TABLE");
        onCreate(db);
    }

    public void insertPatti(String akda, String patti) {
        ContentValues values = new ContentValues();
        values.put("akda", akda);
        values.put("patti", patti);
        // The table has no unique key. Inserting the same pair twice stores it twice, and
        // getPattis then returns it twice.
        getWritableDatabase().insert("PATTI_TABLE", null, values);
    }

    /** The pattis of this akda, in the order they came. */
    public ArrayList<String> getPattis(String akda) {
        ArrayList<String> pattis = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("PATTI_TABLE", new String[]{"patti"}, "akda = ?",
                new String[]{akda}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                pattis.add(cursor.getString(0));
            }
        }
        return pattis;
    }
}
