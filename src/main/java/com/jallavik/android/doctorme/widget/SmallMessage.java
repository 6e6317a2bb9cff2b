/*
 * Inflates a single message text view, fills it from styleable attributes, and lets setMessage
 * replace the text afterwards.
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

public class SmallMessage extends LinearLayout {

    private final Context context;
    private View rootView;

    @BindView(R.id.messageBox)
    TextView messageBox;

    public SmallMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_small_message, this);
        this.context = context;
        ButterKnife.bind(this, rootView);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SmallMessage);
        // Index 3 holds the text and index 2 the maximum line count, which defaults to 3; with no
        // text attribute, getString returns null and the box stays empty.
        String message = attributes.getString(3);
        int maxLine = attributes.getInteger(2, 3);
        messageBox.setText(message);
        messageBox.setMaxLines(maxLine);

    }

    public void setMessage(String message) {
        messageBox.setText(message);
    }
}
