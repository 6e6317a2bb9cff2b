/*
 * Shows one randomly chosen encouraging message. The message comes from PositiveMessages, or from
 * ThemeManager.getSabaideeTexts when a theme is active and that list is non-null. The close button
 * asks the hosting FineReportActivity to finish with its result, so this fragment must be hosted
 * by that activity.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.event.theme.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.FineReportActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

import messages.PositiveMessages;

public class ReportPositiveFragment extends Fragment implements Serializable {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.message) TextView messageBox;

    private String mParam1;
    private String mParam2;

    public ReportPositiveFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report_positive, container, false);
        ButterKnife.bind(this, view);

        ArrayList messages = PositiveMessages.Companion.getMessages();

        // The themed list replaces the default list entirely, but only when it is non-null.
        if (ThemeManager.isThemeActive() && ThemeManager.getSabaideeTexts() != null ) {
            messages = ThemeManager.getSabaideeTexts();
        }

        // nextInt(size) returns 0 to size - 1. For a list of 5 messages, that is index 0 to 4. An
        // empty list makes nextInt throw IllegalArgumentException.
        String message = (String) messages.get(new Random().nextInt(messages.size()));
        messageBox.setText(message);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @OnClick(R.id.close_button)
    public void onClickClose (){
        // Throws ClassCastException if the host is not a FineReportActivity.
        FineReportActivity activity = (FineReportActivity) getActivity();
        activity.finishWithResult();
    }
}
