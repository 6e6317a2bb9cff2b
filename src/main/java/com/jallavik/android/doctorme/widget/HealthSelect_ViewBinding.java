/*
 * Connects a HealthSelect to its inflated layout: the three required TextViews go into its fields,
 * and the dayFineButton and daySickButton views get click listeners that call onFineButtonClick
 * and onSickButtonClick. The two button views are kept here so unbind can detach those listeners
 * again.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class HealthSelect_ViewBinding implements Unbinder {
    private HealthSelect target;

    private View fineButtonView;
    private View sickButtonView;

    public HealthSelect_ViewBinding(HealthSelect target, View source) {
        this.target = target;

        target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
        target.userText = Utils.findRequiredViewAsType(source, R.id.userText, "field 'userText'", TextView.class);
        target.questionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'questionText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dayFineButton, "method 'onFineButtonClick'");
        fineButtonView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // on the main thread, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFineButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.daySickButton, "method 'onSickButtonClick'");
        sickButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSickButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        HealthSelect target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayText = null;
        target.userText = null;
        target.questionText = null;

        // Listeners are removed as well as references, so a click after unbind no longer reaches
        // the HealthSelect.
        fineButtonView.setOnClickListener(null);
        fineButtonView = null;
        sickButtonView.setOnClickListener(null);
        sickButtonView = null;
    }

}
