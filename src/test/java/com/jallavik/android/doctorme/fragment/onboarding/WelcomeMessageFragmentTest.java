/*
 * Checks that the welcome page's button starts avatar selection. It also holds tapped, which the
 * thank-you test shares to show a page in a plain activity and capture the intent it starts.
 */
package com.jallavik.android.doctorme.fragment.onboarding;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.AvatarSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeMessageFragmentTest {

    /** Shows the registration page in a plain activity (nothing in the app shows it), taps its button, and gives what it started. */
    static Intent tapped(Fragment page, AppCompatActivity activity) {
        // commitNow attaches the page at once, so getView on the next line is non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.getView().findViewById(R.id.registration_close_button).performClick();
        // Idling after the click lets any work the click posts run before the started intent is
        // read; getNextStartedActivity gives null if nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void itsButtonGoesOnToAvatarSelectionAndKeepsTheWelcomeBehind() {
        Intent avatar = tapped(new WelcomeMessageFragment(), Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        assertEquals(AvatarSelectActivity.class.getName(), avatar.getComponent().getClassName());
        // Zero flags means the avatar screen is stacked on the current task, unlike the thank-you
        // page, which clears it.
        assertEquals(0, avatar.getFlags());
    }
}
