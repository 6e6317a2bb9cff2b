/*
 * Binds views from an inflated layout to fields of a HomeFragment and sends clicks on seven of
 * those views to its handler methods, using Butter Knife's helpers. The constructor looks up each
 * view by id and stores it on the target, throwing if a required id is missing. It also attaches a
 * debounced click listener to each clickable view and keeps that view in this object's own fields.
 * unbind is the matching teardown, meant to run once after construction: it nulls the target's
 * view fields, detaches every listener and drops the kept views.
 */
package com.jallavik.android.doctorme.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.SearchInput;
import com.jallavik.android.doctorme.widget.ThemeImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null, and that null is what makes a second
   * unbind call fail.
   */
  private HomeFragment target;

  /**
   * Only views that carry click listeners are kept here, so unbind can remove their listeners
   * later; the target's plain view fields need only nulling.
   */
  private View bookmarkMoreView;
  private View messageBoxView;
  private View setUpThemeButton;
  private View ertigoView;
  private View ncdsSchoolView;
  private View doctorNcdView;
  private View empowerlivingView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;
    View view;

    // The description string is used only in the error message when the id is missing from the
    // layout.
    target.bookmarkListWrapperView = Utils.findRequiredView(source, R.id.bookmark_list_wrapper, "field 'bookmarkListWrapperView'");
    target.bookmarkListScrollView = Utils.findRequiredViewAsType(source, R.id.bookmark_list_scroll_view, "field 'bookmarkListScrollView'", HorizontalScrollView.class);
    target.bookmarkListView = Utils.findRequiredViewAsType(source, R.id.bookmark_list, "field 'bookmarkListView'", LinearLayout.class);
    // This one view is both a target field and a click source, which is why the description names
    // both the field and the method.
    bookmarkMoreView = Utils.findRequiredView(source, R.id.bookmark_more, "field 'bookmarkMoreView' and method 'onBookmarkMoreClick'");
    target.bookmarkMoreView = bookmarkMoreView;
    view = bookmarkMoreView;
    // The debouncing listener drops rapid repeat clicks, so one tap runs onBookmarkMoreClick once;
    // the anonymous class captures the constructor's target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookmarkMoreClick();
      }
    });
    target.bookmarkStarIconView = Utils.findRequiredView(source, R.id.bookmark_star_icon, "field 'bookmarkStarIconView'");
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", SearchInput.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);

    // The lookup returns an untyped View first; castView then checks it is a RelativeLayout and
    // names the field in the error if not, while the untyped reference is kept for listener
    // removal.
    View messageView = Utils.findRequiredView(source, R.id.message_box, "field 'messageBox' and method 'onMessageClick'");
    target.messageBox = Utils.castView(messageView, R.id.message_box, "field 'messageBox'", RelativeLayout.class);
    messageBoxView = messageView;
    messageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClick();
      }
    });

    target.todayView = Utils.findRequiredViewAsType(source, R.id.today, "field 'todayView'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainView'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.vdoListButton = Utils.findRequiredViewAsType(source, R.id.video_list_button, "field 'vdoListButton'", TextView.class);
    target.themeThumbnail = Utils.findRequiredViewAsType(source, R.id.theme_thumbnail, "field 'themeThumbnail'", ImageView.class);
    target.themeTitle = Utils.findRequiredViewAsType(source, R.id.theme_title, "field 'themeTitle'", TextView.class);
    target.layoutPromote = Utils.findRequiredViewAsType(source, R.id.layout_promote, "field 'layoutPromote'", RelativeLayout.class);
    target.mayomHead = Utils.findRequiredViewAsType(source, R.id.mayom_head, "field 'mayomHead'", ThemeImageView.class);
    // This button is bound only for its click method and gets no target field; the next three
    // views follow the same pattern.
    setUpThemeButton = Utils.findRequiredView(source, R.id.setup_theme_button, "method 'onClickSetUpThemeButton'");
    view = setUpThemeButton;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSetUpThemeButton();
      }
    });
    // Each handler below is reached only through its own listener, set once here and cleared in
    // unbind.
    ertigoView = Utils.findRequiredView(source, R.id.ertigo, "method 'onErtigoClick'");
    view = ertigoView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onErtigoClick();
      }
    });
    ncdsSchoolView = Utils.findRequiredView(source, R.id.ncds_school, "method 'onNcdsSchoolClick'");
    view = ncdsSchoolView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNcdsSchoolClick();
      }
    });
    doctorNcdView = Utils.findRequiredView(source, R.id.doctor_ncd, "method 'onDoctorNcdClick'");
    view = doctorNcdView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoctorNcdClick();
      }
    });
    empowerlivingView = Utils.findRequiredView(source, R.id.empowerliving, "method 'onEmpowerlivingClick'");
    view = empowerlivingView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmpowerlivingClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared while the target's own fields are still
    // being nulled.
    HomeFragment target = this.target;
    // Guards against a second unbind, and against unbinding an object whose target was null from
    // the start.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields keeps the fragment from holding views that belong to a destroyed
    // layout.
    target.bookmarkListWrapperView = null;
    target.bookmarkListScrollView = null;
    target.bookmarkListView = null;
    target.bookmarkMoreView = null;
    target.bookmarkStarIconView = null;
    target.searchInput = null;
    target.title = null;
    target.messageBox = null;
    target.todayView = null;
    target.mainView = null;
    target.scrollView = null;
    target.vdoListButton = null;
    target.themeThumbnail = null;
    target.themeTitle = null;
    target.layoutPromote = null;
    target.mayomHead = null;

    // Removing each listener matters because the anonymous listeners capture the fragment, so a
    // view that outlives the binding would otherwise keep the fragment reachable.
    bookmarkMoreView.setOnClickListener(null);
    bookmarkMoreView = null;
    messageBoxView.setOnClickListener(null);
    messageBoxView = null;
    setUpThemeButton.setOnClickListener(null);
    setUpThemeButton = null;
    ertigoView.setOnClickListener(null);
    ertigoView = null;
    ncdsSchoolView.setOnClickListener(null);
    ncdsSchoolView = null;
    doctorNcdView.setOnClickListener(null);
    doctorNcdView = null;
    empowerlivingView.setOnClickListener(null);
    empowerlivingView = null;
  }
}
