/*
 * Draws a row of fixed-size circles for a step-by-step flow, filling every circle up to and
 * including the active step. The constructor inflates view_circle_step_indicator into this view,
 * binds mainLayout, reads the step count and active index from XML, and builds one child
 * LinearLayout per step with an on or off circle background. setCurrentItem later repaints those
 * same children in place, so the number of circles is fixed once construction ends.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;

public class CircleStepIndicator extends LinearLayout {
    private final Context context;

    private View rootView;

    @BindView(R.id.stepIndicatorLinearLayout)
    LinearLayout mainLayout;


    private int totalStep;
    private int activeStep;
    /**
     * One entry per circle, in display order; kept so setCurrentItem can swap backgrounds without
     * rebuilding the children.
     */
    private LinearLayout[] stepViews;



    public CircleStepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_circle_step_indicator, this);
        this.context = context;
        // Must run before the loop below, because it assigns mainLayout, which receives every
        // circle.
        ButterKnife.bind(this, rootView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleStepIndicator);

        // Styleable index 1 gives the step count (default 1) and index 0 the zero-based active
        // step (default 0); a negative count makes the array allocation below throw
        // NegativeArraySizeException, and 0 draws no circles.
        totalStep = typedArray.getInteger(1, 1);
        activeStep = typedArray.getInteger(0, 0);

        int circleSize = (int) context.getResources().getDimension(R.dimen.step_circle_size);
        int circleMarginLeft = (int) context.getResources().getDimension(R.dimen.step_circle_margin_left);
        int circleMarginRight = (int) context.getResources().getDimension(R.dimen.step_circle_margin_right);
        int circleMarginBottom = (int) context.getResources().getDimension(R.dimen.step_margin_bottom);
        int circleMarginTop = (int) context.getResources().getDimension(R.dimen.step_margin_top);

        LinearLayout.LayoutParams circleLayoutParam;

        stepViews = new LinearLayout[totalStep];
        for (int i=0; i<stepViews.length; i++) {
            LinearLayout stepView = new LinearLayout(this.context);
            circleLayoutParam = new LinearLayout.LayoutParams(circleSize,circleSize);
            circleLayoutParam.setMargins(circleMarginLeft, circleMarginTop, circleMarginRight, circleMarginBottom);
            stepView.setLayoutParams(circleLayoutParam);

            // Inclusive test: with totalStep 4 and activeStep 1, circles 0 and 1 get
            // circle_base_on and circles 2 and 3 get circle_base_off; an activeStep of 3 or more
            // turns all four on.
            if (i <= activeStep) {
                stepView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_base_on, null));
            } else {
                stepView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.circle_base_off, null));
            }

            stepViews[i] = stepView;
            mainLayout.addView(stepView);
        }
    }

    public int getActiveStep() {
        // Returns the zero-based active index read from XML in the constructor.
        return activeStep;
    }

    public int getTotalStep() {
        return totalStep;
    }

    /**
     * Applies the same inclusive rule as the constructor: i = 2 of 4 lights circles 0 to 2, and a
     * negative i turns every circle off. It only repaints; the activeStep field is not touched.
     */
    public void setCurrentItem(int i) {
        for (int idx=0; idx<stepViews.length; idx++) {
            int resId = idx <= i ? R.drawable.circle_base_on : R.drawable.circle_base_off;
            stepViews[idx].setBackground(ResourcesCompat.getDrawable(context.getResources(), resId, null));
        }
    }

}
