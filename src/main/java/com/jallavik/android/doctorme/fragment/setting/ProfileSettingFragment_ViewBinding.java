/*
 * Wires ProfileSettingFragment's annotated fields and click handlers to the views of its inflated
 * layout. The constructor resolves every id in the given source tree and fills thirteen fields of
 * the fragment. It also attaches sixteen debounced click listeners that call the fragment's
 * handlers. Each view that gets a listener is also held here so unbind can remove it again. unbind
 * empties the fragment's fields and detaches every listener, and it may be called only once.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.MemberAvatar;
import com.jallavik.android.doctorme.widget.MemberName;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileSettingFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the guard at the start of unbind relies on that.
   */
  private ProfileSettingFragment target;

  private View viewName;

  private View viewAvatar;

  private View viewGender;

  private View viewBirthyear;

  private View viewMoreInfo;

  private View viewSurveillanceGroup;

  private View viewProvince;

  private View viewAmphoe;

  private View viewTambon;

  /**
   * Only this binding has the create-member, bookmark, settings and about buttons, not the member
   * settings one. Their views are kept for unbind in the same way as the others.
   */
  private View viewCreateMember;

  private View viewEditAvatar;

  private View viewEditName;

  private View viewEditMember;

  private View viewBookmarkMore;

  private View viewSetting;

  private View viewAbout;

  /**
   * If any lookup finds no view for its id, it throws, leaving the fragments assigned before that
   * point set and the rest unset.
   */
  public ProfileSettingFragment_ViewBinding(final ProfileSettingFragment target, View source) {
    this.target = target;

    View view;
    // name_text_view is both the nameTextView field and a tap target for the name editor.
    // edit_name_button, bound further down, reaches the same handler.
    view = Utils.findRequiredView(source, R.id.name_text_view, "field 'nameTextView' and method 'onEditMemberNameButtonClick'");
    target.nameTextView = Utils.castView(view, R.id.name_text_view, "field 'nameTextView'", MemberName.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberNameButtonClick();
      }
    });
    // This row is only written once, in onCreateView, so it gets a typed field and no listener.
    target.dateJoinedTextView = Utils.findRequiredViewAsType(source, R.id.date_joined_textview, "field 'dateJoinedTextView'", TextView.class);
    // The avatar widget is cast to MemberAvatar for the myAvatar field and also opens the avatar
    // editor when tapped.
    view = Utils.findRequiredView(source, R.id.my_avatar, "field 'myAvatar' and method 'onEditMemberAvatarButtonClick'");
    target.myAvatar = Utils.castView(view, R.id.my_avatar, "field 'myAvatar'", MemberAvatar.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberAvatarButtonClick();
      }
    });
    // membersLayout and membersScrollView are rebuilt and shown or hidden by updateView, so they
    // need fields but no listeners.
    target.membersLayout = Utils.findRequiredViewAsType(source, R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
    target.memberGender = Utils.findRequiredViewAsType(source, R.id.member_gender, "field 'memberGender'", TextView.class);
    target.memberBirthyear = Utils.findRequiredViewAsType(source, R.id.member_birthyear, "field 'memberBirthyear'", TextView.class);
    target.memberMoreInfo = Utils.findRequiredViewAsType(source, R.id.member_more_info, "field 'memberMoreInfo'", TextView.class);
    target.memberSurveillanceGroup = Utils.findRequiredViewAsType(source, R.id.member_surveillance_group, "field 'memberSurveillanceGroup'", TextView.class);
    target.memberProvince = Utils.findRequiredViewAsType(source, R.id.member_province, "field 'memberProvince'", TextView.class);
    target.memberAmphoe = Utils.findRequiredViewAsType(source, R.id.member_amphoe, "field 'memberAmphoe'", TextView.class);
    target.memberTambon = Utils.findRequiredViewAsType(source, R.id.member_tambon, "field 'memberTambon'", TextView.class);
    // bookmarkSize shows the "(n)" count, which is written both by updateView and by the bookmark
    // broadcast branch.
    target.bookmarkSize = Utils.findRequiredViewAsType(source, R.id.bookmark_size, "field 'bookmarkSize'", TextView.class);
    target.membersScrollView = Utils.findRequiredViewAsType(source, R.id.members_scroll_view, "field 'membersScrollView'", HorizontalScrollView.class);
    // Each detail row button is bound only for clicks. Its view is kept here, and the fragment has
    // no field for it.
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
    // The province, amphoe and tambon buttons each get their own listener and view field, even
    // though the fragment sends all three to the same address question.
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
    // This button starts the member form with no user id, for adding a new member.
    view = Utils.findRequiredView(source, R.id.create_member_button, "method 'onCreateMemberButtonClick'");
    viewCreateMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateMemberButtonClick();
      }
    });
    // The second route to the avatar editor, alongside the avatar widget bound above.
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
    // This button opens the full member form for the user currently shown.
    view = Utils.findRequiredView(source, R.id.edit_my_member_button, "method 'onEditMemberButtonClick'");
    viewEditMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditMemberButtonClick();
      }
    });
    // The bookmark, settings and about buttons lead to handlers that push new fragments onto
    // MainActivity.
    view = Utils.findRequiredView(source, R.id.bookmark_more_btn, "method 'onBookmarkMoreClick'");
    viewBookmarkMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookmarkMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'onSettingClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_btn, "method 'onAboutClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all thirteen fields drops the fragment's references to the views of the layout being
    // released.
    target.nameTextView = null;
    target.dateJoinedTextView = null;
    target.myAvatar = null;
    target.membersLayout = null;
    target.memberGender = null;
    target.memberBirthyear = null;
    target.memberMoreInfo = null;
    target.memberSurveillanceGroup = null;
    target.memberProvince = null;
    target.memberAmphoe = null;
    target.memberTambon = null;
    target.bookmarkSize = null;
    target.membersScrollView = null;

    // The listeners captured the fragment, so detaching them releases the views' hold on it.
    // Nulling each field afterwards leaves this object with no view references.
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
    viewCreateMember.setOnClickListener(null);
    viewCreateMember = null;
    viewEditAvatar.setOnClickListener(null);
    viewEditAvatar = null;
    viewEditName.setOnClickListener(null);
    viewEditName = null;
    viewEditMember.setOnClickListener(null);
    viewEditMember = null;
    viewBookmarkMore.setOnClickListener(null);
    viewBookmarkMore = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
