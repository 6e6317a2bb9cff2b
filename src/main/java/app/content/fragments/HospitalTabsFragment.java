/*
 * Hospital variant of ContentTabsFragment whose page at position 0 is a
 * ContentHospitalDetailFragment. Page mode 4 drops the last title from the count, and visibility
 * mode 4 hides the tab strip.
 */
package app.content.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.fragment.content.ContentHospitalDetailFragment;

public class HospitalTabsFragment extends ContentTabsFragment {

    @Override
    Fragment createPage(int position) {
        switch (position) {
            case 0:
                return ContentHospitalDetailFragment.newInstance(content);
        }
        return null;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageMode(4);
        setVisibilityMode(4);
    }
}
