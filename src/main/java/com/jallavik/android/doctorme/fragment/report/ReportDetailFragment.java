/*
 * Shows a summary card for a report: the member's avatar head and address, the report date, its
 * description, its symptoms as chips, an optional photo and a randomly picked suggestion.
 * onCreateView resolves which user to show, picks the fine or sick styling from the "isFine"
 * argument and records the host activity. It then calls showReport, which reads the report from
 * that host. The host must be FineReportActivity or SickReportActivity, since showReport casts to
 * one or the other. Finally the card is animated into view.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.FineReportActivity;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.model.User;

import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.UserRepository;

import java.util.ArrayList;
import java.util.Random;

public class ReportDetailFragment extends Fragment {

    /**
     * Set in onCreateView on every path before showReport reads it.
     */
    private AppCompatActivity host;

    private UserRepository userStore;
    private AppPreferences prefs;

    @BindView(R.id.report_image) ImageView reportImage;
    @BindView(R.id.report_date) TextView reportDate;
    @BindView(R.id.report_symptom) FlexboxLayout reportSymptom;
    @BindView(R.id.more_info) TextView moreInfo;

    @BindView(R.id.suggest_text_view) TextView suggestTextView;
    @BindView(R.id.main_icon_image_view) ImageView iconView;
    @BindView(R.id.thankyou_text_view) TextView thankYouTextView;
    @BindView(R.id.health_text_view) TextView healthTextView;
    @BindView(R.id.content_layout) RelativeLayout contentLayout;
    @BindView(R.id.address_layout) LinearLayout addressLayout;
    @BindView(R.id.address_text) TextView addressText;

    @BindView(R.id.suggest_content) LinearLayout suggestContent;
    @BindView(R.id.scroll_view) ScrollView scrollView;

    public ReportDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_detail, container, false);
        ButterKnife.bind(this, view);

        prefs = new AppPreferences(getContext());
        userStore = new UserRepository(getContext());

        boolean isFine = false;
        // The user id stored in AppPreferences is the default; an explicit "userId" argument
        // overrides it.
        Long userId = prefs.getMyUserId();

        Bundle args = getArguments();
        if(args != null) {
            // -1 marks an absent key, so an argument of 42 shows user 42, while a missing key
            // keeps the preference value.
            long tempUserId = args.getLong("userId", -1);
            if (tempUserId != -1) {
                userId = tempUserId;
            }
        }

        User user = userStore.getUser(userId);
        if(user.getAddress() != null && !user.getAddress().equals("")) {
            // Square brackets are stripped: each "[" is removed and each "]" becomes a space, so
            // "[A][B]" shows as "A B ".
            addressText.setText(user.getAddress().replaceAll("\\[", "").replaceAll("\\]", " "));
        }
        else {
            // An empty or missing address hides the whole address row.
            addressLayout.setVisibility(View.GONE);
        }

        String avatarName = user.getCode();
        // The code must contain at least one hyphen, because the first two parts pick the avatar
        // image; for "x-y-z" the key uses x and y and ignores z.
        String[] avatarParts = avatarName.split("-");

        ImageResourceTable resourceTable = new ImageResourceTable();
        if(args != null) {
            // Without arguments, or with isFine false, the sick head and the sick suggestion list
            // are used.
            isFine = args.getBoolean("isFine", false);
            if(isFine) {
                ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("very-tiny", avatarParts[0], avatarParts[1], "head", "fine");
                iconView.setImageResource(resourceTable.getResourceId(key));
                // White text is used only with the fine styling.
                thankYouTextView.setTextColor(Color.WHITE);
                suggestTextView.setTextColor(Color.WHITE);
                healthTextView.setTextColor(Color.WHITE);

                String[] baseSuggest = getResources().getStringArray(R.array.suggest_fine_list);
                // nextInt(length) picks an index from 0 to length - 1, so the suggestion array
                // must not be empty.
                String randomSuggest =  baseSuggest[new Random().nextInt(baseSuggest.length)];
                suggestTextView.setText(randomSuggest);

                // A fine report shows no symptom chips and no suggestion block.
                reportSymptom.setVisibility(View.GONE);
                suggestContent.setVisibility(View.GONE);

            }
            else {
                ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("very-tiny", avatarParts[0], avatarParts[1], "head", "sick");
                iconView.setImageResource(resourceTable.getResourceId(key));
                String[] baseSuggest = getResources().getStringArray(R.array.suggest_list);
                String randomSuggest =  baseSuggest[new Random().nextInt(baseSuggest.length)];
                suggestTextView.setText(randomSuggest);
            }

            host = (AppCompatActivity) getActivity();
        }
        else {
            ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("very-tiny", avatarParts[0], avatarParts[1], "head", "sick");
            iconView.setImageResource(resourceTable.getResourceId(key));

            host = (AppCompatActivity) getActivity();

            String[] baseSuggest = getResources().getStringArray(R.array.suggest_list);
            String randomSuggest =  baseSuggest[new Random().nextInt(baseSuggest.length)];
            suggestTextView.setText(randomSuggest);
        }

        showReport();

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.card_show_up);
        contentLayout.startAnimation(animation);

        return view;
    }

    public void showReport() {
        Uri reportImageUri;

        // Fine reports use their own default thank-you label and add no chips; any other host is
        // treated as a sick report.
        if(host instanceof FineReportActivity) {
            FineReportActivity parent = (FineReportActivity) host;
            reportDate.setText(DateFormatter.format(parent.getReport().getCreatedAt()));

            String descriptionText = parent.getReport().getSymptomText();
            // Removing all whitespace first means text made only of spaces or newlines also falls
            // back to the default label.
            if(descriptionText.replaceAll("\\s", "").equals("")) {
                descriptionText = getString(R.string.report_confirm_default_thank_label);
            }
            moreInfo.setText(descriptionText);
            reportImageUri = parent.getReport().getImageUri();
        }
        else {
            SickReportActivity parent = (SickReportActivity) host;
            reportDate.setText(DateFormatter.format(parent.getReport().getCreatedAt()));

            String descriptionText = parent.getReport().getSymptomText();
            if(descriptionText.replaceAll("\\s", "").equals("")) {
                descriptionText = getString(R.string.reportfollow_confirm_default_thank_label);
            }
            moreInfo.setText(descriptionText);

            // Each symptom becomes a wrapped TextView with the chip background, 10 px side margins
            // and 15/10 px padding, appended to the flexbox. Each list element is cast to
            // SymptomItem.
            ArrayList symptoms = parent.getReport().getSymptoms();
            for(int i = 0; i < symptoms.size(); i++) {
                TextView chip = new TextView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                chip.setLayoutParams(params);
                chip.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.symptom_chip, null));
                chip.setPadding(15, 10, 15, 10);
                chip.setTextSize(12f);

                String symptomText = ((SymptomItem)symptoms.get(i)).getName();
                chip.setText(symptomText);
                reportSymptom.addView(chip);
            }

            reportImageUri = parent.getReport().getImageUri();
        }

        // A report without an image URI hides the image view entirely.
        if(reportImageUri != null) {
            // The photo is decoded at full screen width and the fixed detail height, then
            // center-cropped to fill that box.
            final int width = getContext().getResources().getDisplayMetrics().widthPixels;
            final int height = getContext().getResources().getDimensionPixelOffset(R.dimen.report_photo_detail_height);

            // Only the transformed bitmap is cached on disk, and the memory cache is bypassed.
            Glide.with(getContext())
                    .asBitmap()
                    .load(reportImageUri)
                    .override(width, height)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .into(reportImage);

            reportImage.setVisibility(View.VISIBLE);
        }
        else {
            reportImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
