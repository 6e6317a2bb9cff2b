/*
 * Keeps the app's user profiles in the user table through ReportDatabaseHelper. Changes are
 * announced with a local broadcast whose action is user, carrying a User and create, update or
 * delete. Most senders reload the row with getUser first, updateUser sends the object it was
 * given, and updateAvatar and updateAccount send nothing. getUser, getUserByUid and getUserByUuid
 * all select by _id but fill different sets of fields, and ensureUser makes sure at least one row
 * exists.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

import java.util.ArrayList;

public class UserRepository {

    private Context context;
    private ReportDatabaseHelper dbHelper;

    public UserRepository(Context context) {
        this.context = context;
        this.dbHelper = new ReportDatabaseHelper(context);
    }

    /**
     * Receivers registered for the user action read the User from the user extra, and create,
     * update or delete from the action extra.
     */
    private void broadcastUser(User user, String type){
        Intent intent = new Intent(
            "user"
        );
        intent.putExtra(
            "user",
            user
        );
        intent.putExtra(
                "action",
                type
        );
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public long countUsers(){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // this gives you number of rows in table:
        long numberOfRows = DatabaseUtils.queryNumEntries(db, "user");

        return numberOfRows;
    }

    /**
     * Returns the _id of the first row in ascending _id order, first inserting a row of empty
     * strings when the table is empty. A create broadcast is sent in both cases.
     */
    public long ensureUser(){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long user_id = -1;

        boolean existUser = false;
        // Only the first row is read; any later rows are ignored.
        Cursor cursor = db.rawQuery("SELECT * FROM user order by _id asc", null);
        if (cursor.moveToNext()){
            user_id = cursor.getLong(cursor.getColumnIndex("_id"));

            existUser = true;
        }
        cursor.close();

        if(!existUser){
            ContentValues values = new ContentValues();

            values.put("name", "");
            values.put("birthyear", "");
            values.put("gender", "");
            values.put("address", "");
            values.put("more_info", "");
            values.put("avatar_code", "");
            values.put("surveillance_group", "");

            // insert returns -1 on failure. getUser then finds no row, and the broadcast carries
            // null.
            user_id = db.insert("user", null, values);
        }

        db.close();

        // The user is reloaded after the connection is closed, so the broadcast holds the stored
        // values.
        User user = this.getUser(user_id);

        broadcastUser(
                user,
                "create"
        );

        return user_id;

    }

    /**
     * getMoreInfo is stored in more_info. updateUser uses the same mapping, and the readers load
     * surveillance_group back through setSurveillanceGroup.
     */
    public long insertUser(User user){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("name", user.getName());
        values.put("birthyear", user.getBirthYear());
        // The gender column holds getAgeRange, the same value updateUser writes there.
        values.put("gender", user.getAgeRange());
        values.put("address", user.getAddress());
        values.put("more_info", user.getMoreInfo());
        values.put("avatar_code", user.getCode());
        values.put("surveillance_group", user.getSurveillanceGroup());

        long user_id = db.insert("user", null, values);

        db.close();

        // The broadcast User is read back from the table, so it carries the new _id.
        broadcastUser(
                this.getUser(user_id),
                "create"
        );

        return user_id;
    }

    public void deleteUser(long user_id){
        
        // Sent before the delete so that getUser can still load the row; after the delete, the
        // lookup would return null.
        broadcastUser(
                this.getUser(user_id),
                "delete"
        );

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete("user", "_id=?", new String[]{Long.toString(user_id)});

        db.close();

    }

    /**
     * Ordered by _id. The email column goes to the constructor's accountEmail argument;
     * surveillance_group is set right after.
     */
    public ArrayList getAllUsers(){

        // Unlike the single-user readers, this also fills email and tel through the constructor.
        ArrayList<User> userList = new ArrayList<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM user order by _id asc", null);

        while (cursor.moveToNext()){

            User user = new User(
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("birthyear")),
                    cursor.getString(cursor.getColumnIndex("gender")),
                    cursor.getString(cursor.getColumnIndex("email")),
                    cursor.getString(cursor.getColumnIndex("tel")),
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getString(cursor.getColumnIndex("more_info"))
            );
            user.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            user.setCode(cursor.getString(cursor.getColumnIndex("avatar_code")));
            user.setAccessToken(cursor.getString(cursor.getColumnIndex("accessToken")));
            user.setSurveillanceGroup(cursor.getString(cursor.getColumnIndex("surveillance_group")));

            userList.add(user);
        }

        cursor.close();
        return userList;
    }

    /**
     * Returns null when no row has that _id. _id is unique, so the loop fills at most one user.
     * gender, more_info, email and uid are not read here.
     */
    public User getUser(long user_id){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        User user = null;

        Cursor cursor = db.rawQuery("SELECT * FROM user u  where u._id = ?", new String[]{Long.toString(user_id)});

        while (cursor.moveToNext()){

            user = new User(
                    cursor.getString(cursor.getColumnIndex("name"))
            );
            user.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            user.setBirthYear(cursor.getString(cursor.getColumnIndex("birthyear")));
            user.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            user.setCode(cursor.getString(cursor.getColumnIndex("avatar_code")));
            user.setAccessToken(cursor.getString(cursor.getColumnIndex("accessToken")));
            user.setAddress(cursor.getString(cursor.getColumnIndex("address")));
            user.setSurveillanceGroup(cursor.getString(cursor.getColumnIndex("surveillance_group")));
        }

        cursor.close();
        return user;
    }

    /**
     * Selects by _id, like getUser. It passes name, birthyear, address and more_info to the
     * constructor and reads the uid column as a long, but does not read uuid.
     */
    public User getUserByUid(long user_id){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        User user = null;

        Cursor cursor = db.rawQuery("SELECT * FROM user u  where u._id = ?", new String[]{Long.toString(user_id)});

        while (cursor.moveToNext()){

            user = new User(
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("birthyear")),
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getString(cursor.getColumnIndex("more_info"))
            );
            user.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            user.setCode(cursor.getString(cursor.getColumnIndex("avatar_code")));
            user.setSicksenseId(cursor.getLong(cursor.getColumnIndex("uid")));
            user.setAccessToken(cursor.getString(cursor.getColumnIndex("accessToken")));
            user.setSurveillanceGroup(cursor.getString(cursor.getColumnIndex("surveillance_group")));
        }

        cursor.close();
        return user;
    }

    /**
     * Looks up by _id, not by uuid; the uuid column is read into the user as well.
     */
    public User getUserByUuid(long user_id){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        User user = null;

        Cursor cursor = db.rawQuery("SELECT * FROM user u  where u._id = ?", new String[]{Long.toString(user_id)});

        while (cursor.moveToNext()){

            user = new User(
                    cursor.getString(cursor.getColumnIndex("name")),
                    cursor.getString(cursor.getColumnIndex("birthyear")),
                    cursor.getString(cursor.getColumnIndex("address")),
                    cursor.getString(cursor.getColumnIndex("more_info"))
            );
            user.setId(cursor.getLong(cursor.getColumnIndex("_id")));
            user.setUuid(cursor.getLong(cursor.getColumnIndex("uuid")));
            user.setCode(cursor.getString(cursor.getColumnIndex("avatar_code")));
            user.setAccessToken(cursor.getString(cursor.getColumnIndex("accessToken")));
            user.setSurveillanceGroup(cursor.getString(cursor.getColumnIndex("surveillance_group")));
        }

        cursor.close();
        return user;
    }

    /**
     * Stores gender and age joined by a hyphen, so gender g and age a give g-a. No broadcast is
     * sent.
     */
    public void updateAvatar(Long userId, ImageResourceTable.ImageKey imageKey) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("avatar_code", imageKey.gender+"-"+imageKey.age);

        db.update("user", values, "_id = ?", new String[]{Long.toString(userId)});

        db.close();

    }

    /**
     * Selects the row by user.getId(), writes the profile columns, and broadcasts the same object
     * it was given rather than a reloaded copy.
     */
    public void updateUser(User user) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", user.getName());
        values.put("birthyear", user.getBirthYear());
        values.put("gender", user.getAgeRange());
        values.put("address", user.getAddress());
        values.put("more_info", user.getMoreInfo());
        values.put("avatar_code", user.getCode());
        values.put("surveillance_group", user.getSurveillanceGroup());

        db.update("user", values, "_id = ?", new String[]{Long.toString(user.getId())});

        db.close();

        this.broadcastUser(
                user,
                "update"
        );

    }

    /**
     * Writes account columns only, and unlike updateUser sends no broadcast. getAccountEmail is
     * stored in the email column.
     */
    public void updateAccount(User user) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The uid column written here is the one getUserByUid reads back, and uuid is the one
        // getUserByUuid reads back.
        values.put("uid", user.getSicksenseId());
        values.put("uuid", user.getUuid());
        values.put("sicksense_id", user.getUserId());
        values.put("accessToken", user.getAccessToken());
        values.put("email", user.getAccountEmail());
        values.put("verified", user.isVerified());
        values.put("surveillance_group", user.getSurveillanceGroup());

        // No row changes when getId matches no _id.
        db.update("user", values, "_id = ?", new String[]{Long.toString(user.getId())});

        db.close();
    }

    /**
     * fieldName is used as the column name, so it must name an existing user column, and the value
     * is passed as a string. The broadcast carries the row as reloaded after the update.
     */
    public void updateField(String fieldName, String fieldValue, Long userId){

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(fieldName, fieldValue);
        db.update("user", values, "_id = ?", new String[]{Long.toString(userId)});
        db.close();


        this.broadcastUser(
                this.getUser(userId),
                "update"
        );

    }

}
