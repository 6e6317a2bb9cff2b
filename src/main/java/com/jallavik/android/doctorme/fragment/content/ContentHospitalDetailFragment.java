/*
 * Shows one hospital's details and offers call and map actions for it. newInstance stores any
 * Serializable under "CONTENT"; onCreateView binds the views with ButterKnife, casts that argument
 * to ContentHospital and fills in the type, province, bed count and address. The call button dials
 * the first listed telephone number through AppUtils. The map button opens a geo: URI in a single
 * maps package, and only if that package can handle it. The hospital field is set once in
 * onCreateView and read later by both click listeners.
 */
package com.jallavik.android.doctorme.fragment.content;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ContentHospital;

import java.io.Serializable;
import java.util.Locale;

import app.core.AppUtils;

public class ContentHospitalDetailFragment extends Fragment {

    @BindView(R.id.hospital_type) TextView mHospitalType;
    @BindView(R.id.province) TextView mProvince;
    @BindView(R.id.bed_section) LinearLayout mBedSection;
    @BindView(R.id.bed_count) TextView mBedCount;
    @BindView(R.id.map_button) FrameLayout mMapButton;
    @BindView(R.id.call_button) FrameLayout mCallButton;
    @BindView(R.id.address) TextView mAddress;

    private ContentHospital hospital;

    /**
     * Any Serializable is accepted here, but onCreateView casts it to ContentHospital, so passing
     * another type fails with a ClassCastException when the view is built.
     */
    public static ContentHospitalDetailFragment newInstance(Serializable content) {
        Bundle args = new Bundle();
        args.putSerializable("CONTENT", content);

        ContentHospitalDetailFragment fragment = new ContentHospitalDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_hospital_detail, container, false);
        ButterKnife.bind(this, view);

        // getArguments() is dereferenced without a check, so the fragment must come with
        // arguments, as newInstance provides.
        hospital = (ContentHospital) getArguments().getSerializable("CONTENT");

        // When the content argument is absent, view creation stops with a RuntimeException instead
        // of showing empty fields.
        if(hospital == null) throw new RuntimeException("Content is required");
        mHospitalType.setText(hospital.getHospitalTypeName());
        mProvince.setText(hospital.provinceName);
        // A count of zero or below hides the whole bed section. For example, 120 shows "120",
        // while 0 hides the section and leaves "-" in the hidden text.
        if (hospital.bedCount > 0) {
            mBedSection.setVisibility(View.VISIBLE);
            mBedCount.setText(String.valueOf(hospital.bedCount) );
        } else {
            mBedSection.setVisibility(View.GONE);
            mBedCount.setText("-");
        }
        mAddress.setText(hospital.address);
        mCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first of the comma-separated numbers is dialled
                String phone = hospital.telephone.split(",")[0];
                AppUtils.callPhone(getContext(),(AppCompatActivity)getActivity(), phone);
            }
        });
        mMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // %f prints six decimals with a dot in any locale, so a latitude of 13.75 appears
                // as 13.750000; the title becomes the map search query.
                Uri gmmIntentUri = Uri.parse(
                        String.format(Locale.US, "geo:%f,%f?q=%s",
                                hospital.latitude, hospital.longitude, hospital.title));
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Because the intent is restricted to this package, resolveActivity returns null
                // when that app is not installed, and the tap then does nothing.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
