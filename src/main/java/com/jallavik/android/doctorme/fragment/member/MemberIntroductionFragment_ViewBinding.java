/*
 * Connects the introduction fragment's eight annotated view fields to views in an inflated layout
 * and later releases them. The constructor looks up each field's view by id in source and casts it
 * to the field's type. unbind clears all eight and the reference to the fragment.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

import butterknife.internal.Utils;

public class MemberIntroductionFragment_ViewBinding implements Unbinder {
  private MemberIntroductionFragment target;

  public MemberIntroductionFragment_ViewBinding(MemberIntroductionFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type. Removing or retyping any of these ids in
    // the layout makes this constructor throw, with the quoted field name in the message.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.mayomTitleTextView = Utils.findRequiredViewAsType(source, R.id.mayomTitleTextView, "field 'mayomTitleTextView'", TextView.class);
    target.editMemberButton = Utils.findRequiredViewAsType(source, R.id.editMemberButton, "field 'editMemberButton'", Button.class);
    target.mayomHead = Utils.findRequiredViewAsType(source, R.id.mayomHead, "field 'mayomHead'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.contentMayom = Utils.findRequiredViewAsType(source, R.id.contentMayom, "field 'contentMayom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MemberIntroductionFragment target = this.target;
    // Calling unbind twice throws; the target reference is dropped first so this binding no longer
    // points at the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling anything in the fragment that touches these views, such as
    // playEntranceAnimation, meets null fields.
    target.iconView = null;
    target.nameTextView = null;
    target.titleTextView = null;
    target.mayomTitleTextView = null;
    target.editMemberButton = null;
    target.mayomHead = null;
    target.content = null;
    target.contentMayom = null;
  }
}
