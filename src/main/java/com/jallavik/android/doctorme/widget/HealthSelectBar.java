package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Abstract LinearLayout with only a protected constructor, so only a subclass can create one.
 */
public abstract class HealthSelectBar extends LinearLayout {
    protected HealthSelectBar(Context context) {
        super(context);
    }
}
