package application;

import android.app.Application;
import android.content.Intent;

import com.jallavik.android.doctorme.activity.ErrorActivity;

/**
 * Base of the app's Application: an exception that no code catches, on any thread, opens
 * ErrorActivity with the Throwable ("error") and the thread's name ("threadString").
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Intent intent = new Intent(getApplicationContext(), ErrorActivity.class);
                intent.putExtra("error", error);
                intent.putExtra("threadString", thread.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
