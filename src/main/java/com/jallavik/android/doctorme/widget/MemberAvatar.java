/*
 * Shows an avatar picked from a user's code and keeps it current by listening for local "user"
 * broadcasts while attached to a window. bindUser stores the user's id and the image key it
 * builds. When an "update" broadcast carries a user with the same id, the receiver calls bindUser
 * again with that stored key. This carries over the size, head and condition chosen at the first
 * bind.
 */
package com.jallavik.android.doctorme.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;

public class MemberAvatar extends AppCompatImageView {

    Context context;
    /**
     * Null until bindUser runs; the receiver ignores every broadcast while it is null.
     */
    private Long userId;
    private ImageResourceTable.ImageKey key;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("user")) {
                User user = (User) intent.getSerializableExtra("user");
                String action = intent.getStringExtra("action");
                if (userId != null && user.getId().equals(MemberAvatar.this.userId) && action.equals("update")) {
                    bindUser(user, key);
                }
            }
        }
    };

    public void bindUser(User user, ImageResourceTable.ImageKey key) {

        this.setUserId(user.getId());
        // A code such as "female-adult" splits into two parts, used as the key's second and third
        // values; any parts past the second are ignored.
        String[] code = user.getCode().split("-");
        // Fall back to a default avatar when the code has fewer than two parts
        if (code.length < 2) {
            code = new String[] {"male", "kids"};
        }

        ImageResourceTable table = new ImageResourceTable();
        // The key argument must not be null, since its size, head and condition are copied into
        // the new key.
        ImageResourceTable.ImageKey imgKey = new ImageResourceTable.ImageKey(key.size, code[0], code[1], key.head, key.condition);

        this.setKey(imgKey);
        this.setImageResource(table.getResourceId(imgKey));

    }

    public MemberAvatar(Context context, AttributeSet attrs) {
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

    public void setKey(ImageResourceTable.ImageKey key) {
        this.key = key;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
