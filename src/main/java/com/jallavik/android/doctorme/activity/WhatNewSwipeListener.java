/*
 * Pages through the WhatNewActivity panels. A left swipe reveals the next layout with a fade-in,
 * and a right swipe hides the one being left with a fade-out. Both clamp the activity's
 * currentPage to the indicator's step range and then update the indicator. Both return false, so
 * the detector does not report these flings as handled.
 */
package com.jallavik.android.doctorme.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.jallavik.android.doctorme.widget.CircleStepIndicator;

class WhatNewSwipeListener extends WhatNewActivity.SwipeGestureListener {
    final WhatNewActivity activity;
    final Context context;
    final LinearLayout[] layouts;
    final CircleStepIndicator indicator;

    @Override
    public boolean onSwipeLeft() {
        activity.currentPage++;
        // With 4 steps, a left swipe at page 3 makes 4, which is clamped back to 3, and nothing is
        // animated.
        if (activity.currentPage > indicator.getTotalStep() - 1) {
            activity.currentPage = indicator.getTotalStep() - 1;
        } else {
            Animation animFadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            animFadeIn.setDuration(300);
            animFadeIn.setStartOffset(300);

            // Only the new page is made visible; earlier panels are not hidden here.
            layouts[activity.currentPage].setVisibility(View.VISIBLE);
            layouts[activity.currentPage].startAnimation(animFadeIn);
        }
        indicator.setCurrentItem(activity.currentPage);
        return false;
    }

    @Override
    public boolean onSwipeRight() {
        activity.currentPage--;
        if (activity.currentPage < 0) {
            activity.currentPage = 0;
        } else {
            Animation animFadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            animFadeOut.setDuration(300);
            animFadeOut.setStartOffset(300);

            // After the decrement, currentPage + 1 is the panel being left. At page 0 a right
            // swipe gives -1, which is clamped back to 0, and no panel is hidden.
            layouts[activity.currentPage + 1].setVisibility(View.GONE);
            layouts[activity.currentPage + 1].startAnimation(animFadeOut);
        }
        indicator.setCurrentItem(activity.currentPage);
        return false;
    }

    @Override
    public boolean onTap() {
        return false;
    }

    WhatNewSwipeListener(WhatNewActivity activity, View targetView, Context context, LinearLayout[] layouts, CircleStepIndicator indicator) {
        // A qualified super call is needed because SwipeGestureListener is an inner, non-static
        // class of WhatNewActivity.
        activity.super(targetView);
        this.activity = activity;
        this.context = context;
        this.layouts = layouts;
        this.indicator = indicator;
    }
}
