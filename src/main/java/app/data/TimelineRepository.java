/*
 * Writes one FeedItem as a timeline row, storing its dates as epoch milliseconds, and returns the
 * new row id.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jallavik.android.doctorme.model.FeedItem;

public class TimelineRepository {

    private ReportDatabaseHelper dbHelper;

    public TimelineRepository(Context context) {
        this.dbHelper = new ReportDatabaseHelper(context);
    }

    /**
     * The type goes into data_type and the three link ids are stored as given.
     * SQLiteDatabase.insert returns -1 when the row cannot be written.
     */
    public long insertTimeline(FeedItem timeline) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("report_id", timeline.getReportId());
        values.put("suggestion_id", timeline.getSuggestionId());
        values.put("news_id", timeline.getNewsId());
        values.put("data_type", timeline.getType());
        values.put("created_date", timeline.getCreatedAt().getTime());
        values.put("last_modified", timeline.getLastModified().getTime());
        values.put("created_by", timeline.getId());

        long timelineId = db.insert("timeline", null, values);

        db.close();

        return timelineId;
    }

}
