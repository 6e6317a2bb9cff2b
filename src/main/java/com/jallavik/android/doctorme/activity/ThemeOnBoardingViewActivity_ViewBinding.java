package com.jallavik.android.doctorme.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.DebouncedClickListener;
import binding.ViewFinder;

import com.jallavik.android.doctorme.R;

/**
 * Binds promoteTeaser and the start button. promoteTeaser cannot be private because it is assigned
 * from here.
 */
public class ThemeOnBoardingViewActivity_ViewBinding implements Unbinder {
    private ThemeOnBoardingViewActivity target;

    private View startButton;

    public ThemeOnBoardingViewActivity_ViewBinding(final ThemeOnBoardingViewActivity target, View source) {
        this.target = target;

        View view;
        target.promoteTeaser = ViewFinder.findViewAsType(source, R.id.promote_teaser, "field 'promoteTeaser'", TextView.class);
        view = ViewFinder.findView(source, R.id.start_button, "method 'onClickStartButton'");
        startButton = view;
        // The start button reaches onClickStartButton through DebouncedClickListener.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStartButton();
            }
        });
    }
}
