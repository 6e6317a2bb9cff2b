/*
 * Card that asks how one user feels on a given day, with fine and sick buttons that each open a
 * report activity. The constructor inflates view_health_select, binds the text views and click
 * handlers, creates the preference and user repository helpers, and registers a local receiver for
 * "user" broadcasts. Callers set the day index, render source and notification flag, and call
 * setUserId, which reads the user from UserRepository to fill the texts. The click handlers copy
 * userId, daysIndex, renderSource and startFromNotification into the Intent they launch.
 */
package com.jallavik.android.doctorme.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.FineReportActivity;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

import app.core.AppPreferences;
import app.data.UserRepository;

public class HealthSelect extends LinearLayout {

    private final Context context;
    private View rootView;

    private AppPreferences sessionManager;
    private UserRepository userRepository;

    @BindView(R.id.dayText)
    TextView dayText;

    @BindView(R.id.userText)
    TextView userText;

    @BindView(R.id.questionText)
    TextView questionText;

    /**
     * Value last given to setDaysIndex; sent to the report activities as the daysIndex extra.
     */
    private int daysIndex;
    private long userId;
    private String renderSource;
    private boolean startFromNotification = false;

    public void refresh() {
        refreshAvatar();
    }

    /**
     * Set only by setUserId; refreshAvatar splits it, so calling refresh before setUserId throws
     * NullPointerException.
     */
    private String avatarCode;
    public void refreshAvatar() {
        String[] split = avatarCode.split("-");
        ImageResourceTable imageResourceTable = new ImageResourceTable();
    }

    public HealthSelect(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_health_select, this);
        this.context = context;
        ButterKnife.bind(this, rootView);

        // If either helper's constructor throws NullPointerException, the message goes to stderr
        // and construction continues with the helpers not yet created left null; setUserId then
        // fails on a null repository.
        try {
            sessionManager = new AppPreferences(context);
            userRepository = new UserRepository(context);
        } catch (NullPointerException ignore) {
            System.err.println("Caught IOException: " + ignore.getMessage());
        }

        // Registered once here; onDetachedFromWindow below unregisters it, and nothing in this
        // class registers it again on a later attach.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(userReceiver,
                new IntentFilter("user"));
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(userReceiver);
        super.onDetachedFromWindow();
    }

    private BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only to an "update" action for the user already shown; setUserId then
            // re-reads that user from the repository, so the broadcast's User object is used only
            // for its id.
            if (intent.getAction().equals("user")) {
                User user = (User) intent.getSerializableExtra("user");
                String action = intent.getStringExtra("action");

                if(user.getId().equals(userId) && action.equals("update")) {
                    setUserId(user.getId());
                }
            }
        }
    };

    /**
     * The annotation carries no ids: HealthSelect_ViewBinding wires this handler to dayFineButton
     * and onSickButtonClick to daySickButton.
     */
    @OnClick
    public void onFineButtonClick () {
        // Both buttons send the same four extras; only the target activity differs.
        Intent intent = new Intent(context, FineReportActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("daysIndex", daysIndex);
        intent.putExtra("source",renderSource);
        intent.putExtra("start_from_notification", startFromNotification);
        context.startActivity(intent);
    }

    @OnClick
    public void onSickButtonClick () {
        Intent intent = new Intent(context, SickReportActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("daysIndex", daysIndex);
        intent.putExtra("source",renderSource);
        intent.putExtra("start_from_notification", startFromNotification);
        context.startActivity(intent);
    }


    public void setDaysIndex(int daysIndex) {
        this.daysIndex = daysIndex;

        String dayString;
        // Index 0 and index 1 each get their own fixed Thai label; every other value, negatives
        // included, shares a third one.
        if(daysIndex == 0) {
            dayString = "วันนี้";
        } else if (daysIndex == 1) {
            dayString = "เมื่อวาน";
        } else {
            dayString = "วันก่อน";
        }

        dayText.setText(dayString);
    }

    public void setRenderSource(String source) {
        this.renderSource = source;
    }

    public void setStartFromNotification(boolean startFromNotification) {
        this.startFromNotification = startFromNotification;
    }

    public void setUserId(long userId) {
        this.userId = userId;

        User user = userRepository.getUser(userId);
        // A display name shorter than 10 characters gets a fixed suffix appended with no space and
        // questionText hidden; a name of 10 or more characters is shown alone with questionText
        // visible. For "Anna" (length 4) the suffix is added.
        userText.setText(user.getDisplayName() +
                (user.getDisplayName().length() < 10 ? "สบายดีมั้ย" : ""));
        questionText.setVisibility(user.getDisplayName().length() < 10 ? View.GONE : View.VISIBLE);

        this.avatarCode = user.getCode();
        refresh();
    }
}
