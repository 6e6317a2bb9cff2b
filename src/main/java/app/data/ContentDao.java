/*
 * Reads entries from the contents table of the bundled index database and turns rows into Content
 * objects, or ContentHospital objects for hospital rows. The queries cover one id, every row with
 * its keyword set, a list of ids, a condition written by the caller, and hospitals found by id or
 * by nearness to a point. Each method borrows the helper's readable database and returns new
 * objects or raw ArrayLists of them. close shuts the helper's connections.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.ContentHospital;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ContentDao {
    private Context context;
    private IndexDatabaseHelper indexHelper;

    public ContentDao(Context context) {
        this.context = context;
        indexHelper = new IndexDatabaseHelper(context);
    }

    /**
     * Closes both the helper's own read-write connection and the one SQLiteOpenHelper opened for
     * the queries.
     */
    public void close() {
        indexHelper.close();
    }

    /**
     * content_id is matched with a bound argument. Null comes back when no row matches, and if
     * several rows share the id, the last one read wins.
     */
    public Content getContent(String contentId) {
        SQLiteDatabase db = indexHelper.getReadableDatabase();

        String query = "SELECT * FROM contents WHERE content_id = ?";
        String[] selectionArgs = {contentId+""};

        Cursor cursor = db.rawQuery(query, selectionArgs);

        Content content = null;

        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("content_id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));

            content = new Content(id, title);
            content.type = cursor.getString(cursor.getColumnIndex("content_type"));
        }

        return content;
    }

    /**
     * Only this method reads the keywords column; the other queries here don't fill keywords.
     */
    public ArrayList getAllContents() {
        ArrayList contents = new ArrayList();
        SQLiteDatabase db = indexHelper.getReadableDatabase();

        String q = "SELECT * FROM contents";
        Cursor cursor = db.rawQuery(q, new String[]{});
        while (cursor.moveToNext()) {
            String contentId = cursor.getString(cursor.getColumnIndex("content_id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            Content content = new Content(contentId, title);

            content.type = cursor.getString(cursor.getColumnIndex("content_type"));

            String keywordsText = cursor.getString(cursor.getColumnIndex("keywords"));
            // Splitting on commas and then stripping every space turns "fever, cough ,fever" into
            // {"fever", "cough"}. Spaces inside a keyword are removed too, and the set drops the
            // repeat. String.split drops trailing empty pieces, so a trailing comma adds nothing.
            String[] keywordArr = keywordsText.split(",");

            HashSet keywords = new HashSet();
            for (int i=0; i<keywordArr.length; i++) {
                keywords.add(keywordArr[i].replaceAll(" ", ""));
            }
            content.keywords = keywords;
            contents.add(content);
        }

        return contents;
    }

    /**
     * Builds one "content_id = ?" clause per id, joined by "or", and binds each id as an argument.
     * For ["A001", "B002"] the query ends in "content_id = ? or content_id = ? " with those two
     * values. Rows come back in SQLite's order, not the list's, and an id listed twice still
     * matches its row once.
     */
    public ArrayList getContentsByIds(ArrayList contentIds) {
        ArrayList contents = new ArrayList();
        SQLiteDatabase db = indexHelper.getReadableDatabase();
        String query = "";
        ArrayList<String> args = new ArrayList<>();

        // Elements are taken as String, so a non-string element in the raw list throws
        // ClassCastException.
        for (Iterator<String> iterator = contentIds.iterator(); iterator.hasNext();) {
            String contentId = iterator.next();
            if (query.length() == 0) {
                query += "content_id = ? ";
            } else {
                query += "or content_id = ? ";
            }
            args.add(String.valueOf(contentId));
        }

        String q = "SELECT * FROM contents WHERE "+query;
        Cursor cursor = db.rawQuery(q, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            String contentId = cursor.getString(cursor.getColumnIndex("content_id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            Content content = new Content(contentId, title);

            content.type = cursor.getString(cursor.getColumnIndex("content_type"));
            contents.add(content);
        }

        return contents;
    }

    public ArrayList getContentsWhere(String where) {
        ArrayList contents = new ArrayList();
        SQLiteDatabase db = indexHelper.getReadableDatabase();
        // The condition is pasted into the SQL text with no bound arguments, so it must be a
        // complete SQL expression over the contents columns. Results are sorted by content_id.
        String q = "SELECT * FROM contents WHERE "+where+" ORDER BY content_id asc";
        Cursor cursor = db.rawQuery(q, new String[]{});
        while (cursor.moveToNext()) {
            String contentId = cursor.getString(cursor.getColumnIndex("content_id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            Content content = new Content(contentId, title);
            content.type = cursor.getString(cursor.getColumnIndex("content_type"));

            // Only the row with id A001 is flagged as featured and given the ic_injured icon name;
            // other rows leave these fields untouched.
            if (content.contentId.equals("A001")) {
                content.featured = true;
                content.icon = "ic_injured";
            }

            contents.add(content);
        }

        return contents;
    }

    /**
     * Reads the hospital_* columns and the coordinates. type is set to "hospital" whatever
     * content_type holds, and null is returned for an unknown id.
     */
    public ContentHospital getHospital(String contentId) {
        SQLiteDatabase db = indexHelper.getReadableDatabase();

        String query = "SELECT * FROM contents WHERE content_id = ?";
        String[] selectionArgs = {contentId+""};

        Cursor cursor = db.rawQuery(query, selectionArgs);

        ContentHospital content = null;

        while (cursor.moveToNext()) {
            String id = cursor.getString(cursor.getColumnIndex("content_id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String address = cursor.getString(cursor.getColumnIndex("hospital_address"));
            int type = cursor.getInt(cursor.getColumnIndex("hospital_type"));
            String province = cursor.getString(cursor.getColumnIndex("hospital_province"));
            int bedcount = cursor.getInt(cursor.getColumnIndex("hospital_bedcount"));
            String phone = cursor.getString(cursor.getColumnIndex("hospital_phone"));
            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));

            content = new ContentHospital(id, title, address, type, province, bedcount, phone, latitude, longitude);
            content.type = "hospital";
        }

        return content;
    }

    public ArrayList getNearbyHospitals(double latitude, double longitude) {
        ArrayList contents = new ArrayList();
        SQLiteDatabase db = indexHelper.getReadableDatabase();
        // distance is the sum of absolute degree differences from the given point, computed for
        // each row. Only rows whose content_type is hospital are ranked, and the closest 100 are
        // kept. For the point (13.75, 100.50), a hospital at (13.76, 100.48) scores 0.01 + 0.02 =
        // 0.03.
        String q = "SELECT *,  abs(? - latitude) + abs(? - longitude) AS distance FROM contents WHERE content_type = ? ORDER BY distance LIMIT 100";

        String[] args = {latitude+"", longitude+"", "hospital"};
        Cursor cursor = db.rawQuery(q,args);

        while (cursor.moveToNext()) {

            String id = cursor.getString(cursor.getColumnIndex("content_id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String address = cursor.getString(cursor.getColumnIndex("hospital_address"));
            int type = cursor.getInt(cursor.getColumnIndex("hospital_type"));
            String province = cursor.getString(cursor.getColumnIndex("hospital_province"));
            int bedcount = cursor.getInt(cursor.getColumnIndex("hospital_bedcount"));
            String phone = cursor.getString(cursor.getColumnIndex("hospital_phone"));
            double lati = cursor.getDouble(cursor.getColumnIndex("latitude"));
            double longi = cursor.getDouble(cursor.getColumnIndex("longitude"));

            ContentHospital content = new ContentHospital(id, title, address, type, province, bedcount, phone, lati, longi);
            content.type = "hospital";
            contents.add(content);
        }
        return contents;
    }
}
