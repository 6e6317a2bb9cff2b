/*
 * Offers five category buttons on the third browse page, and each tap opens a ContentListFragment
 * for a fixed category key by pushing it through the host MainActivity. The handlers are attached
 * when onCreateView binds the inflated layout, and all of them funnel into showResult.
 */
package com.jallavik.android.doctorme.fragment.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.hospital.ContentListFragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;

public class BrowseOtherFragment extends Fragment {

    private String param1;
    private String param2;

    public BrowseOtherFragment() {
    }

    @OnClick(R.id.symptom_button)
    public void onSymptomButtonClick() {
        // The symptom button sends the category key disease, not symptom.
        String category = "disease";
        showResult(category);
    }

    @OnClick(R.id.accident_button)
    public void onAccidentButtonClick() {
        String category = "accident";
        showResult(category);
    }

    @OnClick(R.id.herb_button)
    public void onHerbButtonClick() {
        String category = "herb";
        showResult(category);
    }

    @OnClick(R.id.medicine_button)
    public void onMedicineButtonClick() {
        String category = "medicine";
        showResult(category);
    }

    @OnClick(R.id.massage_button)
    public void onMassageButtonClick() {
        // The massage button sends reflexology as its key.
        String category = "reflexology";
        showResult(category);
    }

    /**
     * Forwards the category string unchanged to ContentListFragment.newInstance, together with the
     * result key shared by the browse pages.
     */
    public void showResult(String category) {
        ContentListFragment contentListFragment;
        contentListFragment = ContentListFragment.newInstance(category, "select_browse_result_content");

        // The fragment must be attached to a MainActivity host; a detached fragment gets null here
        // and fails on the next line.
        MainActivity activity = (MainActivity) getActivity();
        activity.pushFragment(contentListFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browse_other, container, false);
        // Binding must come after inflation so that all five buttons can be found.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }
}
