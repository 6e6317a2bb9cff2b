/*
 * Edits the free-text details of a stored report and saves them from the host's save navigation
 * action. onCreateView reads the "reportId" argument, loads that report from ReportRepository and
 * fills the field with its symptom text. switchView writes the field back with updateMoreInfo and
 * then goes back. switchView depends on the repository and id set in onCreateView, so it must not
 * run before the view exists.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.model.Report;

import app.data.ReportRepository;

import app.page.ContentPage;
import app.title.TitleProvider;

public class ReportDescriptionFormFragment extends Fragment implements TitleProvider, ContentPage {

    @BindView(R.id.report_description) EditText reportDescription;

    private ReportRepository reportStore;
    private long reportId;

    @Override
    public String getTitle(Context context) {
        return "บันทึกรายละเอียดเพิ่มเติม";
    }

    @Override
    public int getNavigationItemId() {
        // Ties this page to the save item in the navigation bar.
        return R.id.navigation_save;
    }

    @Override
    public void switchView(MainActivity activity) {
        // function for ok
        reportStore.updateMoreInfo(reportId, reportDescription.getText().toString());
        getActivity().onBackPressed();

    }

    public ReportDescriptionFormFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_description_form, container, false);
        ButterKnife.bind(this, view);

        reportStore = new ReportRepository(getContext());
        // Arguments are required here; getLong returns 0 when the key is missing.
        reportId = getArguments().getLong("reportId");

        Report report = reportStore.findReport(reportId);
        reportDescription.setText(report.getSymptomText());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
