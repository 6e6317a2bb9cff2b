/*
 * Shows the splash layout, then after 2000 ms on the main looper starts MainActivity when
 * onboarding was skipped and OnboardingActivity otherwise. The choice uses the preference read at
 * creation, not at launch time. Both intents start a new task and clear the old one, which removes
 * the splash from the back stack. The onboarding start also turns off the transition animation.
 */
package com.jallavik.android.doctorme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jallavik.android.doctorme.R;

import app.core.AppPreferences;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        final AppPreferences preferences = new AppPreferences(SplashActivity.this);
        final boolean onBoardingSkipped = preferences.isOnBoardingSkipped();
        final SplashActivity activity = this;

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    Intent intent;
                    if (onBoardingSkipped) {
                        intent = new Intent(activity, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent = new Intent(activity, OnboardingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    }
                    startActivity(intent);
            }
        }, 2000);

    }
}
