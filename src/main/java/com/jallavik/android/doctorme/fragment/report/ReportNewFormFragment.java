/*
 * Builds the symptom form for a new sick report: a grid of sixteen fixed symptoms, four body-part
 * lists from ContentFactory, and a list of the user's own symptoms from OwnSymptomRepository that
 * is hidden when empty. Every tap in the grid or the lists edits one name-keyed map of selected
 * symptoms, taken from the hosting SickReportActivity's report, and then calls saveSelection to
 * copy the map's values back into that report. The grid tracks its checked cells by position in a
 * list it shares with its adapter. The list views show checks through their check icons and hand
 * each list's SymptomAdapter a copy of the selected values. Two buttons hand control to
 * ExtraSymptomFormFragment or ReportSearchFragment through the activity's switchFragment.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import adapters.SymptomAdapter;

import app.analytics.ContentFactory;

import app.data.OwnSymptomRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.widget.ExpandGridView;
import com.jallavik.android.doctorme.widget.ExpandListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ReportNewFormFragment extends Fragment{

    /**
     * Assigned by the binding class during ButterKnife.bind, and scrolled back to the top shortly
     * after the view is created.
     */
    @BindView(R.id.scroll_view) ScrollView scrollView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Host activity, cast in onCreateView. It owns the report that this fragment reads from and
     * writes to, so onCreateView must run before saveSelection is called.
     */
    private SickReportActivity activity;

    private ExpandGridView symptomGrid;
    /**
     * Maps a symptom name to its SymptomItem. Every put in this class uses item.getName() as the
     * key, so a second item with the same name replaces the first.
     */
    private HashMap selectedSymptoms;
    /**
     * Grid positions that are checked, as indices into symptoms. The grid adapter holds this same
     * list object, so a change made through either reference shows in both.
     */
    private List selectedPositions;
    /**
     * Fixed grid contents. An item's index here is its grid position.
     */
    private SymptomItem[] symptoms;
    private OwnSymptomRepository otherSymptomProvider;

    public ReportNewFormFragment() {}

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View view = inflater.inflate(R.layout.fragment_report_new_form, container, false);
        ButterKnife.bind(this, view);

        // This order sets the grid positions. selectedPositions stores indices into this array, so
        // reordering it changes which cells come back checked.
        symptoms = new SymptomItem[]{
                new SymptomItem(getString(R.string.symptom_fever), "fever", R.drawable.symptom_fever),
                new SymptomItem(getString(R.string.symptom_cough), "cough", R.drawable.symptom_cough),
                new SymptomItem(getString(R.string.symptom_nausea), "nuasea", R.drawable.symptom_nausea),
                new SymptomItem(getString(R.string.symptom_headache), "headache", R.drawable.symptom_headacke),
                new SymptomItem(getString(R.string.symptom_red_eyes), "red-eye", R.drawable.symptom_red_eye),
                new SymptomItem(getString(R.string.symptom_sore_throat), "sore-throat", R.drawable.symptom_sore_throat),
                new SymptomItem(getString(R.string.symptom_aphthous), "aphthous", R.drawable.symptom_ulcer),
                new SymptomItem(getString(R.string.symptom_rash), "rash", R.drawable.symptom_rash),
                new SymptomItem(getString(R.string.symptom_jointache), "jointache", R.drawable.symptom_jointache),
                new SymptomItem(getString(R.string.symptom_diarrhea), "diarrhea", R.drawable.symptom_diarrhea),
                new SymptomItem(getString(R.string.symptom_dark_urine), "dark-urine", R.drawable.symptom_dark_urine),
                new SymptomItem(getString(R.string.symptom_bleeding), "bleeding", R.drawable.symptom_bleeding),
                new SymptomItem(getString(R.string.symptom_migraine), "migraine", R.drawable.symptom_migraine),
                new SymptomItem(getString(R.string.symptom_allergic_whether), "allergic-whether", R.drawable.symptom_allergic_rhinitis),
                new SymptomItem(getString(R.string.symptom_runny_nose), "runny-nose", R.drawable.symptom_runny_nose),
                new SymptomItem(getString(R.string.symptom_stomachache), "stomachache", R.drawable.symptom_stomachache)
        };

        symptomGrid = (ExpandGridView) view.findViewById(R.id.symptom_grid);
        // Throws ClassCastException if the host is not a SickReportActivity.
        activity = (SickReportActivity) getActivity();
        selectedSymptoms = activity.getReport().getSymptomMap();
        selectedPositions = new ArrayList();
        // Restores checked grid cells from a selection made earlier. For each fixed symptom, the
        // code scans every selected item and records index i when the names match. For example, a
        // map holding the items named like symptoms[1] and symptoms[3] gives positions [1, 3]. A
        // selected item whose name matches no grid symptom, such as one chosen from a list, adds
        // no position.
        if (selectedSymptoms.size()!=0) {
            for (int i=0; i<symptoms.length; i++){
                Iterator iterator = selectedSymptoms.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    SymptomItem symptom = (SymptomItem) selectedSymptoms.get(key);
                    if (symptom.getName().equals(symptoms[i].getName())){
                        selectedPositions.add(i);
                    }
                }
            }
        }

        // Passes the same selectedPositions list, so the click handler below and this fragment
        // share the checked state.
        final SymptomGridAdapter symptomAdapter = new SymptomGridAdapter(symptoms, (AppCompatActivity) getActivity(), selectedPositions);
        symptomGrid.setAdapter(symptomAdapter);
        symptomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // position is boxed to an Integer here, so indexOf finds the stored value rather
                // than treating position as an index. The int result is then passed to
                // remove(int), which removes by index.
                int selectedIndex = symptomAdapter.selectedPositions.indexOf(position);
                if (selectedIndex > -1) {
                    symptomAdapter.selectedPositions.remove(selectedIndex);
                    SymptomItemView symptomItemView = (SymptomItemView) itemView;
                    symptomItemView.setChecked(false);

                    // find and remove in the selected list
                    Iterator iterator = selectedSymptoms.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        SymptomItem symptom = (SymptomItem) parent.getItemAtPosition(position);
                        if (symptom.getName().equals(key)) {
                            symptom = (SymptomItem) parent.getItemAtPosition(position);
                            selectedSymptoms.remove(symptom.getName());
                            break;
                        }
                    }

                }
                else{
                    // The position was not checked, so it is marked checked and the item is stored
                    // under its name.
                    symptomAdapter.selectedPositions.add(position);
                    SymptomItemView symptomItemView = (SymptomItemView) itemView;

                    // add to the selected list
                    symptomItemView.setChecked(true);
                    SymptomItem symptom = (SymptomItem) parent.getItemAtPosition(position);
                    selectedSymptoms.put(symptom.getName(), symptom);
                }
                // Copies the map into the report after every grid toggle.
                saveSelection();
            }
        });

        // These arrays are parallel: listViewResouceIds[i] is the list that shows the items for
        // partKeys[i].
        int[] listViewResouceIds = {R.id.symptom_head_list, R.id.symptom_body_list, R.id.symptom_bottom_list, R.id.symptom_general_list};
        final String[] partKeys = {"head", "body", "bottom", "general"};
        for (int i = 0; i<listViewResouceIds.length; i++) {
            // Each iteration fetches its own list. The click listener below captures it, so a
            // tapped position is looked up in the same list the adapter shows.
            final ArrayList items = new ContentFactory(getContext()).getSymptomItemsByPart(partKeys[i]);
            // A new ArrayList snapshot of the selected values at this moment. Later changes to the
            // map do not change this list.
            final SymptomAdapter adapter = new SymptomAdapter(getContext(), items, new ArrayList(selectedSymptoms.values()));

            ExpandListView listView = (ExpandListView) view.findViewById(listViewResouceIds[i]);
            // The list is passed as the parent so the header gets matching layout params, and
            // attachToRoot is false because addHeaderView does the attaching.
            ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.report_symptom_list_header, listView, false);
            TextView headerTextView = (TextView) headerView.findViewById(R.id.header_text);
            int textResourceId;
            // "general", and any key not named in a case, gets the others header.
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
            // The header is added before setAdapter. It takes position 0, which shifts every
            // item's position up by one.
            listView.addHeaderView(headerView);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    try {
                        ImageView checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
                        // The visibility after the toggle decides whether the item is added to or
                        // removed from the map.
                        int visibility = checkIcon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                        checkIcon.setVisibility(visibility);

                        // position 0 is the header view
                        SymptomItem item = (SymptomItem) items.get(position - 1);

                        if (checkIcon.getVisibility() == View.VISIBLE) {
                            selectedSymptoms.put(item.getName(), item);
                        } else {
                            selectedSymptoms.remove(item.getName());
                        }

                        // Copies the map into the report after every list toggle.
                        saveSelection();

                    } catch (Exception e) {

                    }
                }
            });
        }

        // User-defined symptoms. When there are none, the list is hidden and gets no header,
        // adapter or listener.
        otherSymptomProvider = new OwnSymptomRepository(getContext());
        final ArrayList otherSymptomItems = otherSymptomProvider.getOwnSymptoms();
        final SymptomAdapter otherSypmtomAdapter = new SymptomAdapter(getContext(), otherSymptomItems, new ArrayList(selectedSymptoms.values()));

        final ExpandListView otherSymptomListView = (ExpandListView) view.findViewById(R.id.other_symptom_list);
        if (otherSymptomItems.size() == 0) {
            otherSymptomListView.setVisibility(View.GONE);
        } else {
            otherSymptomListView.setVisibility(View.VISIBLE);
            ViewGroup headerView = (ViewGroup) inflater.inflate(R.layout.report_symptom_list_header, otherSymptomListView, false);
            TextView headerTextView = (TextView) headerView.findViewById(R.id.header_text);
            headerTextView.setText(getString(R.string.symptom_form_other_symptom_header));
            otherSymptomListView.addHeaderView(headerView);
            otherSymptomListView.setAdapter(otherSypmtomAdapter);
            otherSymptomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    try {
                        ImageView checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);
                        // Returns early for a row without a check icon, such as the header.
                        if (checkIcon == null) return;
                        int visibility = checkIcon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE;
                        checkIcon.setVisibility(visibility);

                        // Uses the same one-row header offset as the body-part lists.
                        SymptomItem item = (SymptomItem) otherSymptomItems.get(position - 1);
                        if (checkIcon.getVisibility() == View.VISIBLE) {
                            selectedSymptoms.put(item.getName(), item);
                        } else {
                            selectedSymptoms.remove(item.getName());
                        }

                        saveSelection();

                    } catch (Exception e) {

                    }
                }
            });
        }

        // Posted on the thread running onCreateView and delayed 100 ms, so the scroll runs after
        // the view has been returned and laid out, not while it is being built. Any exception it
        // throws is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    scrollView.scrollTo(0, 0);
                }
                catch (Exception ex){}
            }
        }, 100);

        return view;
    }

    /**
     * Serves the fixed symptom array to the grid. Cell i is drawn checked when selectedPositions
     * contains i.
     */
    public class SymptomGridAdapter extends BaseAdapter {
        private SymptomItem[] symptoms;
        private AppCompatActivity context;
        /**
         * Public so the grid's click handler can change it. It is the same list object the
         * fragment passed in.
         */
        public List selectedPositions;

        public SymptomGridAdapter(SymptomItem[] symptoms, AppCompatActivity context, List list){
            this.symptoms = symptoms;
            this.context = context;
            selectedPositions = list;
        }

        @Override
        public int getCount() {
            return symptoms.length;
        }

        @Override
        public Object getItem(int i) {
            return symptoms[i];
        }

        @Override
        public long getItemId(int i) {
            // Each item's id is its position.
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            SymptomItemView view;
            // Reuses the recycled view when one is given. The cast relies on this grid only
            // receiving views that this adapter created.
            if (v == null) view = new SymptomItemView(context);
            else view = (SymptomItemView) v;

            // i is boxed, so contains compares it against the stored Integer positions.
            view.bind(this.symptoms[i], selectedPositions.contains(i));
            return view;
        }
    }

    /**
     * One grid cell, made of a symptom icon, a name and a check icon.
     */
    public class SymptomItemView extends FrameLayout {

        private ImageView checkIcon;
        private ImageView symptomIcon;
        private TextView nameText;
        private Context context;

        public SymptomItemView(Context context){
            super(context);
            this.context = context;
            // The two-argument inflate with a non-null root attaches the inflated layout as a
            // child of this FrameLayout.
            LayoutInflater.from(context).inflate(R.layout.symptom_item, this);
            // The view is not attached to a parent yet, so getRootView returns this view, and each
            // lookup searches only this cell's own children.
            checkIcon = (ImageView) getRootView().findViewById(R.id.check_icon);
            symptomIcon = (ImageView) getRootView().findViewById(R.id.symptom_icon);
            nameText = (TextView) getRootView().findViewById(R.id.symptom_name);
        }

        public void bind (SymptomItem item, boolean isSelected){
            // Glide loads the icon only when a resource id is present.
            if (item.getIconResId()!=null) com.bumptech.glide.Glide.with(context).load(item.getIconResId()).into(symptomIcon);
            nameText.setText(item.getName());
            setChecked(isSelected);
        }

        /**
         * INVISIBLE, unlike GONE, keeps the icon's space, so the cell's layout does not shift when
         * it is checked or unchecked.
         */
        public void setChecked(boolean isChecked){
            checkIcon.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Replaces the report's symptoms with the map's values. Their order follows HashMap iteration
     * order, not the order of the taps.
     */
    public void saveSelection(){
        activity.getReport().setSymptoms(new ArrayList(selectedSymptoms.values()));
    }

    /**
     * Reads the two optional string arguments when arguments are present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Opens the extra-symptom form with an empty symptom string and passes this fragment as the
     * next fragment.
     */
    @OnClick(R.id.other_symptom_button)
    public void onOtherSymptomButton(){
        ExtraSymptomFormFragment addSymptom = new ExtraSymptomFormFragment();
        addSymptom.setNextFragment(this);

        Bundle bundle = new Bundle();
        bundle.putString("symptom", "");
        addSymptom.setArguments(bundle);

        ((SickReportActivity) getActivity()).switchFragment(addSymptom);
    }

    /**
     * Swaps in the search screen through the host activity.
     */
    @OnClick(R.id.search_button)
    public void onSearchButton(){
        ReportSearchFragment searchSymptom = new ReportSearchFragment();
        ((SickReportActivity) getActivity()).switchFragment(searchSymptom);
    }

}
