/*
 * Throws from a worker thread and checks that the application's uncaught-exception handling starts
 * ErrorActivity, passing the throwable and the thread's name as extras.
 */
package application;

import android.app.Application;
import android.content.Intent;

import com.jallavik.android.doctorme.activity.ErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void anUncaughtExceptionOpensTheErrorScreenWithTheThrowable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final IllegalStateException error = new IllegalStateException("boom");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw error;
            }
        }, "worker-1");
        worker.start();
        // join waits until the thread has died, so the handler has run before the started intent
        // is read.
        worker.join();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), intent.getComponent().getClassName());
        // The very exception object is passed, as a Serializable extra.
        assertSame(error, intent.getSerializableExtra("error"));
        assertEquals("worker-1", intent.getStringExtra("threadString"));
    }
}
