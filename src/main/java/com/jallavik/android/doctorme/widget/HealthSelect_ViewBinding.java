package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

public class HealthSelect_ViewBinding implements Unbinder {
    private HealthSelect target;

    private View fineButtonView;
    private View sickButtonView;

    /**
     * Binds the three text views and wires the dayFineButton and daySickButton views to the
     * matching click methods on target.
     */
    public HealthSelect_ViewBinding(HealthSelect target, View source) {
        this.target = target;

        target.dayText = h0.c_2.c(source, R.id.dayText, "field 'dayText'", TextView.class);
        target.userText = h0.c_2.c(source, R.id.userText, "field 'userText'", TextView.class);
        target.questionText = h0.c_2.c(source, R.id.questionText, "field 'questionText'", TextView.class);
        View view;
        // Each button is kept as a plain View, because only setOnClickListener is called on it.
        view = h0.c_2.b(source, R.id.dayFineButton, "method 'onFineButtonClick'");
        fineButtonView = view;
        view.setOnClickListener(new h0.b_2() {
            @Override
            public void b(View clickedView) {
                target.onFineButtonClick();
            }
        });
        view = h0.c_2.b(source, R.id.daySickButton, "method 'onSickButtonClick'");
        sickButtonView = view;
        view.setOnClickListener(new h0.b_2() {
            @Override
            public void b(View clickedView) {
                target.onSickButtonClick();
            }
        });
    }

}
