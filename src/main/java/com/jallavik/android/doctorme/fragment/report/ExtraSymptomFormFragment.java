/*
 * Lets the user type a symptom that is not in the list, saves it for later reports and adds it,
 * already selected, to the report held by SickReportActivity. onCreateView prefills the field from
 * an optional "symptom" argument, opens a repository, takes the report's symptom list and
 * schedules focusing the field. The create button stores the text in the repository, appends it to
 * that list, writes the list back to the report and swaps in a fresh ReportNewFormFragment. The
 * host must be SickReportActivity, since both methods cast the activity to it.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.DatedText;
import com.jallavik.android.doctorme.model.SymptomItem;

import app.data.OwnSymptomRepository;

import java.util.ArrayList;
import java.util.Date;

public class ExtraSymptomFormFragment extends Fragment {

    private String firstParam;
    private String secondParam;

    private OwnSymptomRepository symptomStore;
    private ArrayList symptoms;

    private Fragment nextFragment;

    @BindView(R.id.select_symptom) EditText extraSymptom;

    public ExtraSymptomFormFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extra_symptom_form, container, false);
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if(args != null) {
            // A missing key yields an empty field rather than null.
            String symptom = args.getString("symptom", "");
            extraSymptom.setText(symptom);
        }

        symptomStore = new OwnSymptomRepository(getContext());
        // The report's list is kept here so the create button can append to it and hand it back.
        symptoms = ((SickReportActivity) getActivity()).getReport().getSymptoms();

        // Focus the field and open the keyboard once the view is shown
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                extraSymptom.requestFocus();
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(extraSymptom, InputMethodManager.SHOW_IMPLICIT);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }, 100);

        return view;
    }

    public Fragment getNextFragment() {
        return nextFragment;
    }

    public void setNextFragment(Fragment nextFragment) {
        this.nextFragment = nextFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @OnClick(R.id.create_symptom_button)
    public void onCreateSymptomButton() {
        // Only an exactly empty field is rejected; text made only of spaces still passes.
        if(extraSymptom.getText().toString().equals("")) {
            return;
        }

        // One Date instance serves as both the symptom's date and its creation date, so the two
        // always match.
        Date date = new Date();
        DatedText datedText = new DatedText(extraSymptom.getText().toString());
        datedText.setDate(date);
        datedText.setCreatedDate(date);
        symptomStore.insertOwnSymptom(datedText);

        SymptomItem symptom = new SymptomItem(extraSymptom.getText().toString());
        // Marked selected because the user just created it for this report.
        symptom.setSelected(true);
        symptoms.add(symptom);
        ((SickReportActivity) getActivity()).getReport().setSymptoms(symptoms);

        ReportNewFormFragment nextFragment = new ReportNewFormFragment();
        ((SickReportActivity) getActivity()).switchFragment(nextFragment);
    }


}
