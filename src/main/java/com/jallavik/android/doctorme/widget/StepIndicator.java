/*
 * A progress bar of equal-width segments, built in the constructor from two styleable integers:
 * the total number of steps and how many are complete. Each segment is a plain LinearLayout added
 * to the bound main layout and coloured as done or not done. The first and last segments get their
 * own drawables instead.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;

public class StepIndicator extends LinearLayout {

    private final Context context;
    private View rootView;

    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_step_indicator, this);
        this.context = context;
        ButterKnife.bind(this, rootView);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StepIndicator);

        // Both default to 1; a total of 0 adds no segments, and a negative total fails when the
        // array is allocated.
        int totalStep = attributes.getInteger(1, 1);
        int completedStep = attributes.getInteger(0, 1);

        int height  = (int) context.getResources().getDimension(R.dimen.step_height);
        int marginDivstart = (int) context.getResources().getDimension(R.dimen.step_margin_start);
        int marginDivend = (int) context.getResources().getDimension(R.dimen.step_margin_end);
        int marginDivTop = (int) context.getResources().getDimension(R.dimen.step_margin_top);
        int marginDivBottom = (int) context.getResources().getDimension(R.dimen.step_margin_bottom);

        LinearLayout[] stepDivs = new LinearLayout[totalStep];

        for (int i = 0 ; i < totalStep; i++) {
            stepDivs[i] = new LinearLayout(this.context);

            // Zero width with weight 1 splits the row evenly among all segments.
            LayoutParams layParam = new LinearLayout.LayoutParams(
                    0, height,
                    1f
            );
            layParam.setMargins(marginDivstart, marginDivTop, marginDivend, marginDivBottom);

            stepDivs[i].setLayoutParams(layParam);

            // Example: with 4 steps and 2 complete, segments 0 and 1 get step_done and segments 2
            // and 3 get step_not_done.
            stepDivs[i].setBackgroundColor(ContextCompat.getColor(context, i <= completedStep - 1 ? R.color.step_done : R.color.step_not_done));
            if (i == 0) {
                // setBackground replaces the colour just set, so the first segment shows
                // step_first whatever its completion.
                stepDivs[i].setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.step_first ,null));
            }

            // With a single step both branches apply, and this completion-dependent drawable is
            // the one that stays.
            if (i == totalStep-1) {
                stepDivs[i].setBackground(ResourcesCompat.getDrawable(context.getResources(), i <= completedStep - 1 ? R.drawable.step_last_done : R.drawable.step_last_not_done ,null));
            }


            mainLayout.addView(stepDivs[i]);
        }

    }
}
