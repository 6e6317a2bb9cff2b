/*
 * Binds LargeMessage's messageBox to the required messageBox TextView in its layout; unbind nulls
 * it, and a second unbind throws IllegalStateException because target is already cleared.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class LargeMessage_ViewBinding implements Unbinder {
    private LargeMessage target;

    public LargeMessage_ViewBinding(LargeMessage target, View source) {
        this.target = target;

        target.messageBox = Utils.findRequiredViewAsType(source, R.id.messageBox, "field 'messageBox'", TextView.class);
    }

    @Override
    public void unbind() {
        LargeMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageBox = null;
    }

}
