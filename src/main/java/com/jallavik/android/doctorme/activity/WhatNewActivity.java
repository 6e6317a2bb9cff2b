/*
 * Shows a four-panel intro screen that the user pages through by swiping, with a step indicator
 * marking the current panel. On creation it stores the app version marker in preferences, binds
 * the views and sends every touch on the content area through a GestureDetector. The detector's
 * WhatNewSwipeListener reads and changes currentPage to reveal or hide panels. The nested
 * SwipeGestureListener turns flings into left-swipe, right-swipe or tap callbacks by comparing
 * their start and end x positions.
 */
package com.jallavik.android.doctorme.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.core.AppPreferences;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.CircleStepIndicator;

public class WhatNewActivity extends BaseActivity {

    private AppPreferences preferences;
    /**
     * Written into preferences as the app version marker each time the activity is created.
     */
    static String appVersion = "5.3.2";

    @BindView(R.id.whatnew1)
    LinearLayout whatnew1;

    @BindView(R.id.whatnew2)
    LinearLayout whatnew2;

    @BindView(R.id.whatnew3)
    LinearLayout whatnew3;

    @BindView(R.id.whatnew4)
    LinearLayout whatnew4;

    @BindView(R.id.contentView)
    RelativeLayout contentView;

    /**
     * Index of the last revealed panel, starting at the first step; WhatNewSwipeListener reads and
     * writes this field directly.
     */
    int currentPage = 0;

    @OnClick(R.id.closeButton)
    public void clickCloseButton() {
        WhatNewActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatnew);

        preferences = new AppPreferences(WhatNewActivity.this);
        preferences.setAppVersionMarker(appVersion);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Must run before the layouts array below is built, otherwise whatnew1 to whatnew4 and
        // contentView would still be null there.
        ButterKnife.bind(this);

        CircleStepIndicator indicator = findViewById(R.id.indicator);
        indicator.setCurrentItem(currentPage);

        // Array order fixes each panel's index: page 0 is whatnew1 and page 3 is whatnew4.
        final LinearLayout[] layouts = {whatnew1, whatnew2, whatnew3, whatnew4};

        final GestureDetector gestureDetector = new GestureDetector(this, new WhatNewSwipeListener(this, contentView, this, layouts, indicator));

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // When the detector reports that it handled the event, false leaves the event
                // unconsumed so contentView's own handling also runs; otherwise the event is
                // consumed.
                if (gestureDetector.onTouchEvent(event)) {
                    return false;
                }

                return true;
            }
        });
    }

    public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final View targetView;

        public SwipeGestureListener(View targetView) {
            this.targetView = targetView;
        }

        public abstract boolean onSwipeLeft();

        public abstract boolean onSwipeRight();

        public abstract boolean onTap();

        /**
         * Only x decides the direction and velocity is ignored: e1.x=300 and e2.x=100 means the
         * finger moved left, so onSwipeLeft runs; equal x falls back to onTap.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() < e2.getX()) {
                return onSwipeRight();
            } else if (e1.getX() > e2.getX()) {
                return onSwipeLeft();
            } else {
                return onTap();
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Hands the confirmed tap on to the target view so it still receives it.
            targetView.onTouchEvent(e);
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onTap();
            return false;
        }
    }
}
