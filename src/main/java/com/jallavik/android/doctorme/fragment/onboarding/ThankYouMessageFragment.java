/*
 * Shows the closing message of registration. It sets the activity title when its view is created
 * and, when the close button is pressed, starts the main screen as a fresh task.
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
import com.jallavik.android.doctorme.activity.MainActivity;

public class ThankYouMessageFragment extends Fragment {

    private String firstParam;
    private String secondParam;

    public ThankYouMessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_thank_message, container, false);
        ButterKnife.bind(this, v);

        getActivity().setTitle(getString(R.string.title_completing_registration));

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both parameter fields stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @OnClick(R.id.registration_close_button)
    public void onStartButtonClick() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task first, so
        // Back from the main screen cannot return to this flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
