/*
 * A WebView whose touch handling passes straight through to WebView.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class LockWebView extends WebView {
    public LockWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overridden only to delegate; returns whatever WebView reports as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        return super.onTouchEvent(event);
    }
}
