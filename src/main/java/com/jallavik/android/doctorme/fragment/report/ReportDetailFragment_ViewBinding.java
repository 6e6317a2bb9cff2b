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

import binding.ViewFinder;

/**
 * Binds ReportDetailFragment's view fields from an inflated layout and clears them again in
 * unbind.
 */
public class ReportDetailFragment_ViewBinding implements Unbinder {
    private ReportDetailFragment target;

    public ReportDetailFragment_ViewBinding(ReportDetailFragment target, View source) {
        this.target = target;

        // Each view is looked up by id within source, and the class argument sets the type it is
        // returned as, so it must match the field's declared type. Here report_symptom is bound as
        // a FlexboxLayout, while the form binding uses the same id as a TextView.
        target.iconView = ViewFinder.findRequiredViewAsType(source, R.id.main_icon_image_view, "field 'iconView'", ImageView.class);
        target.scrollView = ViewFinder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.thankYouTextView = ViewFinder.findRequiredViewAsType(source, R.id.thankyou_text_view, "field 'thankYouTextView'", TextView.class);
        target.suggestTextView = ViewFinder.findRequiredViewAsType(source, R.id.suggest_text_view, "field 'suggestTextView'", TextView.class);
        target.healthTextView = ViewFinder.findRequiredViewAsType(source, R.id.health_text_view, "field 'healthTextView'", TextView.class);
        target.reportDate = ViewFinder.findRequiredViewAsType(source, R.id.report_date, "field 'reportDate'", TextView.class);
        target.moreInfo = ViewFinder.findRequiredViewAsType(source, R.id.more_info, "field 'moreInfo'", TextView.class);
        target.reportSymptom = ViewFinder.findRequiredViewAsType(source, R.id.report_symptom, "field 'reportSymptom'", FlexboxLayout.class);
        target.reportImage = ViewFinder.findRequiredViewAsType(source, R.id.report_image, "field 'reportImage'", ImageView.class);
        target.suggestContent = ViewFinder.findRequiredViewAsType(source, R.id.suggest_content, "field 'suggestContent'", LinearLayout.class);
        target.addressLayout = ViewFinder.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        target.addressText = ViewFinder.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
        target.contentLayout = ViewFinder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first means a second unbind throws instead of nulling the fields again.
        ReportDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding these views after unbinding.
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
