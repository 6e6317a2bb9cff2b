/*
 * Plays one YouTube video in a WebView. The id from the CONTENT_ID extra is logged as a watch_vdo
 * event, put into an embed iframe that fills the page, and loaded as inline HTML. JavaScript is
 * turned on for the embedded player. embedPathSegment makes the id fit as one path segment of the
 * embed address.
 */
package com.jallavik.android.doctorme.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import app.analytics.Analytics;

import com.jallavik.android.doctorme.R;

public class VDOViewActivity extends androidx.appcompat.app.AppCompatActivity {

    private String videoId = "54rWj7M2XUU";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdoview);

        // The initial value is always replaced here, so a missing extra leaves videoId null, and
        // embedPathSegment then turns it into the text "null".
        videoId = getIntent().getStringExtra("CONTENT_ID");

        Bundle videoAnalytic = new Bundle();
        videoAnalytic.putString("item_id", videoId);
        Analytics.logEventEverywhere("watch_vdo", videoAnalytic);

        webView = (WebView) findViewById(R.id.vdo_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        String data = "  <iframe style=\"position: absolute; top: 0; left: 0; width: 100%; height: 100%;\" frameborder=\"0\" " +
            "src=\"https://www.youtube.com/embed/" + embedPathSegment(videoId) + "\" width=\"640\" height=\"360\" class=\"note-video-clip\"></iframe>   ";

        webView.loadData(data, "text/html", "UTF-8");
    }

    /**
     * For an id "a b", Uri.encode gives "a%20b" and the replace gives "a%2520b", which loadData
     * turns back into "a%20b".
     */
    private static String embedPathSegment(String id) {
        // loadData percent-decodes its content once, so the '%' of the
        // path encoding is itself escaped to survive that step
        return Uri.encode(String.valueOf(id)).replace("%", "%25");
    }
}
