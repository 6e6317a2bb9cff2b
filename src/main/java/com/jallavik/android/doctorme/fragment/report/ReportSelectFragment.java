/*
 * Shows one user's health report for a chosen date and sends the user on to the screens that
 * create, edit or describe it. onCreate builds the stores, onCreateView parses the date argument
 * and calls updateViews, and updateViews makes one of four panels visible: a fine-or-sick prompt
 * when no report exists, a fine panel, a sick panel with up to three suggestion rows, or a sick
 * panel without suggestions. The click handlers reuse the userId, selectedDate and report fields
 * that updateViews leaves set. They pass these on in Intent extras or a fragment Bundle.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.ReportRepository;
import app.data.UserRepository;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.FineReportActivity;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.ThemeImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The view fields are assigned by ReportSelectFragment_ViewBinding through ButterKnife.bind and
 * cleared when that binding is unbound.
 */
public class ReportSelectFragment extends Fragment {

    @BindView(R.id.day_text)
    TextView dayText;
    @BindView(R.id.day_text_positive)
    TextView dayTextPositive;
    @BindView(R.id.day_text_negative)
    TextView dayTextNegative;
    @BindView(R.id.day_text_negative_no_suggest)
    TextView dayTextNegativeNoSuggest;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.positive_view)
    LinearLayout positiveView;
    @BindView(R.id.negative_view)
    LinearLayout negativeView;
    @BindView(R.id.negative_no_suggest_view)
    LinearLayout negativeNoSuggestView;
    @BindView(R.id.select_layout)
    LinearLayout selectView;
    @BindView(R.id.symptom_text)
    TextView symptomText;
    @BindView(R.id.suggest_view)
    LinearLayout suggestView;

    @BindView(R.id.report_description_positive_view)
    LinearLayout reportDescriptionPositiveView;
    @BindView(R.id.report_description_negative_view)
    LinearLayout reportDescriptionNegativeView;
    @BindView(R.id.report_description_negative_no_suggest_view)
    LinearLayout reportDescriptionNegativeNoSuggestView;

    @BindView(R.id.user_text)
    TextView userText;

    private AppPreferences sessionStore;
    private ImageResourceTable avatarResolver;
    private Context context;
    private ReportRepository reportRepository;
    /**
     * Report for userId on selectedDate as last loaded by updateViews; null when none exists, and
     * left unchanged when the selected date lies in the future because the lookup is skipped then.
     */
    private Report report;
    private UserRepository userRepository;
    private User user;
    /**
     * Read again from the session store on every updateViews, so the click handlers always act for
     * whoever was current at the last refresh.
     */
    private Long userId;
    /**
     * Parsed from the "selectedDate" argument, and written back out in the same pattern whenever
     * it is passed to another activity.
     */
    private Date selectedDate;
    private LayoutInflater layoutInflater;
    /**
     * Optional; when set, clickSickButton calls it instead of starting SickReportActivity.
     */
    private SickReportListener sickReportListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_report_select, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            String dateString = args.getString("selectedDate");
            // The pattern matches the one the click handlers format with, so a date passed out and
            // back keeps its millisecond and zone offset; a string that doesn't match falls back
            // to the current time.
            SimpleDateFormat isoDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                selectedDate = isoDateFormatter.parse(dateString);
            } catch (ParseException e) {
                selectedDate = new Date();
            }
        } else
            selectedDate = new Date();

        // updateViews reads sessionStore, userRepository, reportRepository and avatarResolver, so
        // onCreate must have assigned them before this point.
        updateViews();
        return view;
    }

    public void updateViews() {

        // Screen height in pixels, used only to decide whether suggestion rows show their type
        // label.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;

        userId = sessionStore.getCurrentUserId();
        // The user is looked up again here, so calling updateViews after the current user changes
        // redraws for the new one.
        user = userRepository.getUser(userId);
        LocalDate today = LocalDate.now();

        // Comparing LocalDates drops the time of day, so any moment today counts as today and only
        // a later calendar day is treated as future.
        LocalDate selectedLocalDate = new DateTime(selectedDate).toLocalDate();
        if (today.isBefore(selectedLocalDate)) {
            // Alpha 0 hides the panels without changing layout; nothing else is refreshed in this
            // branch, so the views keep whatever they showed before.
            contentView.setAlpha(0);

        } else {
            contentView.setAlpha(1);
            String dateText = DateFormatter.formatDate(getContext(), selectedDate);

            dayText.setText(dateText);
            dayTextPositive.setText(dateText);
            dayTextNegative.setText(dateText);
            dayTextNegativeNoSuggest.setText(dateText);


            String avatarCode = user.getCode();
            // The code is split on "-" and only its first two parts are used: "female-adult" gives
            // gender "female" and age "adult", while "male" alone yields one part and falls back
            // to {"male", "kids"}.
            String[] avatarArray = avatarCode.split("-");
            if (avatarArray.length < 2) {
                avatarArray = new String[]{"male", "kids"};
            }

            // The selected instant is cut to midnight of its local day before the lookup, so any
            // time on the same day finds the same report.
            report = reportRepository.findTodayReport(userId, new DateTime(selectedDate).toLocalDate().toDate());


            // Each branch below makes exactly one of the four panels visible and hides the other
            // three.
            if (report == null) {
                selectView.setVisibility(View.VISIBLE);
                positiveView.setVisibility(View.GONE);
                negativeView.setVisibility(View.GONE);
                negativeNoSuggestView.setVisibility(View.GONE);

                ImageView imageView = (ImageView) selectView.findViewById(R.id.image);
                ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey(
                        "ic-small",
                        avatarArray[0], avatarArray[1], "head", "fine");

                int resourceId = avatarResolver.getResourceId(key);
                imageView.setImageResource(resourceId);

                // The owner of the device gets a fixed question, while any other user gets the
                // same question after their name.
                if (sessionStore.getMyUserId() == userId) {
                    userText.setText("คุณสบายดีมั้ย");
                } else {
                    userText.setText(user.getName() + " สบายดีมั้ย");
                }
            } else {
                if (report.isFine()) {
                    selectView.setVisibility(View.GONE);
                    positiveView.setVisibility(View.VISIBLE);
                    negativeView.setVisibility(View.GONE);
                    negativeNoSuggestView.setVisibility(View.GONE);

                    // The fine panel's image is a ThemeImageView: it first gets a fixed resource,
                    // then a theme image name is passed to loadThemeImage.
                    ThemeImageView thumb = (ThemeImageView) positiveView.findViewById(R.id.image);
                    ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey(
                            "large",
                            avatarArray[0], avatarArray[1], "no-head", "fine", "3");

                    int resourceId = avatarResolver.getResourceId(key);
                    thumb.setImageResource(resourceId);

                    ImageResourceTable.ImageKey badgeKey = new ImageResourceTable.ImageKey(
                            "larger",
                            avatarArray[0], avatarArray[1], "no-head", "fine");
                    // The theme image name is "ic-avatar-" followed by the key of a second,
                    // "larger" ImageKey built from the same gender and age parts.
                    String imageCodeName = "ic-avatar-" + badgeKey.getKey();
                    thumb.loadThemeImage(imageCodeName);

                    ((TextView) reportDescriptionPositiveView.findViewById(R.id.textView))
                            .setText(report.getSymptomText());

                } else {
                    // A suggestion counts only when it is non-null and not empty; otherwise the
                    // sick report goes to the no-suggestion panel.
                    if (report.getSuggestion() != null && !report.getSuggestion().equalsIgnoreCase("")) {
                        selectView.setVisibility(View.GONE);
                        positiveView.setVisibility(View.GONE);
                        negativeView.setVisibility(View.VISIBLE);
                        negativeNoSuggestView.setVisibility(View.GONE);

                        ImageView imageView = (ImageView) negativeView.findViewById(R.id.image);
                        ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey(
                                "ic-small",
                                avatarArray[0], avatarArray[1], "head", "sick");

                        int resourceId = avatarResolver.getResourceId(key);
                        imageView.setImageResource(resourceId);

                        symptomText.setText(report.joinSymptoms());

                        if (report.getSuggestion() != null) {
                            String suggestion = report.getSuggestion();
                            // Entries are separated by ",Link:"; for example
                            // "[Title:Rest][ID:7][Type:Herb],Link:[Title:Tea][ID:9]" gives two
                            // entries.
                            String[] suggestionArray = suggestion.split(",Link:");

                            // Clearing first keeps rows from an earlier updateViews call from
                            // piling up.
                            suggestView.removeAllViews();
                            // At most three suggestions, each tagged with [Title:..], [ID:..] and [Type:..]
                            for (int i = 0; i < suggestionArray.length && i < 3; i++) {
                                // All whitespace is removed, so "[Title: Drink water]" yields the
                                // header "Drinkwater"; a blank entry is skipped but still uses one
                                // of the three slots, since i counts entries and not added rows.
                                final String suggestionRawText = suggestionArray[i].replaceAll("\\s", "");

                                if (suggestionRawText.equals("")) {
                                    continue;
                                }

                                Pattern pattern;
                                Matcher matcher;

                                // The lazy group stops at the first "]", so "[Title:Rest][ID:7]"
                                // gives "Rest" rather than running on into the ID tag.
                                pattern = Pattern.compile("\\[Title:(.*?)\\]");
                                matcher = pattern.matcher(suggestionRawText);
                                String headerText = "";
                                if (matcher.find())
                                    try {
                                        headerText = matcher.group(1);
                                    } catch (IndexOutOfBoundsException e) {
                                        headerText = "";
                                    }

                                pattern = Pattern.compile("\\[ID:(.*?)\\]");
                                matcher = pattern.matcher(suggestionRawText);
                                String contentId;
                                if (matcher.find())
                                    try {
                                        contentId = matcher.group(1);
                                    } catch (IndexOutOfBoundsException e) {
                                        contentId = "";
                                    }
                                else
                                    contentId = "";

                                pattern = Pattern.compile("\\[Type:(.*?)\\]");
                                matcher = pattern.matcher(suggestionRawText);
                                String typeText = "";
                                if (matcher.find())
                                    try {
                                        typeText = matcher.group(1);
                                    } catch (IndexOutOfBoundsException e) {
                                        typeText = "";
                                    }

                                // A title is required: entries without one add no row, whatever
                                // their ID or type.
                                if (headerText.equals("")) continue;

                                // Inflated with no parent, so the layout parameters are set by
                                // hand on the next lines; weight 1 makes the rows share the
                                // container's spare space equally.
                                View headerRowView = layoutInflater.inflate(R.layout.view_suggestion_list_row, null);
                                LinearLayout.LayoutParams headerRowViewLayoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                headerRowView.setLayoutParams(headerRowViewLayoutParams);

                                TextView headerView = (TextView) headerRowView.findViewById(R.id.header_text);
                                headerView.setText(headerText);

                                TextView typeView = (TextView) headerRowView.findViewById(R.id.type_text);

                                // Both the English and the Thai label are accepted for symptom and
                                // herb; any other value, a missing type included, is labelled as
                                // medicine.
                                if (typeText.equals("Symptom") || typeText.equals("อาการ")) {
                                    typeView.setText(getContext().getString(R.string.type_symptom));
                                } else if (typeText.equals("Herb") || typeText.equals("สมุนไพร")) {
                                    typeView.setText(getContext().getString(R.string.type_herb));
                                } else {
                                    typeView.setText(getContext().getString(R.string.type_medicine));
                                }

                                // Copied into a final local so the anonymous listener can capture
                                // this row's own id.
                                final String clickedContentId = contentId;
                                headerRowView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getContext(), ContentActivity.class);
                                        intent.putExtra("CONTENT_ID", clickedContentId);
                                        getContext().startActivity(intent);
                                    }
                                });

                                // The type label is hidden on short screens
                                if (screenHeight < 900) {
                                    typeView.setVisibility(View.GONE);
                                } else {
                                    typeView.setVisibility(View.VISIBLE);
                                }

                                suggestView.addView(headerRowView);
                            }
                        }

                        ((TextView) reportDescriptionNegativeView.findViewById(R.id.textView))
                                .setText(report.getSymptomText());

                    } else {
                        // In this panel the symptoms go to a view found by its id rather than
                        // through a bound field.
                        selectView.setVisibility(View.GONE);
                        positiveView.setVisibility(View.GONE);
                        negativeView.setVisibility(View.GONE);
                        negativeNoSuggestView.setVisibility(View.VISIBLE);

                        ImageView imageView = (ImageView) negativeNoSuggestView.findViewById(R.id.image);

                        ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey(
                                "large",
                                avatarArray[0], avatarArray[1], "no-head", "sick");

                        int resourceId = avatarResolver.getResourceId(key);
                        imageView.setImageResource(resourceId);

                        ((TextView) negativeNoSuggestView.findViewById(R.id.no_suggest_symptom_text))
                                .setText(report.joinSymptoms());
                    }

                    ((TextView) reportDescriptionNegativeNoSuggestView.findViewById(R.id.textView))
                            .setText(report.getSymptomText());
                }

                // getSymptomText must be non-null here. All three description views are shown or
                // hidden together, and the inactive panels are already GONE, so only the one in
                // the visible panel shows.
                if (report.getSymptomText().equals("")) {
                    reportDescriptionNegativeNoSuggestView.setVisibility(View.GONE);
                    reportDescriptionNegativeView.setVisibility(View.GONE);
                    reportDescriptionPositiveView.setVisibility(View.GONE);
                } else {
                    reportDescriptionNegativeNoSuggestView.setVisibility(View.VISIBLE);
                    reportDescriptionNegativeView.setVisibility(View.VISIBLE);
                    reportDescriptionPositiveView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Used by a host that wants to handle the sick action itself, instead of this fragment
     * starting SickReportActivity.
     */
    public void setSickReportListener(SickReportListener listener) {
        this.sickReportListener = listener;
    }

    /**
     * Builds the preference store, repositories and avatar resolver from getContext(). These must exist
     * before onCreateView calls updateViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        sessionStore = new AppPreferences(context);
        reportRepository = new ReportRepository(context);
        userRepository = new UserRepository(context);
        avatarResolver = new ImageResourceTable();
    }

    @OnClick(R.id.fine_button)
    public void clickFineButton() {
        // Starts the fine-report screen for the current userId and selectedDate; userId is only
        // set once updateViews has run.
        Intent intent = new Intent(context, FineReportActivity.class);
        intent.putExtra("userId", userId);
        SimpleDateFormat isoDateFormatter =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        intent.putExtra("selectedDate", isoDateFormatter.format(selectedDate));
        // All four launch paths use request code 2 for their results.
        startActivityForResult(intent, 2);
        // Replaces the default transition with the app's own enter and exit animations for this
        // launch only.
        getActivity().overridePendingTransition(R.anim.translucent_activation, R.anim.swap_out_back);
    }

    @OnClick({R.id.sick_button, R.id.button_sick})
    public void clickSickButton() {
        // A registered listener takes over completely; the activity is started only when none is
        // set.
        if (sickReportListener != null) {
            sickReportListener.onSickReport();
        } else {
            Intent intent = new Intent(context, SickReportActivity.class);
            intent.putExtra("userId", userId);
            SimpleDateFormat isoDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            intent.putExtra("selectedDate", isoDateFormatter.format(selectedDate));
            startActivityForResult(intent, 2);
        }
    }

    @OnClick(R.id.add_sick_button)
    public void clickAddSickButton() {
        // The report must be non-null, because its joined symptoms are sent so the sick form
        // starts from what was already entered.
        Intent intent = new Intent(context, SickReportActivity.class);
        intent.putExtra("userId", userId);
        SimpleDateFormat isoDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        intent.putExtra("selectedDate", isoDateFormatter.format(selectedDate));
        intent.putExtra("symptoms", report.joinSymptoms());
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.symptom_text)
    public void clickAskForChangeSickButton() {
        // Asks for confirmation before reopening the sick form with the current symptoms; the yes
        // path does the same as clickAddSickButton.
        new AlertDialog.Builder(context)
                .setTitle(R.string.report_change_symptom_title)
                .setMessage(R.string.report_change_symptom_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, SickReportActivity.class);
                        intent.putExtra("userId", userId);
                        SimpleDateFormat isoDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        intent.putExtra("selectedDate", isoDateFormatter.format(selectedDate));
                        intent.putExtra("symptoms", report.joinSymptoms());
                        startActivityForResult(intent, 2);
                    }

                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    // The empty handler leaves the report as it is; the dialog closes on its own.
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Needs a non-null report, whose id is passed under "reportId". The host returned by getActivity() must
     * be a MainActivity or the cast throws.
     */
    @OnClick({R.id.description_button, R.id.description_button_2, R.id.description_button_3})
    public void clickDescriptionButton() {
        Fragment fragment = new ReportDescriptionFormFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("reportId", report.getId());
        fragment.setArguments(bundle);
        ((MainActivity) getActivity()).pushFragment(fragment);
    }


    /**
     * Implemented by a host that wants the sick action delivered to it rather than to
     * SickReportActivity.
     */
    public interface SickReportListener {
        void onSickReport();
    }
}
