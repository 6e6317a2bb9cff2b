/*
 * Startup screen that routes to MainActivity. On the very first launch, detected by no stored
 * owner user id, it creates the owner user, stores default settings, schedules the daily
 * notification, migrates the database and opens MainActivity once migration completes. On later
 * launches it schedules notifications if that was never done, shows the info view, syncs the
 * search index and opens MainActivity, passing on any push content extras from the launch intent.
 * Page stopwatches and click counters feed the analytics event sent when the user backs out.
 */
package com.jallavik.android.doctorme.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.analytics.Analytics;
import app.analytics.SearchIndex;
import app.base.BaseActivity;
import app.core.AppPreferences;
import app.core.Stopwatch;
import app.data.DatabaseMigrator;
import app.data.UserRepository;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.service.LogbookNotification;
import com.jallavik.android.doctorme.service.NotificationReceiver;

import net.danlew.android.joda.JodaTimeAndroid;
import notification.NotificationSetup;
import onboarding.ContentPage;

import java.util.Date;
import java.util.List;

public class OnboardingActivity extends BaseActivity {
    private ViewPager viewPager;
    private List pages;
    private Context context;
    private Boolean showOnboarding;
    private Boolean onboardingDone;
    View infoContentView, emptyView;

    /**
     * Counters and timers reported by logOnboardingEvent; previousCount and maxPosition are sent
     * as they stand.
     */
    int previousCount = 0;
    int clicksCount = 0;
    Stopwatch sessionTimer = new Stopwatch();
    int currentPosition = 0;
    int maxPosition = 0;
    Bundle analyticsBundle = new Bundle();

    private void createNotificationChannel() {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationSetup.prepare();

            // High importance lets notifications on this channel appear as heads-up; the id is
            // shared with LogbookNotification so its notifications use this channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(LogbookNotification.channelId, name, importance);
            channel.setDescription(description);
            channel.setLightColor(Color.BLUE);
            channel.enableLights(true);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Sums clicks across all pages into a local total and records each page's time and clicks
     * under keys indexed by page position, such as content_0_spend_time, then adds session time,
     * totals and positions. The bundle is a field, so keys from earlier calls remain in it.
     */
    void logOnboardingEvent(String eventName) {
        int clicksCount = 0;

        if (pages != null) {
            for (int i = 0; i < pages.size(); i++) {
                ContentPage page = (ContentPage) pages.get(i);
                int contentClicksCount = page.getClicksCount();
                clicksCount += contentClicksCount;
                analyticsBundle.putLong("content_" + Integer.toString(i) + "_spend_time", page.stopwatch.stop());
                analyticsBundle.putLong("content_" + Integer.toString(i) + "_clicks_count", contentClicksCount);
            }
        }

        analyticsBundle.putLong("spend_time", sessionTimer.stop());
        analyticsBundle.putLong("clicks_count", clicksCount);
        analyticsBundle.putInt("previous_count", previousCount);
        analyticsBundle.putInt("max_position", maxPosition);
        Analytics.logEventEverywhere(eventName, analyticsBundle);
    }

    @Override
    public void onBackPressed() {
        // On the first page, or with no pager, back logs close_onboarding unless onboarding was
        // already marked skipped, then leaves; on any other page it only moves one page back.
        if (viewPager == null || viewPager.getCurrentItem() == 0) {

            if(!onboardingDone) {
                logOnboardingEvent("close_onboarding");
            }

            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Joda time zone data is loaded here, before the DateTime values used elsewhere in the
        // app.
        JodaTimeAndroid.init(this);

        // Create the NotificationChannel
        createNotificationChannel();

        Intent intent = getIntent();
        showOnboarding = intent.getBooleanExtra("showOnboarding", false);

        Log.e("token", "contentType:" + getIntent().getStringExtra("contentType"));

        setContentView(R.layout.activity_onboarding);

        context = this;
        infoContentView = findViewById(R.id.info_content);
        emptyView = findViewById(R.id.empty_content);
        AppPreferences appPreferences = new AppPreferences(this);
        onboardingDone = appPreferences.isOnBoardingSkipped();
        UserRepository userRepository = new UserRepository(this);

        if (appPreferences.getMyUserId() == -1l) {

            // The id from ensureUser becomes the owner id, so this branch runs only once; the
            // notification time defaults to 10:00.
            appPreferences.setMyUserId(userRepository.ensureUser());
            appPreferences.setDateJoined(new Date().getTime());
            appPreferences.setUseNotification(true);
            appPreferences.setLogbookTimeSetup("10:00");
            appPreferences.setSicksenseAccessAccepted(true);

            NotificationReceiver.scheduleNotification(this);
            appPreferences.markNotificationFixed();

            Log.d("migrate", "MigrateHelper");
            DatabaseMigrator migrator = new DatabaseMigrator(this);
            // MainActivity is started only from the migration callback; the return keeps the later
            // launch path from also running.
            migrator.migrate(new SearchIndex.SyncCallback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(context, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this activity from the back stack, so back
                    // from MainActivity does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            });

            return;
        }

        // Existing installs get the notification scheduled once, guarded by the fixed flag.
        if (!appPreferences.isNotificationFixed()) {
            NotificationReceiver.scheduleNotification(this);
            appPreferences.markNotificationFixed();
        }

        infoContentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        String contentType = intent.getStringExtra("contentType");
        String contentId = intent.getStringExtra("contentId");
        String contentUrl = intent.getStringExtra("contentUrl");
        String contentDescription = intent.getStringExtra("contentDescription");

        // Two nested delays on the main thread, 100 ms then 10 ms, let the info view appear before
        // the index sync and the switch to MainActivity.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SearchIndex searchIndex = new SearchIndex(context);
                        searchIndex.sync();
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        try {
                            // Without a contentType extra, equals throws here; the catch swallows
                            // it and MainActivity starts with none of the content extras. An empty
                            // contentType sends isFCM as false.
                            intent.putExtra("isFCM", !contentType.equals(""));
                            intent.putExtra("contentType", contentType);
                            intent.putExtra("contentId", contentId);
                            intent.putExtra("contentUrl", contentUrl);
                            intent.putExtra("contentDescription", contentDescription);
                        } catch (NullPointerException e) { }

                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


                    }
                }, 10);
            }
        }, 100);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the session timer and the current page's stopwatch; onStop stops them all so
        // time in the background is not counted.
        if (pages != null && pages.size() > 0) {
            sessionTimer.start();
            ((ContentPage) pages.get(currentPosition)).stopwatch.start();
        }
    }

    @Override
    protected void onStop() {

        if (pages != null) {
            sessionTimer.stop();
            for (ContentPage page: (List<ContentPage>) pages) {
                page.stopwatch.stop();
            }
        }

        super.onStop();
    }
}
