/*
 * Shows a user's display name and, while attached to a window, refreshes it when a local "user"
 * broadcast with action "update" carries a user with the same id. setUser must run first: until
 * then the stored user is null and every broadcast is ignored.
 */
package com.jallavik.android.doctorme.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jallavik.android.doctorme.model.User;

public class MemberName extends AppCompatTextView {

    Context context;
    /**
     * The last user shown; its id is compared with each broadcast user's id.
     */
    User user;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("user")) {
                User user = (User) intent.getSerializableExtra("user");
                String action = intent.getStringExtra("action");
                if (MemberName.this.user != null && user.getId().equals(MemberName.this.user.getId()) && action.equals("update")) {
                    setUser(user);
                }
            }
        }
    };

    public MemberName(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("user"));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    public void setUser(User user) {
        this.user = user;
        // Replaces the text on every call, including when the receiver passes in the updated user.
        this.setText(user.getDisplayName());
    }
}
