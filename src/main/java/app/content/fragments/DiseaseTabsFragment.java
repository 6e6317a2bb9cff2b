/*
 * Tab screen for a disease. Each position from 0 to 4 picks one text field of the ContentDisease
 * and hands it to a plain HtmlContentFragment, using the same argument keys that
 * HtmlContentFragment.newInstance writes. The page count is the length of the disease_titles
 * array.
 */
package app.content.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ContentDisease;

public class DiseaseTabsFragment extends AbstractTabsFragment {

    @Override
    public int getPageCount() {
        return getPageTitles().length;
    }

    @Override
    public Fragment createPage(int position) {
        Fragment fragment = new HtmlContentFragment();
        Bundle args = new Bundle();
        String body = "";

        // The cast requires the "CONTENT" argument to hold a ContentDisease.
        ContentDisease disease = (ContentDisease) this.content;

        // Positions 0 to 4 map to symptom, cause, cure, care and general info; any other position
        // leaves body as initialised.
        switch (position) {
            case 0:
                body = disease.symptom;
                break;
            case 1:
                body = disease.cause;
                break;
            case 2:
                body = disease.cure;
                break;
            case 3:
                body = disease.care;
                break;
            case 4:
                body = disease.generalInfo;
                break;
        }

        args.putString("BODY", body);
        args.putString("BODY_CLASSES", "content-type-disease");
        args.putSerializable("CONTENT", getContent());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String[] getPageTitles() {
        return getResources().getStringArray(R.array.disease_titles);
    }
}
