/*
 * Builds IntroTimelineFragment pages in a bare activity with the layout id and hide-previous flag
 * passed as arguments. It checks that the inflated page hides its previous button only when asked,
 * while the next button stays visible.
 */
package com.jallavik.android.doctorme.fragment.timeline;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavik.android.doctorme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IntroTimelineFragmentTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Each call replaces the page in android.R.id.content. commitNow attaches it at once, so
     * getView is already inflated when returned.
     */
    private View page(boolean hidePreviousButton) {
        IntroTimelineFragment page = new IntroTimelineFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("layoutId", R.layout.fragment_timeline_1);
        arguments.putBoolean("hidePreviousButton", hidePreviousButton);
        page.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void aPageShowsItsLayoutAndHidesThePreviousButtonWhenAsked() {
        View first = page(true);
        assertEquals(View.GONE, first.findViewById(R.id.previous_button).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.next_button).getVisibility());

        View second = page(false);
        assertEquals(View.VISIBLE, second.findViewById(R.id.previous_button).getVisibility());
    }
}
