/*
 * Shows one block of text from view_large_message, set from the XML message attribute at
 * construction and replaceable later through setMessage.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;

public class LargeMessage extends LinearLayout {

    private final Context context;
    private View rootView;
    @BindView(R.id.messageBox)
    TextView messageBox;

    public LargeMessage(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(R.layout.view_large_message, this);
        this.context = context;
        ButterKnife.bind(this, rootView);

        // Reuses R.styleable.IntroMessage, so XML sets the message with the same attribute as
        // IntroMessage, read at index 3.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntroMessage);

        // Null when the attribute is absent, in which case the TextView shows no text.
        String message = typedArray.getString(3);

        messageBox.setText(message);
    }

    /**
     * Overwrites whatever text the XML attribute supplied.
     */
    public void setMessage(String message) {
        messageBox.setText(message);
    }
}
