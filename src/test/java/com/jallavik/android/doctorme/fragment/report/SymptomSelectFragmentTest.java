/*
 * Covers the symptom steps of the sick report activity: the main grid, the extra symptom list and
 * the form for a new symptom. sickReport builds the activity for a stored user, set as the app's
 * own user with an avatar, and starts it with comma-separated symptoms. show switches a page in
 * through the activity's own method and idles the looper. pick clicks an adapter item by position,
 * and action reads the title of the toolbar's done item, which counts the chosen symptoms.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.UserRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SymptomSelectFragmentTest {

    /** A sick report of the own member with these symptoms. */
    static SickReportActivity sickReport(String symptoms) {
        Application app = RuntimeEnvironment.getApplication();
        UserRepository users = new UserRepository(app);
        long me = users.ensureUser();
        new AppPreferences(app).setMyUserId(me);
        // The avatar is stored under a small, fine key, while the report screen is later expected
        // to show the large sick image for the same member, so the checked image is not simply the
        // stored one.
        users.updateAvatar(me, new ImageResourceTable.ImageKey("small", "male", "kids", "head", "fine"));
        Intent start = new Intent(app, SickReportActivity.class).putExtra("symptoms", symptoms);
        return Robolectric.buildActivity(SickReportActivity.class, start).setup().get();
    }

    /** Shows the page in the report through the report's own fragment switch (nothing in the app opens it). */
    static void show(SickReportActivity report, Fragment page) {
        report.switchFragment(page);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(SickReportActivity report, int listId, int position) {
        AdapterView<?> list = report.findViewById(listId);
        // The position doubles as the item id, and getChildAt(position) needs that item to be laid
        // out.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static String text(SickReportActivity report, int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    /** The title of the report's step action. */
    private static String action(SickReportActivity report) {
        return ((Toolbar) report.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_done).getTitle().toString();
    }

    @Test
    public void gridTogglesWriteTheReportAndMoreSymptomsOpenTheExtraList() {
        SickReportActivity report = sickReport("มีไข้, ปวดหลัง");
        show(report, new SymptomSelectFragment());
        AdapterView<?> grid = report.findViewById(R.id.symptom_grid);
        // With two symptoms chosen, grid item 0 is ticked, and the one the grid lacks moves to the
        // list below, so the count text reads "2" plus the count label.
        assertEquals(12, grid.getCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.check_icon).getVisibility());
        // the chosen symptom that the grid does not hold is listed below it
        assertEquals(1, ((AdapterView<?>) report.findViewById(R.id.other_symptom_list)).getCount());
        assertEquals(DateFormatter.formatDate(new Date()), text(report, R.id.report_date));
        assertEquals("2 " + report.getString(R.string.count_symptom), text(report, R.id.report_symptom));
        int sick = new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("large", "male", "kids", "head", "sick"));
        assertEquals(sick, shadowOf(((ImageView) report.findViewById(R.id.main_icon_image_view)).getDrawable()).getCreatedFromResId());

        pick(report, R.id.symptom_grid, 0);
        // Untoggling item 0 leaves one symptom, and with one the count text becomes that symptom's
        // own name.
        assertEquals("ปวดหลัง", text(report, R.id.report_symptom));
        pick(report, R.id.symptom_grid, 1);
        // Toggling item 1 appends its symptom after the one already chosen.
        assertEquals("ปวดหลัง, ไอ", report.getReport().joinSymptoms());

        report.findViewById(R.id.other_symptom_button).performClick();
        idle();
        assertTrue(report.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExtraSymptomSelectFragment);
        String title = report.getString(R.string.symptom_select_title);
        // The done action shows the step title with the count in parentheses: 2 after the two grid
        // toggles, 3 after the pick below.
        assertEquals(title + " (2)", action(report));
        AdapterView<?> more = report.findViewById(R.id.simple_list_view);
        // Item 1 of the extra list is ticked because its symptom is already chosen; item 0 is not,
        // and picking it appends it at the end.
        assertEquals(View.VISIBLE, more.getChildAt(1).findViewById(R.id.ic_check).getVisibility());
        pick(report, R.id.simple_list_view, 0);
        assertEquals("ปวดหลัง, ไอ, มีไข้", report.getReport().joinSymptoms());
        assertEquals(title + " (3)", action(report));

        report.findViewById(R.id.create_symptom_button).performClick();
        idle();
        assertTrue(report.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExtraSymptomFormFragment);
    }

    @Test
    public void backFromTheExtraListReturnsToTheReportForm() {
        SickReportActivity report = sickReport("มีไข้");
        show(report, new SymptomSelectFragment());
        report.findViewById(R.id.other_symptom_button).performClick();
        idle();
        report.onBackPressed();
        idle();
        assertTrue(report.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ReportNewFormFragment);
        // Back from the extra list brings back the report form, and the activity's step counter
        // reads 1.
        assertEquals(1, report.step);
    }
}
