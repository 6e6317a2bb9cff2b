/*
 * Stores and reads user reports in the report table, with an optional image row in report_image,
 * through ReportDatabaseHelper; each method opens its own connection. Dates are kept as epoch
 * milliseconds, so the day lookups compare started_date against a start instant and the same
 * wall-clock time one calendar day later, and take the newest row by _id. insertReport and
 * updateMoreInfo announce the change with a local broadcast whose action is report, carrying the
 * Report and create or update.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.jallavik.android.doctorme.model.Report;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

public class ReportRepository {

    private Context context;
    private ReportDatabaseHelper dbHelper;

    public ReportRepository(Context context){

        this.context = context;
        this.dbHelper = new ReportDatabaseHelper(context);
    }


    /**
     * Listeners registered for the report action get the Report under the report extra, and create
     * or update under the action extra.
     */
    private void broadcastChange(Report report, String type){
        Intent intent = new Intent(
                "report"
        );
        intent.putExtra(
                "report",
                report
        );
        intent.putExtra(
                "action",
                type
        );
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Counts every report whose created_by matches userId, regardless of date.
     */
    public long countReports(Long userId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long count = DatabaseUtils.queryNumEntries(db, "report",
                "created_by = ?", new String[] { Long.toString(userId) });

        return count;
    }

    /**
     * Booleans go into the row as 1 or 0, which the readers turn back into booleans with > 0.
     */
    public long insertReport(Report report) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues reportValues = new ContentValues();

        reportValues.put("is_fine", report.isFine());
        reportValues.put("latitude", report.getLatitude());
        reportValues.put("longitude", report.getLongitude());
        reportValues.put("symptoms", report.joinSymptoms());
        reportValues.put("more_info", report.getSymptomText());
        reportValues.put("animal_contact", report.hasAnimalContact());
        reportValues.put("suggestion", report.getSuggestion());
        reportValues.put("address", report.getAddress());

        reportValues.put("started_date", report.getStartedDate().getTime());
        reportValues.put("created_date", report.getCreatedAt().getTime());
        reportValues.put("last_modified", report.getLastModified().getTime());

        reportValues.put("created_by", report.getUserId());


        long reportId = db.insert("report", null, reportValues);
        // id and pending are set on the caller's object before the broadcast, so listeners see the
        // new row id, or -1 if the insert failed.
        report.setId(reportId);
        report.setPending(true);

        // The image row is written only when an image URI is present. It stores the URI's string
        // form, keyed by the new report id.
        if (report.getImageUri()!=null){
            ContentValues imageValues = new ContentValues();
            imageValues.put("report_id", reportId);
            imageValues.put("image_uri", report.getImageUri().toString());

            db.insert("report_image", null, imageValues);
        }

        db.close();

        broadcastChange(report, "create");

        return reportId;
    }

    /**
     * Returns the newest report of userId whose started_date lies in [startDateTime, one day
     * later), or null if there is none. For a startDateTime at local midnight, the window is that
     * whole day.
     */
    public Report findTodayReport(Long userId, Date startDateTime){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Report report = null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(startDateTime);
        // Calendar.add on DATE keeps the wall-clock time, so across a daylight-saving change the
        // window is 23 or 25 hours rather than 24.
        cal.add(Calendar.DATE, 1);
        long endDateTimeInMs = cal.getTime().getTime();

        // limit 1 with _id descending makes the loop below run at most once.
        Cursor cursor = db.rawQuery("SELECT r.* FROM report r where r.created_by = ? and r.started_date >= ? and r.started_date < ? order by r._id desc limit 1", new String[] { Long.toString(userId) ,Long.toString(startDateTime.getTime()), Long.toString(endDateTimeInMs) });
        while (cursor.moveToNext()){
            report = new Report(
                    cursor.getInt(cursor.getColumnIndex("is_fine")) > 0,
                    cursor.getString(cursor.getColumnIndex("symptoms")),
                    cursor.getInt(cursor.getColumnIndex("animal_contact")) > 0,
                    cursor.getString(cursor.getColumnIndex("more_info")),
                    cursor.getLong(cursor.getColumnIndex("created_by"))
            );

            // Any failure reading suggestion leaves the suggestion unset instead of aborting the
            // lookup.
            try{

                report.setSuggestion(cursor.getString(cursor.getColumnIndex("suggestion")));
            }catch (Exception e){

            }

            report.setId(cursor.getLong(cursor.getColumnIndex("_id")));

            long createdAtTime = cursor.getLong(cursor.getColumnIndex("created_date"));
            Date createdAt = new Date(createdAtTime);
            report.setCreatedAt(createdAt);

            long startedAtTime = cursor.getLong(cursor.getColumnIndex("started_date"));
            Date startedDate = new Date(startedAtTime);
            report.setStartedDate(startedDate);


        }
        cursor.close();
        db.close();

        return report;
    }

    /**
     * Only is_fine is filled in each Report. Rows arrive newest _id first, so when two rows map to
     * the same key, the newest row is put first and stays. The map is empty when nothing matches.
     */
    public HashMap findReportsSince(Long userId, Date startDateTime){

        HashMap reportHashMap = new HashMap<>();

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // There is no upper bound: every report from startDateTime onward is read.
        Cursor cursor = db.rawQuery("SELECT r.is_fine, r.started_date FROM report r where r.created_by = ? and r.started_date >= ? order by r._id desc", new String[] { Long.toString(userId) ,Long.toString(startDateTime.getTime()) });
        while (cursor.moveToNext()){
            Report report = new Report(
                    cursor.getInt(cursor.getColumnIndex("is_fine")) > 0
            );

            long startedAtTime = cursor.getLong(cursor.getColumnIndex("started_date"));
            // Keys are the local calendar day of started_date at midnight, in the default time
            // zone. Reports started at 08:00 and 20:00 on one day share one key, and only the
            // first one read is kept.
            reportHashMap.putIfAbsent(
                    new DateTime(startedAtTime).toLocalDate().toDate(),
                    report
            );
        }
        cursor.close();
        db.close();

        return reportHashMap;
    }

    /**
     * Returns null when no report has that id.
     */
    public Report findReport(Long reportId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Report report = null;

        // The left join keeps a report that has no image, with image_uri null. If several image
        // rows exist, the loop rebuilds the report for each, and the last row read wins.
        Cursor cursor = db.rawQuery("SELECT r.*, ri.image_uri FROM report r left join report_image ri on ri.report_id = r._id where r._id = ? order by r._id desc", new String[] { Long.toString(reportId) });
        while (cursor.moveToNext()){
            report = new Report(
                    cursor.getInt(cursor.getColumnIndex("is_fine")) > 0,
                    cursor.getString(cursor.getColumnIndex("symptoms")),
                    cursor.getInt(cursor.getColumnIndex("animal_contact")) > 0,
                    cursor.getString(cursor.getColumnIndex("more_info")),
                    cursor.getLong(cursor.getColumnIndex("created_by"))
            );
            report.setId(cursor.getLong(cursor.getColumnIndex("_id")));

            long createdAtTime = cursor.getLong(cursor.getColumnIndex("created_date"));
            Date createdAt = new Date(createdAtTime);

            report.setImageUri(cursor.getString(cursor.getColumnIndex("image_uri")));

            // suggestion and address are read inside their own try blocks, so a failure on either
            // leaves that field unset and the rest of the report intact.
            try{
                report.setSuggestion(cursor.getString(cursor.getColumnIndex("suggestion")));
            }catch (Exception e){}

            try{
                report.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            }catch (Exception e){}

            report.setCreatedAt(createdAt);
        }
        cursor.close();
        db.close();

        return report;
    }

    /**
     * Uses the same one-day window and newest-row rule as findTodayReport, but returns a Report
     * holding only is_fine, or null when no row matches.
     */
    public Report findTodayIsFine(Long userId, Date aDate) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Report report = null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(aDate);
        cal.add(Calendar.DATE, 1);
        long tomorrowInMs = cal.getTime().getTime();

        Cursor cursor = db.rawQuery("SELECT r.is_fine FROM report r where r.created_by = ? and r.started_date >= ? and r.started_date < ? order by r._id desc limit 1", new String[] { Long.toString(userId) ,Long.toString(aDate.getTime()), Long.toString(tomorrowInMs) });
        while (cursor.moveToNext()){
            report = new Report(
                    cursor.getInt(cursor.getColumnIndex("is_fine")) > 0
            );

        }
        cursor.close();
        db.close();

        return report;
    }

    public void updateMoreInfo(long reportId, String moreInfo){

        ContentValues values = new ContentValues();
        values.put("more_info", moreInfo);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The connection is closed before findReport opens its own connection for the broadcast.
        db.update("report", values, "_id=?", new String[]{Long.toString(reportId)});

        db.close();

        // The broadcast carries the report as stored after this update. It is null if no such
        // report exists.
        Report report = findReport(reportId);
        broadcastChange(report, "update");

    }
}
