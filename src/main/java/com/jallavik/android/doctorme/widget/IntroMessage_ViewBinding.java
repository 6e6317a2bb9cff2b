/*
 * Binds IntroMessage's messageBox and nextButton as required TextViews and previousButton as a
 * required plain View, so its layout may use any view type for that id. unbind nulls all three and
 * throws IllegalStateException on a repeat call, because target is already cleared.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class IntroMessage_ViewBinding implements Unbinder {
    private IntroMessage target;

    public IntroMessage_ViewBinding(IntroMessage target, View source) {
        this.target = target;

        target.messageBox = Utils.findRequiredViewAsType(source, R.id.messageBox, "field 'messageBox'", TextView.class);
        target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", TextView.class);
        target.previousButton = Utils.findRequiredView(source, R.id.previousButton, "field 'previousButton'");
    }

    @Override
    public void unbind() {
        IntroMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageBox = null;
        target.nextButton = null;
        target.previousButton = null;
    }

}
