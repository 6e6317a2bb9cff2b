/*
 * Moves data from a legacy database file into the database named doctormenew in the same folder,
 * using two preference flags so each part runs only once per install. The constructor writes
 * stored profile preferences into the user row when the legacy file is present. migrate shows a
 * progress dialog, and once it is visible a worker thread copies log_participate rows into report
 * and timeline, deletes the legacy file, syncs the search index, dismisses the dialog and calls
 * the callback. The inner copier opens its own connections in each method and closes them before
 * returning.
 */
package app.data;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import app.analytics.SearchIndex;
import app.core.AppPreferences;

import com.jallavik.android.doctorme.model.FeedItem;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DatabaseMigrator{

    private Context context;
    private String dbName = "doctorme_content.db";

    /**
     * Both database files live in the app's database folder (with its trailing separator): the
     * legacy file is dbName, the target is "doctormenew".
     */
    private String dbPath;

    private AppPreferences prefs;

    public DatabaseMigrator(Context context) {
        this.context = context;
        this.prefs = new AppPreferences(context);
        // getParent drops the file name, so for .../databases/doctorme_content.db the path becomes
        // .../databases/, and both files are found by appending a name to it.
        this.dbPath = context.getDatabasePath(dbName).getParent() + File.separator;

        // Copy the profile from the legacy database only once
        if (!prefs.isUserMigrationChecked()) {
            // The flag is marked whether or not the legacy file exists, so an install without one
            // skips this check on every later start.
            LegacyDbCopier legacyDbCopier = new LegacyDbCopier(context);
            if (legacyDbCopier.legacyDbExists()) {
                legacyDbCopier.updateUserProfile();
            }
            prefs.markUserMigrationChecked();
        }

    }

    /**
     * Does nothing once the report flag is set. The callback runs on the worker thread after the
     * sync, not on the thread that called migrate.
     */
    public void migrate(final SearchIndex.SyncCallback callback) {

        if (!prefs.isReportMigrationChecked()) {

            final LegacyDbCopier legacyDbCopier = new LegacyDbCopier(context);
            final ProgressDialog dialog = new ProgressDialog(context);

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Logs are copied before the file is deleted. The index sync runs
                            // whether or not a legacy file was there.
                            if (legacyDbCopier.legacyDbExists()) {
                                legacyDbCopier.copyLogs();
                                legacyDbCopier.deleteLegacyDb();
                            }

                            SearchIndex searchIndex = new SearchIndex(context);
                            searchIndex.sync();

                            dialog.dismiss();

                            callback.onComplete();
                        }
                    }).start();
                }
            });

            dialog.setTitle("");
            dialog.setMessage("กำลังอัพเดทข้อมูล\n รอสักครู่...");
            dialog.setIndeterminate(true);
            dialog.show();

            // The flag is marked right after show, before the worker finishes, so a second call
            // while the copy runs does not start another one.
            prefs.markReportMigrationChecked();
        }

    }

    /**
     * Holds the two connections opened by copyLogs or updateUserProfile. It also holds the user id
     * read from preferences when it is built, which becomes created_by on copied rows and selects
     * the user row to update.
     */
    private class LegacyDbCopier {


        public final String dbName;
        private Context context;
        private SQLiteDatabase sourceDb;
        private SQLiteDatabase targetDb;
        private Long userId;

        public LegacyDbCopier(Context context) {
            this.context = context;
            dbName = DatabaseMigrator.this.dbName;
            userId = prefs.getMyUserId();
        }

        /**
         * Opens the target read-write. An SQLiteException is caught and null is returned instead.
         */
        private SQLiteDatabase openDoctormeNewDb(){
            SQLiteDatabase db = null;
            try{
                db = SQLiteDatabase.openDatabase(dbPath + "doctormenew", null, SQLiteDatabase.OPEN_READWRITE);
            }catch (SQLiteException sqle){

            }
            return db;
        }
        /**
         * Opened read-only; the legacy file is only read here and later removed by deleteLegacyDb.
         * Returns null when the file does not open or read as a database.
         */
        private SQLiteDatabase openLegacyDb(){
            SQLiteDatabase db = null;
            try{
                db = SQLiteDatabase.openDatabase(dbPath + dbName, null,SQLiteDatabase.OPEN_READONLY);
                // A file that is not a database opens, but fails on its first read.
                db.getVersion();
            }catch (SQLiteException sqle){
                if (db != null) db.close();
                db = null;
            }
            return db;

        }

        /**
         * For each log_participate row, inserts one report row and one timeline row that points at
         * it, then closes the cursor and both connections.
         */
        public void copyLogs() {

            sourceDb = openLegacyDb();
            // A legacy file that does not open as a database has no logs to copy.
            if (sourceDb == null) return;

            targetDb = openDoctormeNewDb();

            Cursor cursor = sourceDb.rawQuery("select * from log_participate", null);
            while (cursor.moveToNext()) {


                ContentValues values = new ContentValues();
                values.put("symptoms", cursor.getString(cursor.getColumnIndex("symptoms")));
                values.put("animal_contact", cursor.getInt(cursor.getColumnIndex("animal_contact")) == 1);
                values.put("more_info", cursor.getString(cursor.getColumnIndex("more_info")));
                values.put("is_fine", cursor.getInt(cursor.getColumnIndex("is_fine")) == 1);
                String startedAt = cursor.getString(cursor.getColumnIndex("started_at"));
                // The pattern is applied in the device's default time zone. One parsed value fills
                // started_date, created_date and last_modified alike.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                // If started_at does not match the pattern, the three date columns are left out
                // and the report row is still inserted.
                try {
                    Date date = dateFormat.parse(startedAt);
                    values.put("started_date", date.getTime());
                    values.put("created_date", date.getTime());
                    values.put("last_modified", date.getTime());

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                values.put("latitude", cursor.getDouble(cursor.getColumnIndex("latitude")));
                values.put("longitude", cursor.getDouble(cursor.getColumnIndex("longitude")));
                values.put("created_by", userId);

                // insert returns the new row id, or -1 on failure, and that value becomes the
                // timeline's report_id either way.
                long reportId = targetDb.insert("report", null, values);



                ContentValues timelineValues = new ContentValues();
                timelineValues.put("report_id", reportId);
                // The entry is linked to its report only; the other two link columns get -1.
                timelineValues.put("suggestion_id", -1L);
                timelineValues.put("news_id", -1L);
                timelineValues.put("data_type", FeedItem.TYPE_REPORT);

                Date date = null;
                try {
                    // Parsed again with the same format, so the timeline dates equal the report's
                    // dates, and a parse failure leaves them out as above.
                    date = dateFormat.parse(startedAt);
                    timelineValues.put("created_date", date.getTime());
                    timelineValues.put("last_modified", date.getTime());

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                timelineValues.put("created_by", userId);

                targetDb.insert("timeline", null, timelineValues);

            }
            cursor.close();
            sourceDb.close();
            targetDb.close();

        }

        public void deleteLegacyDb(){

            String db = dbPath + dbName;
            File dbFile = new File(db);

            Log.d("migrate", "delete old db: "+ dbFile);

            dbFile.delete();
        }

        /**
         * Only checks that a file is present at the legacy path; it does not open it. A file that
         * is not a database therefore still counts, and copyLogs handles that case.
         */
        public boolean legacyDbExists() {
            try{
                String db_path = dbPath + dbName;
                File db = new File(db_path);
                return db.exists();
            }catch (SQLiteException sqle){

            }

            return false;
        }

        /**
         * Fills the user row whose _id equals the stored user id with preference values:
         * birthyear, gender, address, uid and accessToken.
         */
        public void updateUserProfile() {
            sourceDb = openLegacyDb();

            targetDb = openDoctormeNewDb();

            ContentValues values = new ContentValues();

            Log.d("migrate", "birthyear");
            Log.d("migrate", ""+prefs.getProfileYear());
            // A stored year of 0 or less is replaced by 2560.
            values.put("birthyear", prefs.getProfileYear() > 0 ? prefs.getProfileYear() : 2560);
            values.put("gender", prefs.getProfileSex());
            try {
                // The address is looked up only when a tambon id other than -1 is stored. Any
                // exception from the lookup leaves the address column out of the update.
                if (prefs.getProfileTambonId() != -1l) {
                    values.put("address", new AddressDao(context).getAddressById(prefs.getProfileTambonId()));
                }
            }catch (Exception e){

            }
            values.put("uid", prefs.getUid());
            values.put("accessToken", prefs.getAccessToken());

            targetDb.update("user", values, "_id = ?", new String[]{Long.toString(userId)});

            if (sourceDb != null) sourceDb.close();
            targetDb.close();
        }
    }
}
