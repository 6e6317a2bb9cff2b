/*
 * Provides two shortcuts on the middle browse page, a first-aid content list and a hospital list.
 * Each is created with the shared result key and pushed through the host MainActivity, and both
 * become clickable once onCreateView binds the layout.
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
import app.hospital.HospitalListFragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;

public class BrowseShortcutFragment extends Fragment {

    private String param1;
    private String param2;

    public BrowseShortcutFragment() {
    }

    @OnClick(R.id.first_aid_button)
    public void onFirstAidButtonClick() {
        ContentListFragment firstAidFragment;

        // firstaid is a category key passed the same way the other page passes its keys.
        firstAidFragment = ContentListFragment.newInstance("firstaid", "select_browse_result_content");

        MainActivity activity = (MainActivity) getActivity();

        activity.pushFragment(firstAidFragment);
    }


    @OnClick(R.id.hospital_button)
    public void onHospitalButtonClick() {
        HospitalListFragment hospitalListFragment;

        // HospitalListFragment takes only the result key.
        hospitalListFragment = HospitalListFragment.newInstance("select_browse_result_content");

        // The fragment must be attached to a MainActivity; otherwise the cast or the next call
        // fails.
        MainActivity activity = (MainActivity) getActivity();
        activity.pushFragment(hospitalListFragment);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browse_shortcut, container, false);
        // Binding after inflation attaches both click handlers.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null when no arguments are given.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }
}
