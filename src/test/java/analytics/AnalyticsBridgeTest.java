/*
 * A Robolectric test of which events and user properties an AnalyticsBridge passes on to the
 * measurement SDK. It creates a named FirebaseApp and replaces AppMeasurementSdk.getInstance with
 * a static mock while the bridge is built. It then sends a mix of calls that should pass and calls
 * that should be refused, and verifies the ones that reach the mock. The final
 * verifyNoMoreInteractions turns any unlisted call into a failure, so refused calls are checked by
 * their absence.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.events.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {

    /**
     * Builds the one-entry parameter Bundle used by the events below.
     */
    private static Bundle params(String key, String value) {
        Bundle params = new Bundle();
        params.putString(key, value);
        return params;
    }

    @Test
    public void eventsAndUserPropertiesPassTheOriginRules() {
        // Without Google Play services the real SDK drops everything, so a mock records what reaches it.
        Context context = RuntimeEnvironment.getApplication();
        // The app gets its own name, because initializing the same name twice in one process
        // throws.
        FirebaseApp app = FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("doctorme").setApiKey("key").build(), "bridge");
        AppMeasurementSdk sdk = mock(AppMeasurementSdk.class);
        AnalyticsConnector bridge;
        // The static mock is active only inside this block, so the bridge must fetch its SDK here.
        // The verifications after the block show that the bridge keeps the mock it got.
        try (MockedStatic<AppMeasurementSdk> factory = mockStatic(AppMeasurementSdk.class)) {
            factory.when(() -> AppMeasurementSdk.getInstance(any(), any(), any(), any(), any())).thenReturn(sdk);
            bridge = AnalyticsBridge.getInstance(app, context, app.get(Subscriber.class));
        }

        // Passed on: fcm may log notification_open. The bridge adds the origin under "_o", as the
        // captor check below shows.
        bridge.logEvent("fcm", "notification_open", params("topic", "flu"));
        // Also passed on: fiam may log an event whose name starts with an underscore.
        bridge.logEvent("fiam", "_internal", null);
        // Refused: notification_open from origin app, firebase_campaign from fcm, a google_
        // parameter, and an underscore name from an unknown origin.
        bridge.logEvent("app", "notification_open", null);
        bridge.logEvent("fcm", "firebase_campaign", null);
        bridge.logEvent("fcm", "notification_open", params("google_source", "x"));
        bridge.logEvent("shop", "_internal", null);
        ArgumentCaptor<Bundle> logged = ArgumentCaptor.forClass(Bundle.class);
        // verify without a count means exactly one matching call. The captor receives the bundle
        // that was sent.
        verify(sdk).logEvent(eq("fcm"), eq("notification_open"), logged.capture());
        assertEquals("flu", logged.getValue().getString("topic"));
        assertEquals("fcm", logged.getValue().getString("_o"));
        verify(sdk).logEvent(eq("fiam"), eq("_internal"), any());

        bridge.setUserProperty("fcm", "favorite_food", "rice");
        // Refused: origin auto, a ga_ name, a name longer than 24 characters, and _ln from an
        // unknown origin.
        bridge.setUserProperty("auto", "favorite_food", "rice");
        bridge.setUserProperty("fcm", "ga_session", "1");
        bridge.setUserProperty("fcm", "a_name_longer_than_24_chars", "1");
        bridge.setUserProperty("shop", "_ln", "th");
        verify(sdk).setUserProperty("fcm", "favorite_food", "rice");
        // Any of the eight refused calls that reached the SDK would fail the test here.
        verifyNoMoreInteractions(sdk);
    }
}
