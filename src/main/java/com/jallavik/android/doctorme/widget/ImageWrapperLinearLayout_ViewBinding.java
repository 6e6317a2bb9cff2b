/*
 * Binds ImageWrapperLinearLayout's imageView to the required imageView id in its layout; unbind
 * nulls it and throws IllegalStateException on a repeat call because target is already cleared.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ImageWrapperLinearLayout_ViewBinding implements Unbinder {
    private ImageWrapperLinearLayout target;

    public ImageWrapperLinearLayout_ViewBinding(ImageWrapperLinearLayout target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageWrapperLinearLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }

}
