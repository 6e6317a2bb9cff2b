/*
 * Shows the current season's promotional teaser from preferences on a toolbar screen with no up or
 * home button. It logs an apply_theme event with the season name as item id and name and the
 * season version as brand. ButterKnife.bind must follow setContentView, because promoteTeaser is
 * looked up in that layout and used right after. The start button just runs the default back
 * handling to close the screen.
 */
package com.jallavik.android.doctorme.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.core.AppPreferences;
import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;

public class ThemeOnBoardingViewActivity extends BaseActivity {

    private AppPreferences preferences;

    @BindView(R.id.promote_teaser) TextView promoteTeaser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theme_onboarding_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ButterKnife.bind(this);
        preferences = new AppPreferences(this);

        promoteTeaser.setText(preferences.getSeasonPromoteTeaser());

        Bundle seasonAnalytic = new Bundle();
        seasonAnalytic.putString("item_id", preferences.getSeasonName());
        seasonAnalytic.putString("item_name", preferences.getSeasonName());
        seasonAnalytic.putString("item_brand", preferences.getSeasonVersion());
        Analytics.logEventEverywhere("apply_theme", seasonAnalytic);
    }

    @OnClick(R.id.start_button)
    public void onClickStartButton(){
        onBackPressed();
    }
}
