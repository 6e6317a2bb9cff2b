/*
 * Jumps to the right end the first time it is laid out, and afterwards keeps whatever position the
 * user scrolls to.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class RightHorizontalScrollView extends HorizontalScrollView {

    private final Context context;
    private boolean scrolled = false;

    public RightHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs first so the children have their positions before fullScroll measures the distance
        // to the right end.
        super.onLayout(changed, left, top, right, bottom);
        // Scroll to the right end once, on the first layout
        if(!scrolled) {
            fullScroll(View.FOCUS_RIGHT);
            scrolled = true;
        }
    }
}
