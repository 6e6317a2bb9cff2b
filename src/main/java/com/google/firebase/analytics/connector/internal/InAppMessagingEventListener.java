package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * The "fiam" (in-app messaging) listener of AnalyticsBridge: tells it the name of each event that
 * the measurement SDK logs, as message 2, so that a message can be shown on it.
 */
public class InAppMessagingEventListener implements AppMeasurementSdk.OnEventListener {
    final AnalyticsConnector.AnalyticsConnectorListener listener;

    public InAppMessagingEventListener(AppMeasurementSdk measurement, AnalyticsConnector.AnalyticsConnectorListener listener) {
        this.listener = listener;
        measurement.registerOnMeasurementEventListener(this);
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        Bundle extras = new Bundle();
        extras.putString("events", name);
        listener.onMessageTriggered(2, extras);
    }
}
