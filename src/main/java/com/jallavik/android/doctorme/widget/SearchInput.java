/*
 * A search bar built from an inflated layout that works in one of two modes chosen by a styleable
 * hint flag. With the flag off it is a live SearchView tied to the host activity's searchable
 * configuration. With it on, the SearchView is iconified and unfocusable, and a click on the mask
 * view opens SearchActivity. Other attributes enlarge the bar or replace its padding. ButterKnife
 * fills the bound fields in the bind call, so they are usable on the lines after it.
 */
package com.jallavik.android.doctorme.widget;

import android.app.SearchManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.activity.SearchActivity;

import com.jallavik.android.doctorme.R;

public class SearchInput extends RelativeLayout {

    private final Context context;
    private View rootView;
    @BindView(R.id.search_input_view)
    SearchView searchView;
    @BindView(R.id.search_input_mask)
    View searchInputMask;
    @BindView(R.id.search_input_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.hint_text)
    TextView hintText;

    private boolean enabled = true;

    public SearchInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_search_input, this);
        this.context = context;
        ButterKnife.bind(this, rootView);

        // Truncated to a whole number, so a density of 2.625 gives 2 and the large padding below
        // becomes 8 px.
        density = (int) getResources().getDisplayMetrics().density;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SearchInput);
        // Indexes are positions in the SearchInput styleable array: 2 is the size string, 0 the
        // hint flag (default false), 1 the shadow flag (default true).
        String searchInputSize = attributes.getString(2);
        boolean isHint = attributes.getBoolean(0, false);

        if (searchInputSize != null) {
            if (searchInputSize.equals("large")) {
                searchView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                searchView.setPadding(0, density * 4, 0, density * 4);
                View magIcon = searchView.findViewById(R.id.search_mag_icon);
                magIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.search_input_icon_background));
            }
        }
        searchView.setQueryHint("ปวดหัว ท้องเสีย เป็นหวัด");

        // Live mode needs an AppCompatActivity somewhere in the context chain; getActivity returns
        // null otherwise and getComponentName then fails.
        if  (isHint == false) {
            searchInputMask.setVisibility(GONE);
            SearchManager searchManager = (SearchManager)context.getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setFocusable(true);
            searchView.setIconifiedByDefault(false);
            hintText.setVisibility(GONE);
        } else {
            searchView.setFocusable(false);
            searchView.setIconifiedByDefault(true);
            hintText.setVisibility(VISIBLE);
        }

        boolean showShadow = attributes.getBoolean(1, true);
        // With the shadow flag false, the inner layout takes its padding from dimension resources,
        // with the left side set to 0.
        if (!showShadow) {
            int paddingTop = getContext().getResources().getDimensionPixelOffset(R.dimen.search_input_padding_top);
            int paddingBottom = getContext().getResources().getDimensionPixelOffset(R.dimen.search_input_padding_bottom);
            int paddingRight = getContext().getResources().getDimensionPixelOffset(R.dimen.search_input_padding_right);
            searchLayout.setPadding(0, paddingTop, paddingRight, paddingBottom);
        }

    }

    /**
     * Java zeroes this before the constructor body runs, and the constructor assigns it before its
     * first use.
     */
    private int density;
    /**
     * Unwraps ContextWrapper layers one at a time until an AppCompatActivity turns up, returning
     * null if the chain ends first.
     */
    private AppCompatActivity getActivity() {
        Context context = this.context;
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Returns the bound SearchView, which is set once construction has finished.
     */
    public SearchView getSearchView() {
        return searchView;
    }

    @OnClick(R.id.search_input_mask)
    public void onSearchInputMaskClick () {
        Intent searchIntent = new Intent(context, SearchActivity.class);
        context.startActivity(searchIntent);
    }
}
