package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Looks up SearchInput's four views in the inflated layout and wires the mask click.
 */
public class SearchInput_ViewBinding implements Unbinder {
    private SearchInput target;
    private View searchInputMaskView;

    public SearchInput_ViewBinding(SearchInput target, View source) {
        this.target = target;

        // A required lookup throws, naming the given field, when the view is missing or has the
        // wrong type.
        target.searchView = Utils.findRequiredViewAsType(source, 2131362465, "field 'searchView'", SearchView.class);
        View view;
        target.searchInputMask = view = Utils.findRequiredView(source, 2131362464, "field 'searchInputMask' and method 'onSearchInputMaskClick'");
        searchInputMaskView = view;
        // The debouncing listener ignores a second click that comes right after the first, so
        // SearchActivity starts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchInputMaskClick();
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, 2131362466, "field 'searchLayout'", RelativeLayout.class);
        target.hintText = Utils.findRequiredViewAsType(source, 2131362152, "field 'hintText'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
