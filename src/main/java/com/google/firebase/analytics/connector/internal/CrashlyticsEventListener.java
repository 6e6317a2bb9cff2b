package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * The "clx" (Crashlytics) listener of AnalyticsBridge: hands it each event that the measurement
 * SDK logs, with its time and params, as message 3, so that crash reports can show the events
 * before a crash. It registers as InAppMessagingEventListener does.
 */
public final class CrashlyticsEventListener extends InAppMessagingEventListener {

    public CrashlyticsEventListener(AppMeasurementSdk measurement, AnalyticsConnector.AnalyticsConnectorListener listener) {
        super(measurement, listener);
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        Bundle extras = new Bundle();
        extras.putString("name", name);
        extras.putLong("timestampInMillis", timestampInMillis);
        extras.putBundle("params", params);
        listener.onMessageTriggered(3, extras);
    }
}
