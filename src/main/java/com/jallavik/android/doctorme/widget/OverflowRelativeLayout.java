/*
 * Widens the width it is measured with by a share of the screen width, then measures as a normal
 * RelativeLayout.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jallavik.android.doctorme.R;

public class OverflowRelativeLayout extends RelativeLayout {

    private final Context context;

    public OverflowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int parentWidth = dm.widthPixels;

        int margin = (int) context.getResources().getDimension(R.dimen.overflow_horizontal_margin) * 2;

        // Example: a 1080 px display with 32 px of doubled margin gives 154 − 32 = 122; a margin
        // above a seventh of the width makes this negative.
        int overflow = (parentWidth/7) - margin;

        // The overflow is added to the packed spec value, so the size part changes by overflow
        // pixels while the mode bits stay as passed, as long as the size stays in range.
        super.onMeasure(widthMeasureSpec + overflow, heightMeasureSpec);
    }
}
