package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

public class CircleStepIndicator_ViewBinding implements Unbinder {
    private CircleStepIndicator target;

    /**
     * Sets mainLayout from stepIndicatorLinearLayout in the inflated view_circle_step_indicator
     * layout.
     */
    public CircleStepIndicator_ViewBinding(CircleStepIndicator target, View source) {
        this.target = target;

        target.mainLayout = h0.c_2.c(source, R.id.stepIndicatorLinearLayout, "field 'mainLayout'", LinearLayout.class);
    }

}
