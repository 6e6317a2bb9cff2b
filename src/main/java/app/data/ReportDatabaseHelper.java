/*
 * Creates and upgrades the app's own writable database, named doctormenew. It holds reports with
 * their images and queue entries, news, timeline entries, symptoms entered by the user, and the
 * user record. SQLiteOpenHelper calls onCreate once for a new file and onUpgrade when the stored
 * version is older than 2. Tables refer to each other only through plain integer columns such as
 * report_id, with no foreign key constraints.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ReportDatabaseHelper extends SQLiteOpenHelper {
    public ReportDatabaseHelper(Context context) {
        // A new install gets version 2 straight from onCreate, whose user table already has
        // surveillance_group, so onUpgrade runs only for files made at version 1.
        super(context, "doctormenew", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets each statement run without error on a file that already has the
        // table.
        db.execSQL(
            "create table if not exists report(" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  uid INTEGER," +
                "  uuid INTEGER," +
                "  is_fine BOOLEAN," +
                "  latitude REAL default 0.0," +
                "  longitude REAL default 0.0," +
                "  address TEXT," +
                "  symptoms TEXT," +
                "  suggestion TEXT," +
                "  more_info TEXT," +
                "  animal_contact BOOLEAN," +
                "  duration DOUBLE," +
                "  started_date INTEGER default 0," +
                "  created_date INTEGER default 0," +
                "  last_modified INTEGER default 0," +
                "  created_by INTEGER" +
                ")"
        );

        db.execSQL(
            "create table if not exists report_image(" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  report_id INTEGER," +
                "  image_uri TEXT" +
                ")"
        );

        // Unlike the other tables, _id here lacks AUTOINCREMENT, so it is a plain rowid alias and
        // a deleted row's id can be given out again.
        db.execSQL(
            "create table if not exists report_queue(" +
                "  _id INTEGER PRIMARY KEY," +
                "  report_id INTEGER," +
                "  created_at INTEGER default 0," +
                "  modified_at INTEGER default 0" +
                ")"
        );

        db.execSQL(
            "create table if not exists news(" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  title TEXT," +
                "  description TEXT," +
                "  image_uri TEXT," +
                "  created_date INTEGER default 0," +
                "  last_modified INTEGER default 0," +
                "  created_by INTEGER" +
                ")"
        );

        db.execSQL(
            "create table if not exists timeline(" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  report_id INTEGER," +
                "  suggestion_id INTEGER," +
                "  news_id INTEGER," +
                "  data_type TEXT," +
                "  created_date INTEGER default 0," +
                "  last_modified INTEGER default 0," +
                "  created_by INTEGER" +
                ")"
        );
        
        db.execSQL(
            "create table if not exists own_symptom(" +
            "  _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "  title TEXT," +
            "  created_date INTEGER default 0," +
            "  last_modified INTEGER default 0" +
            ")"
        );
        
        // surveillance_group here is the column that onUpgrade adds to version-1 files.
        db.execSQL(
            "create table if not exists user(" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "  uid INTEGER," +
                "  uuid INTEGER," +
                "  sicksense_id INTEGER," +
                "  accessToken TEXT," +
                "  deviceToken TEXT," +
                "  name TEXT," +
                "  birthyear TEXT," +
                "  gender TEXT," +
                "  email TEXT," +
                "  tel TEXT," +
                "  address TEXT," +
                "  more_info TEXT," +
                "  surveillance_group TEXT," +
                "  number_of_reports INTEGER default 0," +
                "  avatar_code TEXT," +
                "  verified BOOLEAN" +
                ")"
        );

        Log.i("DB", "on create");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("DB", String.format("version=%d", oldVersion));

        // Only an old version of 1 is handled: the column is added, with NULL in existing rows.
        // Any other older version passes through unchanged.
        if (oldVersion == 1) {
            db.execSQL("alter table user add column surveillance_group TEXT");
        }
    }
}
