package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

public class IntroMessage_ViewBinding implements Unbinder {
    private IntroMessage target;

    /**
     * previousButton is bound as a plain View because only its visibility is changed.
     */
    public IntroMessage_ViewBinding(IntroMessage target, View source) {
        this.target = target;

        target.messageBox = h0.c_2.c(source, R.id.messageBox, "field 'messageBox'", TextView.class);
        target.nextButton = h0.c_2.c(source, R.id.nextButton, "field 'nextButton'", TextView.class);
        target.previousButton = h0.c_2.b(source, R.id.previousButton, "field 'previousButton'");
    }

}
