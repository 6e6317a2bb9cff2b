/*
 * Offers a spinner of Buddhist-era birth years and writes the chosen year to the member held by
 * the hosting form or question activity. onCreateView builds the year list from the current
 * calendar year, may hide the step indicator, attaches the selection listener and then preselects
 * the year passed as "value". The listener looks up the member through the host on every
 * selection. Any host other than those two activity types is ignored.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.activity.MemberQuestionActivity;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.StepIndicator;

import java.util.ArrayList;
import java.util.Calendar;

public class MemberBirthYearFormFieldFragment extends Fragment {
    private String firstArg;
    private String secondArg;

    @BindView(R.id.spinner) Spinner spinner;
    @BindView(R.id.step_indicator) StepIndicator stepIndicator;

    public MemberBirthYearFormFieldFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_birthyear_form_field, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // showStep defaults to true. When there are no arguments at all, the indicator keeps
            // the visibility set in the layout.
            boolean showStep = bundle.getBoolean("showStep", true);

            stepIndicator.setVisibility(showStep ? View.VISIBLE : View.GONE);
        }

        // Years in the Buddhist era (Gregorian + 543), newest first, spanning 100 years
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int yearMax = year + 543;
        int yearMin = year + 543 - 100;
        ArrayList<String> birthYears = new ArrayList<String>();
        // If the calendar year is Y, the list runs from Y+543 down to Y+443, which is 101 entries
        // because both ends are included.
        for (int i = yearMax; i >= yearMin; i--) {
            birthYears.add(""+i);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, birthYears);
        spinner.setAdapter(arrayAdapter);

        // Android spinners report their initial selection to this listener after layout, so the
        // member's birth year is written even if the user never touches the spinner.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                User user = null;

                if (getActivity() instanceof MemberFormActivity) {
                    user = ((MemberFormActivity) getActivity()).getMember();
                } else if (getActivity() instanceof MemberQuestionActivity) {
                    user = ((MemberQuestionActivity) getActivity()).getMember();
                } else return;

                // Position maps straight to a year string because the adapter displays this same
                // captured list.
                user.setBirthYear(birthYears.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // "-1" maps to the newest year. The index is yearMax - value, so a year 30 below yearMax
        // selects index 30. Index 0 is left as the spinner's default, and years newer than yearMax
        // give negative indices and years older than the list indices past its end, which are skipped.
        if (bundle != null) {
            String value = bundle.getString("value");
            if ("-1".equals(value)) value = "" + yearMax;
            if (value != null && !value.equals("")) {
                // A value that isn't numeric makes Integer.parseInt throw NumberFormatException,
                // which aborts view creation.
                int index = yearMax - Integer.parseInt(value);

                if (index < birthYears.size() && index > 0) spinner.setSelection(index);
            }
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");

        }
    }

}
