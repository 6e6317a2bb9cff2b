/*
 * A Robolectric test of SearchInput. Built with searchInputHint set to true, it shows its hint
 * text, and a click on its mask view starts SearchActivity from the host activity.
 */
package com.jallavik.android.doctorme.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchInputTest {

    @Test
    public void aTapOnTheHintBoxOpensTheSearchPage() {
        Activity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchInput hint = new SearchInput(host,
                Robolectric.buildAttributeSet().addAttribute(R.attr.searchInputHint, "true").build());
        assertEquals(View.VISIBLE, hint.findViewById(R.id.hint_text).getVisibility());

        hint.findViewById(R.id.search_input_mask).performClick();
        // The shadow records started intents instead of launching them. If the click started
        // nothing, this returns null and the next line fails with a NullPointerException.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
    }
}
