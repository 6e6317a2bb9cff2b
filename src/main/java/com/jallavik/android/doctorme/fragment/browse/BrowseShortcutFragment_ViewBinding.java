/*
 * Connects the first-aid and hospital buttons to BrowseShortcutFragment's click methods through
 * debounced listeners. It keeps both views so that unbind can detach them, and unbind works only
 * once, throwing on a second call.
 */
package com.jallavik.android.doctorme.fragment.browse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class BrowseShortcutFragment_ViewBinding implements Unbinder {
  private BrowseShortcutFragment target;

  private View firstAidButtonView;

  private View hospitalButtonView;

  public BrowseShortcutFragment_ViewBinding(final BrowseShortcutFragment target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the method if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.first_aid_button, "method 'onFirstAidButtonClick'");
    firstAidButtonView = view;
    // Debouncing keeps a double tap from pushing two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstAidButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital_button, "method 'onHospitalButtonClick'");
    hospitalButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHospitalButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeat call is caught by the check above.
    target = null;

    firstAidButtonView.setOnClickListener(null);
    firstAidButtonView = null;
    hospitalButtonView.setOnClickListener(null);
    hospitalButtonView = null;
  }
}
