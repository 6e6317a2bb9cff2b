/*
 * Lets the user pick an avatar from a horizontal carousel that holds one figure for each gender
 * and age group, and writes the choice back to the hosting activity. onCreateView reads an
 * optional starting code of the form "gender-age" and an isMe flag from the arguments, builds the
 * adapter and scrolls to the matching item. Whenever the centre item changes, the listener stores
 * it in selectedAvatar, marks it in the adapter so that only it animates at full opacity, and sets
 * the member's code on a MemberFormActivity or MemberQuestionActivity host. The select button then
 * hands control to whichever of the three known activity types hosts the fragment.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.AvatarSelectActivity;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.activity.MemberQuestionActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.SeverityAnimator;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.AlphaScrollListener;
import com.jallavik.android.doctorme.widget.CarouselTransformer;
import com.jallavik.android.doctorme.widget.SmallMessage;

import java.util.ArrayList;

public class AvatarSelectFragment extends Fragment {

	@BindView(R.id.message) SmallMessage message;

	private AvatarAdapter avatarAdapter;
	/**
	 * Only the centre-item listener sets this, so it stays null until the carousel reports a
	 * centre item.
	 */
	private SeverityAnimator selectedAvatar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_avatar_select, container, false);
		ButterKnife.bind(this, rootView);

		Bundle args = getArguments();
		String value = null;
		if (args != null) {
			value = args.getString("value");

			boolean isMe = args.getBoolean("isMe", false);
			if (isMe) message.setMessage(getString(R.string.form_hint_field_avatar_me));
		}

		// The true argument turns on the layout manager's circular mode, and CarouselTransformer
		// is run on the items after each layout pass.
		CarouselLayoutManager layout = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
		layout.setPostLayoutListener(new CarouselTransformer());

		RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(layout);
		recyclerView.setHasFixedSize(false);

		RelativeLayout controlLayout = rootView.findViewById(R.id.control_layout);

		avatarAdapter = new AvatarAdapter(getContext(), value);
		recyclerView.setAdapter(avatarAdapter);

		// The control layout is handed to the scroll listener, which receives every scroll of the
		// list.
		AlphaScrollListener listener = new AlphaScrollListener(controlLayout);
		recyclerView.addOnScrollListener(listener);

		layout.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
			@Override
			public void onCenterItemChanged(int selectedPosition) {

				avatarAdapter.setSelectedPosition(selectedPosition);

				// The reported position indexes the adapter's list directly, and that list holds
				// SeverityAnimator items in gender-major order.
				selectedAvatar = (SeverityAnimator) avatarAdapter.getItems().get(selectedPosition);
				// A full rebind is needed because the adapter tracks only positions, not views. It
				// lets the old centre item dim to 0.2 alpha and the new one start its animation.
				avatarAdapter.notifyDataSetChanged();

				if (getActivity() instanceof MemberFormActivity) {
					// The code has the same "gender-age" shape that the adapter splits on "-", so
					// a saved code selects this avatar again next time.
					String code = selectedAvatar.item.gender + "-" + selectedAvatar.item.age;
					((MemberFormActivity) getActivity()).getMember().setCode(code);
				} else if (getActivity() instanceof  MemberQuestionActivity) {
					String code = selectedAvatar.item.gender + "-" + selectedAvatar.item.age;
					((MemberQuestionActivity) getActivity()).getMember().setCode(code);
				}
			}
		});

		// Both calls use the position matched from the initial code, or 0 when there was no code
		// or no match. This way the first bind already highlights the right item before any centre
		// change arrives.
		recyclerView.scrollToPosition(avatarAdapter.getSelectedIndex());
		avatarAdapter.setSelectedPosition(avatarAdapter.getSelectedIndex());

		return rootView;
	}

	/**
	 * Reads selectedAvatar, so it depends on the centre-item listener having run at least once.
	 */
	public ImageResourceTable.ImageKey getSelectedAvatarInfo() {
		return selectedAvatar.item;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	private static class AvatarViewHolder extends RecyclerView.ViewHolder {
		TextView nameText;
		ImageView avatarImage;

		AvatarViewHolder(View view) {
			super(view);
			avatarImage = view.findViewById(R.id.avatar_image);
			nameText = view.findViewById(R.id.name_text);
		}
	}

	/**
	 * If the host is none of these three activity types, the click is ignored.
	 */
	@OnClick(R.id.select_avatar_button)
	public void onSelectAvatarButtonClick() {
		if (getActivity() instanceof AvatarSelectActivity) {
			((AvatarSelectActivity) getActivity()).saveAndFinish();
		} else if (getActivity() instanceof MemberFormActivity){
			((MemberFormActivity) getActivity()).closeForm();
		} else if (getActivity() instanceof MemberQuestionActivity){
			((MemberQuestionActivity) getActivity()).onSaveClicked();
		}
	}

	/**
	 * Items are stored in a raw ArrayList and cast back to SeverityAnimator when read. itemCount
	 * is fixed at construction, so the list must keep its size afterwards.
	 */
	private static final class AvatarAdapter extends RecyclerView.Adapter {

		private int itemCount = 0;
		private int selectedPosition = 0;
		private ArrayList items;
		private int columnCount = 3;
		private int initialPosition = 0;
		private Context context;

		AvatarAdapter(Context context, String initialCode) {
			this.context = context;
			ImageResourceTable imageResourceTable = new ImageResourceTable();
			items = new ArrayList();
			String[] codes = null;
			// A null code leaves codes null and initialPosition at 0. A non-null code must contain
			// "-", because codes[1] is read below.
			if (initialCode != null) {
				codes = initialCode.split("-");
			}

			// One avatar per gender and age group combination
			int position = 0;
			for (int i = 0; i < imageResourceTable.genders.length; i++) {
				for (int j = 0; j < imageResourceTable.ageGroups.length; j++) {
					ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("large", imageResourceTable.genders[i],
							imageResourceTable.ageGroups[j], "no-head", "fine");
					SeverityAnimator animator = new SeverityAnimator(key);
					items.add(animator);
					if (codes != null) {
						if (codes[0].equals(imageResourceTable.genders[i]) &&
								codes[1].equals(imageResourceTable.ageGroups[j])) {
							// Position counts combinations row by row. With three age groups, for
							// example, the second gender combined with the second age group gives
							// 1*3+1 = 4.
							initialPosition = position;
						}
					}

					position++;
				}
			}

			itemCount = items.size();
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			bindItem((AvatarViewHolder) holder, position);
		}

		public ArrayList getItems() {
			return items;
		}
		public int getSelectedIndex() {
			return initialPosition;
		}

		public void bindItem(AvatarViewHolder holder, int position) {
			SeverityAnimator animator = (SeverityAnimator) items.get(position);

			// Every item first gets its static icon, and the selected branch then replaces it with
			// the animation drawable.
			holder.avatarImage.setImageResource(animator.iconResId);
			ViewPropertyAnimator viewPropertyAnimator;
			// The selected item fades to full alpha over 500 ms, while the others dim to 0.2 over
			// 200 ms, so re-centring visibly moves the highlight.
			if (position == selectedPosition) {
				// A new AnimationDrawable is built each time the selected position is bound, and
				// it starts right away.
				AnimationDrawable drawable = animator.buildAnimation(context);
				holder.avatarImage.setImageDrawable(drawable);
				drawable.start();
				viewPropertyAnimator = holder.avatarImage.animate().alpha(1.0f);
				viewPropertyAnimator.setDuration(500);
			} else {
				holder.avatarImage.setImageResource(animator.iconResId);
				viewPropertyAnimator = holder.avatarImage.animate().alpha(0.2f);
				viewPropertyAnimator.setDuration(200);
			}
		}

		@Override
		public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar_select, parent, false);
			return new AvatarViewHolder(view);
		}

		@Override
		public int getItemCount() {
			return itemCount;
		}
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}
	}
}
