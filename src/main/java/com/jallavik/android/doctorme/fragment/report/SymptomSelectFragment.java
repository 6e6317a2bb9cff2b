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

import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.UserRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.ExpandGridView;
import com.jallavik.android.doctorme.widget.ExpandListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick symptoms for the report held by SickReportActivity. A fixed grid shows common
 * symptoms, and a list shows selected ones that are not in the grid. Every toggle is written back
 * to the report straight away.
 */
public class SymptomSelectFragment extends Fragment {

    @BindView(2131361900)
    ImageView iconView;

    private String argParam1;
    private String argParam2;
    private ArrayList selectedSymptoms;
    private UserRepository userRepository;
    private AppPreferences session;
    private ArrayList unselectedSymptoms;
    private SickReportActivity activity;
    private ExpandGridView symptomGrid;
    private List selectedPositions;

    @BindView(2131362429)
    TextView reportDateTextView;

    @BindView(2131362435)
    TextView reportSymptomTextView;

    private SymptomItem[] symptoms;

    public SymptomSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment



        View view = inflater.inflate(2131558522, container, false);
        ButterKnife.bind(this, view);

        // The array order fixes the grid positions that are kept in selectedPositions.
        symptoms = new SymptomItem[]{
                new SymptomItem(getString(2131951753), "fever", 2131755041),
                new SymptomItem(getString(2131951723), "cough", 2131755036),
                new SymptomItem(getString(2131951945), "nuasea", 2131755085),
                new SymptomItem(getString(2131951764), "headache", 2131755044),
                new SymptomItem(getString(2131951922), "red-eye", 2131755076),
                new SymptomItem(getString(2131951944), "sore-throat", 2131755084),
                new SymptomItem(getString(2131951658), "aphthous", 2131755024),
                new SymptomItem(getString(2131951920), "rash", 2131755074),
                new SymptomItem(getString(2131951655), "jointache", 2131755022),
                new SymptomItem(getString(2131951734), "diarrhea", 2131755037),
                new SymptomItem(getString(2131951987), "dark-urine", 2131755095),
                new SymptomItem(getString(2131951659), "bleeding", 2131755026)
        };



        symptomGrid = (ExpandGridView) view.findViewById(2131362130);


        // The host must be a SickReportActivity, or this cast throws.
        activity = (SickReportActivity) getActivity();
        reportDateTextView.setText(DateFormatter.formatDate(activity.getReport().getUpdatedAt()));

        selectedSymptoms = activity.getReport().getSymptoms();

        // Must run after activity is set and the views are bound, since it writes to the report
        // and to the summary text.
        updateSelectedSymptoms();

        selectedPositions = new ArrayList();


        // Starts as a copy of all selected symptoms. The loop below takes out those shown in the
        // grid, which leaves the selected ones that only the list below can display.
        unselectedSymptoms = new ArrayList(selectedSymptoms);

        if (selectedSymptoms.size() != 0) {
            for (int i = 0; i < symptoms.length; i++) {
                for (int j = 0; j < selectedSymptoms.size(); j++) {
                    // Matching is by getName(), so a grid item counts as selected when any report
                    // symptom carries the same name.
                    if (((SymptomItem) selectedSymptoms.get(j)).getName().equals(symptoms[i].getName())) {
                            selectedPositions.add(i);

                            // ทำการดัก ให้ ลบตัวที่ Display ยัง ข้างนอก
                            unselectedSymptoms.remove(selectedSymptoms.get(j));
                    }
                }
            }
        }

        // The adapter shares selectedPositions with this fragment; the click listener edits it
        // through adapter.selectedPositions.
        final SymptomAdapter adapter = new SymptomAdapter(symptoms, (AppCompatActivity) getActivity(), selectedPositions);

        symptomGrid.setAdapter(adapter);

        symptomGrid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // indexOf boxes position and returns its slot in the list. remove(index) then uses
                // the int overload and drops that slot; passing position itself would remove by
                // slot, not by value.
                int index = adapter.selectedPositions.indexOf(position);
                if (index > -1) {
                    adapter.selectedPositions.remove(index);


                    ((SymptomItemView)view).setChecked(false);

                    // Removal matches by name, not by identity, because report symptoms may be
                    // other instances than the grid's. Only the first match is removed.
                    for ( int iterate = 0; iterate < selectedSymptoms.size(); iterate++) {
                        if (((SymptomItem) parent.getItemAtPosition(position)).getName().equals(((SymptomItem) selectedSymptoms.get(iterate)).getName())) {
                            selectedSymptoms.remove(iterate);
                            break;
                        }
                    }

                } else {
                    adapter.selectedPositions.add(position);

                    ((SymptomItemView)view).setChecked(true);

                    selectedSymptoms.add((SymptomItem)parent.getItemAtPosition(position));

                }

                updateSelectedSymptoms();

            }
        });


        adapters.SymptomAdapter symptomAdapter = new adapters.SymptomAdapter(getContext(), unselectedSymptoms, selectedSymptoms);
        ExpandListView symptomList = (ExpandListView)view.findViewById(2131362230);
        symptomList.setAdapter(symptomAdapter);
        symptomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView checkIconView = (ImageView)view.findViewById(2131362483);
                // The check icon's visibility is the row's state. It is flipped first, then read
                // to decide whether to add or remove.
                checkIconView.setVisibility(checkIconView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                if(checkIconView.getVisibility() == View.VISIBLE){
                    selectedSymptoms.add(unselectedSymptoms.get(position));
                }
                else {
                    // remove(Object) drops the first equal element; these items come from
                    // unselectedSymptoms, which was copied from selectedSymptoms.
                    selectedSymptoms.remove(unselectedSymptoms.get(position));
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
            // -1 marks a missing "userId" argument, in which case the session user is kept.
            long defaultUserIdValue = -1L;

            long bundleUserId = bundle.getLong("userId", defaultUserIdValue);

            if (bundleUserId != defaultUserIdValue) userId = bundleUserId;
        }

        // The user code must split on "-" into at least two parts; for example "male-kids" gives
        // "male" and "kids". With fewer parts, code[1] throws.
        User m = userRepository.getUser(userId);
        String[] code = m.getCode().split("-");
        ImageResourceTable table = new ImageResourceTable();
        ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("large", code[0], code[1], "head", "sick");
        iconView.setImageResource(table.getResourceId(key));

        return view;
    }

    /**
     * Writes the list back to the report and shows a summary. None shows a placeholder string, one
     * shows its name, and more shows the count, e.g. "3 " plus a suffix string.
     */
    public void updateSelectedSymptoms() {
        activity.getReport().setSymptoms(selectedSymptoms);
        if (selectedSymptoms.size() == 0) {
            reportSymptomTextView.setText(getString(2131951763));
        } else if (selectedSymptoms.size() == 1) {
            reportSymptomTextView.setText(((SymptomItem) selectedSymptoms.get(0)).getName());
        } else {
            reportSymptomTextView.setText(selectedSymptoms.size() + " " + getString(2131951951));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a bundle, both fields stay null.
        if (getArguments() != null) {
            argParam1 = getArguments().getString("param1");
            argParam2 = getArguments().getString("param2");
        }

    }

    /**
     * Selections made so far are already in the report, since every toggle writes them back.
     */
    @OnClick(2131362384)
    public void onOtherSymptomButton() {
        ExtraSymptomSelectFragment fragment = new ExtraSymptomSelectFragment();
        ((SickReportActivity) getActivity()).switchFragment(fragment);
    }


    /**
     * Grid adapter over a fixed array. The item id is the array index, and selectedPositions holds
     * the indices shown as checked.
     */
    public class SymptomAdapter extends BaseAdapter {

        public List selectedPositions;
        private AppCompatActivity context;
        private SymptomItem[] symptoms;

        public SymptomAdapter(SymptomItem[] symptoms, AppCompatActivity context, List selectedPositions) {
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

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            SymptomItemView row = null;

            if (view == null) {
                row = new SymptomItemView(context);
            } else {
                // A reused view is assumed to be one this adapter built.
                row = (SymptomItemView) view;
            }

            SymptomItem item = symptoms[position];
            boolean isChecked = selectedPositions.contains(position);
            row.bind(item, isChecked);

            return row;
        }



    }

    public class SymptomItemView extends FrameLayout {

        private ImageView symptomIcon;
        private ImageView checkIcon;
        private TextView nameText;
        private Context context;

        public SymptomItemView(Context context) {
            super(context);

            this.context = context;

            LayoutInflater.from(context).inflate(2131558570, this);

            // The row has no parent yet, so getRootView() is the row itself and these lookups stay
            // within its inflated layout.
            checkIcon = (ImageView) getRootView().findViewById(2131362483);
            symptomIcon = (ImageView) getRootView().findViewById(2131362161);
            nameText = (TextView) getRootView().findViewById(2131362568);
        }

        public void bind(SymptomItem item, boolean isChecked) {
            if (item.getScore() != null){
                Glide.with(context).load(item.getScore()).into(symptomIcon);
            }
            nameText.setText(item.getName());
            // The check state is set on every bind because rows are reused.
            setChecked(isChecked);
        }

        public void setChecked(boolean checked) {
            checkIcon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
