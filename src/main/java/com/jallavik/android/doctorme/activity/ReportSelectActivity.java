/*
 * Report selection screen hosting a HealthSelect widget set up from the intent's user id, day
 * index and source. If the device owner's profile has never been edited, it opens
 * MemberFormActivity on top and closes itself when it resumes with the profile still unedited. A
 * local "report" broadcast with action "create" also closes it, and opening and closing are logged
 * with the source.
 */
package com.jallavik.android.doctorme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.HealthSelect;

import app.analytics.Analytics;
import app.base.BaseActivity;
import app.core.AppPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ReportSelectActivity extends BaseActivity {
    private MenuItem saveMenuItem;
    @BindView(R.id.content)
    FrameLayout contentFrameLayout;

    @BindView(R.id.healthSelect)
    HealthSelect healthSelect;

    private AppPreferences appPreferences;

    /**
     * resumeCount tells the first onResume apart from returns from another screen such as the
     * profile form.
     */
    private int daysIndex;
    private int resumeCount = 0;

    private long userId;

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        String source = intent.getStringExtra("source");

        Bundle bundle = new Bundle();
        bundle.putString("source", intent.getStringExtra("source"));
        // Closing is logged as close_notification_report when opened from a notification,
        // otherwise as close_report_select.
        Analytics.logEventEverywhere((source != null) && source.equals("notification") ? "close_notification_report" : "close_report_select", bundle);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_select);

        appPreferences = new AppPreferences(this);

        ButterKnife.bind(this);
        setTitle(getString(R.string.select_report_topic));

        Intent intent = getIntent();
        // Defaults to the device owner when no userId extra is given.
        userId = intent.getLongExtra("userId", appPreferences.getMyUserId());
        daysIndex = intent.getIntExtra("daysIndex", 0);
        String source = intent.getStringExtra("source");

        boolean startedFromNotification = (source != null) && source.equals("notification");

        healthSelect.setDaysIndex(daysIndex);
        healthSelect.setUserId(userId);
        healthSelect.setRenderSource("reportSelect");
        healthSelect.setStartFromNotification(startedFromNotification);

        // Only the owner's own profile forces the form, which skips the avatar, disease and detail
        // steps and shows an introduction.
        if (!appPreferences.isProfileEdited() && appPreferences.isCurrentUser(userId)) {
            Intent formIntent = new Intent(this, MemberFormActivity.class);
            formIntent.putExtra("userId", userId);
            formIntent.putExtra("showIntroduction", true);
            formIntent.putExtra("skipAvatarSelect", true);
            formIntent.putExtra("skipMemberDiseaseForm", true);
            formIntent.putExtra("skipMemberDetail", true);
            formIntent.putExtra("showStep", false);
            formIntent.putExtra("saveEditMyProfile", true);
            formIntent.putExtra("source", "reportSelect");
            formIntent.putExtra("start_from_notification", startedFromNotification);
            startActivity(formIntent);
        }

        // Registered here and unregistered in onDestroy; without that the receiver would keep a
        // reference to a destroyed activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(reportReceiver, new IntentFilter("report"));

        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("source", source);
        analyticsBundle.putBoolean("start_from_notification", startedFromNotification);
        Analytics.logEventEverywhere("open_report_select", analyticsBundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);

        saveMenuItem = menu.findItem(R.id.save);
        // Uses the report menu but hides its save item.
        saveMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reportReceiver);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean isProfileEdited = appPreferences.isProfileEdited();

        // On the first resume the count is 0 and nothing happens; any later resume, such as
        // returning from the profile form, closes the screen if the profile is still unedited.
        if (resumeCount > 0 && !isProfileEdited) {
            finish();
        }

        resumeCount++;
    }

    private BroadcastReceiver reportReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("report")) {
                String action = intent.getStringExtra("action");

                // Only the "create" action closes the screen; other actions are ignored.
                if (action.equals("create")) {
                    finish();
                }
            }
        }
    };
}
