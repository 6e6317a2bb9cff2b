/*
 * Runs a step-by-step form that creates a new member profile or edits an existing one, and saves
 * it once the steps are completed. onCreate reads option flags and a user id from the launching
 * intent, loads or creates the shared User, and later snapshots its avatar code, birth year and
 * address. createSteps builds the step list from those flags, and finish calls saveProfile only
 * when the base step activity reports the form finished. Saving writes to the local user, news and
 * timeline stores and logs analytics. It then registers or updates the account through the remote
 * API client and, for the device owner's own profile, moves Firebase topic subscriptions from the
 * old values to the new ones.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.fragment.member.AvatarSelectFragment;
import com.jallavik.android.doctorme.fragment.member.MemberBirthYearFormFieldFragment;
import com.jallavik.android.doctorme.fragment.member.MemberDetailFragment;
import com.jallavik.android.doctorme.fragment.member.MemberDiseaseFormFieldFragment;
import com.jallavik.android.doctorme.fragment.member.MemberIntroductionFragment;
import com.jallavik.android.doctorme.fragment.member.MemberLocationFormFieldFragment;
import com.jallavik.android.doctorme.fragment.member.MemberNameFormFieldFragment;
import com.jallavik.android.doctorme.model.Event;
import com.jallavik.android.doctorme.model.FeedItem;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.LocationAddress;
import com.jallavik.android.doctorme.model.User;

import app.analytics.Analytics;
import app.base.StepActivity;
import app.core.AppPreferences;
import app.data.AddressDao;
import app.data.NewsRepository;
import app.data.TimelineRepository;
import app.data.UserRepository;
import api.SickSenseClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

public class MemberFormActivity extends StepActivity {

    /**
     * Last address object passed to setAddress; the user itself only keeps its code string.
     */
    private LocationAddress address;
    private User user;

    /**
     * Id from the "userId" intent extra, -1 when absent; a new member's insert overwrites it with
     * the new row id, which updateTopicSubscriptions then compares.
     */
    private Long userId;
    private TimelineRepository activityStore;
    private UserRepository userStore;
    private NewsRepository postStore;
    private AppPreferences sessionManager;
    private SickSenseClient apiRequestor;
    /**
     * When true, finish makes the saved member the current user after saving.
     */
    private boolean setCurrentUser;

    /**
     * All of these flags come from same-named intent extras in onCreate; createSteps uses
     * showIntroduction and the avatar, illness and detail skip flags, showStep is passed to the
     * fragments, and saveEditMyProfile steers analytics in saveProfile.
     */
    private boolean showIntroduction = false;
    private boolean skipAvatarSelect = false;
    private boolean skipMemberNameForm = false;
    private boolean skipMemberBirthYearForm = false;
    private boolean skipMemberLocationForm = false;
    private boolean skipMemberDiseaseForm = false;
    private boolean skipMemberDetail = false;
    private boolean showStep = true;
    private boolean saveEditMyProfile = true;

    /**
     * Avatar code, birth year and address as they were at the end of onCreate;
     * updateTopicSubscriptions diffs them against currentValues, which it rebuilds from the user
     * at save time.
     */
    private HashMap originalValues;
    private HashMap currentValues;

    /**
     * Prefill arguments for an edit step: the field's current value plus whether the intent's
     * userId is the current user and whether step numbers are shown.
     */
    private Bundle buildFragmentArgs(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putBoolean("isMe", sessionManager.isCurrentUser(userId));
        bundle.putBoolean("showStep", showStep);
        return bundle;
    }

    /**
     * Shared analytics payload; existing members update and reload, while new members are inserted
     * and announced with a news item, and both paths then sync remotely and update topics.
     */
    private void saveProfile() {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", user.getName());
        bundle.putString("gender", user.getCodePrefix());
        bundle.putString("age", user.getAgeRange());
        bundle.putString("address", user.getAddress());

        // A non-null id means the member already exists, so the row is updated in place instead of
        // inserted.
        if (user.getId() != null) {
            userStore.updateUser(user);
            // complete_my_profile is logged only when editing one's own profile with
            // saveEditMyProfile left at its default of true.
            if (saveEditMyProfile && sessionManager.isCurrentUser(user.getId())) {
                sessionManager.markProfileEdited();
                bundle.putLong("item_id", user.getId());
                bundle.putInt("members_count", userStore.getAllUsers().size());
                Analytics.logEventEverywhere("complete_my_profile", bundle);
            }
            // The user is re-read after the update so the demographics logging and the remote sync
            // below use the stored row.
            user = userStore.getUserByUid(user.getId());
            if (sessionManager.isCurrentUser(user.getId())) {
                Analytics.logDemographics(user);
                Analytics.logLocation(user);
            }
            // A checkSelfPermission result of 0 is PackageManager.PERMISSION_GRANTED; either
            // permission being granted is enough to sync at once.
            if (ContextCompat.checkSelfPermission(MemberFormActivity.this, "android.permission.INTERNET") == 0
                    || ContextCompat.checkSelfPermission(MemberFormActivity.this, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                syncUserWithProfile();
            } else {
                // Otherwise both permissions are requested under code 550, and the listener runs
                // the sync whenever a result for 550 arrives, whatever grantResults holds.
                ActivityCompat.requestPermissions(MemberFormActivity.this, new String[]{
                        Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE
                }, 550);

                addPermissionListener(new PermissionListener() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        switch (requestCode) {
                            case 550: {
                                syncUserWithProfile();
                            }
                        }
                    }
                });
            }
        }
        else {
            // insertUser returns the new row id, and it is stored on both userId and user so the
            // topic diff and finish see the saved member.
            userId = userStore.insertUser(user);
            user.setId(userId);
            if (!saveEditMyProfile || !sessionManager.isCurrentUser(user.getId())) {
                sessionManager.markProfileEdited();
                bundle.putLong("item_id", user.getId());
                bundle.putLong("members_count", userStore.countUsers());
                Analytics.logEventEverywhere("create_member_profile", bundle);
            }

            // The avatar code is split on dashes and its first two parts are used, e.g. "a-b"
            // gives a and b; an empty code or one with no dash falls back to male/kids.
            String[] codes = user.getCode().split("-");
            if (codes.length < 2) {
                codes = new String[]{"male", "kids"};
            }
            ImageResourceTable imageResourceTable = new ImageResourceTable();
            // The head thumbnail for that avatar becomes the news image, embedded as the text
            // "[ImageResource:<id>]".
            int icon = imageResourceTable.getResourceId(new ImageResourceTable.ImageKey("thumb", codes[0], codes[1], "head", "fine"));

            // Title and body are the same announcement string formatted with the member's name.
            Event event = new Event(String.format(getString(R.string.news_new_contacts_success), user.getName()),
                    String.format(getString(R.string.news_new_contacts_success), user.getName()),
                    "[ImageResource:" + icon + "]",
                    sessionManager.getMyUserId());
            // The news row and its feed item are created and last modified at one instant.
            Date date = new Date();
            event.setLastModified(date);
            event.setCreatedAt(date);
            // The returned row id links the timeline entry below to this news row.
            long postId = postStore.insertNews(event);

            // The feed entry copies the news row's timestamps so both sort at the same instant.
            FeedItem feedItem = new FeedItem(-1L, -1L, postId, FeedItem.TYPE_NEWS);
            feedItem.setCreatedAt(event.getCreatedAt());
            feedItem.setLastModified(event.getLastModified());
            feedItem.setId(event.getId());
            activityStore.insertTimeline(feedItem);
            // Same permission gate as the edit branch, but a new member only gets registered, with
            // no follow-up profile update.
            if (ContextCompat.checkSelfPermission(MemberFormActivity.this, "android.permission.INTERNET") == 0
                    || ContextCompat.checkSelfPermission(MemberFormActivity.this, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                syncUser();
            } else {
                ActivityCompat.requestPermissions(MemberFormActivity.this, new String[]{
                        Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE
                }, 550);

                addPermissionListener(new PermissionListener() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        switch (requestCode) {
                            case 550: {
                                syncUser();
                            }
                        }
                    }
                });
            }
        }

        // Runs for both branches after the store write; an IOException is only printed, so the
        // save itself still counts as done.
        try {
            updateTopicSubscriptions();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * New members get empty steps, while existing members get steps prefilled through
     * buildFragmentArgs; in both lists the name step carries getNameError as its Callable, and
     * only the edit list also attaches getAvatarSource to the avatar step.
     */
    @Override
    public List<Step> createSteps() {
        List<Step> steps = new ArrayList<>();
        if (user.getId() == null) {
            if (showIntroduction) {
                steps.add(new Step(" ", new MemberIntroductionFragment()));
            }
            if (!skipAvatarSelect) {
                steps.add(new Step("Avatar", new AvatarSelectFragment()));
            }
            steps.add(new Step(getString(R.string.profile_name_hint), new MemberNameFormFieldFragment(), new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return getNameError();
                }
            }));
            // Birth year and address steps are always present; unlike the avatar, illness and
            // detail steps they have no skip check here.
            steps.add(new Step(getString(R.string.profile_year_hint), new MemberBirthYearFormFieldFragment()));
            steps.add(new Step(getString(R.string.profile_address_hint), new MemberLocationFormFieldFragment()));
            if (!skipMemberDiseaseForm) {
                steps.add(new Step(getString(R.string.profile_illness_hint), new MemberDiseaseFormFieldFragment()));
            }
            if (!skipMemberDetail) {
                steps.add(new Step(getString(R.string.profile_member_detail), new MemberDetailFragment()));
            }
        }
        else {
            if (showIntroduction) {
                steps.add(new Step(" ", new MemberIntroductionFragment()));
            }
            if (!skipAvatarSelect) {
                steps.add(new Step("Avatar", new AvatarSelectFragment(), buildFragmentArgs(user.getCode()), new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return getAvatarSource();
                    }
                }));
            }
            steps.add(new Step(getString(R.string.profile_name_hint), new MemberNameFormFieldFragment(), buildFragmentArgs(user.getName()), new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return getNameError();
                }
            }));
            steps.add(new Step(getString(R.string.profile_year_hint), new MemberBirthYearFormFieldFragment(), buildFragmentArgs(user.getBirthYear())));
            steps.add(new Step(getString(R.string.profile_address_hint), new MemberLocationFormFieldFragment(), buildFragmentArgs(user.getAddress())));
            if (!skipMemberDiseaseForm) {
                steps.add(new Step(getString(R.string.profile_illness_hint), new MemberDiseaseFormFieldFragment(), buildFragmentArgs(user.getMoreInfo())));
            }
            if (!skipMemberDetail) {
                // The edit list gives the detail step a blank title, where the new-member list
                // uses the member-detail string.
                steps.add(new Step(" ", new MemberDetailFragment()));
            }
        }

        return steps;
    }

    /**
     * Keeps the base step display, then hides the Next menu item while the avatar step is shown
     * and shows it on every other step; the null check covers a menu that does not exist yet.
     */
    @Override
    public boolean showStep() {
        boolean result = super.showStep();

        if (getNextItem() != null) {
            if (getCurrentFragment() instanceof AvatarSelectFragment) {
                getNextItem().setVisible(false);
            }
            else {
                getNextItem().setVisible(true);
            }
        }

        return result;
    }

    public String getAvatarSource() {
        return null;
    }

    /**
     * Returns the error text for the name step or null when valid: an empty name gives the empty
     * error, and 21 or more characters give the length error, e.g. a 21-character name fails and a
     * 20-character one passes.
     */
    public String getNameError() {

        if (user.getName().length() == 0) {
            return getString(R.string.member_form_field_name_empty_error);
        }

        if (user.getName().length() > 20) {
            return getString(R.string.member_form_field_name_length_error);
        }

        return null;
    }

    public User getMember() {
        return user;
    }

    public void closeForm() {
        goNext();
    }

    /**
     * Without an access token the member is first registered, then the returned account fields are
     * stored locally and the profile is pushed with the returned id; with a token only the profile
     * update is sent, using the stored remote id. Failures are silently dropped.
     */
    public void syncUserWithProfile() {
        if (user.getAccessToken() == null) {
            Long uuid = null;
            // A stored uuid is reused; otherwise one is made from a random UUID's high 64 bits as
            // decimal text with the minus sign removed, e.g. -4211 becomes 4211.
            if (user.getUuid() == null)
                uuid = Long.parseLong((UUID.randomUUID().getMostSignificantBits() + "").replace("-", ""));
            else uuid = user.getUuid();

            try {
                // Copied into an effectively final local so the anonymous callback can read it;
                // the user only receives it once registration succeeds.
                final Long finalUuid = uuid;
                apiRequestor.registerUser(uuid  + "", user, new Callback() {
                    @Override
                    public void onResponse(Call call, Response res) {
                        // The response body is cast to the API's user model, and its fields fill
                        // the account data saved through updateAccount.
                        User.Model data = ((User.Model) res.body());
                        user.setUuid(finalUuid);
                        user.setSicksenseId(data.id);
                        user.setAccountEmail(data.email);
                        user.setVerified(data.isVerified);
                        user.setAccessToken(data.accessToken);
                        user.setUserId(data.sicksenseId);
                        userStore.updateAccount(user);

                        try {
                            // The follow-up update targets data.id, the same remote id just stored
                            // with setSicksenseId.
                            apiRequestor.updateUser(data.id, user, new Callback() {
                                @Override
                                public void onResponse(Call call, Response res) {
                                    Log.d("apiRequestor", "success");
                                }

                                @Override
                                public void onFailure(Call call, Throwable error) {
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                apiRequestor.updateUser(user.getSicksenseId(), user, new Callback() {
                    @Override
                    public void onResponse(Call call, Response res) {
                        Log.d("apiRequestor", "success");
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Registration-only form of syncUserWithProfile, used after inserting a new member: it does
     * nothing when a token already exists and sends no profile update after registering.
     */
    public void syncUser() {
        if (user.getAccessToken() == null) {
            Long uuid = null;
            if (user.getUuid() == null)
                uuid = Long.parseLong((UUID.randomUUID().getMostSignificantBits() + "").replace("-", ""));
            else uuid = user.getUuid();

            try {
                final Long finalUuid = uuid;
                apiRequestor.registerUser(uuid + "", user, new Callback() {
                    @Override
                    public void onResponse(Call call, Response res) {
                        User.Model data = ((User.Model) res.body());
                        user.setUuid(finalUuid);
                        user.setSicksenseId(data.id);
                        user.setAccountEmail(data.email);
                        user.setVerified(data.isVerified);
                        user.setAccessToken(data.accessToken);
                        user.setUserId(data.sicksenseId);
                        userStore.updateAccount(user);
                    }

                    @Override
                    public void onFailure(Call call, Throwable error) {
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs only for the device owner's profile, so editing any other member leaves subscriptions
     * untouched.
     */
    public void updateTopicSubscriptions() throws IOException {
        if(userId != sessionManager.getMyUserId())
            return;

        AddressDao addressDao = new AddressDao(this);
        // Built from the user as saved, with the same three keys as originalValues, so each key
        // can be looked up on both sides.
        currentValues = new HashMap();
        currentValues.put("avatar", user.getCode());
        currentValues.put("birthYear", user.getBirthYear());
        currentValues.put("address", user.getAddress());

        ArrayList<String> topicsToRemove = new ArrayList<>(), topicsToInsert = new ArrayList<>();

        // Each snapshot key is compared with its current value. An unchanged key adds nothing.
        // A null value, one never set, counts as empty and adds no topic.
        for (Map.Entry<String, String> entry : ((Set<Map.Entry>)originalValues.entrySet())) {
            // ignore change where value is unchanged
            if (Objects.equals(entry.getValue(), currentValues.get(entry.getKey()))) {
                continue;
            }
            else if (entry.getKey().equals("address")) {
                // append old topics for removal
                if (!TextUtils.isEmpty(entry.getValue())) {
                    // An address code expands into three topics, the English subdistrict, district
                    // and province names found through AddressDao.
                    LocationAddress address = new LocationAddress(entry.getValue());
                    LocationAddress query = addressDao.findAddress(address.getProvince(), address.getDistrict(), address.getSubdistrict());
                    topicsToRemove.add(query.getSubdistrictEn());
                    topicsToRemove.add(query.getDistrictEn());
                    topicsToRemove.add(query.getProvinceEn());
                }
                // append new topics for insertion
                if (!TextUtils.isEmpty((String) currentValues.get(entry.getKey()))) {
                    LocationAddress address = new LocationAddress((String) currentValues.get(entry.getKey()));
                    LocationAddress query = addressDao.findAddress(address.getProvince(), address.getDistrict(), address.getSubdistrict());
                    topicsToInsert.add(query.getSubdistrictEn());
                    topicsToInsert.add(query.getDistrictEn());
                    topicsToInsert.add(query.getProvinceEn());
                }
            }
            else {
                // append old topics for removal
                if (!TextUtils.isEmpty((String) originalValues.get(entry.getKey()))) {
                    // Avatar and birth year values are used directly as topic names.
                    topicsToRemove.add((String)originalValues.get(entry.getKey()));
                }
                // append new topics for insertion
                if (!TextUtils.isEmpty((String) currentValues.get(entry.getKey()))) {
                    topicsToInsert.add((String) currentValues.get(entry.getKey()));
                }
            }
        }
        // unsubscribe topics
        for (int i = 0; i < topicsToRemove.size(); ++i) {
            // Spaces become dashes in topic names, e.g. "Bang Rak" becomes "Bang-Rak", and the
            // same mapping is applied when subscribing.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicsToRemove.get(i).replaceAll(" ","-"));
        }
        // subscribe to topics
        for (int k = 0; k < topicsToInsert.size(); ++k) {
            FirebaseMessaging.getInstance().subscribeToTopic(topicsToInsert.get(k).replaceAll(" ","-"));
        }
    }

    /**
     * The code string is what saveProfile persists and what the topic diff later parses back into
     * a LocationAddress.
     */
    public void setAddress(LocationAddress address) {
        this.address = address;
        user.setAddress(address.toCodeString());
    }

    /**
     * Saves only when the base class reports the steps finished, so closing early discards edits;
     * the current user is set after saving so a new member already has its id.
     */
    @Override
    public void finish() {
        if (isFinished()) {
            saveProfile();
            if (setCurrentUser) {
                sessionManager.setCurrentUserId(user.getId());
            }
        }
        super.finish();
    }

    /**
     * Three cases: on the first step of a new member a quit dialog logs close_member_profile, past
     * the first step back is passed straight to the base class, and on the first step of an
     * existing member a quit dialog logs the report-select close events.
     */
    @Override
    public void onBackPressed() {
        if (getIndex() <= 0 && user.getId() == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.profile_quit_confirm_title)
                    .setMessage(R.string.profile_quit_confirm_body)
                    .setPositiveButton(R.string.action_quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("item_name", user.getName());
                            bundle.putString("gender", user.getCodePrefix());
                            bundle.putString("age", user.getAgeRange());
                            bundle.putString("address", user.getAddress());
                            bundle.putLong("members_count", userStore.countUsers());
                            Analytics.logEventEverywhere("close_member_profile", bundle);

                            MemberFormActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton(R.string.action_continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Continuing returns the form to its first step instead of closing.
                            setIndex(0);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        }
        else if (getIndex() > 0 || user.getId() == null) {
            super.onBackPressed();
        }
        else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.step_quit_confirm_title)
                    .setMessage(R.string.step_quit_confirm_body)
                    .setPositiveButton(R.string.action_quit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // save close_report_select
                            String source = getIntent().getStringExtra("source");
                            // Only a launch with source "reportSelect" logs close_report_select,
                            // and close_notification_report is added when it also came from a
                            // notification.
                            if (source != null && source.equals("reportSelect")) {
                                final Bundle bundle = new Bundle();
                                bundle.putString("source", "member_form");
                                bundle.putBoolean("start_from_notification", getIntent().getBooleanExtra("start_from_notification", false));
                                Analytics.logEventEverywhere("close_report_select", bundle);
                                if (getIntent().getBooleanExtra("start_from_notification", false)) {
                                    Analytics.logEventEverywhere("close_notification_report", bundle);
                                }
                            }

                            MemberFormActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton(R.string.action_continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setIndex(0);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flags and the user are read before super.onCreate so that user is already set for any
        // step building the base class starts there.
        Intent intent = getIntent();
        showIntroduction = intent.getBooleanExtra("showIntroduction", false);
        skipAvatarSelect = intent.getBooleanExtra("skipAvatarSelect", false);
        skipMemberNameForm = intent.getBooleanExtra("skipMemberNameForm", false);
        skipMemberBirthYearForm = intent.getBooleanExtra("skipMemberBirthYearForm", false);
        skipMemberLocationForm = intent.getBooleanExtra("skipMemberLocationForm", false);
        skipMemberDiseaseForm = intent.getBooleanExtra("skipMemberDiseaseForm", false);
        skipMemberDetail = intent.getBooleanExtra("skipMemberDetail", false);
        showStep = intent.getBooleanExtra("showStep", true);
        saveEditMyProfile = intent.getBooleanExtra("saveEditMyProfile", true);
        setCurrentUser = intent.getBooleanExtra("setCurrentUser", false);

        apiRequestor = new SickSenseClient(this);
        sessionManager = new AppPreferences(this);
        userStore = new UserRepository(this);
        postStore = new NewsRepository(this);
        activityStore = new TimelineRepository(this);

        // -1 marks a new member, which starts as a blank User that has no id until saveProfile
        // inserts it.
        userId = intent.getLongExtra("userId", -1);
        user = new User("");
        if (userId != -1) {
            user = userStore.getUserByUid(userId);
        }

        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setContentView(R.layout.activity_member_form);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Called after the toolbar is set so the Next item visibility matches the first step.
        showStep();

        // open_member_profile is logged only when the form is for someone other than the current
        // user.
        if (!sessionManager.isCurrentUser(userId)) {

            Bundle bundle = new Bundle();
            bundle.putString("source", intent.getStringExtra("source"));
            Analytics.logEventEverywhere("open_member_profile", bundle);
        }
        // The snapshot is taken last, from the user as loaded, so later step edits show up as
        // differences at save time.
        originalValues = new HashMap<>();
        originalValues.put("avatar", user.getCode());
        originalValues.put("birthYear", user.getBirthYear());
        originalValues.put("address", user.getAddress());
   }

    /**
     * Applies the same Next visibility rule as showStep, but only once both the menu item and a
     * current fragment exist.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);

        if (createSteps().size() > 0) {
            boolean isAvatar = (createSteps().get(0).fragment instanceof AvatarSelectFragment);
        }

        if (getNextItem() != null && getCurrentFragment() != null) {
            if (getCurrentFragment() instanceof AvatarSelectFragment) {
                getNextItem().setVisible(false);
            }
            else {
                getNextItem().setVisible(true);
            }
        }

        return result;
    }

}
