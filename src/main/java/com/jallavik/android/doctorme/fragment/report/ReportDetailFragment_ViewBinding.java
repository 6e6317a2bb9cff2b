/*
 * Connects the view fields of ReportDetailFragment to the views of an inflated layout, and later
 * lets go of them. The constructor looks up each view in source by resource id and writes it
 * straight into the fragment's field. After that, unbind clears every one of those fields. unbind
 * can run once only for each binding object.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.jallavik.android.doctorme.R;

import butterknife.internal.Utils;

public class ReportDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind. A null value marks this binding as already
     * cleared.
     */
    private ReportDetailFragment target;

    public ReportDetailFragment_ViewBinding(ReportDetailFragment target, View source) {
        this.target = target;

        // Every lookup below is required. The bind fails at once if an id is missing from source
        // or its view is not the given class. The quoted text names the field in that error.
        target.iconView = Utils.findRequiredViewAsType(source, R.id.main_icon_image_view, "field 'iconView'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.thankYouTextView = Utils.findRequiredViewAsType(source, R.id.thankyou_text_view, "field 'thankYouTextView'", TextView.class);
        target.suggestTextView = Utils.findRequiredViewAsType(source, R.id.suggest_text_view, "field 'suggestTextView'", TextView.class);
        target.healthTextView = Utils.findRequiredViewAsType(source, R.id.health_text_view, "field 'healthTextView'", TextView.class);
        target.reportDate = Utils.findRequiredViewAsType(source, R.id.report_date, "field 'reportDate'", TextView.class);
        target.moreInfo = Utils.findRequiredViewAsType(source, R.id.more_info, "field 'moreInfo'", TextView.class);
        target.reportSymptom = Utils.findRequiredViewAsType(source, R.id.report_symptom, "field 'reportSymptom'", FlexboxLayout.class);
        target.reportImage = Utils.findRequiredViewAsType(source, R.id.report_image, "field 'reportImage'", ImageView.class);
        target.suggestContent = Utils.findRequiredViewAsType(source, R.id.suggest_content, "field 'suggestContent'", LinearLayout.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The fragment is copied to a local and the field is set to null before anything else.
        // This makes a second unbind throw instead of passing without effect.
        ReportDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each view field to null means the fragment no longer holds the old view tree
        // after its views are gone.
        target.iconView = null;
        target.scrollView = null;
        target.thankYouTextView = null;
        target.suggestTextView = null;
        target.healthTextView = null;
        target.reportDate = null;
        target.moreInfo = null;
        target.reportSymptom = null;
        target.reportImage = null;
        target.suggestContent = null;
        target.addressLayout = null;
        target.addressText = null;
        target.contentLayout = null;
    }
}
