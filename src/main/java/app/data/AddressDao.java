/*
 * Looks up Thai administrative addresses in the ZADDRESS table of a bundled SQLite file. It can
 * fetch one row by primary key, the row closest to a coordinate, an exact match on Thai province,
 * amphoe and tambon names, or that match's coordinates, and it builds the name lists for picking a
 * province, then an amphoe, then a tambon. Each method asks the helper for a readable database,
 * runs a query with bound arguments, copies columns into a LocationAddress or a list of strings,
 * and closes its cursor. The helper is built in the constructor, which may copy the database file
 * first, so every query depends on construction having finished.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.jallavik.android.doctorme.model.LocationAddress;

import java.io.IOException;
import java.util.ArrayList;

public class AddressDao {

    private Context context;
    /**
     * Every query goes through this helper's getReadableDatabase, which SQLiteOpenHelper keeps
     * open between calls, so the methods share one connection rather than opening their own.
     */
    private AddressDatabaseHelper addressHelper;

    /**
     * Constructing the helper can copy the bundled database on the calling thread when no usable
     * file is present yet.
     */
    public AddressDao(Context context) throws IOException {
        this.context = context;

        //create AddressDatabaseHelper object
        addressHelper = new AddressDatabaseHelper(context);
    }

    /**
     * Z_PK is the primary key, so at most one row matches; the loop keeps that row's toCodeString
     * result and returns an empty string when nothing matches. A null id becomes the text "null"
     * through the string concatenation and so matches nothing.
     */
    public String getAddressById(Long sourceId) {
        SQLiteDatabase database = addressHelper.getReadableDatabase();

        String q = "SELECT * FROM ZADDRESS WHERE Z_PK = ?";
        String[] args = {sourceId+""};

        Cursor cursor = database.rawQuery(q, args);
        String address = "";

        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex("ZCODE"));
            String tambonTH = cursor.getString(cursor.getColumnIndex("ZTAMBON_TH"));
            String tambonEN = cursor.getString(cursor.getColumnIndex("ZTAMBON_EN"));
            String amphoeTH = cursor.getString(cursor.getColumnIndex("ZAMPHOE_TH"));
            String amphoeEN = cursor.getString(cursor.getColumnIndex("ZAMPHOE_EN"));
            String provinceTH = cursor.getString(cursor.getColumnIndex("ZPROVINCE_TH"));
            String provinceEN = cursor.getString(cursor.getColumnIndex("ZPROVINCE_EN"));
            Double latitude = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE"));
            Double longitude = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE"));

            LocationAddress addressLocation = new LocationAddress(code, tambonTH, tambonEN, amphoeTH, amphoeEN, provinceTH, provinceEN, latitude, longitude);
            address = addressLocation.toCodeString();
        }

        cursor.close();
        return address;
    }

    /**
     * Ranks rows by the sum of absolute degree differences, not by true distance. For the point
     * (13.75, 100.50), a row at (13.70, 100.60) scores 0.05 + 0.10 = 0.15 and one at (13.80,
     * 100.52) scores 0.05 + 0.02 = 0.07, so the second row is returned. An empty table gives null.
     */
    public LocationAddress getNearestAddress(double latitude, double longitude) {
        SQLiteDatabase database = addressHelper.getReadableDatabase();

        String q = "SELECT * FROM ZADDRESS ORDER BY ABS(ZLATITUDE - ?) + ABS(ZLONGITUDE - ?) ASC LIMIT 1";
        String[] args = {latitude+"", longitude+""};
        Cursor cursor = database.rawQuery(q, args);

        LocationAddress addressLocation = null;
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex("ZCODE"));
            String tambonTH = cursor.getString(cursor.getColumnIndex("ZTAMBON_TH"));
            String tambonEN = cursor.getString(cursor.getColumnIndex("ZTAMBON_EN"));
            String amphoeTH = cursor.getString(cursor.getColumnIndex("ZAMPHOE_TH"));
            String amphoeEN = cursor.getString(cursor.getColumnIndex("ZAMPHOE_EN"));
            String provinceTH = cursor.getString(cursor.getColumnIndex("ZPROVINCE_TH"));
            String provinceEN = cursor.getString(cursor.getColumnIndex("ZPROVINCE_EN"));
            // The parameters are reused to hold the matched row's coordinates, so the returned
            // object carries those and not the requested point.
            latitude = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE"));
            longitude = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE"));

            addressLocation = new LocationAddress(code, tambonTH, tambonEN, amphoeTH, amphoeEN, provinceTH, provinceEN, latitude, longitude);
            addressLocation.setId(cursor.getLong(cursor.getColumnIndex("Z_PK")));
        }
        cursor.close();
        return addressLocation;
    }

    /**
     * All three Thai names must match exactly; LIMIT 1 keeps the first row found, and null is
     * returned when none matches. The name parameters are overwritten with the stored values,
     * which equal them because of the equality test.
     */
    public LocationAddress findAddress(String provinceTH, String amphoeTH, String tambonTH) {
        SQLiteDatabase database = addressHelper.getReadableDatabase();

        String q = "SELECT * FROM ZADDRESS WHERE ZPROVINCE_TH = ? AND ZAMPHOE_TH = ? AND ZTAMBON_TH = ? LIMIT 1";
        String[] args = {provinceTH, amphoeTH, tambonTH};
        Cursor cursor = database.rawQuery(q, args);

        LocationAddress addressLocation = null;
        while (cursor.moveToNext()) {
            String code = cursor.getString(cursor.getColumnIndex("ZCODE"));
            tambonTH = cursor.getString(cursor.getColumnIndex("ZTAMBON_TH"));
            String tambonEN = cursor.getString(cursor.getColumnIndex("ZTAMBON_EN"));
            amphoeTH = cursor.getString(cursor.getColumnIndex("ZAMPHOE_TH"));
            String amphoeEN = cursor.getString(cursor.getColumnIndex("ZAMPHOE_EN"));
            provinceTH = cursor.getString(cursor.getColumnIndex("ZPROVINCE_TH"));
            String provinceEN = cursor.getString(cursor.getColumnIndex("ZPROVINCE_EN"));
            double latitude = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE"));
            double longitude = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE"));

            addressLocation = new LocationAddress(code, tambonTH, tambonEN, amphoeTH, amphoeEN, provinceTH, provinceEN, latitude, longitude);
            addressLocation.setId(cursor.getLong(cursor.getColumnIndex("Z_PK")));
        }
        cursor.close();
        return addressLocation;
    }

    /**
     * getProvince, getDistrict and getSubdistrict are matched against the Thai province, amphoe
     * and tambon columns, so the object must carry Thai names. Only the first matching row is
     * read, and no match gives null. The cursor is closed on both return paths.
     */
    public LatLng getCoordinates(LocationAddress addressLocation) {
        SQLiteDatabase database = addressHelper.getReadableDatabase();
        String q = "SELECT ZLATITUDE, ZLONGITUDE FROM ZADDRESS WHERE ZPROVINCE_TH = ? and ZAMPHOE_TH = ? and ZTAMBON_TH = ?";
        String[] args = {addressLocation.getProvince(),addressLocation.getDistrict(),addressLocation.getSubdistrict()};
        Cursor cursor = database.rawQuery(q,args);

        if (cursor.moveToNext()) {
            double lat = cursor.getDouble(cursor.getColumnIndex("ZLATITUDE"));
            double lon = cursor.getDouble(cursor.getColumnIndex("ZLONGITUDE"));
            cursor.close();
            return new LatLng(lat,lon);
        }
        cursor.close();
        return null;
    }

    public ArrayList getAmphoes(String provinceTH) {
        ArrayList amphoes = new ArrayList();
        SQLiteDatabase database = addressHelper.getReadableDatabase();
        // GROUP BY yields each amphoe name once, sorted by name, so the list has no repeats; an
        // unknown province gives an empty list.
        String q = "SELECT ZAMPHOE_TH FROM ZADDRESS WHERE ZPROVINCE_TH = ? GROUP BY ZAMPHOE_TH ORDER BY ZAMPHOE_TH ";
        String args[] = {provinceTH};

        Cursor cursor = database.rawQuery(q, args);

        while (cursor.moveToNext()) {
            String amphoeTH = cursor.getString(cursor.getColumnIndex("ZAMPHOE_TH"));
            amphoes.add(amphoeTH);
        }
        cursor.close();
        return amphoes;
    }

    public ArrayList getProvinces() {
        ArrayList provinces = new ArrayList();
        SQLiteDatabase database = addressHelper.getReadableDatabase();
        // No arguments are bound, so null is passed for them; each distinct province appears once,
        // sorted.
        String q = "SELECT ZPROVINCE_TH FROM ZADDRESS GROUP BY ZPROVINCE_TH ORDER BY ZPROVINCE_TH ";

        Cursor cursor = database.rawQuery(q, null);

        while (cursor.moveToNext()) {
            String provinceTH = cursor.getString(cursor.getColumnIndex("ZPROVINCE_TH"));
            provinces.add(provinceTH);
        }
        cursor.close();
        return provinces;
    }

    public ArrayList getTambons(String provinceTH, String amphoeTH, boolean no) {
        ArrayList tambons = new ArrayList();
        SQLiteDatabase database = addressHelper.getReadableDatabase();
        // Unlike the two lists above, this query neither groups nor sorts, so the list has one
        // entry per row, keeps repeated names and follows the table's scan order.
        String q = "SELECT * FROM ZADDRESS WHERE ZPROVINCE_TH = ? and ZAMPHOE_TH = ?";
        String args[] = {provinceTH, amphoeTH};
        Cursor cursor = database.rawQuery(q, args);

        while (cursor.moveToNext()) {
            String tambonTH = cursor.getString(cursor.getColumnIndex("ZTAMBON_TH"));
            tambons.add(tambonTH);
        }
        cursor.close();
        return tambons;
    }

}
