/*
 * Implements AnalyticsConnector over a single AppMeasurementSdk instance, which getInstance builds
 * lazily and shares across the process. Reads pass straight through to that measurement object.
 * The write paths (setting and clearing properties, logging events, registering listeners) first
 * run ConnectorRules checks, and when a check fails they skip the call or return null without
 * raising an error. Listener registration stores a wrapper per origin in the listeners map, and
 * isRegistered consults that map to refuse a second registration for the same origin.
 */
package analytics;

import com.google.firebase.events.Subscriber;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsBridge implements AnalyticsConnector {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * bridge to other threads.
     */
    private static volatile AnalyticsConnector instance;
    private final AppMeasurementSdk measurement;
    /**
     * Keyed by origin string; values are the internal listener wrappers created in
     * registerAnalyticsConnectorListener.
     */
    final Map listeners;

    private AnalyticsBridge(AppMeasurementSdk measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * All three arguments and the application context are null-checked first, so a bad argument
     * fails even when an instance already exists.
     */
    public static AnalyticsConnector getInstance(FirebaseApp app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked: the outer test avoids the lock once the instance exists, and the inner
        // test stops two threads that both saw null from each creating a bridge.
        if (AnalyticsBridge.instance == null) {
            synchronized(AnalyticsBridge.class) {
                if (AnalyticsBridge.instance == null) {
                    Bundle bundle = new Bundle(1);
                    // The dataCollectionDefaultEnabled key is set only when app.isDefaultApp() is true;
                    // otherwise the bundle stays empty.
                    if (app.isDefaultApp()) {
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, (event) -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }

                    AnalyticsBridge.instance = new AnalyticsBridge(AppMeasurementSdk.getInstance(context, null, null, null, bundle));
                }
            }
        }

        return AnalyticsBridge.instance;
    }

    @Override
    public Map getUserProperties(boolean internal) {
        return this.measurement.getUserProperties(null, null, internal);
    }

    @Override
    public void setConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty property) {
        // An invalid property is dropped without error and never reaches the SDK.
        if (com.google.firebase.analytics.connector.internal.ConnectorRules.isValidConditionalUserProperty(property)) {
            this.measurement.setConditionalUserProperty(com.google.firebase.analytics.connector.internal.ConnectorRules.toBundle(property));
        }

    }

    @Override
    public List getConditionalUserProperties(String origin, String name) {
        // Each Bundle from the SDK is converted back into a ConditionalUserProperty in the same
        // order; an empty SDK list gives an empty result.
        List bundles = this.measurement.getConditionalUserProperties(origin, name);
        ArrayList properties = new ArrayList();
        Iterator iterator = bundles.iterator();

        while(iterator.hasNext()) {
            Bundle bundle = (Bundle)iterator.next();
            properties.add(com.google.firebase.analytics.connector.internal.ConnectorRules.fromBundle(bundle));
        }

        return properties;
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.measurement.getMaxUserProperties(origin);
    }

    @Override
    public void clearConditionalUserProperty(String propertyName, String eventName, Bundle params) {
        // A null eventName skips the event check and clears unconditionally; a non-null one must
        // pass isAllowedEvent with params.
        if (eventName == null || com.google.firebase.analytics.connector.internal.ConnectorRules.isAllowedEvent(eventName, params)) {
            this.measurement.clearConditionalUserProperty(propertyName, eventName, params);
        }

    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // Origin and name must both pass before the value is forwarded; otherwise the call does
        // nothing.
        if (com.google.firebase.analytics.connector.internal.ConnectorRules.isAllowedOrigin(origin)) {
            if (com.google.firebase.analytics.connector.internal.ConnectorRules.isAllowedUserProperty(origin, name)) {
                this.measurement.setUserProperty(origin, name, value);
            }
        }

    }

    @Override
    public AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnector.AnalyticsConnectorListener listener) {
        Preconditions.checkNotNull(listener);
        // Returns null when the origin is disallowed or already has a listener recorded.
        if (com.google.firebase.analytics.connector.internal.ConnectorRules.isAllowedOrigin(origin) && !this.isRegistered(origin)) {
            Object registeredListener = null;
            // Only "fiam" and "clx" get a wrapper; any other allowed origin leaves it null, so
            // nothing is recorded and null is returned.
            if ("fiam".equals(origin)) {
                registeredListener = new com.google.firebase.analytics.connector.internal.InAppMessagingEventListener(this.measurement, listener);
            } else if ("clx".equals(origin)) {
                registeredListener = new com.google.firebase.analytics.connector.internal.CrashlyticsEventListener(this.measurement, listener);
            }

            if (registeredListener == null) {
                return null;
            } else {
                // Recording the origin here makes a later call for the same origin return null
                // through isRegistered.
                this.listeners.put(origin, registeredListener);
                return new  AnalyticsConnector.AnalyticsConnectorHandle() {
                    @Override
                    public void registerEventNames(Set<String> eventNames) {
                    }

                    @Override
                    public void unregister() {
                    }

                    @Override
                    public void unregisterEventNames() {
                    }
                };
            }
        } else {
            return null;
        }
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // Substituting an empty Bundle lets the rule checks and addOrigin work on params and gives
        // the SDK a non-null bundle.
        if (params == null) {
            params = new Bundle();
        }

        if (com.google.firebase.analytics.connector.internal.ConnectorRules.isAllowedOrigin(origin)) {
            if (com.google.firebase.analytics.connector.internal.ConnectorRules.isAllowedEvent(name, params)) {
                // All three checks must pass, or the event is dropped without any error; addOrigin
                // runs only on events that will be logged.
                if (com.google.firebase.analytics.connector.internal.ConnectorRules.mayLogEvent(origin, name, params)) {
                    com.google.firebase.analytics.connector.internal.ConnectorRules.addOrigin(origin, name, params);
                    this.measurement.logEvent(origin, name, params);
                }
            }
        }

    }

    /**
     * The empty test runs first, so an empty origin counts as unregistered without touching the
     * map; a null origin throws at isEmpty.
     */
    private final boolean isRegistered(String origin) {
        return !origin.isEmpty() && this.listeners.containsKey(origin) && this.listeners.get(origin) != null;
    }

}
