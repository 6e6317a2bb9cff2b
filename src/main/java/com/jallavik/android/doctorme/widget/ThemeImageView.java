/*
 * Loads a remote picture chosen by a key from the current theme. An event theme wins when
 * ThemeManager reports it active and it has an image for the key; otherwise the season theme's
 * image map is used. URL placeholders are filled with the theme name from AppPreferences and a
 * density-based scale, and Glide then loads the result into this view. The key is kept so refresh
 * can repeat the lookup.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import com.jallavik.android.doctorme.R;
import app.event.theme.ThemeManager;
import app.core.AppPreferences;
import theme.SeasonTheme;

public class ThemeImageView extends AppCompatImageView {

    private AppPreferences preferences;
    private final Context context;
    private String path;
    private String key;

    public void loadUrl(String url) {

        // Integer.MIN_VALUE is Glide's original-size marker, so the image is decoded at its source
        // dimensions.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .dontAnimate()
                .into(ThemeImageView.this);

    }

    public void refresh() {
        if (key != null) {
            loadThemeImage(key);
        }
    }

    // Event theme images take precedence over the seasonal theme images
    public ThemeImageView loadThemeImage(String key) {
        this.key = key;

        if (ThemeManager.isThemeActive()) {
            HashMap<String, String> images = ThemeManager.getThemeImages();
            if (images != null && images.get(key) != null) {
                String scale = "1x";

                // Example: density 2.75 maps to "2x" and 3.5 to "3x"; anything under 2 stays "1x".
                if (getResources().getDisplayMetrics().density >= 3) {
                    scale = "3x";
                } else if (getResources().getDisplayMetrics().density >= 2) {
                    scale = "2x";
                }

                String name = preferences.getEventName();
                String imgUrl = images.get(key);
                // The names go in as replaceAll replacement strings, where '$' and '\' have
                // special meaning.
                loadUrl(imgUrl.replaceAll("\\[event_name\\]", name).replaceAll("\\[screen_scale\\]", scale));
                return this;
            }

        }

        HashMap<String, String> images = SeasonTheme.INSTANCE.getThemeImages();
        if (images != null && images.get(key) != null) {
            String scale = "1x";

            if (getResources().getDisplayMetrics().density >= 3) {
                scale = "3x";
            } else if (getResources().getDisplayMetrics().density >= 2) {
                scale = "2x";
            }

            String name = preferences.getSeasonName();
            String imgUrl = images.get(key);
            loadUrl(imgUrl.replaceAll("\\[theme_name\\]", name).replaceAll("\\[screen_scale\\]", scale));
            return this;
        }

        // With no image for the key in either theme, the current drawable stays as it is.
        return this;
    }

    public ThemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Created before the key is read, because loadThemeImage below reads the theme names from
        // it.
        preferences = new AppPreferences(context);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ThemeImageView);

        key = attributes.getString(0);


        if (key != null && !key.equals("")) {
            loadThemeImage(key);
        }

    }

    public String getPath() {
        return path;
    }
}
