/*
 * Builds a base activity that forces a th/TH locale, passes permission results on to registered
 * listeners, and replaces the default action bar title with a custom inflated view. Each
 * setContentView overload installs the layout, re-applies the locale and calls setupToolbar, which
 * inflates that custom view into contentView. The title and subtitle setters look up child views
 * inside contentView, so they depend on a setContentView call having run first. Layout-change
 * listeners keep the title and subtitle text views horizontally centred against the screen width,
 * and the up arrow is routed to onBackPressed.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import app.context.BaseContextWrapper;

import com.jallavik.android.doctorme.DoctorMeApplication;
import com.jallavik.android.doctorme.R;

import java.util.ArrayList;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Listeners are called in the order they were added; adding one twice makes it receive each
     * result twice, and remove takes out only the first matching entry.
     */
    private ArrayList<PermissionListener> permissionListeners = new ArrayList<>();
    /**
     * Assigned from R.id.toolbar in setupToolbar, so every layout given to setContentView must
     * contain that id.
     */
    private Toolbar toolbar;
    /**
     * Null until setupToolbar runs, and replaced by a fresh inflation on every setContentView
     * call.
     */
    private View contentView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context becomes the activity's base context, so every later resource lookup
        // in this activity goes through it.
        super.attachBaseContext(BaseContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets both the JVM default locale and the resources configuration to th/TH, so later
        // string lookups in this activity resolve against that locale.
        Locale.setDefault(new Locale("th", "TH"));
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale("th", "TH"));
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is treated as a back press, but the event still falls through to the
        // superclass, which supplies the return value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every listener receives the same arguments whatever the request code, so each must check
        // requestCode itself. A listener must not add or remove listeners while being notified,
        // because the for-each over the ArrayList would throw ConcurrentModificationException.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (PermissionListener permissionListener : permissionListeners) {
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void addPermissionListener(PermissionListener permissionListener) {
        permissionListeners.add(permissionListener);
    }

    protected void applyLocale() {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Pushes the current configuration back unchanged, then passes "th" to the application's
        // setThaiLocale; the cast requires the application object to be of that class.
        res.updateConfiguration(conf, dm);
        ((DoctorMeApplication) getApplication()).setThaiLocale("th");
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads run the same three steps in this order, because the toolbar can only
        // be found once the layout is installed.
        super.setContentView(layoutResID);
        applyLocale();
        setupToolbar();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Concatenating with "" turns a null title into the text "null" instead of throwing; the
        // subtitle is then cleared.
        setTitleAndSubtitle("" + title, "");
    }

    public void removePermissionListener(PermissionListener permissionListener) {
        permissionListeners.remove(permissionListener);
    }

    public void setSubtitle(CharSequence subtitle) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Dereferences contentView directly, so calling this before setContentView throws
        // NullPointerException.
        final TextView subtitleTextView = contentView.findViewById(R.id.appbar_subtitle_textview);
        subtitleTextView.setText(subtitle);
        // An empty subtitle only clears the text and leaves the view's visibility unchanged.
        if (!subtitle.equals("")) {
            subtitleTextView.setVisibility(View.VISIBLE);
            // Keeps the subtitle horizontally centred on the screen.
            subtitleTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Example: on a 1080 px wide screen, a 300 px subtitle with contentView at x =
                    // 72 lands at 540 - 150 - 72 = 318; a negative result is clamped to 0. Each
                    // call registers another listener, and all of them compute the same position.
                    int newPosition = (int) (width / 2 - subtitleTextView.getWidth() / 2 - ((contentView != null) ? contentView.getX() : 0));
                    if (newPosition < 0)
                        newPosition = 0;
                    subtitleTextView.setX(newPosition);
                }
            });
        }
    }

    public void setTitleAndSubtitle(CharSequence title, CharSequence subtitle) {
        setTitleText("" + title);
        setSubtitle(subtitle);
    }

    public void setTitleText(String titleText) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Before setupToolbar has run, this method does nothing.
        if (contentView != null) {
            final TextView titleTextView;
            // The exact literal shows the logo in place of the title row. Any other text shows the
            // title, hides the logo and hides the subtitle, which is why setTitleAndSubtitle sets
            // the subtitle after the title.
            if (titleText.equals("DoctorMe")) {
                contentView.findViewById(R.id.actionBar_title_linearlayout).setVisibility(View.GONE);
                contentView.findViewById(R.id.appbar_logo).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.actionBar_title_linearlayout).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.appbar_logo).setVisibility(View.GONE);
                titleTextView = contentView.findViewById(R.id.appbar_title_textview);
                titleTextView.setText(titleText);
                titleTextView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // contentView is read when the layout changes, so after a later
                        // setContentView it refers to the newer custom view.
                        int newPosition = (int) (width / 2 - titleTextView.getWidth() / 2 - contentView.getX());
                        if (newPosition < 0)
                            newPosition = 0;
                        titleTextView.setX(newPosition);
                    }
                });
                TextView subtitleTextView = contentView.findViewById(R.id.appbar_subtitle_textview);
                subtitleTextView.setVisibility(View.GONE);
            }
        }
    }

    public void setupToolbar() {
        // Makes the toolbar the support action bar and enables the up arrow. It then installs
        // contentView as a full-size custom view and turns off the built-in title, so only the
        // custom title shows. setSubtitle("") runs after contentView is assigned, which that call
        // needs.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Inflating with a null parent ignores the root's own layout params; the MATCH_PARENT
        // ActionBar params below size it instead.
        contentView = getLayoutInflater().inflate(R.layout.actionbar_title_layout, null);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
        );
        getSupportActionBar().setCustomView(contentView, lp);
        setSubtitle("");

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        applyLocale();
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        applyLocale();
        setupToolbar();
    }

    /**
     * Has the same signature as the activity's onRequestPermissionsResult, so listeners receive
     * the raw arrays unchanged.
     */
    public interface PermissionListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
