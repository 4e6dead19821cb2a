/*
 * Copies a prebuilt SQLite database from the app's assets into the app's data directory, and hands
 * out one shared open connection to it. getInstance has to run first. Its constructor sets the
 * static databasePath that databaseExists, copyDatabaseFromAssets and openDatabase all build the
 * file path from, and it stores the context whose assets are read. copyIfMissing tests for the
 * file by trying to open it and copies the asset only when that fails. openDatabase and
 * closeDatabase then share the static database field across all callers.
 */
package com.calrirel.niti.hindi.best.quotes.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static DatabaseHelper instance = null;
    private static String databasePath = "";
    public static SQLiteDatabase database;

    private Context context;

    private DatabaseHelper(Context context) {
        // The name "niti_db.sqlite" is the same file the asset copy writes. Version 2 goes to
        // SQLiteOpenHelper, whose onUpgrade here does nothing.
        super(context, "niti_db.sqlite", null, 2);
        databasePath = context.getApplicationInfo().dataDir + "/";
    }

    public static DatabaseHelper getInstance(Context appContext) {
        if (instance == null) {
            instance = new DatabaseHelper(appContext.getApplicationContext());
        }
        // Each call replaces the stored context with its application context, which reads the
        // assets and outlives the calling screen.
        instance.context = appContext.getApplicationContext();
        return instance;
    }

    public void copyIfMissing() {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Counts the file as present when it can be opened read-write. Any SQLiteException from the
     * open is taken to mean the file is absent. The test connection is closed before returning.
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = databasePath + "niti_db.sqlite";
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {
            // database don't exist yet.

        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Streams the asset to the data directory in 2048-byte chunks until read returns no more
     * bytes, overwriting any existing file. Throws IOException if the asset cannot be opened or
     * the file cannot be written.
     */
    public void copyDatabaseFromAssets() throws IOException {
        String assetPath = "niti_db.sqlite";
        InputStream myInput = context.getAssets().open(assetPath);
        String outFileName = databasePath + "niti_db.sqlite";
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[2048];
        int length;

        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }





    /**
     * Opens again when the shared connection is unset or has been closed, so a caller after
     * closeDatabase gets a fresh connection. CREATE_IF_NECESSARY creates an empty file if the
     * asset copy has not run.
     */
    public static SQLiteDatabase openDatabase() throws SQLException{

        if(database==null)
            database = SQLiteDatabase.openDatabase(databasePath + "niti_db.sqlite",null,SQLiteDatabase.CREATE_IF_NECESSARY);
        else if(!database.isOpen())
            database = SQLiteDatabase.openDatabase(databasePath + "niti_db.sqlite",null,SQLiteDatabase.CREATE_IF_NECESSARY);

        return database;
    }

    /**
     * Closes the shared connection but keeps the reference, which openDatabase detects through
     * isOpen.
     */
    public static void closeDatabase(){
        if(database!=null)
            database.close();
    }

    /**
     * SQLiteOpenHelper calls this only when it creates the database through getReadableDatabase or
     * getWritableDatabase. The static openDatabase path does not trigger it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        copyIfMissing();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
    }
}
