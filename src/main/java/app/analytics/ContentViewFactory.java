/*
 * Maps a content item to the fragment that shows it and to a screen title from string resources,
 * both chosen by the item's type string. createFragment picks a tabs fragment and passes the item
 * as a Serializable argument. getTitle resolves a symptom by its first part and any other type
 * through getTitleForType; both paths end in getTitleForTypeAndPart.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.content.fragments.ContentTabsFragment;
import app.content.fragments.DiseaseTabsFragment;
import app.content.fragments.HospitalTabsFragment;
import app.content.fragments.SimpleTabsFragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.ContentSymptom;

import java.util.HashSet;

public class ContentViewFactory {
    private final Context context;

    public ContentViewFactory(Context context) {
        this.context = context;
    }

    public Fragment createFragment(Content content) {

        Fragment fragment;

        String type = content.type;

        // medicine and herb share SimpleTabsFragment. Every type not listed, including symptom,
        // falls to ContentTabsFragment. A null type makes the String switch throw
        // NullPointerException.
        switch (type) {
            case "disease":
                fragment = new DiseaseTabsFragment();
                break;
            case "medicine":
                fragment = new SimpleTabsFragment();
                break;
            case "herb":
                fragment = new SimpleTabsFragment();
                break;
            case "hospital":
                fragment = new HospitalTabsFragment();
                break;
            default:
                fragment = new ContentTabsFragment();
                break;
        }

        Bundle bundle = new Bundle();
        // The item is stored under the CONTENT key, so any fragment that reads it must use the
        // same key.
        bundle.putSerializable("CONTENT", content);
        fragment.setArguments(bundle);

        return fragment;
    }

    public String getTitle(final Content content) {

        String title;

        if (content.type.equals("symptom")) {

            ContentSymptom symptom = (ContentSymptom) content;

            HashSet parts = symptom.parts;

            // parts is a HashSet, so with several parts the one at index 0 depends on hash order.
            // An empty set makes partsArray[0] throw.
            String[] partsArray = (String[]) parts.toArray(new String[parts.size()]);

            title = this.getTitleForTypeAndPart(symptom.type, partsArray[0]);
        } else {
            title = this.getTitleForType(content.type);
        }

        return title;
    }

    public String getTitleForType(final String type) {
        // Passes a null part. Every type other than symptom ignores the part, but for symptom the
        // inner String switch on null throws NullPointerException.
        return this.getTitleForTypeAndPart(type, null);
    }

    public String getTitleForTypeAndPart(final String type, final String part) {

        String title;

        switch (type) {
            case "symptom":
                // Any part other than head, body or bottom gets the general symptom title.
                switch (part) {
                    case "head":
                        title = this.context.getResources().getString(R.string.content_symptom_head);
                        break;
                    case "body":
                        title = this.context.getResources().getString(R.string.content_symptom_body);
                        break;
                    case "bottom":
                        title = this.context.getResources().getString(R.string.content_symptom_bottom);
                        break;
                    default:
                        title = this.context.getResources().getString(R.string.content_symptom_general);
                }
                break;
            case "disease":
                title = this.context.getResources().getString(R.string.title_type_disease);
                break;
            case "firstaid":
                title = this.context.getResources().getString(R.string.title_type_firstaid);
                break;
            case "herb":
                title = this.context.getResources().getString(R.string.title_type_herb);
                break;
            case "hospital":
                title = this.context.getResources().getString(R.string.title_type_hospital);
                break;
            case "medicine":
                title = this.context.getResources().getString(R.string.title_type_medicine);
                break;
            case "accident":
                title = this.context.getResources().getString(R.string.title_type_accident);
                break;
            case "reflexology":
                title = this.context.getResources().getString(R.string.title_type_reflexology);
                break;
            default:
                // Unknown types get the generic content title.
                title = this.context.getResources().getString(R.string.title_content);
        }

        return title;
    }
}
