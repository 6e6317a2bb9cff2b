/*
 * GridView that, on every measure pass, swaps the height constraint for a huge AT_MOST limit so it
 * sizes itself to all of its rows; width constraints pass through unchanged.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ExpandGridView extends GridView {


    public ExpandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Very large AT_MOST height so that all rows are measured
        int expandHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911, small enough for the 30 size bits a MeasureSpec
        // keeps beside its 2 mode bits.
        super.onMeasure(widthMeasureSpec, expandHeightMeasureSpec);
    }
}
