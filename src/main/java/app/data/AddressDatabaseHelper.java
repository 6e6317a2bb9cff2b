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

/**
 * Opens a prebuilt address database that is copied from the assets into the app's databases
 * folder. onCreate and onUpgrade are empty, so the schema always comes from the shipped file.
 */
public class AddressDatabaseHelper extends SQLiteOpenHelper {

    // prebuilt database shipped in the assets
    private static String name = "doctorme-address.sqlite";
    private String databasePath = "/data/data/com.jallavik.android.doctorme/databases/";
    private Context context;
    public SQLiteDatabase database;

    public AddressDatabaseHelper(Context context) {
        // Raising this version only runs the empty onUpgrade, so the copied file on disk stays as
        // it is.
        super(context, name, null, 2);
        this.context = context;

        // The path is the app's databases folder, where the helper itself opens the file, so the
        // field's initial value is always replaced before use.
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
     * Streams the asset in 1 KB chunks and overwrites any file at the target path. For example, a
     * 5,000-byte asset takes five reads: 4 × 1024 + 904.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream in = this.context.getAssets().open("databases/" + name);

        String fullPath = this.databasePath + name;
        OutputStream out = new FileOutputStream(fullPath);

        byte[] buff = new byte[1024];
        int read = 0;

        // read returns -1 at the end of the stream, which ends the loop.
        while ((read = in.read(buff)) > 0) {
            out.write(buff, 0, read);
        }

        out.flush();
        out.close();
        in.close();
    }

    @Override
    public synchronized void close() {
        // Closes the handle opened directly in openDatabase as well as the helper's own
        // connection.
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
        // The check is repeated because this method is public and can be called again after
        // construction.
        if (!checkDatabaseExists()) {
            // creates the databases folder before the asset is copied over
            getReadableDatabase().close();
            try {
                // If the copy throws, nothing is reported and the constructor still returns
                // normally; the file is removed so the next start copies again.
                copyDatabaseFromAssets();
            } catch (IOException e) {
                this.context.deleteDatabase(name);
            }
        }
    }

    public void openDatabase() {
        // This handle is separate from the connection that getReadableDatabase returns.
        this.database = SQLiteDatabase.openDatabase(this.databasePath + this.name, null, SQLiteDatabase.OPEN_READWRITE);
    }

}
