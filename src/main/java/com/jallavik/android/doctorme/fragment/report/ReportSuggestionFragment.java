/*
 * Lists the current sick report's symptoms and turns its suggestion string into tappable rows,
 * each opening ContentActivity for that suggestion's id. The report comes from the host
 * SickReportActivity, not from the arguments. Each comma-separated entry is cleaned and parsed for
 * Title, ID and Type tags, and becomes one row.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.Report;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportSuggestionFragment extends Fragment {
    /**
     * Filled from the "param1" and "param2" arguments in onCreate; onCreateView reads the report
     * instead.
     */
    private String suggestions;
    private String symptoms;

    @BindView(R.id.symptoms_text)
    TextView symptomsText;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_suggestions, container, false);
        ButterKnife.bind(this, view);

        // The host must be a SickReportActivity with a report already set, or the cast or the call
        // on the report throws.
        Report report = ((SickReportActivity) getActivity()).getReport();
        symptomsText.setText(report.joinSymptoms());


        // Splits on every comma, unlike ReportSelectFragment's ",Link:". A title containing a
        // comma breaks into separate entries. getSuggestion must be non-null.
        String[] suggestionArray = report.getSuggestion().split(",");

        // Counts the rows actually added, so only the first shown row gets the extra padding
        int rowCount = 0;
        for (int i=0; i<suggestionArray.length; i++) {
            // Whitespace is stripped before parsing, so tag values lose their internal spaces too.
            final String suggestionRawText = suggestionArray[i].replaceAll("\\s","");

            if (suggestionRawText.equals("")) {
                continue;
            }

            Pattern pattern;
            Matcher matcher;

            // The lazy group ends at the first "]": "[Title:Tea][Type:Herb]" yields the title
            // "Tea".
            pattern = Pattern.compile("\\[Title:(.*?)\\]");
            matcher = pattern.matcher(suggestionRawText);
            String headerText = "";
            if (matcher.find())
            try {
                headerText = matcher.group(1);
            } catch (IndexOutOfBoundsException e) {
                headerText = "";
            }

            pattern = Pattern.compile("\\[ID:(.*?)\\]");
            matcher = pattern.matcher(suggestionRawText);
            String contentId;
            // With no ID tag the id is empty, and the row still opens ContentActivity with that
            // empty id.
            if (matcher.find())
            try {
                contentId = matcher.group(1);
            } catch (IndexOutOfBoundsException e) {
                contentId = "";
            }
            else
                contentId = "";

            pattern = Pattern.compile("\\[Type:(.*?)\\]");
            matcher = pattern.matcher(suggestionRawText);
            String typeText = "";
            if (matcher.find())
                try {
                    typeText = matcher.group(1);
                } catch (IndexOutOfBoundsException e) {
                    typeText = "";
                }

            // Entries without a title add no row and leave rowCount unchanged.
            if (headerText.equals("")) continue;

            View headerRowView = inflater.inflate(R.layout.view_suggestion_list_row, null);
            if (rowCount == 0) {
                // Padding is in pixels: 10 on the left, 5 at the bottom, none at the top or right.
                headerRowView.setPadding(10, 0, 0, 5);
            }

            TextView headerView = (TextView) headerRowView.findViewById(R.id.header_text);
            headerView.setText(headerText);

            TextView typeView = (TextView) headerRowView.findViewById(R.id.type_text);

            // Only the English labels are matched here; any other type, a missing one included,
            // shows as medicine.
            if (typeText.equals("Symptom")) {
                typeView.setText(getContext().getString(R.string.type_symptom));
            } else if (typeText.equals("Herb")) {
                typeView.setText(getContext().getString(R.string.type_herb));
            } else {
                typeView.setText(getContext().getString(R.string.type_medicine));
            }

            // Final copy so the anonymous listener keeps this row's own id.
            final String clickedContentId = contentId;
            headerRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ContentActivity.class);
                    intent.putExtra("CONTENT_ID", clickedContentId);
                    getContext().startActivity(intent);
                }
            });

            contentLayout.addView(headerRowView);
            rowCount++;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            suggestions = getArguments().getString("param1");
            symptoms = getArguments().getString("param2");
        }
    }
}
