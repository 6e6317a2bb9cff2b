/*
 * Builds IntroMessage and LargeMessage widgets from attribute sets and checks how the message
 * text, hide-previous flag and button text set up their views. With button text, the next button
 * starts MainActivity as a new task that clears the old one. Without it, the button keeps its
 * default word and has no click action.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroMessageTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void theNextButtonWithItsTextOpensTheMainScreenAsTheOnlyOne() {
        // The attributes set the message, hide the previous button, and give the next button its
        // own text.
        IntroMessage message = new IntroMessage(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.messageText, "สวัสดี")
                .addAttribute(R.attr.messageHidePreviousButton, "true")
                .addAttribute(R.attr.messageButtonText, "เริ่มเลย")
                .build());

        assertEquals("สวัสดี", message.messageBox.getText().toString());
        assertEquals(View.GONE, message.previousButton.getVisibility());
        assertEquals("เริ่มเลย", message.nextButton.getText().toString());
        message.nextButton.performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Only these two flag bits are masked and compared, so the intent may carry other flags
        // too.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, main.getFlags() & task);
    }

    @Test
    public void withoutButtonTextTheNextButtonKeepsItsWordAndOpensNothing() {
        IntroMessage message = new IntroMessage(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.messageText, "สวัสดี").build());

        // Without the hide attribute, the previous button stays visible.
        assertEquals(View.VISIBLE, message.previousButton.getVisibility());
        assertEquals(activity.getString(R.string.intro_next), message.nextButton.getText().toString());
        // performClick returns false when no click listener is set, so this shows the next button
        // has no action and starts nothing.
        assertFalse(message.nextButton.performClick());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void largeMessageTakesItsTextFromTheIntroMessageAttribute() {
        // LargeMessage reads the same messageText attribute and shows it in messageBox.
        LargeMessage message = new LargeMessage(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.messageText, "ยินดีต้อนรับ").build());

        assertEquals("ยินดีต้อนรับ", message.messageBox.getText().toString());
    }
}
