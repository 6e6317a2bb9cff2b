/*
 * Message card configured from XML. The constructor inflates view_intro_message, binds its views,
 * shows the message attribute and can hide the previous button. When a next-button text is given,
 * it also makes that button restart the app at MainActivity. setMessage replaces the text later.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;

public class IntroMessage extends LinearLayout {

    private final Context context;
    private View rootView;
    @BindView(R.id.messageBox)
    TextView messageBox;

    @BindView(R.id.nextButton)
    TextView nextButton;

    @BindView(R.id.previousButton)
    View previousButton;

    public IntroMessage(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        this.rootView = inflater.inflate(R.layout.view_intro_message, this);
        this.context = context;
        ButterKnife.bind(this, rootView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntroMessage);

        // Reads from R.styleable.IntroMessage: index 3 is the message, index 1 hides the previous
        // button (default false), and index 0 is the next-button text.
        String message = typedArray.getString(3);
        boolean hidePreviousButton = typedArray.getBoolean(1, false);
        String nextButton = typedArray.getString(0);

        messageBox.setText(message);

        // When the flag is false the button keeps whatever visibility the layout gives it.
        if(hidePreviousButton) {
            previousButton.setVisibility(GONE);
        }

        // Without a next-button attribute the button keeps its layout text and gets no listener
        // from this class.
        if(nextButton != null) {
            this.nextButton.setText(nextButton);
            this.nextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(IntroMessage.this.context, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the existing task before
                    // MainActivity starts, so Back from MainActivity does not return to this
                    // screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    IntroMessage.this.context.startActivity(intent);
                }
            });
        }

    }

    /**
     * Replaces the text set from the XML attribute.
     */
    public void setMessage(String message) {
        messageBox.setText(message);
    }
}
