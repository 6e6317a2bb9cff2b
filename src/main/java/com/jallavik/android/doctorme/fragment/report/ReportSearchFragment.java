/*
 * Search screen for symptoms. It builds the same four body-part lists as the new-report form and
 * edits the same name-keyed selected map taken from the SickReportActivity's report. Each change
 * to the query refills every list from ContentFactory.searchSymptomsByPart, hides lists that have
 * no results, and shows a query row. Tapping the query row opens ExtraSymptomFormFragment with the
 * typed text. saveSelection copies the map's values into the report.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import adapters.SymptomAdapter;

import app.analytics.ContentFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.widget.ExpandListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ReportSearchFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private SickReportActivity activity;
    private String mParam1;
    private String mParam2;
    /**
     * Maps a symptom name to its SymptomItem. Taps put and remove entries by name.
     */
    private HashMap selectedSymptoms;

    @BindView(R.id.query_view) RelativeLayout queryView;
    @BindView(R.id.query_text_view) TextView queryText;
    @BindView(R.id.search_view) SearchView searchView;

    /**
     * Latest text from onQueryTextChange, passed on when the query row is tapped.
     */
    private String queryString;

    public ReportSearchFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_report_search, container, false);
        ButterKnife.bind(this, view);
        activity = (SickReportActivity) getActivity();
        selectedSymptoms = activity.getReport().getSymptomMap();

        int[] listViewResouceIds = {R.id.symptom_head_list, R.id.symptom_body_list, R.id.symptom_bottom_list, R.id.symptom_general_list};
        final String[] partKeys = {"head", "body", "bottom", "general"};
        // The adapters and list views are kept in arrays so the query listener can refill and hide
        // them by index.
        final SymptomAdapter[] adapters = new SymptomAdapter[listViewResouceIds.length];
        final ExpandListView[] listViews = new ExpandListView[listViewResouceIds.length];
        for (int i = 0; i<listViewResouceIds.length; i++) {
            final ArrayList items = new ContentFactory(getContext()).getSymptomItemsByPart(partKeys[i]);
            // A new ArrayList snapshot of the selected values at this moment.
            adapters[i] = new SymptomAdapter(getContext(), items, new ArrayList(selectedSymptoms.values()));

            listViews[i] = (ExpandListView) view.findViewById(listViewResouceIds[i]);
            ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.report_symptom_list_header, listViews[i], false);
            TextView headerTextView = (TextView) headerView.findViewById(R.id.header_text);
            int textResourceId;
            switch(partKeys[i]){
                case "head":
                    textResourceId = R.string.symptom_form_head_header;
                    break;
                case "body":
                    textResourceId = R.string.symptom_form_body_header;
                    break;
                case "bottom":
                    textResourceId = R.string.symptom_form_bottom_body_header;
                    break;
                default:
                    textResourceId = R.string.symptom_form_others;
            }
            headerTextView.setText(getString(textResourceId));
            // The header occupies position 0, so every item is read at position - 1.
            listViews[i].addHeaderView(headerView);
            listViews[i].setAdapter(adapters[i]);

            listViews[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    try {
                        ImageView checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
                        int visibility = checkIcon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                        checkIcon.setVisibility(visibility);

                        // position 0 is the header view
                        SymptomItem item = (SymptomItem) items.get(position - 1);
                        if (checkIcon.getVisibility() == View.VISIBLE) {
                            selectedSymptoms.put(item.getName(), item);
                        } else {
                            selectedSymptoms.remove(item.getName());
                        }

                    } catch (Exception e) {

                    }
                }
            });
        }

        // Runs on every text change, including when the text is cleared.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                queryString = newText;

                // An empty query hides the query row and clears its text. Any other query shows
                // the row with the query text in quotes.
                if (newText.equalsIgnoreCase("")) {
                    queryView.setVisibility(View.GONE);
                    queryText.setText("");
                } else {
                    queryView.setVisibility(View.VISIBLE);
                    queryText.setText(getString(R.string.report_search_query) + " \"" + newText + "\"");
                }
                for (int i=0; i<listViewResouceIds.length; i++) {
                    final ArrayList items = new ContentFactory(getContext()).searchSymptomsByPart(partKeys[i], newText);
                    // Replaces the adapter's item list in place and then notifies the list to
                    // redraw.
                    adapters[i].items.clear();
                    adapters[i].items.addAll(items);
                    adapters[i].notifyDataSetChanged();
                    // A part with no matching symptoms is hidden.
                    if (items.size() == 0) {
                        listViews[i].setVisibility(View.GONE);
                    } else {
                        listViews[i].setVisibility(View.VISIBLE);
                    }

                    // The listener is replaced on every change, so a tapped position is looked up
                    // in this query's results rather than in the list loaded at start.
                    listViews[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                            ImageView checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
                            // The header row has no check icon, so tapping it does nothing.
                            if (checkIcon == null) return;
                            int visibility = checkIcon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                            checkIcon.setVisibility(visibility);

                            SymptomItem item = (SymptomItem) items.get(position - 1);
                            if (checkIcon.getVisibility() == View.VISIBLE) {
                                selectedSymptoms.put(item.getName(), item);
                            } else {
                                selectedSymptoms.remove(item.getName());
                            }
                        }
                    });
                }
                // Returning true marks the text change as handled.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling.
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true replaces SearchView's default close behaviour of clearing the
                // text and collapsing the view, so only the keyboard is hidden.
                activity.hideKeyboard();
                return true;
            }
        });

        searchView.setFocusable(true);
        // Expands the search field immediately and focuses it, instead of showing only the search
        // icon.
        searchView.setIconified(false);
        searchView.requestFocusFromTouch();

        return view;
    }

    public void saveSelection(){
        activity.getReport().setSymptoms(new ArrayList(selectedSymptoms.values()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Opens the extra-symptom form with the current query as "symptom" and passes this fragment as
     * the next fragment.
     */
    @OnClick(R.id.query_view)
    public void onQueryViewButton(){
        ExtraSymptomFormFragment addSymptom = new ExtraSymptomFormFragment();
        addSymptom.setNextFragment(this);

        Bundle bundle = new Bundle();
        bundle.putString("symptom", queryString);
        addSymptom.setArguments(bundle);

        ((SickReportActivity) getActivity()).switchFragment(addSymptom);
    }
}
