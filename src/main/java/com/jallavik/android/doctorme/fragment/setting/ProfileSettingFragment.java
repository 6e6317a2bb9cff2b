/*
 * Shows the profile of one user, chosen by the id saved in preferences or by a "userId" argument.
 * It fills the detail rows from the repository, putting "-" wherever a value is missing, and lists
 * every other user as a tappable avatar that opens that member's settings. updateView does all of
 * the rendering. It runs from onCreateView, from onResume and whenever a local "user" broadcast
 * reports a relevant change. A "bookmark" broadcast only adjusts the displayed count. Each detail
 * row starts MemberQuestionActivity with a key that picks the question to ask. The navigation
 * buttons push other fragments onto MainActivity.
 */
package com.jallavik.android.doctorme.fragment.setting;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.analytics.ContentFactory;
import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.UserRepository;
import app.hospital.WishlistFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.activity.MemberQuestionActivity;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.LocationAddress;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.MemberAvatar;
import com.jallavik.android.doctorme.widget.MemberName;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.title.TitleProvider;

/**
 * The annotated fields are filled by ButterKnife.bind in onCreateView, so no view field may be
 * used before that call.
 */
public class ProfileSettingFragment extends Fragment implements TitleProvider {

    @BindView(R.id.name_text_view)
    MemberName nameTextView;

    @BindView(R.id.my_avatar)
    MemberAvatar myAvatar;

    @BindView(R.id.members_layout)
    LinearLayout membersLayout;

    @BindView(R.id.member_gender)
    TextView memberGender;

    @BindView(R.id.member_birthyear)
    TextView memberBirthyear;

    @BindView(R.id.member_more_info)
    TextView memberMoreInfo;

    @BindView(R.id.member_surveillance_group)
    TextView memberSurveillanceGroup;

    @BindView(R.id.member_province)
    TextView memberProvince;

    @BindView(R.id.member_amphoe)
    TextView memberAmphoe;

    @BindView(R.id.member_tambon)
    TextView memberTambon;

    @BindView(R.id.date_joined_textview)
    TextView dateJoinedTextView;

    @BindView(R.id.bookmark_size)
    TextView bookmarkSize;

    @BindView(R.id.members_scroll_view)
    HorizontalScrollView membersScrollView;

    private String mParam1;
    private String mParam2;

    /**
     * The profile owner as loaded in onCreateView. updateView compares its id with each entry so
     * the owner is left out of the members row.
     */
    private User user;
    /**
     * The user shown on this screen. It starts as the id from preferences and is replaced when the
     * "userId" argument is present.
     */
    private Long userId;
    private UserRepository userRepository;
    /**
     * Kept from onCreateView so that updateView can inflate member items each time it rebuilds the
     * list.
     */
    private LayoutInflater layoutInflater;

    /**
     * Reset from ContentFactory on every updateView. In between, bookmark broadcasts raise or
     * lower it by one.
     */
    int bookmarkCount = 0;

    public ProfileSettingFragment() {
    }

    /**
     * The host must be a MainActivity, because the cast fails otherwise. The id travels under
     * "userId", the same key onCreateView reads.
     */
    private void openMemberSettings(Long userId) {
        Fragment memberFragment = new MemberSettingFragment();
        Bundle args = new Bundle();
        // putLong takes a primitive long, so a null userId would throw NullPointerException during
        // unboxing.
        args.putLong("userId", userId);
        memberFragment.setArguments(args);
        ((MainActivity) requireActivity()).pushFragment(memberFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // Inflate the layout for this fragment
        View layout =  inflater.inflate(R.layout.fragment_profile_setting, container, false);
        // Binding has to come before any use of the view fields, including the dateJoinedTextView
        // write and updateView below.
        ButterKnife.bind(this, layout);

        userRepository = new UserRepository(requireContext());
        AppPreferences appPreferences = new AppPreferences(requireContext());
        userId = appPreferences.getMyUserId();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // -1 is the default for a missing key. For example, with no argument the result is -1
            // and the preferences id stays; with an argument of 7, userId becomes 7. The local
            // variable shadows the field, which is why the assignment uses this.
            Long userId = arguments.getLong("userId", -1);
            if (userId != -1) {
                this.userId = userId;
            }
        }

        // This field is loaded with getUser, while updateView reloads its own copy through
        // getUserByUid using the same id.
        user = userRepository.getUser(userId);
        // getDateJoined is treated as epoch milliseconds, which is what Date(long) expects.
        Date dateJoined = new Date(appPreferences.getDateJoined());

        dateJoinedTextView.setText(DateFormatter.format(dateJoined));

        // onResume also calls updateView, so on first display the screen renders twice.
        updateView();

        return layout;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made in the editor activities that the click
        // handlers start.
        updateView();
    }

    public void updateView() {

        // This local user shadows the field and is freshly read on each call, so the rows always
        // reflect the repository's current data.
        User user = userRepository.getUserByUid(userId);
        LocationAddress address = null;
        // The address is parsed only when present. A null address leaves address null, and the
        // else branch below shows "-" in all three location rows.
        if (user.getAddress() != null) {
            address = new LocationAddress(user.getAddress());
        }

        // A null or empty prefix shows "-". Exactly "male" shows the male string, and any other
        // non-empty value, such as "female" or "x", shows the female string.
        memberGender.setText(
                (user.getCodePrefix() != null  && !user.getCodePrefix().equalsIgnoreCase("")
                ? user.getCodePrefix().equals("male")
                    ? getString(R.string.gender_male)
                    : getString(R.string.gender_female)
                : "-")
        );
        // "-1" is treated the same as unset. For example, "1990" is shown as is, while "-1" or ""
        // shows "-".
        memberBirthyear.setText((user.getBirthYear() != null && !user.getBirthYear().equalsIgnoreCase("") && !user.getBirthYear().equalsIgnoreCase("-1")
                ? user.getBirthYear()
                : "-"));
        memberMoreInfo.setText((user.getMoreInfo() != null && !user.getMoreInfo().equalsIgnoreCase("")
                ? user.getMoreInfo()
                : "-"));
        memberSurveillanceGroup.setText((user.getSurveillanceGroup() != null && !user.getSurveillanceGroup().equalsIgnoreCase("")
                ? user.getSurveillanceGroup()
                : "-"));

        if (address == null) {
            memberProvince.setText("-");
            memberAmphoe.setText("-");
            memberTambon.setText("-");
        } else {
            // Each address part is shown on its own, and an empty part becomes "-", so a partial
            // address still fills the rows it has.
            memberProvince.setText((address.getProvince().equals("") ? "-" : address.getProvince()));
            memberAmphoe.setText((address.getDistrict().equals("") ? "-" : address.getDistrict()));
            memberTambon.setText((address.getSubdistrict().equals("") ? "-" : address.getSubdistrict()));
        }

        // The code is split on "-", and its first two parts pick the avatar image. For example,
        // "female-adult" gives ["female","adult"]. A code with no dash, such as "male", gives one
        // part, so the male/kids pair is used instead.
        String[] codes = user.getCode().split("-");
        if (codes.length < 2) {
            codes = new String[] {"male", "kids"};
        }
        // The main avatar uses the "larger" size with "no-head", while list items below use "tiny"
        // with "head".
        ImageResourceTable.ImageKey imageKey = new ImageResourceTable.ImageKey("larger", codes[0], codes[1], "no-head", "fine");

        myAvatar.bindUser(user, imageKey);
        nameTextView.setUser(user);

        final ArrayList<User> allUsers = userRepository.getAllUsers();

        // Clearing first keeps repeated calls from onResume or broadcasts from adding duplicate
        // member items.
        membersLayout.removeAllViews();

        for(int i = 0; i < allUsers.size(); i++) {
            final User member = allUsers.get(i);

            // The profile owner is not listed among the other members
            if (Objects.equals(this.user.getId(), member.getId())) {
                continue;
            }

            LinearLayout itemLayout = new LinearLayout(requireContext());
            // Inflating with a null root means the item layout's own root layout parameters are
            // not applied. The item is then wrapped in itemLayout before it is added.
            View memberView = layoutInflater.inflate(R.layout.item_member, null);

            MemberAvatar memberAvatarView = memberView.findViewById(R.id.memberAvatar);
            // The codes array is reused with the same dash split and the same fallback pair as the
            // main avatar.
            codes = member.getCode().split("-");
            if (codes.length < 2) {
                codes = new String[] {"male", "kids"};
            }
            ImageResourceTable.ImageKey memberImageKey = new ImageResourceTable.ImageKey("tiny", codes[0], codes[1], "head", "fine");
            memberAvatarView.bindUser(member, memberImageKey);

            MemberName memberNameView = memberView.findViewById(R.id.name_view);
            memberNameView.setUser(member);

            // member is final, so each listener keeps the user of its own item and opens that
            // user's settings.
            memberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMemberSettings(member.getId());
                }
            });

            itemLayout.addView(memberView);
            membersLayout.addView(itemLayout);
        }

        // The row is hidden when there is exactly one user, who is then the owner and has no one
        // else to list. For example, 1 user gives 0 and GONE, while 3 users give 2 and VISIBLE.
        if (allUsers.size() - 1 == 0) {
            membersScrollView.setVisibility(View.GONE);
        } else {
            membersScrollView.setVisibility(View.VISIBLE);
        }

        ContentFactory contentFactory = new ContentFactory(requireContext());
        // Reloading from ContentFactory overwrites any count built up from broadcasts, so the two
        // sources are brought back into line.
        bookmarkCount = contentFactory.getBookmarks().size();

        bookmarkSize.setText("(" + bookmarkCount + ")");

    }

    @Override
    public String getTitle(Context context) {
        // The title is a fixed string and does not use the context.
        return "ข้อมูลผู้ใช้";
    }

    /**
     * One receiver instance handles both actions, and the intent action decides which branch runs.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("user")) {
                User updatedUser = (User) intent.getSerializableExtra("user");
                String action = intent.getStringExtra("action");

                // && binds tighter than ||, so this reads as (update and same id) or create. A
                // create for any user triggers a refresh so the new member appears in the list. An
                // update to a different user does not.
                if (action.equals("update") && updatedUser.getId().equals(userId)
                        || action.equals("create")) {
                    updateView();
                }
            } else if (intent.getAction().equals("bookmark")) {
                Content content = (Content) intent.getSerializableExtra("content");
                // The count changes by one per event without reloading. For example, 3 with an
                // active bookmark becomes "(4)", and 3 with an inactive one becomes "(2)".
                if (content.active) {
                    bookmarkCount++;
                    bookmarkSize.setText("(" + bookmarkCount + ")");
                } else {
                    bookmarkCount--;
                    bookmarkSize.setText("(" + bookmarkCount + ")");
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
        }

        // The same receiver is registered twice with separate filters, so both "user" and
        // "bookmark" intents reach onReceive. This happens in onCreate, while unregistering
        // happens in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, new IntentFilter("user"));
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, new IntentFilter("bookmark"));
    }

    @OnClick(R.id.edit_my_member_button)
    public void onEditMemberButtonClick() {
        Intent intent = new Intent(requireContext(), MemberFormActivity.class);
        // The editor receives the id of the user currently shown, which may be the argument id
        // rather than the preferences id.
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @OnClick({R.id.name_text_view, R.id.edit_name_button})
    public void onEditMemberNameButtonClick() {
        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        // userKey tells MemberQuestionActivity which question to ask, here the name. Both the name
        // widget and the edit button reach this handler.
        intent.putExtra("userKey", MemberQuestionActivity.nameKey);
        startActivity(intent);
    }

    @OnClick({R.id.my_avatar, R.id.edit_my_avatar_button})
    public void onEditMemberAvatarButtonClick() {

        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userKey", MemberQuestionActivity.avatarKey);
        startActivity(intent);

    }

    @OnClick(R.id.member_gender_btn)
    public void OnClickMemberGender(){
        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userKey", MemberQuestionActivity.avatarKey);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.member_birthyear_btn)
    public void OnClickMemberBirthyear(){
        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userKey", MemberQuestionActivity.birthYearKey);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.member_more_info_btn)
    public void OnClickMemberMoreInfo(){
        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userKey", MemberQuestionActivity.moreInfoKey);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.member_surveillance_group_btn)
    public void OnClickMemberSurveillanceGroup(){
        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userKey", MemberQuestionActivity.surveillanceGroupKey);
        requireActivity().startActivity(intent);
    }

    /**
     * The province, amphoe and tambon rows all send addressKey, so each of the three opens the
     * same address question.
     */
    @OnClick(R.id.member_province_btn)
    public void OnClickMemberProvince(){
        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userKey", MemberQuestionActivity.addressKey);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.member_amphoe_btn)
    public void OnClickMemberAmphoe(){
        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userKey", MemberQuestionActivity.addressKey);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.member_tambon_btn)
    public void OnClickMemberTambon(){
        Intent intent = new Intent(requireContext(), MemberQuestionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userKey", MemberQuestionActivity.addressKey);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.create_member_button)
    public void onCreateMemberButtonClick() {
        // No userId is passed, so the form starts without an existing user. The "source" and
        // "saveEditMyProfile" extras go to the form.
        Intent intent = new Intent(requireContext(), MemberFormActivity.class);
        intent.putExtra("source", "settings");
        intent.putExtra("saveEditMyProfile", true);
        startActivity(intent);
    }

    @OnClick(R.id.bookmark_more_btn)
    public void onBookmarkMoreClick() {
        // The analytics event is logged before navigation, with no extra parameters.
        Analytics.logEventEverywhere("wishlist_setting_btn_click", null);
        WishlistFragment fragment = new WishlistFragment();
        ((MainActivity) requireActivity()).pushFragment(fragment);
    }

    @OnClick(R.id.setting_btn)
    public void onSettingClick() {
        // The settings screen is pushed onto the MainActivity stack, which requires a MainActivity
        // host.
        SettingFragment fragment = new SettingFragment();
        ((MainActivity) requireActivity()).pushFragment(fragment);
    }

    @OnClick(R.id.about_btn)
    public void onAboutClick() {
        // The about screen is pushed the same way and has the same requirement for a MainActivity
        // host.
        AboutFragment fragment = new AboutFragment();
        ((MainActivity) requireActivity()).pushFragment(fragment);
    }
}
