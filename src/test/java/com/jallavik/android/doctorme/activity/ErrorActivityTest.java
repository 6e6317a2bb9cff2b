/*
 * Checks that ErrorActivity logs under the tag "Error", with the "threadString" extra as the
 * message and the "error" extra as the throwable.
 */
package com.jallavik.android.doctorme.activity;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void logsTheThrowableUnderTheThreadName() {
        IllegalStateException error = new IllegalStateException("boom");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("error", error)
                .putExtra("threadString", "worker-1");

        Robolectric.buildActivity(ErrorActivity.class, intent).setup();

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Error").get(0);
        assertEquals("worker-1", item.msg);
        // assertSame requires the logged throwable to be the very instance put in the intent.
        assertSame(error, item.throwable);
    }
}
