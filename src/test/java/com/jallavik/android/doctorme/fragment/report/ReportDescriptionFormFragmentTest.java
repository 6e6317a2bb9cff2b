/*
 * Stores a report, opens the description page for it in the main activity and checks the round
 * trip. The stored text must be shown, and the edited text must be saved by the save menu action.
 * The page must then leave, and a local broadcast must announce the saved report. The repository,
 * the activity and the receiver all use the application context, so the page reads and writes the
 * same store the test queries afterwards.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.model.Report;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.data.ReportRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportDescriptionFormFragmentTest {

    @Test
    public void theDescriptionIsSavedByThePageActionAndReadBackForTheDay() {
        ReportRepository reports = new ReportRepository(RuntimeEnvironment.getApplication());
        // The trailing 1L is the same value later passed to findTodayReport, which is what lets
        // that lookup find this report.
        Report report = new Report(false, "ไอ", false, "ไอตอนกลางคืน", 1L);
        // All three dates are now, so the report falls on the day that LocalDate.now() gives at
        // the end.
        report.setStartedDate(new Date());
        report.setCreatedAt(new Date());
        report.setLastModified(new Date());
        long reportId = reports.insertReport(report);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReportDescriptionFormFragment page = new ReportDescriptionFormFragment();
        Bundle args = new Bundle();
        // The page finds its report through this argument; the id is the one insertReport
        // returned.
        args.putLong("reportId", reportId);
        page.setArguments(args);
        activity.pushFragment(page);
        shadowOf(Looper.getMainLooper()).idle();

        EditText description = page.getView().findViewById(R.id.report_description);
        assertEquals("ไอตอนกลางคืน", description.getText().toString());
        List<Report> announced = new ArrayList<>();
        // Registered only after the page has loaded, so the list collects just what the save sends
        // on the "report" action.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add((Report) intent.getSerializableExtra("report"));
            }
        }, new IntentFilter("report"));
        description.setText("ไอตอนกลางคืน มีเสมหะ");
        shadowOf(activity).clickMenuItem(R.id.navigation_save);
        // Idling lets the page removal and any queued broadcast delivery finish before the results
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The save action also closes the page, so it is no longer added.
        assertFalse(page.isAdded());
        Date today = LocalDate.now().toDate();
        assertEquals("ไอตอนกลางคืน มีเสมหะ", reports.findTodayReport(1L, today).getSymptomText());
        // the "update" broadcast carries the saved text
        assertEquals("ไอตอนกลางคืน มีเสมหะ", announced.get(0).getSymptomText());
    }
}
