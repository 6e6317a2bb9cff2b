/*
 * Writes one Event as a row of the news table through ReportDatabaseHelper and closes the
 * connection afterwards.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jallavik.android.doctorme.model.Event;

public class NewsRepository {

    private ReportDatabaseHelper dbHelper;

    public NewsRepository(Context context) {
        this.dbHelper = new ReportDatabaseHelper(context);
    }

    /**
     * Dates go in as epoch milliseconds. The returned id is the new row id, or -1 when
     * SQLiteDatabase.insert fails.
     */
    public long insertNews(Event news) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("title", news.getTitle());
        values.put("description", news.getTitle());
        values.put("image_uri", news.getImageUri());
        values.put("created_date", news.getCreatedAt().getTime());
        values.put("last_modified", news.getLastModified().getTime());
        values.put("created_by", news.getId());

        long newsId = db.insert("news", null, values);

        db.close();

        return newsId;
    }

}
