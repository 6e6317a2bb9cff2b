/*
 * On every measure pass, compares the height the layout is offered with the screen height below
 * the status bar and tells a listener whether a soft keyboard appears to be shown. The listener is
 * called on each measure, so it can get the same value repeatedly.
 */
package com.jallavik.android.doctorme.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutThatDetectsSoftKeyboard extends LinearLayout {

    public LinearLayoutThatDetectsSoftKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SoftKeyboardListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    private SoftKeyboardListener listener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The context must be an Activity; any other context fails this cast.
        Activity activity = (Activity) getContext();
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: screen 1920, status bar 72 and offered height 1000 give 848, reported as
        // visible; an offered height of 1800 gives 48, reported as hidden.
        int diff = (screenHeight - statusBarHeight) - height;
        // A height difference above 200px is taken as a visible soft keyboard
        if (listener != null) {
            listener.onKeyboardVisibilityChanged(diff > 200);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }
}
