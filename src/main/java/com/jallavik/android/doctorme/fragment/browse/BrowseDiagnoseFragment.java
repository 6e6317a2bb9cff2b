/*
 * Shows four body-region buttons on the first browse page, and a tap on any of them opens a
 * SymptomFragment for a fixed region key through the host MainActivity. The buttons respond only
 * after onCreateView inflates the layout and ButterKnife.bind attaches the handlers held in
 * BrowseDiagnoseFragment_ViewBinding. All four handlers funnel into showResult, so they differ
 * only in the region string they pass.
 */
package com.jallavik.android.doctorme.fragment.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.hospital.SymptomFragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.widget.SearchInput;

public class BrowseDiagnoseFragment extends Fragment {

    private String param1;
    private String param2;

    public BrowseDiagnoseFragment() {
    }

    @OnClick(R.id.browse_head_button)
    public void onHeadButtonClick() {
        String bodyPart = "head";
        showResult(bodyPart);
    }

    @OnClick(R.id.browse_body_button)
    public void onBodyButtonClick() {
        String bodyPart = "body";
        showResult(bodyPart);
    }

    @OnClick(R.id.browse_bottom_button)
    public void onBottomButtonClick() {
        String bodyPart = "bottom";
        showResult(bodyPart);
    }

    @OnClick(R.id.other_button)
    public void onOtherButtonClick() {
        String bodyPart = "general";
        showResult(bodyPart);
    }

    /**
     * The region keys head, body, bottom and general are passed unchanged to
     * SymptomFragment.newInstanceForPart; any other string would be forwarded the same way.
     */
    public void showResult(String bodyPart) {
        SymptomFragment symptomFragment;

        // The second argument is the fixed result key that every shown browse page passes when it
        // opens a result screen.
        symptomFragment = SymptomFragment.newInstanceForPart(bodyPart, "select_browse_result_content");

        // The fragment must be attached to a MainActivity: any other host makes the cast throw
        // ClassCastException, and a detached fragment gets null and fails on the next line.
        MainActivity activity = (MainActivity) getActivity();
        activity.pushFragment(symptomFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browse_diagnose, container, false);
        // Binding has to follow inflation, because the binding looks the buttons up in this view
        // and throws if one is missing.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both fields stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchInput searchInput = (SearchInput) searchItem;
        searchInput.setVisibility(View.GONE);
    }
}
