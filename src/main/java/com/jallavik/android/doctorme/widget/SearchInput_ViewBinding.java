/*
 * Binds SearchInput's four annotated fields to views in the inflated layout and routes clicks on
 * the mask view to onSearchInputMaskClick. ButterKnife.bind in SearchInput's constructor creates
 * this class, so every field is set before that constructor goes on.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class SearchInput_ViewBinding implements Unbinder {
    private SearchInput target;
    private View searchInputMaskView;

    public SearchInput_ViewBinding(SearchInput target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong type.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_input_view, "field 'searchView'", SearchView.class);
        View view;
        target.searchInputMask = view = Utils.findRequiredView(source, R.id.search_input_mask, "field 'searchInputMask' and method 'onSearchInputMaskClick'");
        searchInputMaskView = view;
        // The debouncing listener collapses rapid repeated taps, so a burst of taps runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchInputMaskClick();
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_input_layout, "field 'searchLayout'", RelativeLayout.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    }

    /**
     * Leaves the fields and the click listener as they are.
     */
    @Override
    public void unbind() {

    }
}
