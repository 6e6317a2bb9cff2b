/*
 * Saves symptoms the user typed, as dated text, in the own_symptom table, and lists them back in
 * the order they were added, by ascending _id.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallavik.android.doctorme.model.DatedText;
import com.jallavik.android.doctorme.model.SymptomItem;

import java.util.ArrayList;

public class OwnSymptomRepository {

    private Context context;
    private ReportDatabaseHelper dbHelper;

    public OwnSymptomRepository(Context context) {
        this.context = context;
        this.dbHelper = new ReportDatabaseHelper(context);
    }

    /**
     * created_date and last_modified both take the text's date in epoch milliseconds. Returns the
     * new row id, or -1 when the insert fails.
     */
    public long insertOwnSymptom(DatedText ownSymptom){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("title", ownSymptom.getText());
        values.put("created_date", ownSymptom.getDate().getTime());
        values.put("last_modified", ownSymptom.getDate().getTime());

        long ownSymptomId = db.insert("own_symptom", null, values);

        db.close();

        return ownSymptomId;
    }

    /**
     * Each SymptomItem carries only the title and _id. The list is empty when the table has no
     * rows.
     */
    public ArrayList<SymptomItem> getOwnSymptoms(){

        ArrayList<SymptomItem> ownSymptomList = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM own_symptom order by _id asc", null);

        while (cursor.moveToNext()){

            SymptomItem ownSymptom = new SymptomItem(cursor.getString(cursor.getColumnIndex("title")));
            ownSymptom.setId(cursor.getLong(cursor.getColumnIndex("_id")));

            ownSymptomList.add(ownSymptom);
        }

        return ownSymptomList;
    }

}
