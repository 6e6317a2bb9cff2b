/*
 * Binds IconUserButton's nameText and avatarIcon to the required views in its inflated layout,
 * failing when either id is missing or has the wrong type. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time, since target is already cleared.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class IconUserButton_ViewBinding implements Unbinder {
    private IconUserButton target;

    public IconUserButton_ViewBinding(IconUserButton target, View source) {
        this.target = target;

        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
        target.avatarIcon = Utils.findRequiredViewAsType(source, R.id.avatarIcon, "field 'avatarIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        IconUserButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
        target.avatarIcon = null;
    }

}
