/*
 * Shows a day-by-day pager of report pages for one household member, with a week calendar strip
 * and a day label kept in step with the pager. Page positions map to dates counted back from
 * today. The last page is today, each earlier page is one day older, and pageCount grows by 365
 * when older days are needed. The date the user lands on is written to the hosting MainActivity's
 * lastSelectedDate, which onResume, refresh and switchToMember use to move the pager back into
 * place. The rest of the class builds popups inside MainActivity's popupLayout and launches the
 * report, calendar and member screens, with one-time intro steps tracked through AppPreferences
 * flags.
 */
package com.jallavik.android.doctorme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.AvatarSelectActivity;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.MemberCalendarActivity;
import com.jallavik.android.doctorme.activity.MemberFormActivity;
import com.jallavik.android.doctorme.activity.MemberQuestionActivity;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.custom.ODCustomWeekAdapter;
import com.jallavik.android.doctorme.fragment.report.ReportSelectFragment;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.CustomWeekCalendar;
import com.jallavik.android.doctorme.widget.IconUserButton;
import com.jallavik.android.doctorme.widget.OnDateClickListener;
import com.jallavik.android.doctorme.widget.OnDateItemClickListener;
import com.jallavik.android.doctorme.widget.OnDatePageChangeListener;
import com.jallavik.android.doctorme.widget.ViewPagerCustomDuration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.analytics.Analytics;
import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.ReportRepository;
import app.data.TimelineRepository;
import app.data.UserRepository;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import navigation.BackPressHandler;
import listener.RefreshListener;
import listener.ScrollListener;
import app.tabs.TimelinePage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Must be hosted by MainActivity: many methods cast getActivity() to it to reach popupLayout,
 * popupController and lastSelectedDate.
 */
public class TimelineFragment extends Fragment implements TimelinePage, BackPressHandler, ScrollListener, RefreshListener {
    private UserRepository userRepository;
    private ReportRepository reportRepository;
    private TimelineRepository timelineRepository;
    /**
     * Date of the page on screen. The report and calendar intents send it formatted with the
     * yyyy-MM-dd'T'HH:mm:ss.SSSZ pattern under the "selectedDate" extra.
     */
    public DateTime selectedDate = new DateTime();
    /**
     * Set true only by showSwitchMemberPopup and set false by hidePopup.
     */
    private boolean popupShowing = false;
    /**
     * Number of pager pages; index pageCount - 1 is always today. It starts at one year and only
     * ever grows, by 365 at a time, when the pager reaches page 0 or scrollToSelectedDate needs an
     * older date.
     */
    private int pageCount = 365;
    /**
     * Member whose reports the pages show. onCreate resolves it from the stored own user id, and
     * switchToMember replaces it.
     */
    private Long userId;
    private AppPreferences preferences;
    private User currentUser;
    private View rootView;
    private ReportPagerAdapter pagerAdapter;
    /**
     * Set when the week calendar reports page 1 and used up by the next date click, which then
     * scrolls the pager. Any pager selection and every resume clear it.
     */
    private boolean dateClickPending = false;

    /**
     * Builds one ReportSelectFragment per day and keeps the live ones in fragmentCache by
     * position, so refreshReport can tell a page that already exists to redraw.
     */
    private class ReportPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keys are boxed Integer positions. An entry exists only between getItem and destroyItem,
         * so a lookup for a page never built or already destroyed returns null.
         */
        private HashMap fragmentCache = new HashMap();

        public ReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removing the entry keeps the cache to the pages the adapter still holds, so
            // refreshReport skips destroyed pages.
            fragmentCache.remove(position);
        }

        @Override
        public int getCount() {
            // Read live from the enclosing fragment, so raising pageCount and then calling
            // notifyDataSetChanged lengthens the pager.
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {

            // The last page is today; earlier pages go back one day each
            int offset = position - (pageCount - 1);

            Bundle args = new Bundle();
            // The date comes from the current time when the page is built. With pageCount 365,
            // position 364 gives offset 0 (today). With pageCount 730, position 365 gives offset
            // -364, the same day page 0 showed before the growth.
            args.putString("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new DateTime().plusDays(offset).toDate()));
            // userId is unboxed here, so it has to be set before the adapter builds pages;
            // onCreate does this before onCreateView.
            args.putLong("userId", userId);

            ReportSelectFragment fragment = new ReportSelectFragment();
            // The first sick-report request from any page shows the intro report-select popup and
            // sets its skip flag. Every later request goes through showReportChoicePopup.
            fragment.setSickReportListener(new ReportSelectFragment.SickReportListener() {
                @Override
                public void onSickReport() {
                    if (!preferences.isIntroReportSkipped()) {
                        showReportSelectPopup();
                        preferences.markIntroReportSkipped();
                    }
                    else {
                        showReportChoicePopup();
                    }
                }
            });

            fragment.setArguments(args);
            // Stored after creation so refreshReport can reach the fragment; destroyItem removes
            // it again.
            fragmentCache.put(position, fragment);


            return fragment;
        }

        /**
         * Redraws the cached page at that position if one exists. Positions with no entry,
         * including negative or past-the-end ones, are ignored.
         */
        public void refreshReport(int position) {
            if (fragmentCache.get(position) != null)
                ((ReportSelectFragment) fragmentCache.get(position)).updateViews();
        }
    }

    /**
     * These four fields are filled by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.customWeekCalendar) CustomWeekCalendar customWeekCalendar;
    @BindView(R.id.dayText) TextView dayText;
    @BindView(R.id.viewPager) ViewPagerCustomDuration viewPager;
    @BindView(R.id.coachmark) RelativeLayout coachmark;

    /**
     * Registered for the local "user" and "report" broadcasts in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver dataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mainview, container, false);
        ButterKnife.bind(this, rootView);

        customWeekCalendar.attachActivity(getActivity(), ODCustomWeekAdapter.class);
        // A date click scrolls the pager only if a calendar page change set dateClickPending
        // first. The flag is cleared either way, so each page change allows at most one such
        // scroll.
        customWeekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime date) {
                if (dateClickPending) {
                    scrollToDate(date, 100);
                }
                dateClickPending = false;
            }
        });
        customWeekCalendar.setOnDatePageChangeListener(new OnDatePageChangeListener() {
            @Override
            public void onDatePageChanged(int page) {
                // Only page 1 sets the flag; other pages leave it as it is.
                if (page == 1) {
                    dateClickPending = true;
                }
            }
        });
        // Tapping a day item always moves the pager to that date, whatever dateClickPending holds.
        customWeekCalendar.setOnDateItemClickListener(new OnDateItemClickListener() {
            @Override
            public void onDateItemClick(DateTime date) {
                scrollToDate(date, 500);
            }
        });
        // Before any page is selected, selectedDate is the fragment's creation time, so the
        // calendar and the label start on today.
        customWeekCalendar.setDate(selectedDate);
        dayText.setText(DateFormatter.format(selectedDate.toDate()));

        // Uses the activity's fragment manager, so the page fragments are held by the activity's
        // manager rather than this fragment's child manager.
        pagerAdapter = new ReportPagerAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i2) {
            }
            // Page 0 is the oldest loaded day. Landing there extends the range instead of updating
            // the selected date.
            @Override public void onPageSelected(int i) {
                if (i == 0) {
                    // Reached the oldest page: add another year of pages before it
                    pageCount += 365;
                    // Once the count has grown, the same day sits 365 positions further right, so
                    // old page 0 is now page 365.
                    pagerAdapter.notifyDataSetChanged();
                    // Posted with a 1 ms delay so the jump runs on a later main-loop pass, after
                    // notifyDataSetChanged has returned.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Jumps without animation to the day just reached, then redraws it and
                            // the pages one and two days older, if they are cached.
                            viewPager.setCurrentItem(365, false);
                            pagerAdapter.refreshReport(365);
                            pagerAdapter.refreshReport(364);
                            pagerAdapter.refreshReport(363);
                        }
                    }, 1);
                } else {
                    // Same mapping as getItem: with pageCount 365, page 360 gives offset -4, four
                    // days before today.
                    int offset = i - (pageCount - 1);
                    // Also stored in MainActivity.lastSelectedDate, which onResume, refresh and
                    // scrollToSelectedDate read back.
                    selectedDate = (new DateTime()).plusDays(offset);

                    ((MainActivity) getActivity()).lastSelectedDate = selectedDate.toDate();

                    // The calendar strip and the day label follow the pager here, so every path
                    // that moves the pager updates them too.
                    customWeekCalendar.setDate(selectedDate);
                    dayText.setText(DateFormatter.format(selectedDate.toDate()));
                    // After a pager move, the next calendar date click does not scroll unless the
                    // calendar reports page 1 again.
                    dateClickPending = false;
                }
            }
            @Override public void onPageScrollStateChanged(int i) {}
        });
        // Opens on the last page, which is today.
        viewPager.setCurrentItem(pageCount - 1);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Drops the receiver registered in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(dataChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything below runs only while the main tab is current. On other tabs, resuming leaves
        // the view as it was.
        if (((MainActivity) getActivity()).getCurrentTabId() != R.id.nav_main) return;

        // The consent and coachmark intros each show once: the skip flag is set right after
        // showing, whether or not the user responds.
        if (!preferences.isIntroConsentSkipped()) {
            showConsentPopup();
            preferences.markIntroConsentSkipped();
        }

        if (!preferences.isIntroCoachmarkSkipped()) {
            coachmark.setVisibility(View.VISIBLE);
            preferences.markIntroCoachmarkSkipped();
        }

        // lastSelectedDate is read through getTime, so MainActivity must hold a non-null date
        // before this tab resumes.
        Date date = ((MainActivity) getActivity()).lastSelectedDate;
        selectedDate = new DateTime(date.getTime());
        dateClickPending = false;
        customWeekCalendar.setDate(selectedDate);
        customWeekCalendar.resetCalendar();
        // Moves the pager to the restored date, adding a year of pages first if that date is older
        // than the loaded range.
        scrollToSelectedDate();
        dayText.setText(DateFormatter.format(selectedDate.toDate()));
        // Reloads the member on each resume, so showReportChoicePopup and showAvatarSelectPopup
        // check current data.
        currentUser = userRepository.getUser(userId);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shared close step for the popups here: hides whatever popup MainActivity shows and clears
     * popupShowing.
     */
    public void hidePopup() {
        ((MainActivity) getActivity()).popupController.hide();
        popupShowing = false;
    }

    /**
     * Shows the avatar prompt only for a member whose code is null or empty. Any other code
     * returns at once.
     */
    public void showAvatarSelectPopup() {
        if (currentUser.getCode() != null && !currentUser.getCode().equalsIgnoreCase("")) {
            return;
        }

        // Each popup follows this pattern: a full-size RelativeLayout wraps the inflated layout,
        // replaces whatever popupLayout held, and popupController.show runs 500 ms later.
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childLayout = inflater.inflate(R.layout.popup_avatar_select_1, null);
        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView cancelButton = (TextView) childLayout.findViewById(R.id.payLaterButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the avatar leads straight into the consent popup, which replaces this
                // one in popupLayout.
                showConsentPopup();
            }
        });

        Button okButton = (Button) childLayout.findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AvatarSelectActivity.class);
                startActivity(intent);
                hidePopup();
            }
        });

        layout.addView(childLayout);
        ((MainActivity) getActivity()).popupLayout.removeAllViews();
        ((MainActivity) getActivity()).popupLayout.addView(layout);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).popupController.show();
            }
        }, 500);
    }

    /**
     * Opens SickReportActivity directly (request code 2) unless the member is the device owner,
     * the stored call-update date is today or earlier, and the profile still has missing fields.
     * Only then does it show the choice popup.
     */
    public void showReportChoicePopup() {
        // Reports for any member other than the device owner skip the prompt.
        if (currentUser.getId() != preferences.getMyUserId()) {
            Intent intent = new Intent(getContext(), SickReportActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate.toDate()));
            startActivityForResult(intent, 2);
            return;
        }
        String callUpdateDateString = preferences.getCallUpdateDate();
        // Whole days from the stored update date to today
        int day = (int) ((LocalDate.now().toDate().getTime() - (new DateTime(callUpdateDateString)).toLocalDate().toDate().getTime()) / (24*60*60*1000));

        // A stored date two days ahead of today gives day -2, and the report opens without a
        // prompt. A date three days ago gives 3, and the checks go on.
        if (day < 0) {
            Intent intent = new Intent(getContext(), SickReportActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate.toDate()));
            startActivityForResult(intent, 2);
            return;
        }

        // With no missing fields there is nothing to ask, so the report opens directly.
        if (currentUser.getMissingFields().size() == 0) {
            Intent intent = new Intent(getContext(), SickReportActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate.toDate()));
            startActivityForResult(intent, 2);
            return;
        }

        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childLayout = inflater.inflate(R.layout.popup_report_choice, null);
        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The close button only hides the popup; the later button hides it and still opens the
        // report.
        Button closeButton = (Button) childLayout.findViewById(R.id.payLaterButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });

        Button laterButton = (Button) childLayout.findViewById(R.id.laterButton);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
                Intent intent = new Intent(getContext(), SickReportActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate.toDate()));
                startActivityForResult(intent, 2);
            }
        });

        Button updateButton = (Button) childLayout.findViewById(R.id.updateButton);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
                Intent intent = new Intent(getContext(), SickReportActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate.toDate()));

                // A missing birth year comes first: the report opens with updateInfo set and the
                // birth-year key. Otherwise it opens with the address key.
                boolean needUpdateYear = currentUser.getMissingFields().contains("birthyear");
                intent.putExtra("updateInfo", true);
                intent.putExtra("userKey", needUpdateYear? MemberQuestionActivity.birthYearKey : MemberQuestionActivity.addressKey);
                startActivityForResult(intent, 2);
            }
        });

        layout.addView(childLayout);
        ((MainActivity) getActivity()).popupLayout.removeAllViews();
        ((MainActivity) getActivity()).popupLayout.addView(layout);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).popupController.show();
            }
        }, 500);
    }

    /**
     * Both buttons do the same thing: close this popup and open the member switcher.
     */
    public void showMemberRegistrationPopup() {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childLayout = inflater.inflate(R.layout.popup_member_registration, null);
        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView payLaterButton = (TextView) childLayout.findViewById(R.id.payLaterButton);
        payLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
                showSwitchMemberPopup();
            }
        });
        Button signupButton = (Button) childLayout.findViewById(R.id.signupButton);
        signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
                showSwitchMemberPopup();
            }
        });

        layout.addView(childLayout);
        ((MainActivity) getActivity()).popupLayout.removeAllViews();
        ((MainActivity) getActivity()).popupLayout.addView(layout);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).popupController.show();
            }
        }, 500);
    }

    /**
     * Intro popup for the first sick report. Its report button opens SickReportActivity for the
     * selected date with request code 2.
     */
    public void showReportSelectPopup() {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childLayout = inflater.inflate(R.layout.popup_report_select, null);
        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView payLaterButton = (TextView) childLayout.findViewById(R.id.payLaterButton);
        payLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();
            }
        });
        Button reportButton = (Button) childLayout.findViewById(R.id.reportButton);
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();

                Intent intent = new Intent(getContext(), SickReportActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate.toDate()));
                startActivityForResult(intent, 2);
            }
        });

        layout.addView(childLayout);
        ((MainActivity) getActivity()).popupLayout.removeAllViews();
        ((MainActivity) getActivity()).popupLayout.addView(layout);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).popupController.show();
            }
        }, 500);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The agree and cancel buttons both close the popup, storing true or false as the
     * access-accepted preference. The website link opens a browser view and leaves the popup open.
     */
    public void showConsentPopup() {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childLayout = inflater.inflate(R.layout.popup_consent, null);
        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout relConsentHeader = (RelativeLayout) childLayout.findViewById(R.id.relConsentHeader);
        // Gives the header a minimum height equal to the display height in pixels.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        relConsentHeader.setMinimumHeight(height);

        RelativeLayout agreeButton = (RelativeLayout) childLayout.findViewById(R.id.agreeButton);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setSicksenseAccessAccepted(true);
                hidePopup();
            }
        });
        Button cancelButton = (Button) childLayout.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.setSicksenseAccessAccepted(false);
                hidePopup();
            }
        });
        TextView websiteButton = (TextView) childLayout.findViewById(R.id.websiteButton);
        websiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent websiteIntent = new Intent(Intent.ACTION_VIEW);
                websiteIntent.setData(Uri.parse("http://www.health-survey.example"));
                startActivity(websiteIntent);
            }
        });

        layout.addView(childLayout);
        ((MainActivity) getActivity()).popupLayout.removeAllViews();
        ((MainActivity) getActivity()).popupLayout.addView(layout);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MainActivity) getActivity()).popupController.show();
            }
        }, 500);
    }

    /**
     * Unlike the other popups, this one is shown at once rather than after 500 ms, and it is the
     * only one that sets popupShowing.
     */
    public void showSwitchMemberPopup() {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View childLayout = inflater.inflate(R.layout.popup_switch_member, null);
        childLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView closeButton = (TextView) childLayout.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();

                Bundle params = new Bundle();
                // The close event is logged with the current member count.
                params.putLong("members_count", userRepository.countUsers());
                Analytics.logEventEverywhere("close_switch_member", params);
            }
        });

        Button createMemberButton = (Button) childLayout.findViewById(R.id.createMemberButton);
        createMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopup();

                Intent intent = new Intent(getContext(), MemberFormActivity.class);
                // Tells MemberFormActivity to make the new member current and marks the source as
                // the timeline.
                intent.putExtra("setCurrentUser", true);
                intent.putExtra("source", "timeline");
                startActivity(intent);
            }
        });
        LinearLayout containerUser = (LinearLayout) childLayout.findViewById(R.id.containerUser);
        // One icon per stored member, each with 10 px margins, added in the order getAllUsers
        // returns them.
        final ArrayList<User> users = userRepository.getAllUsers();
        containerUser.removeAllViews();

        for (int i = 0; i < users.size(); i++) {
            // Held in a final local so each listener keeps its own member.
            final User user = users.get(i);
            IconUserButton iconUserButton = new IconUserButton(getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(10, 10, 10, 10);
            param.gravity = Gravity.CENTER_HORIZONTAL;
            iconUserButton.setLayoutParams(param);
            iconUserButton.setUserIcon(user);
            iconUserButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).popupController.hide();
                    // switchToMember reloads the pager for the chosen member and also calls
                    // hidePopup.
                    switchToMember(user.getId());
                }
            });

            containerUser.addView(iconUserButton);
        }

        layout.addView(childLayout);
        ((MainActivity) getActivity()).popupLayout.removeAllViews();
        ((MainActivity) getActivity()).popupLayout.addView(layout);
        ((MainActivity) getActivity()).popupController.show();

        popupShowing = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences and repositories are created here, before onCreateView, so the adapter and
        // the listeners can use them.
        preferences = new AppPreferences(getContext());
        userRepository = new UserRepository(getContext());
        timelineRepository = new TimelineRepository(getContext());
        reportRepository = new ReportRepository(getContext());

        userId = preferences.getMyUserId();

        // -1 means no own member is stored yet. ensureUser supplies one, and its id is saved so
        // later launches reuse it.
        if (userId == -1) {
            userId = userRepository.ensureUser();
            preferences.setMyUserId(userId);
        }

        currentUser = userRepository.getUser(userId);

        // Both filters feed the same receiver, so the single unregister call in onDestroy removes
        // both registrations.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(dataChangeReceiver, new IntentFilter("user"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(dataChangeReceiver, new IntentFilter("report"));
    }

    @Override
    public void onScrollChanged() {

    }

    /**
     * Maps a date to its page: today is pageCount - 1 and each day back subtracts one. For
     * example, three days ago with pageCount 365 gives 361. Unlike scrollToSelectedDate, it never
     * extends the page range.
     */
    public void scrollToDate(DateTime scrollDate, int duration) {
        // Whole days from the given date to today
        int day = (int) ((LocalDate.now().toDate().getTime() - (new DateTime(scrollDate)).toLocalDate().toDate().getTime()) / (24*60*60*1000));

        int position = pageCount - 1 - day;
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Reads the date from MainActivity's lastSelectedDate rather than from selectedDate.
     */
    public void scrollToSelectedDate() {
        Date date = ((MainActivity) getActivity()).lastSelectedDate;
        // Whole days from the selected date to today
        int day = (int) ((LocalDate.now().toDate().getTime() - (new DateTime(date)).toLocalDate().toDate().getTime()) / (24*60*60*1000));

        int position = pageCount - 1 - day;
        // A date older than the loaded range gets one more year of pages and its position is
        // worked out again. For example, day 400 with pageCount 365 gives -36, and after growth
        // 729 - 400 = 329.
        if (position < 0) {
            pageCount += 365;
            pagerAdapter.notifyDataSetChanged();
            position = pageCount - 1 - day;
        }
        final int finalPosition = position;
        android.os.Handler handler = new android.os.Handler();
        // Posted 1 ms later so the pager sees the new count first. It jumps without animation and
        // redraws the target page and the cached pages up to two days either side.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(finalPosition, false);

                pagerAdapter.refreshReport(finalPosition);
                pagerAdapter.refreshReport(finalPosition - 1);
                pagerAdapter.refreshReport(finalPosition - 2);
                pagerAdapter.refreshReport(finalPosition + 1);
                pagerAdapter.refreshReport(finalPosition + 2);
            }
        }, 1);
    }

    @Override
    public void refresh() {

        // The first call shows the avatar prompt instead of restoring the date. Later calls
        // restore lastSelectedDate the same way onResume does.
        if (!preferences.isIntroMemberSkipped()) {
            showAvatarSelectPopup();
            preferences.markIntroMemberSkipped();
        }
        else {
            // Unlike onResume, this path neither clears dateClickPending nor reloads currentUser.
            Date date = ((MainActivity) getActivity()).lastSelectedDate;
            selectedDate = new DateTime(date.getTime());
            customWeekCalendar.setDate(selectedDate);
            customWeekCalendar.resetCalendar();
            scrollToSelectedDate();
            dayText.setText(DateFormatter.format(selectedDate.toDate()));
        }

    }

    /**
     * Resets the view to today for the chosen member. It stores that member as current and writes
     * today to lastSelectedDate, so scrollToSelectedDate lands on the last page. It then logs the
     * switch with the member's details and counts.
     */
    public void switchToMember(long userId) {
        // The parameter shadows the field, hence this.userId. Pages built by the adapter from now
        // on read the new field value.
        this.userId = userId;
        currentUser = userRepository.getUser(this.userId);
        preferences.setCurrentUserId(userId);
        selectedDate = new DateTime();
        customWeekCalendar.setDate(selectedDate);
        customWeekCalendar.resetCalendar();
        ((MainActivity) getActivity()).lastSelectedDate = selectedDate.toDate();

        scrollToSelectedDate();

        final Bundle params = new Bundle();
        // currentUser has just been reloaded, so these values describe the member switched to.
        params.putLong("item_id", currentUser.getId());
        params.putString("item_name", currentUser.getDisplayName());
        params.putString("gender", currentUser.getCodePrefix());
        params.putString("age", currentUser.getAgeRange());
        params.putString("address", currentUser.getAddress());
        params.putLong("members_count", userRepository.countUsers());
        params.putLong("quantity", reportRepository.countReports(currentUser.getId()));
        Analytics.logEventEverywhere("switch_member", params);

        hidePopup();
    }

    /**
     * The first call shows the registration intro, whose buttons then lead to the switcher. Every
     * call logs open_switch_member with the member count.
     */
    public void openSwitchMember() {
        if (!preferences.isIntroNewMemberSkipped()) {
            showMemberRegistrationPopup();
            preferences.markIntroNewMemberSkipped();
        }
        else {
            showSwitchMemberPopup();
        }

        final Bundle params = new Bundle();
        params.putLong("members_count", userRepository.countUsers());
        Analytics.logEventEverywhere("open_switch_member", params);
    }

    @OnClick(R.id.calendarButton)
    public void onClickCalendarButton() {
        // Request code 2, the same one the report screens use.
        Intent intent = new Intent(getContext(), MemberCalendarActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(selectedDate.toDate()));
        intent.putExtra("source", "timeline");
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.coachmark)
    public void onClickCoachmark() {
        // The coachmark is shown once by onResume and hidden when tapped.
        coachmark.setVisibility(View.GONE);
    }

    @OnClick(R.id.switchMemberButton)
    public void onClickSwitchMemberButton() {
        openSwitchMember();
    }

}
