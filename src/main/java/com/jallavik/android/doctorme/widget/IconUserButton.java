/*
 * Shows one user's display name with a tiny head avatar, and is built in code through its single
 * Context constructor. setUserIcon stores the user, sets the name and picks the avatar resource
 * out of ImageResourceTable from the user's dash-separated code. While attached to a window it
 * listens for local "user" broadcasts and redraws itself when the same user is updated.
 */
package com.jallavik.android.doctorme.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

public class IconUserButton extends LinearLayout {

    private final Context context;

    @BindView(R.id.avatarIcon)
    ImageView avatarIcon;

    @BindView(R.id.nameText)
    TextView nameText;

    private View rootView;

    private User user;

    public IconUserButton(Context context) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(R.layout.view_icon_user_button, this);
        ButterKnife.bind(this, rootView);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so a view re-attached after removal listens
        // again.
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
            if (intent.getAction().equals("user")) {
                User user = (User) intent.getSerializableExtra("user");
                String action = intent.getStringExtra("action");

                // The null check covers broadcasts that arrive before setUserIcon has run.
                if(IconUserButton.this.user != null && user.getId().equals(IconUserButton.this.user.getId()) && action.equals("update")) {
                    setUserIcon(user);
                }
            }
        }
    };

    public void setUserIcon(User user) {
        this.user = user;
        nameText.setText(user.getDisplayName());

        // A null or empty code leaves the avatar image as it was; only the name changes.
        if (user.getCode() == null || user.getCode().equals("")) return;

        String[] split = user.getCode().split("-");
        // A code without a dash falls back to the male and kids parts; for "a-b-c" the parts a and
        // b are used and c is ignored.
        if(split.length < 2) {
            split = new String[]{"male", "kids"};
        }

        ImageResourceTable imageResourceTable = new ImageResourceTable();
        // The other three key parts are fixed, so only the code's first two parts change which
        // icon is chosen.
        ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("tiny", split[0], split[1],"head", "fine");
        avatarIcon.setImageResource(imageResourceTable.getResourceId(key));


    }
}
