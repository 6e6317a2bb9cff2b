/*
 * When ButterKnife.bind runs in SmallMessage's constructor, looks up the message text view by id
 * and assigns it to the bound field; unbind leaves the field set.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class SmallMessage_ViewBinding implements Unbinder {

    private SmallMessage target;

    public SmallMessage_ViewBinding(SmallMessage target, View source) {
        this.target = target;

        target.messageBox = Utils.findRequiredViewAsType(source, R.id.messageBox, "field 'messageBox'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
