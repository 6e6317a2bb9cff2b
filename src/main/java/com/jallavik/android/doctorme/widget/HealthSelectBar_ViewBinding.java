/*
 * ButterKnife-style binding for HealthSelectBar whose constructor looks up the required
 * healthSelectBarScrollView and then executes throw null, which raises NullPointerException, so it
 * never returns an instance; unbind does nothing.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class HealthSelectBar_ViewBinding implements Unbinder {
    public HealthSelectBar_ViewBinding(HealthSelectBar target, View source) {

        HorizontalScrollView scrollView = Utils.findRequiredViewAsType(source, R.id.healthSelectBarScrollView, "field 'healthSelectBarScrollView'", HorizontalScrollView.class);

        throw null;
    }

    @Override
    public void unbind() {
    }

}
