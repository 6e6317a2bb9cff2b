/*
 * Lists symptom content for one part, reusing ContentListFragment's list, adapter and bookmark
 * handling. newInstanceForPart stores the part in the arguments next to the content type
 * "symptom". onCreate reads the part back from the arguments, so it is restored whenever the
 * fragment is re-created. loadContent and getTitle both pass that part to the factories.
 */
package app.hospital;

import android.content.Context;
import android.os.Bundle;

import app.analytics.ContentFactory;
import app.analytics.ContentViewFactory;

import com.jallavik.android.doctorme.model.Content;

import app.title.TitleProvider;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A simple {@link Fragment} subclass.
 */
public class SymptomFragment extends ContentListFragment implements TitleProvider {

    private String partName;

    /**
     * The content type is always "symptom"; the part and reference event go both into the
     * arguments and straight onto the fields.
     */
    public static SymptomFragment newInstanceForPart(String partName, String referenceEvent) {

        SymptomFragment fragment = new SymptomFragment();
        Bundle args = new Bundle();
        args.putString("content_type", "symptom");
        args.putString("reference_event", referenceEvent);
        // The "part" key is left out when null, and onCreate then reads back null.
        if (partName != null) {
            args.putString("part", partName);
        }
        fragment.setArguments(args);

        fragment.contentType = "symptom";
        fragment.partName = partName;
        fragment.referenceEvent = referenceEvent;

        return fragment;
    }

    public SymptomFragment() {
    }

    @Override
    public ArrayList loadContent() {

        ContentFactory contentFactory = new ContentFactory(getContext());
        ArrayList contents = contentFactory.getSymptomsByPart(partName);
        Collections.sort(contents, new Content.HitScoreComparator());
        return contents;
    }

    @Override
    public String getTitle(Context context) {
        ContentViewFactory cvf = new ContentViewFactory(context);
        return cvf.getTitleForTypeAndPart(contentType, partName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and replaces the part set by newInstanceForPart with the "part" value read
        // back.
        partName = getArguments().getString("part");
    }
}
