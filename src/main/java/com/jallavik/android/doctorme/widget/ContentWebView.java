package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that shows a content body (HtmlContentFragment sets it up and loads the page).
 */
public class ContentWebView extends WebView {

    public ContentWebView(Context context) {
        super(context);
    }
}
