/*
 * Wires AvatarSelectFragment's message view and its select button. The button gets a debouncing
 * listener that calls onSelectAvatarButtonClick, and the button view is kept so that unbind can
 * detach the listener later. unbind clears message, removes the listener, and throws
 * IllegalStateException if it is called twice.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.view.View;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.SmallMessage;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvatarSelectFragment_ViewBinding implements Unbinder {
  private AvatarSelectFragment target;

  private View selectAvatarButtonView;

  public AvatarSelectFragment_ViewBinding(final AvatarSelectFragment target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", SmallMessage.class);
    View view;
    // The fragment has no field for the button, so this binding keeps its own reference in order
    // to detach the listener later.
    view = Utils.findRequiredView(source, R.id.select_avatar_button, "method 'onSelectAvatarButtonClick'");
    selectAvatarButtonView = view;
    // The debouncing listener ignores further clicks until the main thread enables clicks again,
    // so a rapid double tap runs the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAvatarButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AvatarSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;

    selectAvatarButtonView.setOnClickListener(null);
    selectAvatarButtonView = null;
  }
}
