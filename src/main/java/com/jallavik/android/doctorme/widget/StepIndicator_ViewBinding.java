/*
 * During ButterKnife.bind, finds the mainLayout LinearLayout in the inflated step indicator layout
 * and assigns it to StepIndicator's field before the constructor adds segments; unbind changes
 * nothing.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class StepIndicator_ViewBinding implements Unbinder {
    private StepIndicator target;

    public StepIndicator_ViewBinding(StepIndicator target, View source) {
        this.target = target;

        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {

    }
}
