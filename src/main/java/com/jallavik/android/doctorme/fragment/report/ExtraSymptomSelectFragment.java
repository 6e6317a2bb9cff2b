/*
 * Shows a checkable list of symptoms for the report in SickReportActivity, plus a button that
 * opens the free-text form for adding one. The list holds the built-in symptom names from
 * resources followed by the user's own saved symptoms. The adapter gets both this list and the
 * report's current selection. Each tap flips the row's check icon and adds or removes the matching
 * entry in the selection. refreshSelection then writes the selection back to the report and
 * updates the count shown in the title.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.SymptomItem;

import adapters.SymptomAdapter;

import app.data.OwnSymptomRepository;

import java.util.ArrayList;

public class ExtraSymptomSelectFragment extends Fragment {

    private String firstParam;
    private String secondParam;

    private ArrayList allSymptoms;
    private ArrayList selectedSymptoms;

    private ListView symptomList;
    private SymptomAdapter symptomAdapter;

    private boolean scrollToBottom = false;

    public ExtraSymptomSelectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extra_symptom_select, container, false);
        ButterKnife.bind(this, view);

        // Resource names come first, so positions 0 to base.length - 1 are built-in symptoms and
        // later positions are the user's own.
        String[] base = getResources().getStringArray(R.array.symptom_list);
        allSymptoms = new ArrayList();
        for(int i = 0; i < base.length; i++) {
            allSymptoms.add(new SymptomItem(base[i]));
        }

        OwnSymptomRepository symptomStore = new OwnSymptomRepository(getContext());
        ArrayList userSymptoms = symptomStore.getOwnSymptoms();

        for(int i = 0; i < userSymptoms.size(); i++) {
            allSymptoms.add(userSymptoms.get(i));
        }

        selectedSymptoms = ((SickReportActivity) getActivity()).getReport().getSymptoms();

        symptomAdapter = new SymptomAdapter(getContext(), allSymptoms, selectedSymptoms);
        symptomList = view.findViewById(R.id.simple_list_view);
        symptomList.setAdapter(symptomAdapter);
        symptomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView checkbox = view.findViewById(R.id.check_icon);
                // The row's check icon holds the toggle state: its visibility after flipping
                // decides whether the item is added or removed. position indexes allSymptoms, the
                // same list the adapter was given.
                checkbox.setVisibility(checkbox.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                if(checkbox.getVisibility() == View.VISIBLE) {
                    selectedSymptoms.add(allSymptoms.get(position));
                }
                else {
                    // remove drops the first element equal to the item, so nothing changes if it
                    // is absent.
                    selectedSymptoms.remove(allSymptoms.get(position));
                }
                refreshSelection();
            }
        });

        if(scrollToBottom) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    symptomList.setSelection(symptomAdapter.getCount() - 1);
                }
            }, 100);
        }

        ((SickReportActivity) getActivity()).setActionTitle(getString(R.string.symptom_select_title) + " ("+selectedSymptoms.size()+")");

        return view;
    }

    /**
     * Called after every tap; with three items selected, for example, the title reads the symptom
     * title followed by " (3)".
     */
    public void refreshSelection() {
        ((SickReportActivity) getActivity()).getReport().setSymptoms(selectedSymptoms);
        ((SickReportActivity) getActivity()).setActionTitle(getString(R.string.symptom_select_title) + " ("+selectedSymptoms.size()+")");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }


    @OnClick(R.id.create_symptom_button)
    public void onCreateSymptomButton() {
        // The selection needs no saving here, since each tap already wrote it to the report
        // through refreshSelection.
        ExtraSymptomFormFragment nextFragment = new ExtraSymptomFormFragment();
        ((SickReportActivity) getActivity()).switchFragment(nextFragment);
    }

}
