/*
 * Fragment that shows one intro timeline page, whose layout is chosen by its arguments, and can
 * hide the page's previous button. onCreate reads "layoutId" and "hidePreviousButton" from the
 * arguments, and onCreateView inflates that layout and binds its buttons. The arguments must
 * therefore be set before the fragment is created. The chosen layout must contain the button group
 * and both the previous and next buttons, because binding requires each of them.
 */
package com.jallavik.android.doctorme.fragment.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;

import app.core.Stopwatch;

import app.tabs.TimelinePage;

import java.util.HashMap;

public class IntroTimelineFragment extends Fragment implements TimelinePage{
    private Integer layoutId;
    private boolean hidePreviousButton;
    /**
     * Maps a layout resource to the id of its button group; it is built once per instance and
     * holds a single entry.
     */
    private HashMap viewIdMap = createViewIdMap();

    @BindView(R.id.button_group)
    View buttonGroup;
    @BindView(R.id.previous_button)
    View previousButton;

    public Stopwatch stopwatch = new Stopwatch();


    private static HashMap createViewIdMap() {
        HashMap viewIdMap = new HashMap();
        viewIdMap.put(R.layout.fragment_timeline_1, R.id.button_group_1);
        return viewIdMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);

        // Uses GONE rather than INVISIBLE, so the hidden button takes no space in the button
        // group.
        if (hidePreviousButton) {
            previousButton.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing. If there are no arguments at all, layoutId
            // stays null and inflating it in onCreateView fails.
            layoutId = getArguments().getInt("layoutId");
            hidePreviousButton = getArguments().getBoolean("hidePreviousButton");
        }
        
    }

    @OnClick(R.id.previous_button)
    public void onPreviousButtonClick() {
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClick() {
    }
}
