/*
 * Shows the thank-you page in a bare AppCompatActivity through the shared tapped helper, then
 * checks the screen title it sets and the intent its button starts. That intent must name the main
 * activity and carry new-task and clear-task together; the flags are compared as their bitwise OR,
 * so no other flag may be set.
 */
package com.jallavik.android.doctorme.fragment.onboarding;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThankYouMessageFragmentTest {

    @Test
    public void itTitlesTheScreenAndItsButtonOpensTheMainScreenInANewTask() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent main = WelcomeMessageFragmentTest.tapped(new ThankYouMessageFragment(), activity);
        assertEquals(activity.getString(R.string.title_completing_registration), activity.getTitle().toString());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }
}
