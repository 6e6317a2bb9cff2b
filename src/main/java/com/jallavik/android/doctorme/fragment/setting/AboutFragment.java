/*
 * Settings screen that shows the app's version values and links to related content. Four rows
 * (about, warning, icon credit, image credit) push a PageFragment onto MainActivity with a "page"
 * argument naming the content, one row opens an email chooser, and one starts WhatNewActivity.
 * ButterKnife binds the version views and click handlers in onCreateView, and getTitle supplies
 * the screen title through TitleProvider.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.WhatNewActivity;

import app.title.TitleProvider;

import pages.PageFragment;

public class AboutFragment extends Fragment implements TitleProvider {

    @BindView(R.id.version_code)
    TextView versionCode;

    @BindView(R.id.version_name)
    TextView versionName;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);

        // Both version values are fixed literals, not read from the installed package.
        versionCode.setText(String.valueOf(106));
        versionName.setText("5.2.5");

        return view;
    }

    @Override
    public String getTitle(Context context) {
        return "เกี่ยวกับแอปพลิเคชั่น";
    }

    @OnClick(R.id.layout_about)
    public void onAboutClick() {
        // The PageFragment rows differ only in the "page" value; the host must be a MainActivity
        // for pushFragment.
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page", "page_about");

        fragment.setArguments(bundle);

        ((MainActivity) getActivity()).pushFragment(fragment);
    }

    @OnClick(R.id.layout_credit_icon)
    public void onCreditIconClick() {
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page", "page_credit_icon");

        fragment.setArguments(bundle);

        ((MainActivity) getActivity()).pushFragment(fragment);
    }

    @OnClick(R.id.layout_credit_image)
    public void onCreditImageClick() {
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page", "page_credit_image");

        fragment.setArguments(bundle);

        ((MainActivity) getActivity()).pushFragment(fragment);
    }

    @OnClick(R.id.layout_email)
    public void onEmailClick() {
        // An ACTION_SEND text/plain intent carrying recipient, subject and body; EXTRA_EMAIL takes
        // a String array, and the chooser lets the user pick the mail app.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[DoctorMe] แนะนำติชม");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "DoctorMe");

        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    @OnClick(R.id.layout_onboarding)
    public void onOnBoardingClick() {
        // Starts WhatNewActivity with the boolean extra showOnboarding set to true.
        Intent intent = new Intent(getContext(), WhatNewActivity.class);
        intent.putExtra("showOnboarding", true);
        startActivity(intent);
    }

    @OnClick(R.id.layout_warning)
    public void onWarningClick() {
        PageFragment fragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page", "page_warning");

        fragment.setArguments(bundle);

        ((MainActivity) getActivity()).pushFragment(fragment);
    }

}
