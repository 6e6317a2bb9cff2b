/*
 * Shows one text field for a member's surveillance group and writes every edit straight into the
 * member object held by the host activity. onCreateView inflates the layout, binds the views,
 * hides the step indicator and attaches a TextWatcher. Only after that does it copy the optional
 * "value" argument into the field. Because the watcher is attached first, that prefill fires
 * afterTextChanged and stores the prefilled value on the member as well.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.activity.MemberQuestionActivity;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.SmallMessage;
import com.jallavik.android.doctorme.widget.StepIndicator;

public class MemberSurveillanceGroupFromFieldFragment extends Fragment {


    @BindView(R.id.field_widget) SmallMessage message;
    @BindView(R.id.field_input) EditText editText;
    @BindView(R.id.step_indicator) StepIndicator stepIndicator;

    public MemberSurveillanceGroupFromFieldFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_surveillance_group_from_field, container, false);

        ButterKnife.bind(this, view);
        Bundle args = getArguments();

        stepIndicator.setVisibility(View.GONE);

        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface and left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                User user = null;

                // The member comes from whichever of the two form activities hosts the fragment;
                // under any other host the edit is ignored rather than written.
                if(getActivity() instanceof MemberFormActivity) {
                    user = ((MemberFormActivity) getActivity()).getMember();
                }
                else if(getActivity() instanceof MemberQuestionActivity) {
                    user = ((MemberQuestionActivity) getActivity()).getMember();
                }
                else {
                    return;
                }

                // The whole current text replaces the stored value on each change, so an emptied
                // field stores an empty string.
                user.setSurveillanceGroup(s.toString());
            }
        });

        if (args != null && args.getString("value") != null) {
            editText.setText(args.getString("value"));
        }

        return view;

    }
}
