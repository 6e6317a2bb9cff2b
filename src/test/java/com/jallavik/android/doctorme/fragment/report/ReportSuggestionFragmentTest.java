/*
 * Builds a sick report activity through the SymptomSelectFragmentTest helpers, sets a suggestion
 * string on its report and shows the suggestion page. The page must echo the symptoms and turn
 * each titled Link entry into a row, in order, with its title and a type label from string
 * resources. Clicking a row must start the content activity with that entry's id.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.SickReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jallavik.android.doctorme.fragment.report.SymptomSelectFragmentTest.show;
import static com.jallavik.android.doctorme.fragment.report.SymptomSelectFragmentTest.sickReport;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportSuggestionFragmentTest {

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTitledSuggestionOfTheReportIsARowThatOpensItsContent() {
        SickReportActivity report = sickReport("มีไข้, ไอ");
        // Four entries, of which the third, X1, has no Title part; the string is set before show
        // so the page reads it when it is built.
        report.getReport().setSuggestion("Link:[ID:S004][Title:มีไข้][Type:Symptom],Link:[ID:H001][Title:ขิง][Type:Herb],"
                + "Link:[ID:X1][Type:Herb],Link:[ID:M002][Title:ยาแก้ไอ][Type:Medicine],");
        show(report, new ReportSuggestionFragment());

        assertEquals("มีไข้, ไอ", ((TextView) report.findViewById(R.id.symptoms_text)).getText().toString());
        ViewGroup rows = report.findViewById(R.id.content_layout);
        // the entry without a title is left out
        assertEquals(3, rows.getChildCount());
        // Child 1 is H001 because the untitled entry leaves no gap: the rows run S004, H001, M002.
        ViewGroup herb = (ViewGroup) rows.getChildAt(1);
        assertEquals("ขิง", text(herb, R.id.header_text));
        assertEquals(report.getString(R.string.type_symptom), text((ViewGroup) rows.getChildAt(0), R.id.type_text));
        assertEquals(report.getString(R.string.type_herb), text(herb, R.id.type_text));
        assertEquals(report.getString(R.string.type_medicine), text((ViewGroup) rows.getChildAt(2), R.id.type_text));

        herb.performClick();
        Intent content = shadowOf(report).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("H001", content.getStringExtra("CONTENT_ID"));
    }
}
