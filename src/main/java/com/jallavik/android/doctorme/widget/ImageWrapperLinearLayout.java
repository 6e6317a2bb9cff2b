/*
 * Layout built in code that wraps one ImageView, inflated from view_path_image_view_wrapper, and
 * fills it through Glide.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.jallavik.android.doctorme.R;

public class ImageWrapperLinearLayout extends LinearLayout {

    private final Context context;

    private String path;
    private Uri uri;

    @BindView(R.id.imageView)
    ImageView imageView;

    private View rootView;

    public ImageWrapperLinearLayout(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(R.layout.view_path_image_view_wrapper, this);
        ButterKnife.bind(this, rootView);
        this.context = context;
    }

    /**
     * Glide loads the URI asynchronously and centre-crops it to the ImageView's bounds, so the
     * call returns before the image shows; returning this lets callers chain construction and
     * loading.
     */
    public ImageWrapperLinearLayout loadImage(Uri uri) {
        Glide.with(context).load(uri).centerCrop().into(imageView);
        return this;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}
