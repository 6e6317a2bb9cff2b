/*
 * Shows the welcome message at the start of onboarding and, on its button, opens avatar selection.
 * Unlike the thank-you screen, it starts the next activity without task flags, so this screen
 * stays on the back stack beneath it.
 */
package com.jallavik.android.doctorme.fragment.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.AvatarSelectActivity;

public class WelcomeMessageFragment extends Fragment {
    private String firstParam;
    private String secondParam;

    public WelcomeMessageFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_welcome_message, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both parameters are read only when arguments were supplied; otherwise they stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @OnClick(R.id.registration_close_button)
    public void onStartButtonClick() {
        startActivity(new Intent(getContext(), AvatarSelectActivity.class));
    }
}
