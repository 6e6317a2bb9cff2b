/*
 * Shows one HTML body from its arguments in a WebView and routes link taps. onCreateView rewrites
 * image paths in the body, merges the body and its classes into the index.html asset template, and
 * loads the result with the asset folder as base. Taps on in-app content links log an analytics
 * event and open ContentActivity, web links go to an external viewer, and tel: links go to
 * AppUtils.callPhone. The ContentFactory built in onCreate serves the link lookups, and onDestroy
 * releases the WebView that onCreateView creates.
 */
package app.content.fragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.analytics.ContentFactory;
import app.core.AppUtils;
import app.core.AssetUtils;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.widget.ContentWebView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlContentFragment extends Fragment {

    WebView webView;
    ContentFactory contentRepo;
    private FrameLayout container;
    private Content content;
    private String defaultBodyClasses = "";

    /**
     * The body, body classes and content are stored under "BODY", "BODY_CLASSES" and "CONTENT",
     * the keys onCreateView reads back.
     */
    public static HtmlContentFragment newInstance(String body, String bodyClasses, Content content) {
        HtmlContentFragment fragment = new HtmlContentFragment();
        Bundle args = new Bundle();
        args.putString("BODY", body);
        args.putString("BODY_CLASSES", bodyClasses);
        args.putSerializable("CONTENT", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_content, container, false);

        // This is the outer content; the link handler reports it as the parent of a tapped link.
        content = (Content) getArguments().getSerializable("CONTENT");

        this.container = view.findViewById(R.id.container);
        // The WebView is built on the application context and added in code, so onDestroy can
        // detach and destroy it.
        webView = new ContentWebView(getContext().getApplicationContext());
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        this.container.addView(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based callback delegates to the string one, so both callback forms
                // share one routing.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String regular = getString(R.string.regular_content_path);

                Uri uri = Uri.parse(url);
                List<String> segments = uri.getPathSegments();

                // A content link starts with the regular_content_path string and has at least one
                // path segment; the first segment of the full URL is taken as the content id.
                if (url.startsWith(regular) && segments.size() > 0) {
                    String contentId = segments.get(0);

                    // This local content is the link target, while the "parent_" values come from
                    // the fragment's own content through HtmlContentFragment.this.
                    Content content = contentRepo.getContent(contentId);

                    Bundle params = new Bundle();
                    params.putString("item_id", content.contentId);
                    params.putString("item_name", content.title);
                    params.putString("content_type", content.type);
                    params.putString("parent_item_id", HtmlContentFragment.this.content.contentId);
                    params.putString("parent_item_name", HtmlContentFragment.this.content.title);
                    params.putString("parent_content_type", HtmlContentFragment.this.content.type);

                    Analytics.logEventEverywhere(
                            "select_linked_content",
                            params
                    );

                    Intent contentIntent = new Intent(getContext(), ContentActivity.class);
                    contentIntent.putExtra("CONTENT_ID", contentId);
                    startActivity(contentIntent);

                    // Returning true stops the WebView from loading the URL itself.
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    startActivity(browserIntent);

                    return true;
                } else if (url.startsWith("tel:")) {
                    AppUtils.callPhone(getContext(), (androidx.appcompat.app.AppCompatActivity) getActivity(), url.replace("tel:", ""));
                    return true;
                } else {
                    // Any other URL falls back to WebViewClient's default, which lets the WebView
                    // load it.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        String body = getArguments().getString("BODY");

        // Each pattern runs from "contents/images" through an underscore to the nearest matching
        // extension, without crossing a quote or a space, so a match stays inside one path.
        // Example: "contents/images/a_b.png" becomes "contents/images/a-b.png".
        String[] patterns = {
                "(contents/images([^\"'\\s]*?)\\_([^\"'\\s]*?).svg)",
                "(contents/images([^\"'\\s]*?)\\_([^\"'\\s]*?).jpg)",
                "(contents/images([^\"'\\s]*?)\\_([^\"'\\s]*?).png)"
        };

        // Image paths in the body get dashes in place of underscores
        if (body != null) {
            for (String pat : patterns) {
                Pattern pattern = Pattern.compile(pat);
                Matcher matcher = pattern.matcher(body);
                // The matcher keeps scanning the body as it was before this pattern's loop.
                // String.replace then swaps every copy of the matched text in the new string, and
                // each later pattern starts from the updated body.
                while (matcher.find()) {
                    Log.e("TEST", matcher.group());
                    String str = matcher.group();
                    String replaced = str.replace("_", "-");
                    body = body.replace(str, replaced);
                }
            }
        }

        String bodyClasses = getArguments().getString("BODY_CLASSES");
        // Missing or empty classes fall back to defaultBodyClasses.
        if (bodyClasses == null || bodyClasses.isEmpty()) {
            bodyClasses = defaultBodyClasses;
        }

        // With no body the template is never loaded and the WebView stays blank.
        if (body != null) {
            String html = AssetUtils.readAsset(getContext(), "index.html")
                    .replace("::body::", body)
                    .replace("::body_classes::", bodyClasses);

            WebSettings webSettings = webView.getSettings();

            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(true);

            // The flag test enables remote debugging of web contents only in debuggable builds;
            // the switch is static and applies to every WebView in the process.
            if (0 != (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))
                WebView.setWebContentsDebuggingEnabled(true);

            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            // The asset base lets relative URLs in the page resolve against the app's assets
            // folder.
            webView.loadDataWithBaseURL(
                    "file:///android_asset/",
                    html,
                    "text/html",
                    "utf-8", null);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its container before destroy() releases it.
        container.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The link handler looks up tapped content ids through this factory.
        contentRepo = new ContentFactory(getContext());
    }
}
