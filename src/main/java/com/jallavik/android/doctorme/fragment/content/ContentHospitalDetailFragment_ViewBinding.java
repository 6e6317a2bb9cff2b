/*
 * Connects ContentHospitalDetailFragment's seven view fields to views in an inflated layout and
 * later clears them. The constructor looks up each id in source and casts the view, and it fails
 * if a view is absent or of the wrong class. unbind nulls every field and works only once, because
 * a second call finds target already null and throws.
 */
package com.jallavik.android.doctorme.fragment.content;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

import butterknife.internal.Utils;

public class ContentHospitalDetailFragment_ViewBinding implements Unbinder {
  private ContentHospitalDetailFragment target;

  public ContentHospitalDetailFragment_ViewBinding(ContentHospitalDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup carries a description string, so an absent or mismatched view reports which
    // field it was meant for.
    target.mHospitalType = Utils.findRequiredViewAsType(source, R.id.hospital_type, "field 'mHospitalType'", TextView.class);
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.province, "field 'mProvince'", TextView.class);
    target.mBedCount = Utils.findRequiredViewAsType(source, R.id.bed_count, "field 'mBedCount'", TextView.class);
    target.mBedSection = Utils.findRequiredViewAsType(source, R.id.bed_section, "field 'mBedSection'", LinearLayout.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mCallButton = Utils.findRequiredViewAsType(source, R.id.call_button, "field 'mCallButton'", FrameLayout.class);
    target.mMapButton = Utils.findRequiredViewAsType(source, R.id.map_button, "field 'mMapButton'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContentHospitalDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above detect a repeated unbind.
    this.target = null;

    target.mHospitalType = null;
    target.mProvince = null;
    target.mBedCount = null;
    target.mBedSection = null;
    target.mAddress = null;
    target.mCallButton = null;
    target.mMapButton = null;
  }
}
