/*
 * Shows one member's profile (avatar, name, gender, birth year, extra info, surveillance group and
 * address) and lets each field be edited in MemberQuestionActivity or MemberFormActivity, or the
 * member be deleted. The member id comes from the "userId" argument; onCreateView loads the user
 * and calls refreshUserInfo, which reloads from UserRepository and fills every view, using "-" for
 * empty values. A local broadcast receiver on the "user" action, registered in onCreate and
 * removed in onDestroy, calls refreshUserInfo again when an "update" for this id arrives. Deleting
 * broadcasts a "delete" for the member, removes it from the repository and goes back.
 */
package com.jallavik.android.doctorme.fragment.setting;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.data.UserRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.activity.MemberQuestionActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.LocationAddress;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.MemberAvatar;
import com.jallavik.android.doctorme.widget.MemberName;

import app.title.TitleProvider;

public class MemberSettingFragment extends Fragment implements TitleProvider{

    @BindView(R.id.member_avatar)
    MemberAvatar memberAvatar;

    @BindView(R.id.member_name)
    MemberName nameTextView;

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

    @BindView(R.id.delete_button)
    TextView deleteButton;

    private String argParam1;
    private String argParam2;
    private UserRepository userRepository;
    /**
     * Member id from the "userId" argument, -1 when absent; passed as the "userId" extra to every
     * edit screen and compared against incoming broadcasts.
     */
    private Long userId;
    /**
     * The member loaded in onCreateView; used for the delete label and the delete broadcast, and
     * not reassigned by refreshUserInfo.
     */
    private User user;

    public MemberSettingFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_setting, container, false);
        ButterKnife.bind(this, view);

        userRepository = new UserRepository(getContext());

        // getArguments() must be non-null here; a missing userId yields -1, which keeps the
        // placeholder user below.
        userId = getArguments().getLong("userId", -1L);
        user = new User("");
        if (userId != -1L) {
            user = userRepository.getUser(userId);
        }

        refreshUserInfo();

        return view;
    }

    /**
     * Pairs with the registration in onCreate, so the receiver is removed before super runs.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(userUpdateReceiver);

        super.onDestroy();
    }

    public void refreshUserInfo() {
        // Reloads the member by id on every call, so a refresh after an update broadcast shows
        // stored data; this local shadows the user field.
        User user = userRepository.getUserByUid(userId);

        LocationAddress locationAddress = null;
        // The stored address string is parsed only when present; otherwise all three address rows
        // show "-".
        if (user.getAddress() != null) locationAddress = new LocationAddress(user.getAddress());

        // codePrefix "male" shows the male label, any other non-empty value the female label, and
        // null or empty shows "-".
        memberGender.setText(
                user.getCodePrefix() != null && !user.getCodePrefix().equals("")
                    ? user.getCodePrefix().equals("male")
                        ? getString(R.string.gender_male) : getString(R.string.gender_female)
                : "-"
        );
        // Birth year, more info and surveillance group each show their value, or "-" when null or
        // empty.
        memberBirthyear.setText(
                user.getBirthYear() != null && !user.getBirthYear().equals("")
                    ? user.getBirthYear() : "-"
        );

        memberMoreInfo.setText(
                user.getMoreInfo() != null && !user.getMoreInfo().equals("")
                    ? user.getMoreInfo() : "-"
        );

        memberSurveillanceGroup.setText(
                user.getSurveillanceGroup() != null && !user.getSurveillanceGroup().equals("")
                    ? user.getSurveillanceGroup() : "-"
        );

        if (locationAddress == null) {
            memberProvince.setText("-");
            memberAmphoe.setText("-");
            memberTambon.setText("-");
        } else {
            // Each address part that is an empty string shows "-" instead.
            memberProvince.setText(locationAddress.getProvince().equals("") ? "-" : locationAddress.getProvince());
            memberAmphoe.setText(locationAddress.getDistrict().equals("") ? "-" : locationAddress.getDistrict());
            memberTambon.setText(locationAddress.getSubdistrict().equals("") ? "-" : locationAddress.getSubdistrict());
        }

        // A code with fewer than two "-"-separated parts, such as "" which splits to one empty
        // element, falls back to "male" and "kids" so code[1] exists.
        String code[] = user.getCode().split("-");
        if (code.length < 2) {
            code = new String[]{"male", "kids"};
        }

        // This avatar uses the "larger", "no-head" and "fine" form of the key with the member's
        // two code parts.
        ImageResourceTable.ImageKey imageKey = new ImageResourceTable.ImageKey("larger", code[0], code[1], "no-head", "fine");

        memberAvatar.bindUser(user, imageKey);
        nameTextView.setUser(user);

        // The label uses the user field loaded in onCreateView, not the copy just reloaded.
        deleteButton.setText(getString(R.string.member_delete) + " \"" + this.user.getDisplayName() + "\"");
    }

    @Override
    public String getTitle(Context context) {
        return "ข้อมูลผู้ใช้";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
            argParam2 = getArguments().getString("param2");
        }

        // Registered for the "user" filter and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(userUpdateReceiver, new IntentFilter("user"));
    }


    /**
     * Tambon, amphoe and province rows all send addressKey, so each opens the same address
     * question for this member.
     */
    @OnClick(R.id.member_tambon_btn)
    public void OnClickMemberTambon() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.addressKey);
        startActivity(memberQuestionIntent);
    }

    @OnClick(R.id.member_amphoe_btn)
    public void OnClickMemberAmphoe() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.addressKey);
        startActivity(memberQuestionIntent);
    }

    @OnClick(R.id.member_birthyear_btn)
    public void OnClickMemberBirthyear() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.birthYearKey);
        startActivity(memberQuestionIntent);
    }

    /**
     * The gender row sends avatarKey, the same question the avatar buttons open.
     */
    @OnClick(R.id.member_gender_btn)
    public void OnClickMemberGender() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.avatarKey);
        startActivity(memberQuestionIntent);
    }

    @OnClick(R.id.member_more_info_btn)
    public void OnClickMemberMoreInfo() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.moreInfoKey);
        startActivity(memberQuestionIntent);
    }

    @OnClick(R.id.member_province_btn)
    public void OnClickMemberProvince() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.addressKey);
        startActivity(memberQuestionIntent);
    }

    @OnClick(R.id.member_surveillance_group_btn)
    public void OnClickMemberSurveillanceGroup() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.surveillanceGroupKey);
        getActivity().startActivity(memberQuestionIntent);
    }

    @OnClick(R.id.delete_button)
    public void onDeleteButtonClick() {
        // Only the positive button acts: it broadcasts the deletion, removes the member from the
        // repository and leaves the screen; the negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder
                .setTitle(R.string.member_delete_title)
                .setMessage(R.string.member_delete_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Listeners on the "user" action receive the whole User with action
                        // "delete"; this fragment's receiver acts only on "update", so it does not
                        // refresh on it.
                        Intent intent = new Intent("user");
                        intent.putExtra("user", user);
                        intent.putExtra("action", "delete");
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                        userRepository.deleteUser(user.getId());
                        // onBackPressed returns from this screen once the member it showed is
                        // deleted.
                        getActivity().onBackPressed();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Both the avatar and its edit button open the avatar question.
     */
    @OnClick({R.id.member_avatar, R.id.edit_my_avatar_button})
    public void onEditMemberAvatarButtonClick() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.avatarKey);
        startActivity(memberQuestionIntent);
    }

    /**
     * The full form screen gets only the member id, with no question key.
     */
    @OnClick(R.id.edit_my_member_button)
    public void onEditMemberButtonClick() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberFormActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        startActivity(memberQuestionIntent);
    }

    @OnClick({R.id.member_name, R.id.edit_name_button})
    public void onEditMemberNameButtonClick() {
        Intent memberQuestionIntent = new Intent(getContext(), MemberQuestionActivity.class);
        memberQuestionIntent.putExtra("userId", userId);
        memberQuestionIntent.putExtra("userKey", MemberQuestionActivity.nameKey);
        startActivity(memberQuestionIntent);
    }

    /**
     * Reacts to "user" broadcasts: when the User extra has this fragment's id and the action is
     * "update", refreshUserInfo reloads the views; a delete, or an update for another member, is
     * ignored. An update for id 5 refreshes only the screen showing member 5.
     */
    private BroadcastReceiver userUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("user")) {
                User userIntent = (User) intent.getSerializableExtra("user");
                String action   = intent.getStringExtra("action");

                if (userIntent.getId().equals(userId)) {
                    if (action.equals("update")) {
                        refreshUserInfo();
                    }
                }
            }
        }
    };
}
