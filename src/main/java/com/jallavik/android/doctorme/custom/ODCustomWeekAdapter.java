/*
 * Renders each day cell of a week strip. A past or present date shows an icon reflecting whether
 * the current user's report for it is fine or sick; a future date shows a grey day number.
 * getDayView builds one cell per date and memoises both the view and the report it looked up per
 * DateTime in viewCache and reportCache. updateViews restyles every cached view in place from the
 * cached reports, for example after the selected date changes. reload re-reads the current user,
 * empties both caches and asks the base adapter to redraw.
 */
package com.jallavik.android.doctorme.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.widget.WeekAdapterBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import app.core.AppPreferences;
import app.data.ReportRepository;
import app.data.UserRepository;

import org.joda.time.DateTime;

public class ODCustomWeekAdapter extends WeekAdapterBase.WeekAdapter {

    private AppPreferences sessionManager;
    private UserRepository userRepository;
    private ReportRepository reportRepository;
    private long userId;
    private User currentUser;
    private ImageResourceTable iconResolver;
    /**
     * Raw maps keyed by DateTime: viewCache holds the cell built for each date, and reportCache
     * holds the Report found for it, which may be null.
     */
    private HashMap viewCache, reportCache;

    @Override
    public View getDayView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A convertView already cached for another date stays that date's, so a new one is inflated.
        if (convertView == null || viewCache.containsValue(convertView)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_datetimepickerview, null);
            firstDate = getItem(0);
        }

        TextView textViewDate = (TextView) view.findViewById(R.id.textView_date);
        ImageView imageViewDate = (ImageView) view.findViewById(R.id.imageView_date);

        final String[] codes = currentUser.getCode().split("-");
        // The user code split on "-" supplies the two image qualifiers: a code "a-b" gives a and
        // b, while a code with no "-" yields one part and falls back to the fixed pair.
        final String[] codeRef = codes.length < 2 ? new String[]{"male", "kids"} : codes;

        DateTime pageDate = getItem(position);

        try {
            // A date that was rendered before gets its cached view back unchanged, so later report
            // or selection changes reach it only through updateViews or reload.
            if (viewCache.get(pageDate) == null) {

            } else {
                return (View) viewCache.get(pageDate);
            }
        } catch (Exception e) {
        }


        Report report = null;
        try {
            // A cached null also counts as not yet looked up, so a date with no report is queried
            // again on each call.
            if (reportCache.get(pageDate) == null) {
                report = reportRepository.findTodayIsFine(userId, pageDate.toLocalDate().toDate());
                reportCache.put(pageDate, report);
            } else {
                report = (Report) reportCache.get(pageDate);
            }
        } catch (Exception e) {
            report = reportRepository.findTodayIsFine(userId, pageDate.toLocalDate().toDate());
            reportCache.put(pageDate, report);
        }

        // The default key has no qualifiers and no mood. A report adds codeRef and chooses "fine"
        // or "sick" from isFine().
        ImageResourceTable.ImageKey imageKey = new ImageResourceTable.ImageKey("ic-tiny", "", "", "head-bw", "");
        if (report != null) {
            imageKey = new ImageResourceTable.ImageKey("ic-tiny", codeRef[0], codeRef[1], "head-bw", report.isFine() ? "fine" : "sick");
        }

        // The selected date uses the "head" icon variant instead of "head-bw" and keeps the same
        // qualifiers and mood.
        if (selectedDate != null && selectedDate.toLocalDate().equals(pageDate.toLocalDate())) {

            if(report!=null) {
                imageKey = new ImageResourceTable.ImageKey("ic-tiny", codeRef[0], codeRef[1], "head", report.isFine() ? "fine" : "sick");
            } else {
                imageKey = new ImageResourceTable.ImageKey("ic-tiny", "", "", "head", "");
            }
        }

        // Dates after the current moment show only a grey day number; the icon is made fully
        // transparent rather than removed.
        if (pageDate.getMillis() > Calendar.getInstance().getTimeInMillis()) {
            textViewDate.setTextColor(Color.GRAY);
            textViewDate.setText(String.valueOf(pageDate.getDayOfMonth()));
            imageViewDate.setAlpha(0.0f);
        } else {
            imageViewDate.setAlpha(1.0f);
            imageViewDate.setImageResource(iconResolver.getResourceId(imageKey));
        }

        // Caching happens after styling, so the stored view already reflects this date.
        viewCache.put(pageDate, view);

        return view;
    }

    @Override
    public void reload() {
        // Re-reading the user lets a user switch change the qualifiers used for every cell built
        // afterwards.
        userId = sessionManager.getCurrentUserId();
        currentUser = userRepository.getUser(userId);
        viewCache.clear();
        reportCache.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public void updateViews() {
        // Unlike getDayView, this loop also toggles the day number's visibility: hidden on past
        // dates, shown on future ones.
        Set<DateTime> k = viewCache.keySet();
        for (DateTime d : k) {
            View view = (View) viewCache.get(d);

            TextView textViewDate = (TextView) view.findViewById(R.id.textView_date);
            ImageView imageViewDate = (ImageView) view.findViewById(R.id.imageView_date);

            final String[] codes = currentUser.getCode().split("-");
            final String[] codeRef = codes.length < 2 ? new String[]{"male", "kids"} : codes;

            // Reports come only from the cache here, and no repository query is made.
            Report report = (Report) reportCache.get(d);

            ImageResourceTable.ImageKey imageKey = new ImageResourceTable.ImageKey("ic-tiny", "", "", "head-bw", "");
            if (report != null) {
                imageKey = new ImageResourceTable.ImageKey("ic-tiny", codeRef[0], codeRef[1], "head-bw", report.isFine() ? "fine" : "sick");
            }

            if (selectedDate != null && selectedDate.toLocalDate().equals(d.toLocalDate())) {

                if(report!=null) {
                    imageKey = new ImageResourceTable.ImageKey("ic-tiny", codeRef[0], codeRef[1], "head", report.isFine() ? "fine" : "sick");
                } else {
                    imageKey = new ImageResourceTable.ImageKey("ic-tiny", "", "", "head", "");
                }
            }

            if (d.getMillis() > Calendar.getInstance().getTimeInMillis()) {
                textViewDate.setTextColor(Color.GRAY);
                textViewDate.setText(String.valueOf(d.getDayOfMonth()));
                textViewDate.setVisibility(View.VISIBLE);
                imageViewDate.setAlpha(0.0f);
            } else {
                imageViewDate.setAlpha(1.0f);
                textViewDate.setVisibility(View.GONE);
                imageViewDate.setImageResource(iconResolver.getResourceId(imageKey));
            }

        }
    }


    public ODCustomWeekAdapter(Context context, ArrayList<DateTime> itemData, DateTime selectedDate) {
        super(context, itemData, selectedDate);
        sessionManager = new AppPreferences(context);
        userRepository = new UserRepository(context);
        reportRepository = new ReportRepository(context);
        userId = sessionManager.getCurrentUserId();
        currentUser = userRepository.getUser(userId);

        iconResolver = new ImageResourceTable();
        viewCache = new HashMap();
        reportCache = new HashMap();
    }

}
