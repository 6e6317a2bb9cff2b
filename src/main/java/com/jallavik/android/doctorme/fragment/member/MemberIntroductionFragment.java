/*
 * Shows an introduction card for the member being edited, with a staggered entrance animation.
 * onCreateView keeps an optional "userId" argument. When hosted by MemberFormActivity, it picks
 * the member's icon through ImageResourceTable from the two parts of the member's code. Every view
 * creation replays the same timeline. The head fades in over 0–300 ms, the content zooms in over
 * 300–600 ms, and name, icon and title fade in over 600–900 ms and stay visible afterwards.
 * contentMayom fades in over 800–900 ms and mayomTitleTextView over 900–1100 ms.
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

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

public class MemberIntroductionFragment extends Fragment {

	@BindView(R.id.iconView)
	ImageView iconView;
	@BindView(R.id.nameTextView)
	TextView nameTextView;
	@BindView(R.id.titleTextView)
	TextView titleTextView;
	@BindView(R.id.mayomTitleTextView)
	TextView mayomTitleTextView;
	@BindView(R.id.editMemberButton)
	Button editMemberButton;
	@BindView(R.id.mayomHead)
	ImageView mayomHead;
	@BindView(R.id.content)
	LinearLayout content;
	@BindView(R.id.contentMayom)
	RelativeLayout contentMayom;

	private String param1;
	private String param2;
	/**
	 * -1L marks that no user id was supplied; an argument equal to -1 leaves it unchanged.
	 */
	private Long userId = -1L;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_member_introduction, container, false);
		ButterKnife.bind(this, view);

		Bundle bundle = getArguments();
		if (bundle != null) {
			// getLong returns a primitive that is boxed here. The comparison below unboxes it, so
			// it compares numbers, not references.
			Long userId = bundle.getLong("userId", -1L);
			if (userId != -1L) {
				this.userId = userId;
			}
		}

		if(getActivity() instanceof MemberFormActivity) {
			User user = ((MemberFormActivity) getActivity()).getMember();
			// The code is split on "-" and only the first two parts are used. For example,
			// "female-adult" gives female and adult, and "a-b-c" uses a and b. A code without a
			// hyphen falls back to male and kids.
			String[] code = user.getCode().split("-");
			if (code.length < 2) {
				code = new String[]{"male", "kids"};
			}
			// The other key parts ("larger", "no-head", "fine") are fixed, so only the two code
			// parts vary the icon.
			ImageResourceTable resTable = new ImageResourceTable();
			ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("larger", code[0], code[1], "no-head", "fine");
			int imageRes = resTable.getResourceId(key);
			iconView.setImageResource(imageRes);
		}

		// This reads the bound views, so it must run after ButterKnife.bind and before they are
		// unbound.
		playEntranceAnimation();

		return view;
	}

	public void playEntranceAnimation() {
		// These start hidden so they do not appear before their delayed fade. The listener below
		// makes them visible again once it ends.
		nameTextView.setVisibility(View.INVISIBLE);
		iconView.setVisibility(View.INVISIBLE);
		titleTextView.setVisibility(View.INVISIBLE);
		Animation animation_head = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_in);
		animation_head.setDuration(300);
		mayomHead.startAnimation(animation_head);

		Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.zoom_in);
		animation.setDuration(300);
		// Start offsets are counted from each startAnimation call. All calls happen together, so
		// 300 here means the zoom begins as the 300 ms head fade ends.
		animation.setStartOffset(300);

		content.startAnimation(animation);

		Animation animation1 = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_in);
		animation1.setDuration(300);
		animation1.setStartOffset(600);
		// One Animation object drives all three views. The listener sets all three visible at
		// once, so it does not matter which view's run reports the end.
		animation1.setAnimationListener(new Animation.AnimationListener() {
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

		nameTextView.startAnimation(animation1);
		iconView.startAnimation(animation1);
		titleTextView.startAnimation(animation1);

		Animation animation_mayom = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_in);
		animation_mayom.setDuration(100);
		// Starting at 800 ms, this overlaps the last 100 ms of the name, icon and title fade,
		// which ends at 900 ms.
		animation_mayom.setStartOffset(800);
		contentMayom.startAnimation(animation_mayom);

		Animation animation_mayom_text = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.fade_in);
		animation_mayom_text.setDuration(200);
		animation_mayom_text.setStartOffset(900);
		// The 900 ms offset starts the title's 200 ms fade just as the 100 ms contentMayom fade
		// finishes.
		mayomTitleTextView.startAnimation(animation_mayom_text);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Copied only when arguments exist; otherwise both stay null.
			param1 = getArguments().getString("param1");
			param2 = getArguments().getString("param2");
		}
	}

}
