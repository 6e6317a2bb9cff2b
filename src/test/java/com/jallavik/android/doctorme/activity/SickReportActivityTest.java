/*
 * Tests the sick report form. Symptoms picked from the grid, the lists, a search or typed in by
 * hand are saved when done is pressed, which stores a report with suggestions, uploads the symptom
 * codes and subscribes to them as topics. Done with nothing picked, or back, only opens a dialog.
 * A profile update first asks the member question, and without data sharing the report is kept but
 * never sent. setUp creates the own member and opens the form for today. The app and server fields
 * come from OwnMemberAndServer, and savedReport and uploaded come from FineReportActivityTest.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.Report;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.core.AppPreferences;
import app.data.OwnSymptomRepository;

import static com.jallavik.android.doctorme.activity.FineReportActivityTest.ownMember;
import static com.jallavik.android.doctorme.activity.FineReportActivityTest.savedReport;
import static com.jallavik.android.doctorme.activity.FineReportActivityTest.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SickReportActivityTest extends OwnMemberAndServer {
    private SickReportActivity activity;
    private Intent start;

    @Before
    public void setUp() {
        // granted at install on a device, with INTERNET
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        long userId = ownMember();
        // The selected date uses this pattern (ISO with milliseconds and zone) and is set to now,
        // so the report is for today.
        String today = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
        start = new Intent(app, SickReportActivity.class).putExtra("userId", userId).putExtra("selectedDate", today);
        activity = Robolectric.buildActivity(SickReportActivity.class, start).setup().get();
        // Drains work the form posts while it opens, before any pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the form's grid or lists (a list's row 0 is its header). */
    private void pick(int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // The row index doubles as position and id, and the view passed is the child at the same
        // index, so in a list index 1 is the first row after the header.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private void done() {
        // The idle lets the save and upload that done starts finish before anything is asserted.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoSymptomsAreSavedWithSuggestionsThenUploadedAndSubscribed() throws Exception {
        // The first grid cell and the first body-list row; the assertions below show these give
        // the codes fever and cough.
        pick(R.id.symptom_grid, 0);
        pick(R.id.symptom_body_list, 1);
        done();

        assertTrue(activity.isFinishing());
        // Result code 2 is what the caller receives when the report is saved.
        assertEquals(2, shadowOf(activity).getResultCode());
        String saved = savedReport("is_fine", "symptoms", "data_type", "suggestion");
        // Either order is accepted because the symptoms are not saved in a fixed order.
        assertTrue(saved, saved.matches("is_fine=0 symptoms=(มีไข้, ไอ|ไอ, มีไข้) data_type=REPORT suggestion=.*"));
        // The suggestion carries a link entry, with id, title and type, for each picked symptom.
        assertTrue(saved, saved.contains("Link:[ID:S004][Title:มีไข้][Type:อาการ],"));
        assertTrue(saved, saved.contains("Link:[ID:S002][Title:ไอ][Type:อาการ],"));

        // The upload's symptoms are compared as a set, so their order does not matter.
        List<Map<String, Object>> sent = uploaded(server, 1);
        assertEquals(new HashSet<>(Arrays.asList("fever", "cough")), new HashSet<>((List<?>) sent.get(0).get("symptoms")));
        // the stand-in is one per process: other tests' topics may be there too
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(Arrays.asList("fever", "cough")));
        // The subscribed set is also kept in preferences, as the latest symptom subscription.
        assertEquals(new HashSet<>(Arrays.asList("fever", "cough")), new AppPreferences(app).getLatestSymptomSubscribe());

        // the report, with its symptoms and a photo, passes as a Serializable
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The photo is added after saving so the Java serialization round trip below checks that
        // the report keeps both its symptoms and its image Uri.
        activity.getReport().setImageUri(photo);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(activity.getReport());
        Report copy = (Report) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(activity.getReport().joinSymptoms(), copy.joinSymptoms());
        assertEquals(photo, copy.getImageUri());
    }

    /** The title of the dialog on screen. */
    private static String dialogTitle() {
        // Reads the latest dialog's title through appcompat's alertTitle view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void doneWithoutSymptomsAndBackOnTheFormOnlyAsk() {
        done();
        // With no symptoms, done opens a dialog instead of saving.
        assertEquals(activity.getString(R.string.message_no_symptoms_title), dialogTitle());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.action_sick_report_exit), dialogTitle());
        assertFalse(activity.isFinishing());
        // An empty string means no report row was stored.
        assertEquals("", savedReport("is_fine"));
    }

    private void tap(int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void symptomsFoundBySearchAndOwnSymptomsJoinTheReport() {
        tap(R.id.search_button);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("ปวด", false);
        AdapterView<?> bodyList = activity.findViewById(R.id.symptom_body_list);
        // While searching, the body list is hidden, so the match is picked from the head list.
        assertEquals(View.GONE, bodyList.getVisibility());
        pick(R.id.symptom_head_list, 1);
        done();

        tap(R.id.other_symptom_button);
        ((EditText) activity.findViewById(R.id.select_symptom)).setText("ปวดหลัง");
        tap(R.id.create_symptom_button);
        // Two rows: the header plus the symptom just created.
        assertEquals(2, ((AdapterView<?>) activity.findViewById(R.id.other_symptom_list)).getCount());
        done();
        String saved = savedReport("symptoms");
        assertTrue(saved, saved.matches("symptoms=(ปวดศีรษะ, ปวดหลัง|ปวดหลัง, ปวดศีรษะ)"));
        // A typed symptom is also stored as an own symptom, so it can be offered again.
        assertEquals("ปวดหลัง", new OwnSymptomRepository(app).getOwnSymptoms().get(0).getName());
    }

    @Test
    public void aProfileUpdateAsksTheMemberQuestionFirst() {
        // Clears the starts recorded so far, so the next started activity is the one this second
        // form makes.
        shadowOf(app).clearNextStartedActivities();
        // updateInfo with an empty key makes the form ask for the birth year first while staying
        // open underneath.
        start.putExtra("updateInfo", true).putExtra("userKey", "");
        SickReportActivity report = Robolectric.buildActivity(SickReportActivity.class, start).setup().get();
        Intent question = shadowOf(report).getNextStartedActivity();
        assertEquals(MemberQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(MemberQuestionActivity.birthYearKey, question.getStringExtra("userKey"));
        assertFalse(report.isFinishing());
    }

    @Test
    public void withoutDataSharingTheReportIsKeptButNotSent() throws Exception {
        // Turning data sharing off before picking; grid cell 6 gives a single symptom.
        new AppPreferences(app).setSicksenseAccessAccepted(false);
        pick(R.id.symptom_grid, 6);
        done();
        assertEquals("symptoms=ร้อนใน", savedReport("symptoms"));
        // No request reached the server, even though the report was stored.
        assertTrue(uploaded(server, 1).isEmpty());
    }
}
