/*
 * Connects the view fields of ReportFormFragment to its inflated layout and sends clicks to its
 * handlers. The constructor assigns ten plain view fields by id. It binds both radio buttons as
 * fields and as click sources for onAnimalSwitchChange, and links the camera button to
 * onClickCamera without a field. The three clicked views are also kept here, so unbind can remove
 * their listeners after it clears the fragment's fields. unbind is valid once only.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportFormFragment_ViewBinding implements Unbinder {
    private ReportFormFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View noButtonView;
    private View yesButtonView;
    private View cameraButtonView;

    public ReportFormFragment_ViewBinding(ReportFormFragment target, View source) {
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.main_icon_image_view, "field 'iconView'", ImageView.class);
        target.imageLinearLayout = Utils.findRequiredViewAsType(source, R.id.image_linear_layout, "field 'imageLinearLayout'", LinearLayout.class);
        target.formHeader = Utils.findRequiredViewAsType(source, R.id.form_header, "field 'formHeader'", RelativeLayout.class);
        target.formBottom = Utils.findRequiredViewAsType(source, R.id.form_bottom, "field 'formBottom'", LinearLayout.class);
        target.animalForm = Utils.findRequiredViewAsType(source, R.id.animal_form, "field 'animalForm'", LinearLayout.class);
        target.reportDateTextView = Utils.findRequiredViewAsType(source, R.id.report_date, "field 'reportDateTextView'", TextView.class);
        target.reportSymptomTextView = Utils.findRequiredViewAsType(source, R.id.report_symptom, "field 'reportSymptomTextView'", TextView.class);
        target.reportDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.report_description, "field 'reportDescriptionEditText'", TextView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);

        // The raw lookup fails if the id is absent, and its message names both the field and the
        // method. castView then fails if the view is not a RadioButton.
        View noButtonRaw = Utils.findRequiredView(source, R.id.no_button, "field 'noButton' and method 'onAnimalSwitchChange'");
        target.noButton = Utils.castView(noButtonRaw, R.id.no_button, "field 'noButton'", RadioButton.class);
        noButtonView = noButtonRaw;
        // This ButterKnife listener ignores a click that arrives before the main thread has
        // re-enabled clicks after the last one. So a quick double tap calls the handler once.
        noButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both radio buttons call the same handler. It reads noButton's checked state
                // rather than which button was tapped.
                target.onAnimalSwitchChange();
            }
        });

        View yesButtonRaw = Utils.findRequiredView(source, R.id.yes_button, "field 'yesButton' and method 'onAnimalSwitchChange'");
        target.yesButton = Utils.castView(yesButtonRaw, R.id.yes_button, "field 'yesButton'", RadioButton.class);
        yesButtonView = yesButtonRaw;
        yesButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAnimalSwitchChange();
            }
        });

        // The camera button gets a click listener but no field, so the fragment holds no reference
        // to it.
        cameraButtonView = Utils.findRequiredView(source, R.id.camera_button, "method 'onClickCamera'");
        cameraButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCamera(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReportFormFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of passing without effect.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconView = null;
        target.imageLinearLayout = null;
        target.formHeader = null;
        target.formBottom = null;
        target.animalForm = null;
        target.reportDateTextView = null;
        target.reportSymptomTextView = null;
        target.reportDescriptionEditText = null;
        target.addressLayout = null;
        target.addressText = null;
        target.noButton = null;
        target.yesButton = null;

        // Removing the listeners stops the views from holding the fragment through these anonymous
        // listener classes.
        noButtonView.setOnClickListener(null);
        noButtonView = null;
        yesButtonView.setOnClickListener(null);
        yesButtonView = null;

        cameraButtonView.setOnClickListener(null);
        cameraButtonView = null;
    }
}
