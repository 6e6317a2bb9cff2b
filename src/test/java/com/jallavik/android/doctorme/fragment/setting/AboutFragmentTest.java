/*
 * Exercises the About screen reached from the Profile tab, driving it through the shared tap and
 * idle helpers of ProfileSettingFragmentTest. Each test starts with an own user id stored and the
 * About fragment on top of the main container. One test opens every info row, checks its page
 * text, returns with back, and checks that the support row builds a mail. The other follows the
 * What's New screen through its swipeable pages to its close button.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.core.AppPreferences;
import app.data.UserRepository;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.WhatNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pages.PageFragment;

import static org.junit.Assert.assertArrayEquals;
import static com.jallavik.android.doctorme.fragment.setting.ProfileSettingFragmentTest.idle;
import static com.jallavik.android.doctorme.fragment.setting.ProfileSettingFragmentTest.profileTab;
import static com.jallavik.android.doctorme.fragment.setting.ProfileSettingFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    /**
     * The Robolectric application shared by the preferences and repository objects built in the
     * tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void openAbout() {
        // The main screen needs an own user id, so one user is ensured and its id is stored before
        // the activity is built.
        new AppPreferences(app).setMyUserId(new UserRepository(app).ensureUser());
        main = profileTab();
        tap(main, R.id.about_btn);
    }

    /**
     * Returns whatever fragment currently fills the main container, so tests can tell which screen
     * a tap or back press left on top.
     */
    private Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void eachRowOpensItsPageAndTheMailGoesToSupport() {
        // The version label is compared with a fixed string, so it must change whenever the app's
        // version name changes.
        assertEquals("5.2.5", ((TextView) main.findViewById(R.id.version_name)).getText().toString());
        // The two arrays are parallel: the row at index i must open a page whose text is the
        // string at index i, so a new row needs a matching entry in both.
        int[] rows = {R.id.layout_about, R.id.layout_credit_icon, R.id.layout_credit_image, R.id.layout_warning};
        int[] pages = {R.string.page_about, R.string.page_credit_icon, R.string.page_credit_image, R.string.page_warning};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            assertTrue(top() instanceof PageFragment);
            assertEquals(app.getString(pages[i]), ((TextView) top().getView().findViewById(R.id.page_text)).getText().toString());
            // Back followed by idle lets the pop of the back stack finish before the check that
            // About is on top again.
            main.onBackPressed();
            idle();
            assertTrue(top() instanceof AboutFragment);
        }

        // The started intent is a chooser, and the real mail intent travels inside it under
        // EXTRA_INTENT.
        Intent mail = tap(main, R.id.layout_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@helpdesk.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /**
     * Sends a horizontal drag as a down, a move to the midpoint and an up, 10 ms apart, at a fixed
     * y of 200. Moving from a larger x to a smaller one drags leftward.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    @Test
    public void whatsNewSwipesThroughItsPagesAndCloses() {
        // The What's New row only starts an activity, so its intent is captured and the activity
        // is built from it by hand.
        Intent intent = tap(main, R.id.layout_onboarding);
        assertEquals(WhatNewActivity.class.getName(), intent.getComponent().getClassName());
        WhatNewActivity whatNew = Robolectric.buildActivity(WhatNewActivity.class, intent).setup().get();
        // Building the activity writes the app version marker to the preferences.
        assertEquals("5.3.2", new AppPreferences(app).getAppVersionMarker());
        View content = whatNew.findViewById(R.id.contentView);

        // Two leftward drags move from the first page to the third, so whatnew3 shows and whatnew4
        // is still hidden.
        swipe(content, 300, 50);
        swipe(content, 300, 50);
        assertEquals(View.VISIBLE, whatNew.findViewById(R.id.whatnew3).getVisibility());
        assertEquals(View.GONE, whatNew.findViewById(R.id.whatnew4).getVisibility());
        // A rightward drag steps back one page, hiding whatnew3 and showing whatnew2 again.
        swipe(content, 50, 300);
        assertEquals(View.GONE, whatNew.findViewById(R.id.whatnew3).getVisibility());
        assertEquals(View.VISIBLE, whatNew.findViewById(R.id.whatnew2).getVisibility());

        // Idling after the click lets the close action run before the activity is checked for
        // finishing.
        whatNew.findViewById(R.id.closeButton).performClick();
        idle();
        assertTrue(whatNew.isFinishing());
    }
}
