/*
 * Settings screen that reads and writes AppPreferences for three things: whether daily
 * notifications are on and at what time, an access-accepted flag, and the recent-contents history.
 * onCreateView must run first, because it creates the preferences object and loads the stored time
 * into notificationTime, and the click handlers use both. Each change is written to preferences at
 * once. A change to the notification choice or time is then followed by a call to
 * NotificationReceiver.scheduleNotification with the hosting activity. The three access views are
 * kept in one of two visibility states, set the same way on load and by the join and leave
 * handlers.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.AppPreferences;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.service.NotificationReceiver;

import java.util.Calendar;

import app.title.TitleProvider;

public class SettingFragment extends Fragment implements TitleProvider {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1Value;
    private String param2Value;

    /**
     * Stored notification time as text, an hour and a minute separated by a colon. It is loaded in
     * onCreateView, parsed by onTimeNotificationClick and replaced when a new time is picked.
     */
    private String notificationTime;

    private AppPreferences settings;

    @BindView(R.id.time_notification)
    TextView timeNotification;

    @BindView(R.id.notification_switch)
    RadioGroup notificationSwitch;

    @BindView(R.id.no_button)
    RadioButton noButton;

    @BindView(R.id.yes_button)
    RadioButton yesButton;

    @BindView(R.id.join_sicksense)
    LinearLayout joinSicksense;

    @BindView(R.id.already_joined_sicksense)
    LinearLayout alreadyJoinedSicksense;

    @BindView(R.id.leave_sicksense)
    android.widget.Button leaveSicksense;

    /**
     * A new dialog is created on each click of the time row; it is kept in a field so the
     * onTimeSet callback can dismiss it.
     */
    private TimePickerDialog timePickerDialog = null;
    /**
     * Last hour and minute reported by the custom picker's change listener; onTimeSet builds the
     * saved time from these two fields.
     */
    private int pickedHour;
    private int pickedMinute;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        // The preferences object is created here, so every click handler that uses settings relies
        // on this method having run first.
        settings = new AppPreferences(getContext());
        notificationTime = settings.getLogbookTimeSetup();
        timeNotification.setText(notificationTime);

        // Only the "no" choice is set here; when notifications are enabled, the radio group keeps
        // the checked state it was inflated with.
        if(!settings.getUseNotification()) {
            noButton.setChecked(true);
        }

        // When access is accepted, the joined panel and the leave button are shown and the join
        // row is hidden; otherwise the reverse. The join and leave handlers set the same two
        // states, so keep all three places in step.
        if(settings.isSicksenseAccessAccepted()) {
            alreadyJoinedSicksense.setVisibility(View.VISIBLE);
            joinSicksense.setVisibility(View.GONE);
            leaveSicksense.setVisibility(View.VISIBLE);
        } else {
            alreadyJoinedSicksense.setVisibility(View.GONE);
            joinSicksense.setVisibility(View.VISIBLE);
            leaveSicksense.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public String getTitle(Context context) {
        // Returns a fixed title string; the context argument is not used.
        return "ตั้งค่า";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them, both values stay null.
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }


    @OnClick({R.id.no_button, R.id.yes_button})
    public void onNotificationSwitchChange() {
        // Both radio buttons route here. Notifications count as on exactly when "no" is not
        // checked, and the preference is stored before rescheduling is requested.
        settings.setUseNotification(!noButton.isChecked());
        NotificationReceiver.scheduleNotification(getActivity());
    }

    @OnClick(R.id.clear_history_button)
    public void onHistoryClearButtonChange() {
        // Asks for confirmation first. Only the positive button clears the recent contents; the
        // negative button just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.clear_history_button)
                .setMessage(R.string.clear_history_message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with delete
                        settings.clearRecentContents();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @OnClick(R.id.join_sicksense)
    public void onJoinSicksenseChange() {
        // Persists the flag, then switches the three views to the joined state; the leave handler
        // below is its mirror image.
        settings.setSicksenseAccessAccepted(true);
        this.alreadyJoinedSicksense.setVisibility(View.VISIBLE);
        this.joinSicksense.setVisibility(View.GONE);
        this.leaveSicksense.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.leave_sicksense)
    public void onLeaveSicksenseChange() {
        settings.setSicksenseAccessAccepted(false);
        this.alreadyJoinedSicksense.setVisibility(View.GONE);
        this.joinSicksense.setVisibility(View.VISIBLE);
        this.leaveSicksense.setVisibility(View.GONE);
    }

    // show link to sicksense
    @OnClick(R.id.link_sicksense)
    public void onLinkSickSenseChange() {
        // Hands a fixed web address to whichever app handles ACTION_VIEW.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://www.sicksense.org"));
        startActivity(i);
    }

    @OnClick(R.id.layout_notification_time)
    public void onTimeNotificationClick() {
        // Hours and Minutes
        String[] text = notificationTime.split(":");
        // notificationTime must hold two integers separated by a colon. For "07:30" the split
        // gives "07" and "30", so hour is 7 and minute is 30. A value without a colon, or with
        // non-digits, throws here before any dialog appears.
        Integer hour = Integer.valueOf(text[0]);
        Integer minute =  Integer.valueOf(text[1]);

        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);



        // The dialog shows this inflated picker instead of its own, and the listener copies every
        // change into pickedHour and pickedMinute.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View timePickerView = inflater.inflate( R.layout.fragment_time_picker, null );
        TimePicker timePicker = timePickerView.findViewById( R.id.time_picker );
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                pickedHour = hourOfDay;
                pickedMinute = minute;
            }
        });

        // setHour and setMinute exist only from API 23 (M); older releases offer only
        // setCurrentHour and setCurrentMinute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setMinute(minute);
            timePicker.setHour(hour);
        } else {
            timePicker.setCurrentMinute(minute);
            timePicker.setCurrentHour(hour);
        }

        // The initial hour, minute and true (24-hour mode) configure the dialog's built-in picker,
        // but the setView call below replaces its content with the custom picker.
        timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                // Pads both parts to two digits, so hour 7 and minute 5 become "07:05", the colon
                // form that the parsing above expects. The time is then saved, shown and
                // rescheduled, all before the dialog is dismissed.
                notificationTime = String.format("%02d", pickedHour) + ":" + String.format("%02d", pickedMinute);
                settings.setLogbookTimeSetup(notificationTime);
                timeNotification.setText(notificationTime);

                NotificationReceiver.scheduleNotification(getActivity());

                timePickerDialog.dismiss();
            }
        }, hour, minute, true );
        timePickerDialog.setTitle( "เลือก" );
        timePickerDialog.setView(timePickerView);
        timePickerDialog.show();

    }
}
