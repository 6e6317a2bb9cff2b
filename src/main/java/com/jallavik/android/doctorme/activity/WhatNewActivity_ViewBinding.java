/*
 * Wires WhatNewActivity's annotated fields and its close-button click to views inside a given root
 * view, and undoes that on unbind. The constructor looks up each required view by id and assigns
 * it into the activity. It then attaches a debouncing click listener that calls clickCloseButton.
 * unbind nulls the fields and the listener and can succeed only once.
 */
package com.jallavik.android.doctorme.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class WhatNewActivity_ViewBinding implements Unbinder {
    private WhatNewActivity activity;
    private View closeButtonView;

    public WhatNewActivity_ViewBinding(final WhatNewActivity target, View view) {
        this.activity = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.whatnew1 = Utils.findRequiredViewAsType(view, R.id.whatnew1, "field 'whatnew1'", LinearLayout.class);
        target.whatnew2 = Utils.findRequiredViewAsType(view, R.id.whatnew2, "field 'whatnew2'", LinearLayout.class);
        target.whatnew3 = Utils.findRequiredViewAsType(view, R.id.whatnew3, "field 'whatnew3'", LinearLayout.class);
        target.whatnew4 = Utils.findRequiredViewAsType(view, R.id.whatnew4, "field 'whatnew4'", LinearLayout.class);

        target.contentView = Utils.findRequiredViewAsType(view, R.id.contentView, "field 'contentView'", RelativeLayout.class);

        // Only the view is kept here so that unbind can detach its listener later.
        this.closeButtonView = Utils.findRequiredView(view, R.id.closeButton, "method 'clickCloseButton'");
        this.closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCloseButton();
            }
        });
    }

    @Override
    public void unbind() {
        WhatNewActivity target = this.activity;
        // Clearing activity marks this binding as used up, so a second unbind call reaches this
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.whatnew1 = null;
        target.whatnew2 = null;
        target.whatnew3 = null;
        target.whatnew4 = null;
        target.contentView = null;

        this.closeButtonView.setOnClickListener(null);
        this.closeButtonView = null;
    }
}
