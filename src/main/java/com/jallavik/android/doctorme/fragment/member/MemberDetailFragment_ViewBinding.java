/*
 * Binds MemberDetailFragment's nine view fields to the inflated layout and sends clicks on the
 * title label and the edit button to onEditMemberButtonClick. A view that is both a field and a
 * click target is looked up once and then cast, and it is remembered so that unbind can remove its
 * listener. unbind nulls the fields, detaches both listeners, and throws IllegalStateException
 * when called a second time.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MemberDetailFragment_ViewBinding implements Unbinder {
  private MemberDetailFragment target;

  private View mayomTitleView;

  private View editMemberButtonView;

  public MemberDetailFragment_ViewBinding(final MemberDetailFragment target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    View view;
    // The description names both the field and the method, so if the view is absent the error
    // reports both uses of the id.
    view = Utils.findRequiredView(source, R.id.mayom_title, "field 'mayomTitleTextView' and method 'onEditMemberButtonClick'");
    // castView checks the type of the view already found, so a view that isn't a TextView fails
    // here instead of at the first use of the field.
    target.mayomTitleTextView = Utils.castView(view, R.id.mayom_title, "field 'mayomTitleTextView'", TextView.class);
    mayomTitleView = view;
    // Clicks go through a debouncing listener, so a second tap that arrives before the main thread
    // enables clicks again is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_edit_button, "field 'editMemberButton' and method 'onEditMemberButtonClick'");
    target.editMemberButton = Utils.castView(view, R.id.member_edit_button, "field 'editMemberButton'", Button.class);
    editMemberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberButtonClick();
      }
    });
    target.mayomHead = Utils.findRequiredViewAsType(source, R.id.member_head, "field 'mayomHead'", ImageView.class);
    target.messageBox = Utils.findRequiredViewAsType(source, R.id.message_box, "field 'messageBox'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.contentMayom = Utils.findRequiredViewAsType(source, R.id.content_mayom, "field 'contentMayom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MemberDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above instead of nulling the
    // fields again.
    this.target = null;

    target.iconView = null;
    target.nameTextView = null;
    target.titleTextView = null;
    target.mayomTitleTextView = null;
    target.editMemberButton = null;
    target.mayomHead = null;
    target.messageBox = null;
    target.content = null;
    target.contentMayom = null;

    // Listeners are detached through the views stored in this binding, because the target's fields
    // were nulled just above.
    mayomTitleView.setOnClickListener(null);
    mayomTitleView = null;
    editMemberButtonView.setOnClickListener(null);
    editMemberButtonView = null;
  }
}
