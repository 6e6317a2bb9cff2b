/*
 * Opens the timeline through the TimelineFragmentTest helpers with three stored reports and an
 * empty today. Each day's page must show exactly one of four panels, chosen by its report: a
 * question, a fine panel, a sick panel with suggestions or one without. The test then follows the
 * buttons out of those panels: the fine button's intent and transition, the description page round
 * trip, and a suggestion row opening its content.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.FineReportActivity;
import com.jallavik.android.doctorme.activity.MainActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.UserRepository;

import static com.jallavik.android.doctorme.fragment.TimelineFragmentTest.idle;
import static com.jallavik.android.doctorme.fragment.TimelineFragmentTest.openTimeline;
import static com.jallavik.android.doctorme.fragment.TimelineFragmentTest.page;
import static com.jallavik.android.doctorme.fragment.TimelineFragmentTest.saveReport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportSelectFragmentTest {
    /**
     * The four panels a day page can show; shown requires the named one to be visible and the
     * other three to be gone.
     */
    private static final int[] PANELS = {R.id.select_layout, R.id.positive_view, R.id.negative_view, R.id.negative_no_suggest_view};

    /**
     * Fails unless only the requested panel is visible, then returns that panel for further
     * checks.
     */
    private static View shown(MainActivity activity, LocalDate day, int panel) {
        View view = page(activity, day).getView();
        for (int id : PANELS) {
            assertEquals(id == panel ? View.VISIBLE : View.GONE, view.findViewById(id).getVisibility());
        }
        return view.findViewById(panel);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDayShowsThePanelOfItsReport() {
        long userId = new UserRepository(RuntimeEnvironment.getApplication()).ensureUser();
        LocalDate today = LocalDate.now();
        // One, two and three days back hold a fine report, a sick one with a suggestion list and a
        // sick one with an empty list; today has no report.
        saveReport(userId, today.minusDays(1), true, null, null);
        // The suggestion string holds four Link entries, and the third has an empty title.
        saveReport(userId, today.minusDays(2), false, "ไข้, ไอ",
                "Link:[ID:D001][Title:ไข้หวัด][Type:Symptom],Link:[ID:H001][Title:ขิง][Type:Herb],Link:[Title:][ID:X],Link:[ID:M001][Title:พารา][Type:Medicine],");
        saveReport(userId, today.minusDays(3), false, "ไข้, ไอ", "");
        MainActivity activity = openTimeline().get();

        View question = shown(activity, today, R.id.select_layout);
        assertEquals("คุณสบายดีมั้ย", text(question, R.id.user_text));
        assertEquals(activity.getString(R.string.date_today), text(question, R.id.day_text));
        question.findViewById(R.id.fine_button).performClick();
        Intent fine = shadowOf(activity).getNextStartedActivity();
        assertEquals(FineReportActivity.class.getName(), fine.getComponent().getClassName());
        assertEquals(userId, fine.getLongExtra("userId", 0));
        // Only the date prefix is compared, since the extra may carry more than the day.
        assertTrue(fine.getStringExtra("selectedDate").startsWith(today.toString("yyyy-MM-dd")));
        assertEquals(R.anim.translucent_activation, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.swap_out_back, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        // the description button opens the description page; saved, Back shows it on the day card
        View positive = shown(activity, today.minusDays(1), R.id.positive_view);
        // The description area stays gone until the report has a description.
        assertEquals(View.GONE, positive.findViewById(R.id.report_description_positive_view).getVisibility());
        positive.findViewById(R.id.description_button).performClick();
        idle();
        // After idling, the description page has replaced the timeline in the container.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        ((EditText) page.getView().findViewById(R.id.report_description)).setText("นอนหลับดี");
        shadowOf(activity).clickMenuItem(R.id.navigation_save);
        // Save and idle close the description page, so the day's page is looked up again before
        // its description area is read.
        idle();
        positive = shown(activity, today.minusDays(1), R.id.positive_view);
        assertEquals(View.VISIBLE, positive.findViewById(R.id.report_description_positive_view).getVisibility());
        assertEquals("นอนหลับดี", text(positive, R.id.textView));

        // three entries at most: the untitled third one takes a place and shows no row
        View sick = shown(activity, today.minusDays(2), R.id.negative_view);
        assertEquals("ไข้, ไอ", text(sick, R.id.symptom_text));
        ViewGroup rows = sick.findViewById(R.id.suggest_view);
        // Of the four entries only the first three count, and of those only the two titled ones
        // become rows, so M001 never shows.
        assertEquals(2, rows.getChildCount());
        assertEquals("ไข้หวัด", text(rows.getChildAt(0), R.id.header_text));
        assertEquals(activity.getString(R.string.type_symptom), text(rows.getChildAt(0), R.id.type_text));
        assertEquals(activity.getString(R.string.type_herb), text(rows.getChildAt(1), R.id.type_text));
        rows.getChildAt(1).performClick();
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), item.getComponent().getClassName());
        // Row 1 is the herb entry, so H001 travels as the content id.
        assertEquals("H001", item.getStringExtra("CONTENT_ID"));

        // An empty suggestion string selects the panel without suggestions, which still shows the
        // symptoms.
        View noSuggestion = shown(activity, today.minusDays(3), R.id.negative_no_suggest_view);
        assertEquals("ไข้, ไอ", text(noSuggestion, R.id.no_suggest_symptom_text));
    }
}
