/*
 * Lets the user pick an avatar in an AvatarSelectFragment and, on save, stores the choice in the
 * user repository and preferences, makes sure the user is registered with the SickSense API,
 * subscribes to Firebase messaging topics built from the profile, and stores the next update date
 * before closing. onCreate must run first, since it creates the API client, preferences,
 * repository, address lookup and fragment that the other methods use. currentUser is shared state,
 * loaded by reloadUser and ensureUserRegistered and read by subscribeTopics and
 * updateReportSchedule.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import api.SickSenseClient;

import app.base.BaseActivity;

import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.fragment.member.AvatarSelectFragment;
import com.jallavik.android.doctorme.model.LocationAddress;
import com.jallavik.android.doctorme.model.User;

import app.core.AppPreferences;

import app.data.AddressDao;
import app.data.UserRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

import app.analytics.Analytics;

public class AvatarSelectActivity extends BaseActivity {

    private Fragment fragment;
    private boolean reportNow = false;
    private String reportNowContentText = "";
    private SickSenseClient apiClient;
    private AppPreferences userPrefs;
    private UserRepository userRepository;
    private AddressDao addressDao;
    private User currentUser;

    /**
     * Hides the soft keyboard first, then replaces whatever is in the container with fragment,
     * tagged by its simple class name.
     */
    private void showFragment() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        FragmentTransaction show = getSupportFragmentManager().beginTransaction();
        show.replace(R.id.container, fragment, fragment.getClass().getSimpleName()).commit();
    }

    /**
     * Reads the user ID from a freshly loaded preferences object, writes the selected avatar to
     * both the repository and preferences, and stamps the current time in milliseconds as the last
     * update. reloadUser runs before updateReportSchedule so the missing-field check reads the
     * user as stored after the change.
     */
    public void saveAndFinish() {
        AppPreferences prefs = new AppPreferences(this);
        prefs.load();
        Long userId = prefs.getMyUserId();

        userRepository.updateAvatar(userId, ((AvatarSelectFragment)fragment).getSelectedAvatarInfo());
        prefs.setMyAvatar(((AvatarSelectFragment)fragment).getSelectedAvatarInfo());

        prefs.setLastUpdated(new Date().getTime());
        checkPermissionsThenRegister();
        reloadUser();
        updateReportSchedule();
        finish();
    }

    /**
     * Refreshes currentUser from the repository by the stored user ID and sends its demographics
     * to analytics.
     */
    public void reloadUser() {
        Long userId = userPrefs.getMyUserId();
        currentUser = userRepository.getUser(userId);
        Analytics.logDemographics(currentUser);
    }

    /**
     * Does nothing when the stored user already has an access token; otherwise it registers with
     * the stored UUID, or with a newly drawn one when that is null or 0.
     */
    public void ensureUserRegistered() {
        Long userId = userPrefs.getMyUserId();
        currentUser = userRepository.getUser(userId);
        if (currentUser.getAccessToken() == null) {
            final Long finalId;
            if (currentUser.getUuid() == null || currentUser.getUuid() == 0) {
                // The most significant 64 bits of a random UUID written in decimal; removing the
                // minus sign keeps the ID non-negative, so -42 becomes "42" and then 42.
                String uuid = UUID.randomUUID().getMostSignificantBits() + "";
                uuid = uuid.replace("-", "");
                finalId = Long.parseLong(uuid);
            } else {
                finalId = currentUser.getUuid();
            }

            try {
                apiClient.registerUser(finalId + "", currentUser, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // The UUID is saved only here, on success. Any exception while copying the
                        // response, such as from a null body, is swallowed, and a failure stores
                        // nothing, so a later call with no stored UUID draws a new one.
                        User.Model userResponse = (User.Model) response.body();
                        try {
                            currentUser.setUuid(finalId);
                            currentUser.setSicksenseId(userResponse.id);
                            currentUser.setAccountEmail(userResponse.email);
                            currentUser.setVerified(userResponse.isVerified);
                            currentUser.setAccessToken(userResponse.accessToken);
                            currentUser.setUserId(userResponse.sicksenseId);
                            userRepository.updateAccount(currentUser);
                        } catch (Exception error) {
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Topics are the non-empty avatar and birth-year values. When the address is non-empty, the
     * province, district and subdistrict codes found by addressDao are added.
     */
    public void subscribeTopics(){
        Map<String,String> values = new HashMap<>();
        values.put("avatar", currentUser.getCode());
        values.put("birthYear", currentUser.getBirthYear());
        final List<String> topics = new ArrayList<>();
        // Entries with an empty value are skipped, so a user with an empty birth year subscribes
        // only to the avatar code.
        for (Object key: values.entrySet()) {
            if (!key.equals("address")&&!values.get(((Map.Entry) key).getKey()).equals("")){
                topics.add(values.get(((Map.Entry) key).getKey()));
            }
        }
        // LocationAddress splits the stored address string into province, district and
        // subdistrict, and the English names of the matching addressDao entry become three more
        // topics.
        if (!currentUser.getAddress().equals("")){
            LocationAddress location = new LocationAddress(currentUser.getAddress());
            LocationAddress locationAddress = addressDao.findAddress(location.getProvince(), location.getDistrict(), location.getSubdistrict());
            topics.add(locationAddress.getProvinceEn());
            topics.add(locationAddress.getDistrictEn());
            topics.add(locationAddress.getSubdistrictEn());
        }
        for (int i = 0; i < topics.size(); i++)
            FirebaseMessaging.getInstance().subscribeToTopic(topics.get(i));
    }

    public void checkPermissionsThenRegister() {
        // The request is made only when both permissions are denied; if either one is granted,
        // registration runs at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions
                    (this,
                            new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}, 550);
            // Reacts to request code 550 whatever the grant results are, so ensureUserRegistered
            // runs once the permission dialog returns.
            addPermissionListener(new PermissionListener() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
                    switch (requestCode) {
                        case 550: ensureUserRegistered();
                    }
                }
            });

        } else {
            ensureUserRegistered();
        }
        // Runs straight away in both branches, without waiting for the permission result or the
        // registration response.
        subscribeTopics();
    }

    public void updateReportSchedule(){
        // A user with no missing fields gets no new update date, and the round counter is left
        // unchanged.
        if (currentUser.getMissingFields().size()==0) return;
        int defaultRepeat = 30;
        int[] repeatDate = {1,14,30};
        DateTime now = new DateTime();
        DateTime lastSendApi = userPrefs.getCallUpdateDate() != null ? new DateTime(userPrefs.getCallUpdateDate()) : null;
        // A stored round of -1 means none is set, so counting starts at 0. Example: with no round
        // stored, days is 1, the date becomes tomorrow and the round is saved as 1; the next call
        // gives 14 days and round 2.
        int repeatTimes = userPrefs.getCallUpdateRound() != -1 ? userPrefs.getCallUpdateRound() : 0;
        // The count selects the days: 0 gives 1, 1 gives 14, 2 gives 30, and 3 or more gives
        // defaultRepeat, which is 30. The count then increases by one.
        int days = repeatTimes>2?defaultRepeat:repeatDate[repeatTimes];
        Log.e("token", new DateTime().plusDays(days).toString());
        // Stored in the DateTime string form, which the DateTime constructor above parses back
        // when it is read.
        userPrefs.setCallUpdateDate(new DateTime().plusDays(days).toString());
        userPrefs.setCallUpdateRound(repeatTimes+1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatarselect);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        reportNow = intent.getBooleanExtra("reportNow", false);
        // Null when the extra is missing, replacing the empty default.
        reportNowContentText = intent.getStringExtra("reportNowContentText");

        setTitle("Avatar");
        apiClient = new SickSenseClient(this);
        userPrefs = new AppPreferences(this);
        userRepository = new UserRepository(this);
        // addressDao stays null if construction throws IOException.
        try {
            addressDao = new AddressDao(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        fragment = new AvatarSelectFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMe", true);
        fragment.setArguments(args);
        showFragment();
    }

}
