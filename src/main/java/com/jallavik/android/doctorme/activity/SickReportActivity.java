/*
 * Runs a sick-report flow for one user inside a single fragment container. onCreate builds a
 * Report from intent extras and shows the new-report form. The menu action, home and back buttons
 * then swap fragments between the form, search and extra-symptom screens. The step counter drives
 * advanceStep: when action_done raises it to 2, the report gets search-based suggestions, is
 * stored with a timeline entry, is sent to the server when access is accepted, updates topic
 * subscriptions and logs an analytics event, and the activity finishes with the start date as its
 * result. The report, currentFragment and actionMenuItem are shared by all these methods, and
 * actionMenuItem exists only once the options menu is created.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.fragment.report.ExtraSymptomFormFragment;
import com.jallavik.android.doctorme.fragment.report.ExtraSymptomSelectFragment;
import com.jallavik.android.doctorme.fragment.report.ReportNewFormFragment;
import com.jallavik.android.doctorme.fragment.report.ReportSearchFragment;
import com.jallavik.android.doctorme.fragment.report.SymptomSelectFragment;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.FeedItem;
import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.model.SymptomItem;
import com.jallavik.android.doctorme.model.User;

import api.SickSenseClient;
import app.analytics.Analytics;
import app.analytics.SearchIndex;
import app.base.BaseActivity;
import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.ReportRepository;
import app.data.TimelineRepository;
import app.data.UserRepository;
import model.ContentField;
import search.SearchResult;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class SickReportActivity extends BaseActivity {

    /**
     * The fragment now in R.id.container. Every swap sets it before showCurrentFragment or
     * showFragmentWithAnimation runs, and the menu title and back handling branch on its type.
     */
    private Fragment currentFragment;
    /**
     * 1 is the new-report form. action_done on the form raises it to 2, which makes advanceStep
     * save the report and finish. Back lowers it only while it is above 1.
     */
    public int step = 1;
    /**
     * Set true by the back and home handlers and false by action_done.
     */
    public boolean navigatingBack = false;
    /**
     * While true, the home button only hides the keyboard; action_done resets it to false.
     */
    public boolean busy = false;

    /**
     * The menu's action_done item, whose title switches between next and done; it is null until
     * onCreateOptionsMenu runs.
     */
    private MenuItem actionMenuItem;

    /**
     * Built in onCreate and filled in by the fragments through getReport; saveReport stores it and
     * submitReport sends it.
     */
    private Report report;
    private ArrayList symptoms;
    private long userId;
    /**
     * Loaded from userRepository in saveReport, so submitReport needs saveReport to have run
     * first.
     */
    private User user;

    private AppPreferences preferences;
    private UserRepository userRepository;
    private ReportRepository reportRepository;
    private TimelineRepository timelineRepository;
    private SickSenseClient apiRequestor;
    private SearchIndex searchIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        preferences = new AppPreferences(SickReportActivity.this);
        userRepository = new UserRepository(SickReportActivity.this);
        reportRepository = new ReportRepository(SickReportActivity.this);
        timelineRepository = new TimelineRepository(SickReportActivity.this);

        apiRequestor = new SickSenseClient(SickReportActivity.this);
        Intent intent = getIntent();

        // A missing userId extra yields -1, which falls back to preferences.getMyUserId.
        userId = intent.getLongExtra("userId", -1);
        if (userId == -1) userId = preferences.getMyUserId();

        report = new Report(false);
        Date selectedDate = new Date();
        final String selectedDateText = intent.getStringExtra("selectedDate");
        // The start date defaults to now. A missing or empty selectedDate keeps that default, and
        // so does a string that does not parse.
        if (selectedDateText != null && !selectedDateText.equalsIgnoreCase(""))
        {
            try {
                final SimpleDateFormat reportStartedAtWithoutTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                selectedDate = reportStartedAtWithoutTimeFormat.parse(selectedDateText);
            }
            catch (ParseException e){

            }
        }
        report.setFine(false);
        report.setStartedDate(selectedDate);
        report.setCreatedAt(new Date());
        report.setLastModified(new Date());
        report.setUserId(userId);

        // symptoms is a comma-separated list. Each entry loses its leading spaces but keeps
        // trailing ones, so "cough, fever " gives "cough" and "fever ".
        String symptomsList = intent.getStringExtra("symptoms");
        ArrayList<SymptomItem> symptoms = new ArrayList<SymptomItem>();
        if(symptomsList != null){
            String[] arraySymptoms = symptomsList.split(",");
            for (int i = 0; i < arraySymptoms.length; i++) {
                String symptomItem = arraySymptoms[i];
                int index = 0;
                while (index < symptomItem.length() && symptomItem.charAt(index) == ' ') {
                    index++;
                }
                // an item made only of spaces is kept as it is
                if (index >= symptomItem.length()) {
                    index = 0;
                }
                symptomItem = symptomItem.substring(index);
                symptoms.add(new SymptomItem(symptomItem));
            }
        }
        report.setSymptoms(symptoms);
        this.symptoms = report.getSymptoms();

        // The form is shown with no animation. actionMenuItem is still null here, so
        // prepareFragmentTransaction leaves the menu alone.
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        currentFragment = new ReportNewFormFragment();
        currentFragment.setArguments(bundle);
        showCurrentFragment();

        setTitle(getString(R.string.title_report));

        // Loaded now because saveReport queries this index for suggestions.
        searchIndex = new SearchIndex(this);
        searchIndex.load();

        Bundle analyticBundle = new Bundle();
        analyticBundle.putString("source", intent.getStringExtra("source"));
        analyticBundle.putBoolean("start_from_notification", intent.getBooleanExtra("start_from_notification", false));
        analyticBundle.putLong("item_id", userId);
        analyticBundle.putString("index", DateFormatter.formatDate(selectedDate));
        Analytics.logEventEverywhere("open_sick_report", analyticBundle);

        // With updateInfo set, MemberQuestionActivity opens on top with no transition to ask for
        // one user field; an empty userKey extra asks for the birth year key.
        boolean updateInfo = intent.getBooleanExtra("updateInfo", false);
        if (updateInfo){
            String userKeyExtra = intent.getStringExtra("userKey");
            String userKey = userKeyExtra.equals("") ? MemberQuestionActivity.birthYearKey : userKeyExtra;
            Intent askUserIntent = new Intent(SickReportActivity.this, MemberQuestionActivity.class);
            askUserIntent.putExtra("userId", userId);
            askUserIntent.putExtra("userKey", userKey);
            startActivity(askUserIntent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Replaces the container's fragment with currentFragment, tagged by its simple class name,
     * with no custom animation.
     */
    private void showCurrentFragment() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        prepareFragmentTransaction()
            .replace(
                R.id.container,
                currentFragment,
                currentFragment.getClass().getSimpleName()
            )
            .commit();
    }

    /**
     * Enter and exit are chosen in different priority orders. Enter checks advance,
     * advanceSymptomSelecting, anim, then back. Exit checks anim before advanceSymptomSelecting.
     * With all flags false, enter uses swap_in_advance_symptom_select and exit uses swap_out_advance.
     */
    private void showFragmentWithAnimation(boolean advance, boolean advanceSymptomSelecting, boolean anim, boolean back) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        prepareFragmentTransaction()
            .setCustomAnimations(
                advance ? R.anim.swap_in_advance : advanceSymptomSelecting ? R.anim.swap_in_advance_symptom_select : anim ? android.R.anim.fade_in : back ? R.anim.swap_in_back : R.anim.swap_in_advance_symptom_select,
                anim ? R.anim.swap_out : advanceSymptomSelecting ? android.R.anim.fade_out : back ? R.anim.swap_out_back : R.anim.swap_out_advance
            )
            .replace(
                R.id.container,
                currentFragment,
                currentFragment.getClass().getSimpleName()
            )
            .commit();
    }

    /**
     * Adjusts the action item to the fragment about to be shown, then opens a transaction, so
     * callers must set currentFragment first. The null check covers the first call from onCreate,
     * which runs before the options menu exists. Fragment types not listed leave the item as it
     * was.
     */
    private FragmentTransaction prepareFragmentTransaction() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        if (actionMenuItem != null) {
            if (currentFragment instanceof ExtraSymptomFormFragment) {
                actionMenuItem.setVisible(false);
            } else if (currentFragment instanceof ReportSearchFragment) {
                actionMenuItem.setTitle( getString(R.string.action_done) );
                actionMenuItem.setVisible(true);
            } else if (currentFragment instanceof ReportNewFormFragment){
                actionMenuItem.setTitle( getString(R.string.action_next) );
                actionMenuItem.setVisible(true);
            }
        }

        return getSupportFragmentManager().beginTransaction();
    }

    public Report getReport() {
        return report;
    }

    /**
     * Unlike the keyboard hiding in the transaction helpers, this uses the focused view's window
     * and does nothing when no view has focus.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilds the screen for the current step and shows it. advance is passed as the back flag of
     * showFragmentWithAnimation: true gives swap_in_back with swap_out_back, and false gives
     * swap_in_advance_symptom_select with swap_out_advance. A step with no case just re-shows
     * currentFragment. The return is false only when step is zero or below, which sends
     * onOptionsItemSelected to onBackPressed.
     */
    public boolean advanceStep(boolean advance) {
        Bundle bundle = new Bundle();
        switch (step) {
            case 1:
                hideKeyboard();

                currentFragment = new ReportNewFormFragment();
                bundle.putLong("userId", userId);
                currentFragment.setArguments(bundle);
                actionMenuItem.setTitle( getString(R.string.action_next) );
                actionMenuItem.setVisible(true);
                break;

            // Step 2 saves the report, returns result code 2 with the start date, and finishes.
            case 2: // final result
                saveReport();
                final Intent intent = new Intent();
                // Formats startedDate with the pattern onCreate parses, so the caller gets back the
                // date it passed in, or the open time.
                final SimpleDateFormat reportStartedAtWithoutTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                String selectedDate = reportStartedAtWithoutTimeFormat.format(report.getStartedDate());
                intent.putExtra("selectedDate", selectedDate);
                setResult(2, intent);
                finish();
                overridePendingTransition(R.anim.swap_in_advance_symptom_select, R.anim.swap_out);
                break;
        }

        showFragmentWithAnimation(false, false, false, advance);

        return step > 0;
    }

    /**
     * Builds an analytics bundle from the launch extras and the current report. Latitude and
     * longitude are added only when both are set, and the three symptom counts come from separate
     * Report helpers.
     */
    public void logReportEvent(final String eventName){

        Bundle statsBundle = new Bundle();
        statsBundle.putString("source", getIntent().getStringExtra("source"));
        statsBundle.putBoolean("start_from_notification", getIntent().getBooleanExtra("start_from_notification", false));
        statsBundle.putLong("item_id", userId);
        statsBundle.putInt("symptomsSize", report.getSymptomNames().size());
        statsBundle.putInt("extraSymptomsSize", report.getUnmatchedSymptomNames(this).size());
        statsBundle.putInt("ownSymptomsSize", report.getKnownSymptomNames(this).size());
        if (report.getLatitude() != null && report.getLongitude() != null) {
            statsBundle.putDouble("latitude", report.getLatitude());
            statsBundle.putDouble("longitude", report.getLongitude());
        }
        statsBundle.putLong("createdAt", report.getCreatedAt().getTime());
        statsBundle.putBoolean("animalContact", report.hasAnimalContact());
        statsBundle.putInt("moreInfoLength", report.getSymptomText().length());
        statsBundle.putBoolean("hasImage", report.getImageUri() != null);
        Analytics.logEventEverywhere(eventName, statsBundle);
    }

    /**
     * Sends the report with the user loaded by saveReport. A user without an access token is
     * registered first, its returned account data is saved, and only then is the report sent; a
     * user with a token sends at once.
     */
    public void submitReport(){
        try {
            if (user.getAccessToken() == null){

                Long sicksense_user_id;
                // A new id comes from the high 64 bits of a random UUID with the minus sign
                // dropped, so -123 becomes 123. A stored uuid is reused, so the same id is
                // registered again.
                if (user.getUuid() == null){
                    long newUuid = UUID.randomUUID().getMostSignificantBits();
                    sicksense_user_id =  Long.parseLong(  (newUuid + "").replace("-", "") );
                } else {
                    sicksense_user_id =  user.getUuid();
                }

                apiRequestor.registerUser(sicksense_user_id + "", user, new Callback() {
                    @Override
                    public void onResponse(Call call, Response result) {
                        // The response fields update the in-memory user and are stored through
                        // updateAccount; then the report is sent with this updated user.
                        User.Model model = (User.Model) result.body();
                        user.setUuid(sicksense_user_id);
                        user.setSicksenseId(model.id);
                        user.setAccountEmail(model.email);
                        user.setVerified(model.isVerified);
                        user.setAccessToken(model.accessToken);
                        user.setUserId(model.sicksenseId);
                        userRepository.updateAccount(user);
                        try {
                            apiRequestor.submitReport(report, user, new Callback() {
                                @Override
                                public void onResponse(Call call, Response result) {
                                    Log.d("apiRequestor", "success");
                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {

                                }
                            });
                        } catch (IOException ioError){
                            ioError.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
            } else {
                apiRequestor.submitReport(report, user, new Callback() {
                    @Override
                    public void onResponse(Call call, Response result) {
                        Log.d("apiRequestor", "success");
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {

                    }
                });
            }
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to messaging topics for the report's symptoms, but only when the report starts
     * today or later. Dates are cut to local midnight: a start yesterday gives a diff of 86400000
     * ms, days 1, and an early return, while a start today gives 0 and goes on.
     */
    public void subscribeToTopics() {
        Date currentDate = new DateTime(report.getStartedDate()).toLocalDate().toDate();
        Date dt = LocalDate.now().toDate();
        long diff = dt.getTime() - currentDate.getTime();
        int days = (int) (diff / (24 * 60 * 60 * 1000));
        if (days > 0) {
            return;
        }
        ArrayList symptomslist = report.getSymptoms();
        // Topics from the last subscription are dropped first, so only the newest report's
        // symptoms stay subscribed.
        Set<String> previousTopics = preferences.getLatestSymptomSubscribe();
        if (previousTopics != null) {
            for (String previousTopic : previousTopics) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(previousTopic.replaceAll(" ", "-"));
            }
        }

        ArrayList<String> symptomNamesToSubscribe = new ArrayList<>();
        // Only names found in the translation map are subscribed, under their mapped value, with
        // spaces turned into hyphens: a mapped value "sore throat" gives the topic "sore-throat".
        // The same hyphenated names are stored for the next unsubscribe.
        HashMap<String, String> translationMap = SymptomItem.getTranslationMap();
        for (int i = 0; i < symptomslist.size(); i++) {
            if (translationMap.containsKey(((SymptomItem) symptomslist.get(i)).getName())) {
                symptomNamesToSubscribe.add(translationMap.get(((SymptomItem) symptomslist.get(i)).getName()));
            }
        }
        Set<String> subscribeTopics = new HashSet<>();
        for (int j = 0; j < symptomNamesToSubscribe.size(); j++) {
            Log.d("subscribes", "subscribes:" + symptomNamesToSubscribe.get(j));
            subscribeTopics.add(symptomNamesToSubscribe.get(j).replaceAll(" ", "-"));
            FirebaseMessaging.getInstance().subscribeToTopic(symptomNamesToSubscribe.get(j).replaceAll(" ", "-"));
        }
        preferences.setLatestSymptomSubscribe(subscribeTopics);
    }

    /**
     * Leaving the extra-symptom form uses swap_in_advance_symptom_select with swap_out_advance; other origins
     * use swap_in_back and swap_out_back. Going from SymptomSelectFragment to
     * ExtraSymptomSelectFragment overrides both with the symptom-select enter and a fade out.
     */
    public void switchFragment(Fragment fragment) {
        // advance is false only when leaving ExtraSymptomFormFragment, and it is passed as the
        // back flag.
        boolean advance = !(currentFragment instanceof ExtraSymptomFormFragment);
        boolean advanceSymptomSelecting = currentFragment instanceof SymptomSelectFragment && fragment instanceof ExtraSymptomSelectFragment;

        currentFragment = fragment;
        showFragmentWithAnimation(false, advanceSymptomSelecting, false, advance);
    }

    /**
     * Relies on onCreateOptionsMenu having set actionMenuItem.
     */
    public void setActionTitle(String title) {
        actionMenuItem.setTitle(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {

        }
    }

    /**
     * Fills the report's suggestion text from the search index and reloads the user. It then
     * stores the report and a timeline entry and sends the report when server access is accepted.
     * Last, it updates topic subscriptions and logs create_sick_report.
     */
    public void saveReport(){
        StringBuilder descBuilder = new StringBuilder();

        ArrayList<String> symptomSuggestions = new ArrayList<String>();
        ArrayList<String> herbSuggestions = new ArrayList<String>();
        ArrayList<String> medicineSuggestions = new ArrayList<String>();

        ArrayList<ArrayList<String>> suggestionGroups = new ArrayList<ArrayList<String>>() {{
            add(symptomSuggestions);
            add(herbSuggestions);
            add(medicineSuggestions);
        }};

        String[] typeList = new String[] {
            "symptom",
            "herb",
            "medicine",
        };

        // Results asked per search shrink as symptoms grow: 3/1 gives 3, 3/2 and 3/3 give 1, and
        // four or more give 0. Callers reach this only after action_done has rejected an empty
        // symptom list.
        int consideringSymptomCount = report.getSymptoms().size();
        final int maxSuggestionEachSymptom = 3;
        int considerSuggestionNeeded = Math.min(maxSuggestionEachSymptom, maxSuggestionEachSymptom/consideringSymptomCount);

        for (int s = 0; s < consideringSymptomCount; s++ ){
            int groupCount = 0;
            // groupCount selects the symptom, herb or medicine list and moves on after each
            // non-null search. A group is searched only while it holds fewer than three entries.
            for (int j = 0; j < typeList.length; j++ ) {
                String type = typeList[j];

                if (suggestionGroups.get(groupCount).size() < maxSuggestionEachSymptom){

                    TreeSet<SearchResult> results = searchIndex.search(((SymptomItem) report.getSymptoms().get(s)).getName(), type, considerSuggestionNeeded);

                    if (results != null) {

                        // Results are walked in reverse of the set's order, and only those scoring
                        // 0.5 or more are kept.
                        Iterator<SearchResult> iter = results.descendingSet().iterator();

                        while( iter.hasNext() ) {
                            SearchResult item = iter.next();
                            float resultAccuray = item.getScore();
                            if (resultAccuray >= 0.5) {

                                // Each hit becomes one entry such as
                                // "Link:[ID:12][Title:Flu][Type:<label>],", with the label from
                                // Content.labelForType; an entry already in the group is skipped.
                                String nameBuilder = "Link:";
                                String contentId = ((ContentField) item.getDocument().getFields().get("id")).getValue();
                                String title = ((ContentField) item.getDocument().getFields().get("title")).getValue();
                                String contentType = ((ContentField) item.getDocument().getFields().get("type")).getValue();

                                nameBuilder += String.format("[ID:%s]", contentId);
                                nameBuilder += String.format("[Title:%s]", title);
                                nameBuilder += String.format("[Type:%s]", Content.labelForType(this, contentType));

                                nameBuilder += ",";

                                if (! suggestionGroups.get(groupCount).contains(nameBuilder)){
                                    suggestionGroups.get(groupCount).add(nameBuilder);
                                }
                            }
                        }
                        groupCount++;
                    }
                }
            }
        }

        // The suggestion text is the symptom entries, then the herb entries, then the medicine
        // entries, with no separator beyond each entry's trailing comma.
        for (int i = 0; i < symptomSuggestions.size(); i++){
            descBuilder.append(symptomSuggestions.get(i));
        }
        for (int i = 0; i < herbSuggestions.size(); i++){
            descBuilder.append(herbSuggestions.get(i));
        }
        for (int i = 0; i < medicineSuggestions.size(); i++){
            descBuilder.append(medicineSuggestions.get(i));
        }

        report.setSuggestion(descBuilder.toString());
        // The user is reloaded here so submitReport works with the stored account. Its address
        // becomes the report address.
        user = userRepository.getUserByUid(userId);
        report.setAddress(user.getAddress());
        // The returned row id links the new timeline item to the report, and the item copies the
        // report's timestamps.
        long reportId = reportRepository.insertReport(report);

        FeedItem timeline = new FeedItem(reportId, -1L, -1L, FeedItem.TYPE_REPORT);
        timeline.setCreatedAt(report.getCreatedAt());
        timeline.setLastModified(report.getLastModified());
        timeline.setId(report.getUserId());
        timelineRepository.insertTimeline(timeline);

        if ( preferences.isSicksenseAccessAccepted() ) {

            // A request is made only when both permissions are missing; otherwise the report goes
            // out now. The listener submits on request code 501 whatever the grant results hold.
            if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[] {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}, 501);
                // Submit once the user has answered the permission request
                addPermissionListener(new BaseActivity.PermissionListener() {
                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        if (requestCode == 501) {
                            submitReport();
                        }
                    }
                });
            } else {
                submitReport();
            }
        }

        // These run without waiting for a permission answer.
        subscribeToTopics();
        logReportEvent("create_sick_report");
    }

    /**
     * Back on the form asks before leaving; confirming logs close_sick_report and leaves through
     * the default back handling. Back from search or the extra-symptom form swaps fragments with a
     * fade and returns early.
     */
    @Override
    public void onBackPressed() {
        navigatingBack = true;

        if (currentFragment instanceof ReportNewFormFragment) {

            new AlertDialog.Builder(this).setTitle(R.string.action_sick_report_exit)
                    .setMessage(R.string.action_sick_report_exit_message)
                .setPositiveButton(R.string.action_confirm, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logReportEvent("close_sick_report");
                        SickReportActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

        } else {
            if (currentFragment instanceof ExtraSymptomFormFragment || currentFragment instanceof ReportSearchFragment) {
                if (currentFragment instanceof ReportSearchFragment) {
                    hideKeyboard();
                    currentFragment = new ReportNewFormFragment();
                    actionMenuItem.setTitle(getString(R.string.action_next));
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", userId);
                    currentFragment.setArguments(bundle);
                    showFragmentWithAnimation(false, false, true, false);
                    return;
                } else if (currentFragment instanceof ExtraSymptomFormFragment) {
                    hideKeyboard();
                    // The extra-symptom form names the screen to return to. The action title shows
                    // done if that screen is search, and next otherwise.
                    currentFragment = ((ExtraSymptomFormFragment) currentFragment).getNextFragment();
                    if (currentFragment instanceof ReportSearchFragment) {
                        actionMenuItem.setTitle(getString(R.string.action_done));
                    } else {
                        actionMenuItem.setTitle(getString(R.string.action_next));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", userId);
                    currentFragment.setArguments(bundle);
                    showFragmentWithAnimation(false, false, true, false);
                    return;
                }
            } else if (step > 1) {
                // Any other fragment lowers step and redraws through advanceStep; on the first
                // step it redraws the form.
                step--;
            }

            // advanceStep(false) shows the screen with swap_in_advance_symptom_select and
            // swap_out_advance.
            advanceStep(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);

        // advanceStep, onBackPressed and setActionTitle use this item without a null check, so
        // they depend on this having run.
        actionMenuItem = menu.findItem(R.id.action_done);
        actionMenuItem.setTitle( getString(R.string.action_next) );
        // menu_report is shared: its save item belongs to the member question screen.
        actionMenuItem.setVisible(true);
        menu.findItem(R.id.save).setVisible(false);

        return true;
    }

    /**
     * home while busy only hides the keyboard. Otherwise home mirrors back for search and the
     * extra-symptom form, and on any other screen re-shows the step without changing it.
     * action_done on search saves the selection and returns to the form. On the form it blocks an
     * empty symptom list with a dialog, or raises step so advanceStep saves and finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean advance = true;

        switch(item.getItemId()) {
            case android.R.id.home:
                if (busy) {
                    hideKeyboard();
                    return true;
                }

                navigatingBack = true;
                if (currentFragment instanceof ExtraSymptomFormFragment || currentFragment instanceof ReportSearchFragment) {
                    if (currentFragment instanceof ReportSearchFragment) {
                        hideKeyboard();
                        currentFragment = new ReportNewFormFragment();
                        actionMenuItem.setTitle(getString(R.string.action_next));
                        Bundle bundle = new Bundle();
                        bundle.putLong("userId", userId);
                        currentFragment.setArguments(bundle);
                        showFragmentWithAnimation(false, false, true, false);
                        return true;
                    } else if (currentFragment instanceof ExtraSymptomFormFragment) {
                        hideKeyboard();
                        currentFragment = ((ExtraSymptomFormFragment) currentFragment).getNextFragment();
                        if (currentFragment instanceof ReportSearchFragment) {
                            actionMenuItem.setTitle(getString(R.string.action_done));
                        } else {
                            actionMenuItem.setTitle(getString(R.string.action_next));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putLong("userId", userId);
                        currentFragment.setArguments(bundle);
                        showFragmentWithAnimation(false, false, true, false);
                        return true;
                    }
                }

                advance = false;
                break;

            case R.id.action_done:
                navigatingBack = false;
                if ( currentFragment instanceof ReportSearchFragment) {
                    hideKeyboard();
                    ReportSearchFragment searchFragment = (ReportSearchFragment) currentFragment;
                    // The selection is saved before currentFragment is replaced, while the search
                    // fragment is still at hand.
                    searchFragment.saveSelection();

                    currentFragment = new ReportNewFormFragment();
                    actionMenuItem.setTitle(getString(R.string.action_next));
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", userId);
                    currentFragment.setArguments(bundle);
                    showFragmentWithAnimation(false, false, true, false);
                    return true;
                } else if ( currentFragment instanceof ReportNewFormFragment) {
                    if ( report.getSymptoms().size() == 0 ){
                        new AlertDialog.Builder(this).setTitle(R.string.message_no_symptoms_title)
                                .setMessage(R.string.message_no_symptoms_content)
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        return true;
                    }
                    step++;
                }
                busy = false;
                break;

            default:
                advance = false;
                break;
        }

        // Other menu ids fall through here with advance false and re-show the current step.
        if (!advanceStep(advance)) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
