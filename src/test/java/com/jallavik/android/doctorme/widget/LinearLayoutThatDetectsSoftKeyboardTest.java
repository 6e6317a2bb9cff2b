/*
 * Checks that LinearLayoutThatDetectsSoftKeyboard reports a soft keyboard when measured more than
 * 200 px shorter than the free screen height. It reports no keyboard otherwise. The listener gets
 * one boolean per measure, and the test collects these to compare with the expected order.
 */
package com.jallavik.android.doctorme.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LinearLayoutThatDetectsSoftKeyboardTest {

    @Test
    public void aLayoutMoreThan200PxShorterThanTheScreenReportsTheKeyboard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayoutThatDetectsSoftKeyboard layout = new LinearLayoutThatDetectsSoftKeyboard(activity, null);
        List<Boolean> shown = new ArrayList<>();
        layout.setListener(shown::add);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The free height is the display height less the top of the visible frame, the space taken
        // by the status bar.
        int free = activity.getWindowManager().getDefaultDisplay().getHeight() - frame.top;

        // The heights lie on both sides of the threshold: 0 and 200 px short report no keyboard,
        // while 201 and 300 px short report one. So the rule is strictly more than 200.
        for (int height : new int[] {free, free - 200, free - 201, free - 300}) {
            layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        assertEquals(Arrays.asList(false, false, true, true), shown);
    }
}
