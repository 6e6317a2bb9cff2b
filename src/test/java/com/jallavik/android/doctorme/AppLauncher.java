/*
 * Runs the app under Robolectric with native graphics, against a local API server whose address it
 * passes in a system property. Each activity is built with setup, and the main looper is then
 * advanced in 200 ms steps until the app starts another activity of its own package. That activity
 * becomes the next screen, up to ten screens. A PNG is saved for every screen. An optional fix and
 * optional clicks act on the last activity.
 */
package com.jallavik.android.doctorme;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.SickSenseServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's run command, not a test (its name keeps it out of `mvn test`): starts the manifest's
 * launcher activity, or -Dactivity=<class> with -Dextras=key=value,key=value as string extras, lets
 * time pass as the app would, follows each activity the app starts, and writes a PNG of every
 * screen it reaches to target/screens/; then -Dclicks=id,id taps those views of the last screen, a
 * PNG after each, and -Dlocation=lat,lng gives the device that position fix (location allowed).
 * The SickSense API stand-in serves the app meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // Port 0 lets the server take any free port; the real address is read back with
        // getBaseUrl.
        SickSenseServer server = SickSenseServer.start(0);
        System.setProperty("doctorme.api.base_url", server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // With no -Dactivity, the launch intent for the app's own package is used.
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // Skips pieces with no '=' or nothing before it; "a=b=c" sets key a to "b=c", because
            // only the first '=' splits.
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // normal permissions, which a device grants at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        String[] location = System.getProperty("location", "").split(",");
        // Only an exact lat,lng pair counts, and fine location is then granted before any screen
        // starts.
        if (location.length == 2) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = null;
        int screen = 1;
        // screen numbers the files as well as counting loops, so the PNGs taken after clicks
        // continue the same numbering.
        for (; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so the wait below looks for a new intent; if none comes within 50 steps,
            // following stops.
            intent = null;
            for (int step = 0; step < 50 && intent == null; step++) {
                // Each step moves the looper clock 200 ms, so up to 10 s of app time per screen;
                // the short real sleep gives work on other threads actual time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
                Intent next = shadowOf(app).getNextStartedActivity();
                // Intents with no component, or aimed at another package, are not followed.
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = next;
                }
            }
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            // The screenshot is of the activity just built, taken after the wait, even if it has
            // already started the next one.
            save(activity.getWindow().getDecorView(), png);
        }
        if (location.length == 2) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(location[0]));
            fix.setLongitude(Double.parseDouble(location[1]));
            fix.setTime(System.currentTimeMillis());
            // The fix goes to the last activity's LocationManager, only after every screen has
            // been saved.
            shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        }
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (!click.isEmpty()) {
                // Ids are looked up by resource name in the app's package, e.g.
                // -Dclicks=directions_button.
                activity.findViewById(activity.getResources().getIdentifier(click, "id", app.getPackageName())).performClick();
                // One second of looper time lets the click's work finish before the screenshot.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                save(activity.getWindow().getDecorView(), new File(dir, screen++ + "-" + click + ".png"));
            }
        }
        server.stop();
    }

    private static void save(View root, File png) throws Exception {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        // The window is measured and laid out at the display's full size, so the drawing fills a
        // bitmap of that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + png);
    }
}
