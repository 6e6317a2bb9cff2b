package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

/**
 * Binding for HealthSelectBar that looks up healthSelectBarScrollView by id in source.
 */
public class HealthSelectBar_ViewBinding implements Unbinder {
    public HealthSelectBar_ViewBinding(HealthSelectBar target, View source) {

        HorizontalScrollView scrollView = h0.c_2.c(source, R.id.healthSelectBarScrollView, "field 'healthSelectBarScrollView'", HorizontalScrollView.class);

        throw null;
    }

}
