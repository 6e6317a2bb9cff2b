package com.jallavik.android.doctorme.widget;

import android.widget.LinearLayout;

/**
 * Abstract LinearLayout with only a protected no-argument constructor, so only a subclass can
 * create one.
 */
public abstract class HealthSelectBar extends LinearLayout {
    protected HealthSelectBar() {
        super(null);
    }
}
