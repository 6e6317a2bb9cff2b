/*
 * Lets the user choose symptoms for the report held by the host SickReportActivity: twelve fixed
 * symptoms appear in a grid, and any already-selected symptom outside them appears in a second
 * list. Both lists edit one shared selectedSymptoms list, and every change goes through
 * updateSelectedSymptoms, which sets it on the report and refreshes the summary text. The grid's
 * checked cells are tracked by position in a separate list, which the grid click handler must keep
 * in step with the symptoms. The header shows the report's start date and an avatar chosen from
 * the user's code, with a userId argument overriding the session user.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import adapters.SymptomAdapter;

import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.UserRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.ExpandGridView;
import com.jallavik.android.doctorme.widget.ExpandListView;

import java.util.ArrayList;
import java.util.List;

public class SymptomSelectFragment extends Fragment {

    @BindView(R.id.main_icon_image_view)
    ImageView iconView;

    private String argParam1;
    private String argParam2;
    /**
     * Symptom list taken from the report in onCreateView and shared by both click handlers; every
     * add or remove is followed by updateSelectedSymptoms, which sets it back on the report.
     */
    private ArrayList selectedSymptoms;
    private UserRepository userRepository;
    private AppPreferences session;
    /**
     * Rows of the second list: a copy of the report's symptoms minus those whose name matches a
     * grid entry, built once in onCreateView; clicks never change it, so the second list's
     * positions stay valid indexes into it.
     */
    private ArrayList otherSymptoms;
    private SickReportActivity activity;
    private ExpandGridView symptomGrid;
    /**
     * Checked grid positions as Integer values; this same list object is handed to
     * SymptomGridAdapter, so the grid click handler edits what getView reads.
     */
    private List selectedPositions;

    @BindView(R.id.report_date)
    TextView reportDateTextView;

    @BindView(R.id.report_symptom)
    TextView reportSymptomTextView;

    private SymptomItem[] symptoms;

    public SymptomSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment



        View view = inflater.inflate(R.layout.fragment_symptom_select, container, false);
        ButterKnife.bind(this, view);

        // getString needs the fragment attached to a context, so the entries are built here; each
        // pairs a localized name with a key string and an icon, and an entry's index is its grid
        // position.
        symptoms = new SymptomItem[]{
                new SymptomItem(getString(R.string.symptom_fever), "fever", R.mipmap.symptom_fever),
                new SymptomItem(getString(R.string.symptom_cough), "cough", R.mipmap.symptom_cough),
                new SymptomItem(getString(R.string.symptom_nausea), "nuasea", R.mipmap.symptom_nausea),
                new SymptomItem(getString(R.string.symptom_headache), "headache", R.mipmap.symptom_headacke),
                new SymptomItem(getString(R.string.symptom_red_eyes), "red-eye", R.mipmap.symptom_red_eye),
                new SymptomItem(getString(R.string.symptom_sore_throat), "sore-throat", R.mipmap.symptom_sore_throat),
                new SymptomItem(getString(R.string.symptom_aphthous), "aphthous", R.mipmap.symptom_ulcer),
                new SymptomItem(getString(R.string.symptom_rash), "rash", R.mipmap.symptom_rash),
                new SymptomItem(getString(R.string.symptom_jointache), "jointache", R.mipmap.symptom_jointache),
                new SymptomItem(getString(R.string.symptom_diarrhea), "diarrhea", R.mipmap.symptom_diarrhea),
                new SymptomItem(getString(R.string.symptom_dark_urine), "dark-urine", R.mipmap.symptom_dark_urine),
                new SymptomItem(getString(R.string.symptom_bleeding), "bleeding", R.mipmap.symptom_bleeding)
        };



        symptomGrid = (ExpandGridView) view.findViewById(R.id.symptom_grid);


        // The host must be a SickReportActivity or this cast throws; its report supplies both the
        // start date shown here and the symptom list edited below.
        activity = (SickReportActivity) getActivity();
        reportDateTextView.setText(DateFormatter.formatDate(activity.getReport().getStartedDate()));

        selectedSymptoms = activity.getReport().getSymptoms();

        updateSelectedSymptoms();

        selectedPositions = new ArrayList();


        otherSymptoms = new ArrayList(selectedSymptoms);

        // Marks grid entries that are already selected by comparing getName() of every grid entry
        // with every selected symptom; a report holding the fever entry and one custom symptom
        // yields selectedPositions [0] and otherSymptoms holding only the custom one.
        if (selectedSymptoms.size() != 0) {
            for (int i = 0; i < symptoms.length; i++) {
                for (int j = 0; j < selectedSymptoms.size(); j++) {
                    if (((SymptomItem) selectedSymptoms.get(j)).getName().equals(symptoms[i].getName())) {
                            selectedPositions.add(i);

                            // ทำการดัก ให้ ลบตัวที่ Display ยัง ข้างนอก
                            otherSymptoms.remove(selectedSymptoms.get(j));
                    }
                }
            }
        }

        // The adapter keeps this very selectedPositions list, so adapter.selectedPositions below
        // and the list filled above are one list.
        final SymptomGridAdapter adapter = new SymptomGridAdapter(symptoms, (AppCompatActivity) getActivity(), selectedPositions);

        symptomGrid.setAdapter(adapter);

        symptomGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // indexOf boxes position and searches by value, while remove(index) removes by
                // slot because index is an int; a checked position 4 stored in slot 0 gives
                // indexOf 0 and remove(0) drops it.
                int index = adapter.selectedPositions.indexOf(position);
                if (index > -1) {
                    adapter.selectedPositions.remove(index);


                    ((SymptomItemView)view).setChecked(false);

                    // Removes only the first selected symptom whose name equals the clicked
                    // entry's name, then stops.
                    for ( int iterate = 0; iterate < selectedSymptoms.size(); iterate++) {
                        if (((SymptomItem) parent.getItemAtPosition(position)).getName().equals(((SymptomItem) selectedSymptoms.get(iterate)).getName())) {
                            selectedSymptoms.remove(iterate);
                            break;
                        }
                    }

                } else {
                    adapter.selectedPositions.add(position);

                    ((SymptomItemView)view).setChecked(true);

                    // The grid's own SymptomItem is added, so its name matches this entry when the
                    // cell is unchecked later.
                    selectedSymptoms.add((SymptomItem)parent.getItemAtPosition(position));

                }

                updateSelectedSymptoms();

            }
        });


        SymptomAdapter symptomAdapter = new SymptomAdapter(getContext(), otherSymptoms, selectedSymptoms);
        ExpandListView symptomList = (ExpandListView)view.findViewById(R.id.other_symptom_list);
        symptomList.setAdapter(symptomAdapter);
        symptomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView checkIconView = (ImageView)view.findViewById(R.id.check_icon);
                // The check icon's visibility is flipped first and then read back, so it alone
                // decides the outcome: INVISIBLE becomes VISIBLE and the item is added, VISIBLE
                // becomes INVISIBLE and it is removed.
                checkIconView.setVisibility(checkIconView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                if(checkIconView.getVisibility() == View.VISIBLE){
                    selectedSymptoms.add(otherSymptoms.get(position));
                }
                else {
                    // remove(Object) drops the first equal element; these items come from
                    // otherSymptoms, which was copied from selectedSymptoms.
                    selectedSymptoms.remove(otherSymptoms.get(position));
                }
                updateSelectedSymptoms();
            }
        });


        session = new AppPreferences(getContext());
        userRepository = new UserRepository(getContext());

        Long userId = session.getMyUserId();

        Bundle bundle = getArguments();

        // A member passed in the arguments replaces the current user
        if (bundle != null) {
            // -1 marks a missing key, so a bundle without userId keeps the session's id, while a
            // bundle holding userId 7 loads user 7.
            long defaultUserIdValue = -1L;

            long bundleUserId = bundle.getLong("userId", defaultUserIdValue);

            if (bundleUserId != defaultUserIdValue) userId = bundleUserId;
        }

        User user = userRepository.getUser(userId);
        // The user's code is split on "-" and its first two parts go into the avatar key; a code
        // such as "male-kids" gives "male" and "kids".
        String[] code = user.getCode().split("-");
        ImageResourceTable table = new ImageResourceTable();
        ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("large", code[0], code[1], "head", "sick");
        iconView.setImageResource(table.getResourceId(key));

        return view;
    }

    /**
     * Sets the list on the report and writes the summary: zero symptoms shows the no-symptoms
     * string, one shows that symptom's name, more shows the count and a label, such as "3 " plus
     * the count_symptom string. It needs activity and the bound text view, both set in
     * onCreateView.
     */
    public void updateSelectedSymptoms() {
        activity.getReport().setSymptoms(selectedSymptoms);
        if (selectedSymptoms.size() == 0) {
            reportSymptomTextView.setText(getString(R.string.message_no_symptoms_title));
        } else if (selectedSymptoms.size() == 1) {
            reportSymptomTextView.setText(((SymptomItem) selectedSymptoms.get(0)).getName());
        } else {
            reportSymptomTextView.setText(selectedSymptoms.size() + " " + getString(R.string.count_symptom));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
            argParam2 = getArguments().getString("param2");
        }

    }

    @OnClick(R.id.other_symptom_button)
    public void onOtherSymptomButton() {
        ExtraSymptomSelectFragment fragment = new ExtraSymptomSelectFragment();
        ((SickReportActivity) getActivity()).switchFragment(fragment);
    }


    /**
     * Serves the fixed symptom array, with each item's id equal to its position; selectedPositions
     * is public so the grid click handler edits it directly.
     */
    public class SymptomGridAdapter extends BaseAdapter {

        public List selectedPositions;
        private AppCompatActivity context;
        private SymptomItem[] symptoms;

        public SymptomGridAdapter(SymptomItem[] symptoms, AppCompatActivity context, List selectedPositions) {
            this.symptoms = symptoms;
            this.context = context;
            this.selectedPositions = selectedPositions;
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
            return i;
        }

        /**
         * Reuses a recycled row cast to SymptomItemView, the only row type this adapter creates,
         * and recomputes the check from selectedPositions so a reused row does not keep another
         * position's check.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            SymptomItemView row = null;

            if (view == null) {
                row = new SymptomItemView(context);
            } else {
                row = (SymptomItemView) view;
            }

            SymptomItem item = symptoms[position];
            boolean isChecked = selectedPositions.contains(position);
            row.bind(item, isChecked);

            return row;
        }



    }

    /**
     * Inflates symptom_item into itself; right after construction the view has no parent, so
     * getRootView() returns this view and the lookups find the inflated children.
     */
    public class SymptomItemView extends FrameLayout {

        private ImageView symptomIcon;
        private ImageView checkIcon;
        private TextView nameText;
        private Context context;

        public SymptomItemView(Context context) {
            super(context);

            this.context = context;

            LayoutInflater.from(context).inflate(R.layout.symptom_item, this);

            checkIcon = (ImageView) getRootView().findViewById(R.id.check_icon);
            symptomIcon = (ImageView) getRootView().findViewById(R.id.symptom_icon);
            nameText = (TextView) getRootView().findViewById(R.id.symptom_name);
        }

        /**
         * Loads the icon through Glide only when an icon id is present; with a null id the icon
         * view is left as it was.
         */
        public void bind(SymptomItem item, boolean isChecked) {
            if (item.getIconResId() != null){
                Glide.with(context).load(item.getIconResId()).into(symptomIcon);
            }
            nameText.setText(item.getName());
            setChecked(isChecked);
        }

        public void setChecked(boolean checked) {
            checkIcon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
