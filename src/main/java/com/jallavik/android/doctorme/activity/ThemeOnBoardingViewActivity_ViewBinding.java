/*
 * Wires ThemeOnBoardingViewActivity to its layout: the constructor fills promoteTeaser from
 * R.id.promote_teaser and routes start_button clicks to onClickStartButton, failing if either view
 * is absent. unbind clears the field, the listener and this object's own references. A second call
 * throws IllegalStateException.
 */
package com.jallavik.android.doctorme.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ThemeOnBoardingViewActivity_ViewBinding implements Unbinder {
    private ThemeOnBoardingViewActivity target;

    private View startButton;

    public ThemeOnBoardingViewActivity_ViewBinding(final ThemeOnBoardingViewActivity target, View source) {
        this.target = target;

        View view;
        target.promoteTeaser = Utils.findRequiredViewAsType(source, R.id.promote_teaser, "field 'promoteTeaser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_button, "method 'onClickStartButton'");
        startButton = view;
        // The start button reaches onClickStartButton through DebouncingOnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStartButton();
            }
        });
    }

    @Override
    public void unbind() {
        ThemeOnBoardingViewActivity target = this.target;
        // target doubles as the bound flag, so null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promoteTeaser = null;

        startButton.setOnClickListener(null);
        startButton = null;
    }
}
