/*
 * Collects a member's name and mirrors every edit into the User held by the host activity.
 * onCreateView binds the views, applies the "showStep" and "isMe" arguments, and attaches a
 * watcher before prefilling from "value", so a prefill is also stored. A key listener turns Enter
 * into the host's next action: goNext on MemberFormActivity or save on MemberQuestionActivity.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

public class MemberNameFormFieldFragment extends Fragment {

	/**
	 * Assigned by ButterKnife.bind in onCreateView; null before then.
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
		View view = inflater.inflate(R.layout.fragment_member_name_form_field, container, false);
		ButterKnife.bind(this, view);

		Bundle bundle = getArguments();
		if(bundle != null) {
			boolean showStep = bundle.getBoolean("showStep", true);
			// A missing "showStep" defaults to true; without any arguments the layout's own
			// visibility applies.
			stepIndicator.setVisibility(showStep ? View.VISIBLE : View.GONE);

			boolean isMe = bundle.getBoolean("isMe", false);
			if (isMe)
				message.setMessage(getString(R.string.small_message_atRegister_field_name_isMe));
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
				// Any other host, or no host (getActivity null fails instanceof), drops the edit.
				if(getActivity() instanceof MemberFormActivity) {
					user = ((MemberFormActivity) getActivity()).getMember();
				} else if(getActivity() instanceof MemberQuestionActivity) {
					user = ((MemberQuestionActivity) getActivity()).getMember();
				} else return;

				// The full text replaces the name on every change; clearing the field stores an
				// empty string.
				user.setName(s.toString());
			}
		});

		// Setting the text after the watcher is attached pushes a non-null "value" into the User
		// as well.
		if(bundle != null) {
			String value = bundle.getString("value");

			if(value != null) {
				editText.setText(value);
			}
		}

		editText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only key-down is handled, so one press of Enter acts once and the key-up is left
				// alone.
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode)
					{
						case KeyEvent.KEYCODE_ENTER:
							if (getActivity() instanceof MemberFormActivity) {
								MemberFormActivity activity = (MemberFormActivity) getActivity();
								// Returning true consumes Enter after moving on.
								activity.goNext();
								return true;
							} else if (getActivity() instanceof MemberQuestionActivity) {
								MemberQuestionActivity activity = (MemberQuestionActivity) getActivity();
								// Returning false after saving lets the Enter event continue to
								// other handlers.
								activity.save();
								return false;
							}
						// With neither member activity as host, Enter falls through to here and
						// the event is not consumed.
						default:
							break;
					}
				}
				return false;
			}
		});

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
