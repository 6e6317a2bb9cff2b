/*
 * ButterKnife binding for CircleStepIndicator: the constructor finds stepIndicatorLinearLayout in
 * the inflated view and stores it in mainLayout, failing if that id is absent or not a
 * LinearLayout. unbind nulls the field and throws IllegalStateException when called a second time.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class CircleStepIndicator_ViewBinding implements Unbinder {
    private CircleStepIndicator target;

    public CircleStepIndicator_ViewBinding(CircleStepIndicator target, View source) {
        this.target = target;

        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.stepIndicatorLinearLayout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CircleStepIndicator target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
    }
}
