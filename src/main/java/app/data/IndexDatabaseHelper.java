/*
 * Provides the bundled index database. On construction it checks the databases folder for a file
 * holding at least one table; if one is found it opens it read-write into the public database
 * field, and otherwise it copies the asset file there. Other classes query through
 * getReadableDatabase, a separate connection managed by SQLiteOpenHelper, and close shuts both.
 * onCreate and onUpgrade do nothing, so the schema and data come only from the copied file.
 */
package app.data;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IndexDatabaseHelper extends SQLiteOpenHelper {

    // prebuilt database shipped in the assets
    private static String name = "doctorme-index-u_2023072701.sqlite";
    private String databasePath = "/data/data/com.jallavik.android.doctorme/databases/";
    private Context context;
    public SQLiteDatabase database;

    public IndexDatabaseHelper(Context context) {
        // Version 8 is recorded in the file, but because onUpgrade is empty, a version change runs
        // no migration.
        super(context, name, null, 8);
        this.context = context;

        // getDatabasePath gives the same folder SQLiteOpenHelper opens, so the copy and the
        // helper's connections use one file; the initial field value is replaced here.
        databasePath = context.getDatabasePath(name).getParent() + "/";

        if (checkDatabaseExists()) {
            openDatabase();
        } else {
            prepareDatabase();
        }
    }

    /**
     * Checks that a file at the path holds a table of its own. The file the helper itself creates
     * when it is opened after a failed copy has none, so the next start copies again.
     */
    private boolean checkDatabaseExists() {
        boolean exists = false;

        try {
            String fullPath = this.databasePath + name;
            if ((new File(fullPath)).exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(fullPath, null, SQLiteDatabase.OPEN_READONLY);
                exists = DatabaseUtils.queryNumEntries(db, "sqlite_master", "name != 'android_metadata'") > 0;
                db.close();
            }
        } catch (SQLiteException e){}

        return exists;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, overwriting whatever file is at the path,
     * including the empty one just created.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream in = this.context.getAssets().open("databases/" + name);

        String fullPath = this.databasePath + name;
        OutputStream out = new FileOutputStream(fullPath);

        byte[] buff = new byte[1024];
        int read = 0;

        while ((read = in.read(buff)) > 0) {
            out.write(buff, 0, read);
        }

        out.flush();
        out.close();
        in.close();
    }

    @Override
    public synchronized void close() {
        if (this.database != null) this.database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    public void prepareDatabase() {
        if (!checkDatabaseExists()) {
            // creates the databases folder before the asset is copied over
            getReadableDatabase().close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Removing the partial file makes the next construction copy again; the failure is
                // not reported to the caller.
                this.context.deleteDatabase(name);
            }
        }
    }

    public void openDatabase() {
        this.database = SQLiteDatabase.openDatabase(this.databasePath + this.name, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onOpen (SQLiteDatabase db){
        super.onOpen(db);
        // Runs each time the helper opens a connection, so those connections use rollback
        // journaling instead of write-ahead logging.
        db.disableWriteAheadLogging();
    }

}
