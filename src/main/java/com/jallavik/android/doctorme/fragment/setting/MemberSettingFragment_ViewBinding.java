/*
 * Connects a MemberSettingFragment to its inflated layout. The constructor looks up each required
 * view in the given source tree, stores the views the fragment reads into its fields, and attaches
 * click listeners that pass taps to the fragment's handler methods. Each view that gets a listener
 * is also kept in a field of this object, because unbind needs it to remove that listener. The
 * constructor runs once after the layout is inflated, and unbind may run only once after that; a
 * second call throws IllegalStateException. The name editor and the avatar editor can each be
 * reached from two views: the widget itself and a separate edit button.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.MemberAvatar;
import com.jallavik.android.doctorme.widget.MemberName;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MemberSettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MemberSettingFragment target;

  /**
   * Holds the view that carries the name click listener so unbind can remove it later; every view
   * field below follows the same pattern for its own button.
   */
  private View viewName;

  private View viewAvatar;

  private View viewGender;

  private View viewBirthyear;

  private View viewMoreInfo;

  private View viewSurveillanceGroup;

  private View viewProvince;

  private View viewAmphoe;

  private View viewTambon;

  private View viewDelete;

  private View viewEditAvatar;

  private View viewEditName;

  private View viewEditMember;

  /**
   * source is the root of the fragment's inflated layout. Each required lookup throws when its id
   * is absent, and the quoted description names the field or method in that error, so a layout
   * missing any of these ids fails here rather than at first use.
   */
  public MemberSettingFragment_ViewBinding(final MemberSettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.member_name, "field 'nameTextView' and method 'onEditMemberNameButtonClick'");
    // castView checks that the found view is a MemberName before assigning it, so one view serves
    // both as a typed field and as a plain click target.
    target.nameTextView = Utils.castView(view, R.id.member_name, "field 'nameTextView'", MemberName.class);
    viewName = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap does not open the editor twice. The anonymous listener captures target,
    // which is why unbind has to clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberNameButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_avatar, "field 'memberAvatar' and method 'onEditMemberAvatarButtonClick'");
    target.memberAvatar = Utils.castView(view, R.id.member_avatar, "field 'memberAvatar'", MemberAvatar.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberAvatarButtonClick();
      }
    });
    // These display-only text rows have no listener, so findRequiredViewAsType finds and
    // type-checks each one in a single step, and no view is kept for unbind.
    target.memberGender = Utils.findRequiredViewAsType(source, R.id.member_gender, "field 'memberGender'", TextView.class);
    target.memberBirthyear = Utils.findRequiredViewAsType(source, R.id.member_birthyear, "field 'memberBirthyear'", TextView.class);
    target.memberMoreInfo = Utils.findRequiredViewAsType(source, R.id.member_more_info, "field 'memberMoreInfo'", TextView.class);
    target.memberSurveillanceGroup = Utils.findRequiredViewAsType(source, R.id.member_surveillance_group, "field 'memberSurveillanceGroup'", TextView.class);
    target.memberProvince = Utils.findRequiredViewAsType(source, R.id.member_province, "field 'memberProvince'", TextView.class);
    target.memberAmphoe = Utils.findRequiredViewAsType(source, R.id.member_amphoe, "field 'memberAmphoe'", TextView.class);
    target.memberTambon = Utils.findRequiredViewAsType(source, R.id.member_tambon, "field 'memberTambon'", TextView.class);
    // The delete button is both a field the fragment can read and a click target, so it goes
    // through the same find, cast and keep sequence as the name and avatar.
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClick'");
    target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteButtonClick();
      }
    });
    // The *_btn row views are bound only for clicks; the fragment has no field for them, and only
    // this binding's own field keeps a reference.
    view = Utils.findRequiredView(source, R.id.member_gender_btn, "method 'OnClickMemberGender'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMemberGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_birthyear_btn, "method 'OnClickMemberBirthyear'");
    viewBirthyear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMemberBirthyear();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_more_info_btn, "method 'OnClickMemberMoreInfo'");
    viewMoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMemberMoreInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_surveillance_group_btn, "method 'OnClickMemberSurveillanceGroup'");
    viewSurveillanceGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMemberSurveillanceGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_province_btn, "method 'OnClickMemberProvince'");
    viewProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMemberProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_amphoe_btn, "method 'OnClickMemberAmphoe'");
    viewAmphoe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMemberAmphoe();
      }
    });
    view = Utils.findRequiredView(source, R.id.member_tambon_btn, "method 'OnClickMemberTambon'");
    viewTambon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMemberTambon();
      }
    });
    // This button and edit_name_button below call the same handlers as the avatar and name widgets
    // bound above, which gives two routes to each of those editors.
    view = Utils.findRequiredView(source, R.id.edit_my_avatar_button, "method 'onEditMemberAvatarButtonClick'");
    viewEditAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberAvatarButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_name_button, "method 'onEditMemberNameButtonClick'");
    viewEditName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberNameButtonClick();
      }
    });
    // The general edit button opens the full member editor through onEditMemberButtonClick.
    view = Utils.findRequiredView(source, R.id.edit_my_member_button, "method 'onEditMemberButtonClick'");
    viewEditMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MemberSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields removes its references to the views of a layout that is being
    // torn down.
    target.nameTextView = null;
    target.memberAvatar = null;
    target.memberGender = null;
    target.memberBirthyear = null;
    target.memberMoreInfo = null;
    target.memberSurveillanceGroup = null;
    target.memberProvince = null;
    target.memberAmphoe = null;
    target.memberTambon = null;
    target.deleteButton = null;

    // Each listener captures the fragment, so removing it means the views no longer reference the
    // fragment. The view fields are then set to null so this object holds no views either.
    viewName.setOnClickListener(null);
    viewName = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewBirthyear.setOnClickListener(null);
    viewBirthyear = null;
    viewMoreInfo.setOnClickListener(null);
    viewMoreInfo = null;
    viewSurveillanceGroup.setOnClickListener(null);
    viewSurveillanceGroup = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
    viewAmphoe.setOnClickListener(null);
    viewAmphoe = null;
    viewTambon.setOnClickListener(null);
    viewTambon = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewEditAvatar.setOnClickListener(null);
    viewEditAvatar = null;
    viewEditName.setOnClickListener(null);
    viewEditName = null;
    viewEditMember.setOnClickListener(null);
    viewEditMember = null;
  }
}
