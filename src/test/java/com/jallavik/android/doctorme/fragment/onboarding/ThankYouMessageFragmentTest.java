package com.jallavik.android.doctorme.fragment.onboarding;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThankYouMessageFragmentTest {

    @Test
    public void itTitlesTheScreenAndItsButtonOpensTheMainScreenInANewTask() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThankYouMessageFragment thanks = new ThankYouMessageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, thanks).commitNow();

        assertEquals(activity.getString(R.string.title_completing_registration), activity.getTitle().toString());
        thanks.getView().findViewById(R.id.registration_close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }
}
