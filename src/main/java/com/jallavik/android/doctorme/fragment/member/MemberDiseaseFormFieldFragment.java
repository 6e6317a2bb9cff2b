/*
 * Collects a member's free-text extra information and writes it straight into the User object held
 * by the host activity. onCreate copies two optional string arguments. onCreateView inflates and
 * binds the views, applies the "showStep" and "isMe" arguments, and attaches a text watcher. It
 * then prefills the field from "value". No state is shared with the activity except the User
 * returned by getMember.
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

/**
 * Text step whose edits are written into the host activity's User through setMoreInfo. The step
 * indicator and message depend on arguments, and the "value" argument prefills the field.
 */
public class MemberDiseaseFormFieldFragment extends Fragment {

	/**
	 * Bound by ButterKnife.bind in onCreateView, so these view fields are null before that call.
	 */
	@BindView(R.id.editText)
	EditText editText;
	@BindView(R.id.stepIndicator)
	StepIndicator stepIndicator;

	@BindView(R.id.small_message)
	SmallMessage message;

	private String param1;
	private String param2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_disease_form_field, container, false);
		ButterKnife.bind(this, view);

		Bundle bundle = getArguments();
		if(bundle != null) {
			// A missing "showStep" key defaults to true and shows the indicator. With no arguments
			// at all, the layout's own visibility stays.
			boolean showStep = bundle.getBoolean("showStep", true);
			stepIndicator.setVisibility(showStep ? View.VISIBLE : View.GONE);

			// When "isMe" is false or absent, the layout's default message is kept.
			boolean isMe = bundle.getBoolean("isMe", false);
			if (isMe)
				message.setMessage(getString(R.string.small_message_atRegister_field_disease_isMe));
		}

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				User user;
				// Only the two member activities are recognised. For any other host, or while
				// detached (getActivity null fails instanceof), the edit is dropped.
				if(getActivity() instanceof MemberFormActivity) {
					user = ((MemberFormActivity) getActivity()).getMember();
				} else if(getActivity() instanceof MemberQuestionActivity) {
					user = ((MemberQuestionActivity) getActivity()).getMember();
				} else return;

				// The whole current text replaces the previous value on every keystroke; a cleared
				// field stores an empty string.
				user.setMoreInfo(s.toString());
			}
		});

		// Prefilling happens after the watcher is attached, so a non-null "value" also fires
		// afterTextChanged and is copied into the User.
		if(bundle != null) {
			String value = bundle.getString("value");

			if(value != null) {
				editText.setText(value);
			}
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// onCreate runs before onCreateView, so these are set by the time the view is built.
			param1 = getArguments().getString("param1");
			param2 = getArguments().getString("param2");
		}
	}

}
