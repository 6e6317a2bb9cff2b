/*
 * Shows a member's avatar and display name with a staged entrance animation, and lets the user go
 * back to the edit step of the member form. Inside a MemberFormActivity the member is taken from
 * the activity. Elsewhere it is loaded from UserRepository using a "userId" argument, with the
 * stored own user id as fallback. When the member is the current user, the titles and the edit
 * button switch to profile wording. The "gender-age" code selects an image through
 * ImageResourceTable, and startEntranceAnimation then reveals the views in timed steps.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

import app.core.AppPreferences;
import app.data.UserRepository;

public class MemberDetailFragment extends Fragment {

	private AppPreferences preferences;

	@BindView(R.id.icon) ImageView iconView;
	@BindView(R.id.name) TextView nameTextView;
	@BindView(R.id.title) TextView titleTextView;

	@BindView(R.id.mayom_title) TextView mayomTitleTextView;

	@BindView(R.id.member_edit_button) Button editMemberButton;

	@BindView(R.id.member_head) ImageView mayomHead;
	@BindView(R.id.message_box) RelativeLayout messageBox;
	@BindView(R.id.content) LinearLayout content;
	@BindView(R.id.content_mayom) RelativeLayout contentMayom;

	private UserRepository userRepository;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_member_detail, container, false);
		ButterKnife.bind(this, rootView);
		preferences = new AppPreferences(getContext());
		userRepository = new UserRepository(getContext());

		User user;

		ImageResourceTable table;
		ImageResourceTable.ImageKey key;

		// Inside the form, the activity's in-memory member is shown, so the form's current values
		// appear instead of the stored ones.
		if (getActivity() instanceof MemberFormActivity) {
			user = ((MemberFormActivity) getActivity()).getMember();

			if (preferences.isCurrentUser(user.getId())) {
				titleTextView.setText(getString(R.string.form_title_profile));
				mayomTitleTextView.setText(getString(R.string.form_title_step_detail_introduce_me));
				editMemberButton.setText(getString(R.string.form_title_edit_profile));
			}

			// getCode is split without a null check, so the member must already have a code here.
			// For example, "male-kids" yields gender "male" and age group "kids".
			String code = user.getCode();
			String[] codes = code.split("-");
			// A code with more than two parts still works, because only the first two are used.
			if (codes.length < 2) {
				codes = new String[2];
				codes[0] = "male";
				codes[1] = "kids";
			}

			table = new ImageResourceTable();
			key = new ImageResourceTable.ImageKey("larger", codes[0], codes[1], "no-head", "fine");
		} else {
			// When the "userId" argument is absent it reads as -1, and the stored own id is kept.
			// Any other value, for example 42, replaces it.
			Long userId = preferences.getMyUserId();
			Bundle args = getArguments();
			if (args != null) {
				long userId2 = args.getLong("userId", -1);
				if (userId2 != -1) userId = userId2;
			}

			// The result is used without a null check, so the chosen id must exist in the
			// repository.
			user = userRepository.getUser(userId);

			if (preferences.isCurrentUser(user.getId())) {
				titleTextView.setText(getString(R.string.form_title_profile));
				mayomTitleTextView.setText(getString(R.string.form_title_step_detail_introduce_me));
				editMemberButton.setText(getString(R.string.form_title_edit_profile));
			}

			String code = user.getCode();
			// A stored code without "-" falls back to "male" and "kids", as in the form.
			String[] codes = code.split("-");
			if (codes.length < 2) {
				codes = new String[] {"male", "kids"};
			}

			table = new ImageResourceTable();
			key = new ImageResourceTable.ImageKey("larger", codes[0], codes[1], "no-head", "fine");
		}

		// Both branches set table and key, so this lookup runs for every member, using the
		// "larger" size instead of the picker's "large".
		iconView.setImageResource(table.getResourceId(key));
		nameTextView.setText(user.getDisplayName());

		startEntranceAnimation();

		return rootView;
	}

	/**
	 * Timeline: the head fades in from 0 to 300 ms and the content slides down from 300 to 600 ms.
	 * Name, icon and title fade in from 600 to 900 ms, the second content block from 800 to 900
	 * ms, and the title label from 900 to 1100 ms.
	 */
	public void startEntranceAnimation() {
		// These three views stay invisible through their 600 ms start offset and become visible
		// only when their shared animation ends.
		nameTextView.setVisibility(View.INVISIBLE);
		iconView.setVisibility(View.INVISIBLE);
		titleTextView.setVisibility(View.INVISIBLE);

		Animation mayomHeadAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
		mayomHeadAnimation.setDuration(300);
		mayomHead.startAnimation(mayomHeadAnimation);

		Animation messageAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
		messageAnimation.setDuration(300);
		messageAnimation.setStartOffset(300);

		content.startAnimation(messageAnimation);

		Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
		animation.setDuration(300);
		animation.setStartOffset(300 * 2);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				nameTextView.setVisibility(View.VISIBLE);
				iconView.setVisibility(View.VISIBLE);
				titleTextView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		// The same Animation object is started on all three views, and its end listener makes all
		// three visible together.
		nameTextView.startAnimation(animation);
		iconView.startAnimation(animation);
		titleTextView.startAnimation(animation);

		Animation mayomContentAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
		mayomContentAnimation.setDuration(100);
		mayomContentAnimation.setStartOffset(100 * 8);

		contentMayom.startAnimation(mayomContentAnimation);

		Animation titleAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
		titleAnimation.setDuration(200);
		titleAnimation.setStartOffset(100 * 9);

		mayomTitleTextView.startAnimation(titleAnimation);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	/**
	 * Both the title label and the edit button call this method. Outside a MemberFormActivity the
	 * click does nothing; inside one it moves to step 1 and then sets wrapAround.
	 */
	@OnClick({R.id.mayom_title, R.id.member_edit_button})
	public void onEditMemberButtonClick() {
		if (getActivity() instanceof MemberFormActivity) {
			((MemberFormActivity) getActivity()).goToStep(1);
			((MemberFormActivity) getActivity()).wrapAround = true;
		}
	}
}
