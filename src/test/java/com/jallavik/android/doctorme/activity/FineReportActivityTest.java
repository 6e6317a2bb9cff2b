/*
 * Robolectric tests for FineReportActivity, where a member records a day as fine with a note,
 * photos and the current location. The static helpers create the own member with an avatar, wait
 * for uploads and read back the newest report row. The tests cover saving and closing with result
 * code 2, backing out with nothing saved, repeated camera requests around the permission grant,
 * and a member with no avatar being sent to the avatar picker first.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ImageResourceTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.AppPreferences;
import app.core.AppUtils;
import app.data.ReportDatabaseHelper;
import app.data.UserRepository;
import server.SickSenseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FineReportActivityTest extends OwnMemberAndServer {
    /**
     * Same format as the "selectedDate" extra; it is parsed below with
     * "yyyy-MM-dd'T'HH:mm:ss.SSSZ".
     */
    static final String DAY = "2024-03-05T08:00:00.000+0700";

    /** The own member as the first start makes it, with the avatar the timeline asks for first. */
    static long ownMember() {
        Application app = RuntimeEnvironment.getApplication();
        UserRepository users = new UserRepository(app);
        // ensureUser gives the own member's id, which preferences then mark as this device's user.
        long userId = users.ensureUser();
        new AppPreferences(app).setMyUserId(userId);
        users.updateAvatar(userId, new ImageResourceTable.ImageKey("small", "female", "teen", "head", "fine"));
        return userId;
    }

    /** Lets the main looper run until the stand-in server holds that many reports (or 5 s pass). */
    static List<Map<String, Object>> uploaded(SickSenseServer server, int count) throws InterruptedException {
        // At most 500 rounds of 10 ms; each round runs the main looper's posted work and then
        // sleeps so work on other threads can progress.
        for (int i = 0; i < 500 && server.getReports().size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns whatever arrived, even fewer than asked, so a slow upload shows up as an
        // assertion failure, not a hang.
        return server.getReports();
    }

    /** The newest report row with its image, as "column=value" pairs of the asked columns. */
    static String savedReport(String... columns) {
        // LEFT JOINs keep a report that has no image or timeline row, with nulls in those columns;
        // DESC with LIMIT 1 picks the highest _id.
        Cursor row = new ReportDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
                "SELECT r.*, ri.image_uri, t.data_type FROM report r LEFT JOIN report_image ri ON ri.report_id = r._id"
                        + " LEFT JOIN timeline t ON t.report_id = r._id ORDER BY r._id DESC LIMIT 1", null);
        StringBuilder found = new StringBuilder();
        // With no report at all the result is an empty string, which the tests use to show nothing
        // was saved.
        if (row.moveToFirst()) {
            for (String column : columns) {
                // A null value appends "null"; trim removes the trailing space after the last
                // pair.
                found.append(column).append('=').append(row.getString(row.getColumnIndex(column))).append(' ');
            }
        }
        row.close();
        return found.toString().trim();
    }

    @Test
    public void aFineReportIsSavedWithItsNoteAndPhotoAndThePositivePageClosesWithTheDay() throws Exception {
        long userId = ownMember();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // These static fields outlive a test in the same JVM; they are cleared so an earlier
        // test's values are not used here.
        ReflectionHelpers.setStaticField(AppUtils.class, "locationManager", null);
        ReflectionHelpers.setStaticField(AppUtils.class, "locationProvider", null);
        Intent start = new Intent(app, FineReportActivity.class).putExtra("userId", userId).putExtra("selectedDate", DAY);
        // Only create runs here, so the fix can be fed to this activity's LocationManager before
        // start and resume.
        ActivityController<FineReportActivity> controller = Robolectric.buildActivity(FineReportActivity.class, start).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.75);
        fix.setLongitude(100.5);
        // A current time makes the fix recent rather than an old one.
        fix.setTime(System.currentTimeMillis());
        shadowOf(controller.get().getSystemService(LocationManager.class)).simulateLocation(fix);
        FineReportActivity activity = controller.start().postCreate(null).resume().visible().get();
        ShadowActivity screen = shadowOf(activity);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.report_description)).setText("เดินเล่นตอนเช้า");
        activity.findViewById(R.id.camera_button).performClick();
        Intent camera = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo's URI is the camera's output extra, and the saved image_uri must equal it.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The data is null: the photo is known only from the output URI.
        screen.receiveResult(camera, Activity.RESULT_OK, null);

        screen.clickMenuItem(R.id.action_done);
        shadowOf(Looper.getMainLooper()).idle();
        // started_date is stored as epoch milliseconds of the selected day.
        long day = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(DAY).getTime();
        assertEquals("is_fine=1 more_info=เดินเล่นตอนเช้า image_uri=" + photo + " started_date=" + day
                        + " latitude=13.75 longitude=100.5 data_type=REPORT",
                savedReport("is_fine", "more_info", "image_uri", "started_date", "latitude", "longitude", "data_type"));
        // After the first Done the report is saved and its note is shown.
        assertEquals("เดินเล่นตอนเช้า", ((TextView) activity.findViewById(R.id.more_info)).getText().toString());

        // The second Done leads to the screen with the close button.
        screen.clickMenuItem(R.id.action_done);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.close_button).performClick();
        // ButterKnife takes clicks again once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Result code 2 with "selectedDate" is the pair MainActivity reads to change its selected
        // day.
        assertEquals(2, screen.getResultCode());
        assertEquals(day, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .parse(screen.getResultIntent().getStringExtra("selectedDate")).getTime());

        // Waits for one report on the server and checks the fields sent.
        Map<String, Object> sent = uploaded(server, 1).get(0);
        assertEquals(true, sent.get("isFine"));
        assertEquals("เดินเล่นตอนเช้า", sent.get("moreInfo"));
    }

    @Test
    public void backBeforeDoneSavesNothingAndACancelledPhotoLeavesTheFormEmpty() {
        ownMember();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FineReportActivity activity = Robolectric.buildActivity(FineReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
        // A cancelled capture leaves the report without an image.
        assertEquals(null, activity.getReport().getImageUri());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back gives any result but 2, so the caller does not treat the day as reported.
        assertFalse(shadowOf(activity).getResultCode() == 2);
        assertEquals("", savedReport("is_fine"));
    }

    /** The camera intents among the activities started for a result since the last call. */
    private static List<Intent> cameras(ShadowActivity screen) {
        List<Intent> cameras = new ArrayList<>();
        // Drains every activity started for a result and keeps only camera intents; later calls
        // see only newer ones.
        for (ShadowActivity.IntentForResult next; (next = screen.getNextStartedActivityForResult()) != null; ) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.intent.getAction())) cameras.add(next.intent);
        }
        return cameras;
    }

    @Test
    public void oneCameraForRepeatedAsksAndOneThumbnailAPhotoOfWhichTheNewerStays() {
        ownMember();
        FineReportActivity activity = Robolectric.buildActivity(FineReportActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // two taps before the grant ask twice; the grant then opens the camera once
        for (int tap = 0; tap < 2; tap++) {
            activity.findViewById(R.id.camera_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The arrays are empty; the single camera that follows comes from the app now holding the
        // permissions.
        activity.onRequestPermissionsResult(901, new String[0], new int[0]);
        List<Intent> first = cameras(screen);
        assertEquals(1, first.size());
        // a camera app may answer with an empty intent or with none
        screen.receiveResult(first.get(0), Activity.RESULT_OK, new Intent());
        activity.findViewById(R.id.camera_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent second = cameras(screen).get(0);
        // The second photo's result also has null data, the other answer a camera app may give.
        screen.receiveResult(second, Activity.RESULT_OK, null);
        LinearLayout thumbnails = activity.findViewById(R.id.image_linear_layout);
        // Each photo adds one thumbnail, whatever its result data was.
        assertEquals(2, thumbnails.getChildCount());

        // Removing the first thumbnail leaves the second photo as the report's image.
        thumbnails.getChildAt(0).findViewById(R.id.remove_button).performClick();
        assertEquals(second.getParcelableExtra(MediaStore.EXTRA_OUTPUT), activity.getReport().getImageUri());
    }

    @Test
    public void aMemberWithoutAvatarPicksOneFirstAndBackFromItClosesTheReport() {
        // me, unlike ownMember(), gets no avatar in this test.
        Intent start = new Intent(app, FineReportActivity.class).putExtra("userId", me).putExtra("selectedDate", DAY);
        FineReportActivity left = Robolectric.buildActivity(FineReportActivity.class, start).setup().get();
        // Without an avatar the report first starts the picker for a result.
        Intent avatar = shadowOf(left).getNextStartedActivityForResult().intent;
        AvatarSelectActivity select = Robolectric.buildActivity(AvatarSelectActivity.class, avatar).setup().get();
        select.onBackPressed();
        // Back from the picker comes as a cancelled result, and the report closes without saving.
        shadowOf(left).receiveResult(avatar, Activity.RESULT_CANCELED, null);
        assertTrue(left.isFinishing());
        assertFalse(shadowOf(left).getResultCode() == 2);
        assertEquals("", savedReport("is_fine"));

        FineReportActivity activity = Robolectric.buildActivity(FineReportActivity.class, start).setup().get();
        avatar = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AvatarSelectActivity.class.getName(), avatar.getComponent().getClassName());
        select = Robolectric.buildActivity(AvatarSelectActivity.class, avatar).setup().get();
        idle();
        select.findViewById(R.id.select_avatar_button).performClick();
        // After a pick, even a cancelled result keeps the report open, and Done then saves it.
        shadowOf(activity).receiveResult(avatar, Activity.RESULT_CANCELED, null);
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_done);
        idle();
        assertEquals("is_fine=1 data_type=REPORT", savedReport("is_fine", "data_type"));
    }
}
