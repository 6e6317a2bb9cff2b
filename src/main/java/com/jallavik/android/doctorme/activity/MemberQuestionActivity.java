/*
 * Edits one field of a stored member profile, chosen by the "userKey" extra, and saves it.
 * onCreate maps each field key to a titled form fragment, loads the user named by the "userId"
 * extra, hands the fragment that field's current value and snapshots avatar, birth year and
 * address. The User returned by getMember and updated by setAddressModel is what save reads. save
 * writes only the chosen column, reloads the user, registers or updates the account on the server,
 * moves notification topic subscriptions for changed values and sets a reminder date before
 * closing.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.fragment.member.AvatarSelectFragment;
import com.jallavik.android.doctorme.fragment.member.MemberBirthYearFormFieldFragment;
import com.jallavik.android.doctorme.fragment.member.MemberDiseaseFormFieldFragment;
import com.jallavik.android.doctorme.fragment.member.MemberLocationFormFieldFragment;
import com.jallavik.android.doctorme.fragment.member.MemberNameFormFieldFragment;
import com.jallavik.android.doctorme.fragment.member.MemberSurveillanceGroupFromFieldFragment;
import com.jallavik.android.doctorme.model.LocationAddress;
import com.jallavik.android.doctorme.model.User;

import app.analytics.Analytics;
import app.base.BaseActivity;
import app.base.StepActivity;
import app.core.AppPreferences;
import app.data.AddressDao;
import app.data.UserRepository;
import api.SickSenseClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.joda.time.DateTime;

public class MemberQuestionActivity extends BaseActivity {

    /**
     * Keys accepted in the "userKey" extra; each selects one form step in onCreate and one column
     * write in save.
     */
    public static String avatarKey = "avatar";
    public static String nameKey = "name";
    public static String birthYearKey = "birthyear";
    public static String addressKey = "address";
    public static String moreInfoKey = "more_info";
    public static String surveillanceGroupKey = "surveillance_group";

    private SickSenseClient apiService;

    private UserRepository userRepository;
    private User user;
    private Long userId;

    private Fragment currentFragment;
    private MenuItem saveMenuItem;

    /**
     * Snapshot of avatar code, birth year and address taken in onCreate; updateFirebaseTopics
     * compares it with the values after saving to decide which topic subscriptions to move.
     */
    private HashMap originalValues;
    private HashMap updatedValues;

    private LocationAddress addressModel;

    /**
     * Stays empty when the activity finishes early, so no branch in save matches and no column is
     * written.
     */
    private String fieldKey = "";

    private AppPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_question);

        Intent intent = getIntent();

        // Every step is built although only one is shown; the map is just a lookup from field key
        // to title and fragment.
        HashMap<String, StepActivity.Step> formHashMap = new HashMap<>();

        formHashMap.put(avatarKey, new StepActivity.Step("Avatar", new AvatarSelectFragment()));
        formHashMap.put(nameKey, new StepActivity.Step(getString(R.string.member_name_label), new MemberNameFormFieldFragment()));
        formHashMap.put(birthYearKey, new StepActivity.Step(getString(R.string.birth_year_topic), new MemberBirthYearFormFieldFragment()));
        formHashMap.put(addressKey, new StepActivity.Step(getString(R.string.location_topic), new MemberLocationFormFieldFragment()));
        formHashMap.put(moreInfoKey, new StepActivity.Step(getString(R.string.info_topic), new MemberDiseaseFormFieldFragment()));
        formHashMap.put(surveillanceGroupKey, new StepActivity.Step("group", new MemberSurveillanceGroupFromFieldFragment()));

        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        userRepository = new UserRepository(this);
        apiService = new SickSenseClient(this);
        // -1 marks a missing extra, which makes the activity finish.
        userId = intent.getLongExtra("userId", -1l);

        preferences = new AppPreferences(this);

        // Placeholder so later reads of user have an object when no userId was passed.
        user = new User("");

        if (userId != -1l) {
            user = userRepository.getUserByUid(userId);

            fieldKey = intent.getStringExtra("userKey");

            try {
                // An unknown or missing key yields a null step, so step.title throws and the catch
                // closes the activity.
                StepActivity.Step step = formHashMap.get(fieldKey);
                setTitle(step.title);
                currentFragment = step.fragment;

                Bundle args = new Bundle();
                // The fragment receives whether the member is the device owner, no step indicator,
                // and the field's current stored value under "value".
                args.putBoolean("isMe", preferences.isCurrentUser(userId));
                args.putBoolean("showStep", false);

                if (fieldKey.equals(avatarKey)) {
                    args.putString("value", user.getCode());
                } else if (fieldKey.equals(nameKey)) {
                    args.putString("value", user.getName());
                } else if (fieldKey.equals(birthYearKey)) {
                    args.putString("value", user.getBirthYear());
                } else if (fieldKey.equals(addressKey)) {
                    args.putString("value", user.getAddress());
                } else if (fieldKey.equals(moreInfoKey)){
                    args.putString("value", user.getMoreInfo());
                } else if (fieldKey.equals(surveillanceGroupKey)) {
                    args.putString("value", user.getSurveillanceGroup());
                }

                currentFragment.setArguments(args);
                showFieldFragment();

            } catch (Exception e) {
                // finish only schedules the close, so execution continues and originalValues is
                // still built below.
                finish();
            }

        } else {
            finish();
        }

        // Taken after the user is loaded, so it holds the stored values from before any edit.
        originalValues = new HashMap();
        originalValues.put("avatar", user.getCode());
        originalValues.put("birthYear", user.getBirthYear());
        originalValues.put("address", user.getAddress());

    }

    private void showFieldFragment() {

        // Hide the keyboard before swapping fragments so it does not stay open over the new form.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        // replace removes any fragment already in the content container; the tag is the fragment's
        // class name.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
            .replace(R.id.content, currentFragment, currentFragment.getClass().getSimpleName());
        fragmentTransaction.commit();

    }

    /**
     * Returns a message for an empty name or one longer than 20 characters, and null when valid; a
     * 21 character name yields the name_very_long string. save shows the message in a dialog and
     * stays open.
     */
    public String getNameError() {

        if (user.getName().length() == 0) {
            return getString(R.string.please_input_name_message);
        } else if (user.getName().length() > 20) {
            return getString(R.string.name_very_long);
        }

        return null;
    }

    /**
     * Returns the instance this activity holds, so changes made through it are what save writes.
     */
    public User getMember() {
        return user;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);

        saveMenuItem = menu.findItem(R.id.save);
        saveMenuItem.setTitle(getString(R.string.save));
        return true;
    }

    /**
     * The save item runs the same path as onSaveClicked; every item, home included, is also passed
     * on to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.save) {
            this.save();
        }

        return super.onOptionsItemSelected(item);
    }

    public void onSaveClicked() {
        save();
    }

    /**
     * Accounts without an access token are registered first, using the stored uuid as request id
     * or, if none, a fresh random number. On success the returned server id, email, verified flag,
     * token and user id are stored locally via updateAccount, and the profile is then pushed with
     * updateUser under the new server id. Accounts that already have a token skip registration and
     * update directly.
     */
    public void sendUserRequest() {
        try {
            if (user.getAccessToken() == null) {

                Long requestId;

                if (user.getUuid() == null) {
                    UUID id = UUID.randomUUID();
                    // The most significant half of a random UUID, printed and with its minus sign
                    // removed, so -42 would become 42.
                    requestId = Long.parseLong((id.getMostSignificantBits() + "").replace("-", ""));
                } else {
                    requestId = user.getUuid();
                }

                apiService.registerUser(requestId + "", user, new Callback<User.Model>() {
                    @Override
                    public void onResponse(Call<User.Model> call, Response<User.Model> response) {
                         User.Model model = response.body();

                         // requestId is kept as the uuid so a later registration reuses the same
                         // id.
                         user.setUuid(requestId);
                         user.setSicksenseId(model.id);
                         user.setAccountEmail(model.email);
                         user.setVerified(model.isVerified);
                         user.setAccessToken(model.accessToken);
                         user.setUserId(model.sicksenseId);

                         userRepository.updateAccount(user);

                        try {
                            apiService.updateUser(model.id, user, new Callback<User.Model>() {
                                @Override
                                public void onResponse(Call<User.Model> call, Response<User.Model> response) {
                                    Log.d("apiRequestor", "success");
                                }

                                @Override
                                public void onFailure(Call<User.Model> call, Throwable t) {

                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<User.Model> call, Throwable t) {

                    }
                });
            } else {
                apiService.updateUser(user.getSicksenseId(), user, new Callback<User.Model>() {
                    @Override
                    public void onResponse(Call<User.Model> call, Response<User.Model> response) {
                        Log.d("apiRequestor", "success");
                    }

                    @Override
                    public void onFailure(Call<User.Model> call, Throwable t) {

                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only runs for the device owner's own profile. For each snapshot key whose value changed, the
     * old value is queued to unsubscribe and the new value to subscribe; empty values add nothing.
     * Spaces in topic names become hyphens, so "Some Place" becomes "Some-Place". If only birth
     * year changed from "1990" to "1985", the device leaves topic 1990 and joins 1985.
     */
    public void updateFirebaseTopics() throws IOException {
        // If user is me

        if (!userId.equals(preferences.getMyUserId())) return;

        AddressDao addressDao = new AddressDao(this);

        // Rebuilt on each call from the user as reloaded by save.
        updatedValues = new HashMap();
        updatedValues.put("avatar", user.getCode());
        updatedValues.put("birthYear", user.getBirthYear());
        updatedValues.put("address", user.getAddress());
        ArrayList<String> originalTopics = new ArrayList<String>();
        ArrayList<String> updatedTopics = new ArrayList<String>();

        for (Map.Entry<String, String> entry: ((Set<Map.Entry<String, String>>) originalValues.entrySet())) {
            if (!Objects.equals(entry.getValue(), updatedValues.get(entry.getKey())) ) {

                // The address is stored as a code string. Its topics are the road, village and
                // postal code of the matching address record. An empty or unset address yields no topics.
                if (entry.getKey().equals("address")) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        // Decodes the stored code string into province, district and subdistrict
                        // codes and looks up the matching address record, whose English names
                        // become the three topics.
                        LocationAddress addressModel = new LocationAddress((String) originalValues.get(entry.getKey()));
                        LocationAddress foundAddress = addressDao.findAddress(addressModel.getProvince(), addressModel.getDistrict(), addressModel.getSubdistrict());
                        originalTopics.add(foundAddress.getSubdistrictEn());
                        originalTopics.add(foundAddress.getDistrictEn());
                        originalTopics.add(foundAddress.getProvinceEn());
                    }

                    if (!TextUtils.isEmpty((String) updatedValues.get(entry.getKey()))) {
                        LocationAddress addressModel = new LocationAddress((String) updatedValues.get(entry.getKey()));
                        LocationAddress foundAddress = addressDao.findAddress(addressModel.getProvince(), addressModel.getDistrict(), addressModel.getSubdistrict());
                        updatedTopics.add(foundAddress.getSubdistrictEn());
                        updatedTopics.add(foundAddress.getDistrictEn());
                        updatedTopics.add(foundAddress.getProvinceEn());
                    }
                } else {
                    if(!TextUtils.isEmpty((String) originalValues.get(entry.getKey()))) {
                        originalTopics.add((String) originalValues.get(entry.getKey()));
                    }

                    if(!TextUtils.isEmpty((String) updatedValues.get(entry.getKey()))) {
                        updatedTopics.add((String) updatedValues.get(entry.getKey()));
                    }
                }
            }
        }

        for (int i = 0; i < originalTopics.size(); i++) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(originalTopics.get(i).replaceAll(" ", "-"));
        }

        for (int i = 0; i < updatedTopics.size(); i++) {
            FirebaseMessaging.getInstance().subscribeToTopic(updatedTopics.get(i).replaceAll(" ", "-"));
        }
    }

    /**
     * Keeps the model and writes its code string onto the user, so the address branch of save
     * stores it.
     */
    public void setAddressModel(LocationAddress addressModel) {
        this.addressModel = addressModel;
        this.user.setAddress(addressModel.toCodeString());
    }

    /**
     * Writes only the column for fieldKey; an invalid name shows an alert and returns without
     * saving or closing. After the write the user is reloaded from the repository so the network
     * request and topic comparison see the stored values.
     */
    public void save() {

        if (fieldKey.equals(avatarKey)) {
            userRepository.updateField("avatar_code", user.getCode(), userId);
            // Avatar saves log demographics when no birth year is known yet, otherwise only
            // gender.
            if (user.getBirthYear() == null) {
                Analytics.logDemographics(user);
            } else {
                Analytics.logGender(user);
            }
        } else if (fieldKey.equals(nameKey)) {
            String nameError = getNameError();
            if (nameError != null) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle(nameError)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
                return;
            }
            userRepository.updateField("name", user.getDisplayName(), userId);
        } else if (fieldKey.equals(birthYearKey)) {
            userRepository.updateField("birthyear", user.getBirthYear(), userId);
            Analytics.logAge(user);
        } else if (fieldKey.equals(addressKey)) {
            userRepository.updateField("address", user.getAddress(), userId);
            Analytics.logLocation(user);
        } else if (fieldKey.equals(moreInfoKey)) {
            userRepository.updateField("more_info", user.getMoreInfo(), userId);
        } else if (fieldKey.equals(surveillanceGroupKey)) {
            userRepository.updateField("surveillance_group", user.getSurveillanceGroup(), userId);
        }

        // Reloaded by the id held on the user object rather than the userId extra.
        user = userRepository.getUserByUid(user.getId());

        // Permissions are requested only when neither INTERNET nor ACCESS_NETWORK_STATE is
        // granted; the listener then sends the request whenever a result with code 550 arrives,
        // whatever the grant results.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            String permissions[] = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
            ActivityCompat.requestPermissions(this, permissions, 550);

            addPermissionListener(new PermissionListener() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    if (requestCode == 550) {
                        sendUserRequest();
                    }
                }
            });
        } else {
            sendUserRequest();
        }

        // Update to firebase
        try {
            updateFirebaseTopics();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs after the topic update and right before finish, which closes the screen whether or
        // not the network calls have completed.
        scheduleCallUpdate();
        finish();
    }

    /**
     * Acts only for the device owner and only while the profile has missing fields. The stored
     * round picks a delay from 1, 14 and 30 days: round 0 sets the next reminder one day ahead,
     * round 1 fourteen days, round 2 or later thirty days. The stored date becomes now plus that
     * delay and the round is incremented; a stored -1 means never set and counts as round 0.
     */
    public void scheduleCallUpdate() {
        if (!userId.equals(preferences.getMyUserId())) return;
        int callUpdateRound = 0;
        int sepDate[] = {1, 14, 30};
        DateTime current = new DateTime();
        DateTime callUpdate;
        int day = 0;

        if (user.getMissingFields().size() == 0) {

        } else {
            if (preferences.getCallUpdateDate() != null) {
                callUpdate = new DateTime(preferences.getCallUpdateDate()); //After set
            }

            if (preferences.getCallUpdateRound() != -1) { //Already set token
                callUpdateRound = preferences.getCallUpdateRound();
            } else { //Never set
                callUpdateRound = 0;
            }
            if (callUpdateRound <= 2) {
                day = sepDate[callUpdateRound];
            } else {
                day = sepDate[2];
            }
            Log.e("token", new DateTime().plusDays(day).toString());
            preferences.setCallUpdateDate(new DateTime().plusDays(day).toString());
            preferences.setCallUpdateRound((callUpdateRound + 1 ));
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
