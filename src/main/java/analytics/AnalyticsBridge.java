package analytics;

import G2.d_2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.W0_2;

import g2.f_2;

import h1.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton wrapper that checks origins, names and parameters before handing them to the
 * measurement instance.
 */
public class AnalyticsBridge implements AnalyticsApi {
    private static volatile AnalyticsApi instance;
    private final A1.a_2 measurement;
    /**
     * Keyed by origin, with at most one listener per origin.
     */
    final Map listeners;

    private AnalyticsBridge(A1.a_2 measurement) {
        n_2.l(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsApi getInstance(f_2 app, Context context, d_2 subscriber) {
        n_2.l(app);
        n_2.l(context);
        n_2.l(subscriber);
        n_2.l(context.getApplicationContext());
        // Double-checked locking; instance is volatile, so a thread that sees it non-null also
        // sees a fully built object.
        if (AnalyticsBridge.instance == null) {
            synchronized(AnalyticsBridge.class) {
                if (AnalyticsBridge.instance == null) {
                    // Only the first successful call builds the instance; app, context and
                    // subscriber passed to later calls are ignored.
                    Bundle bundle = new Bundle(1);
                    // The dataCollectionDefaultEnabled key is set only when app.u() is true;
                    // otherwise the bundle stays empty.
                    if (app.u()) {
                        subscriber.b(g2.b_2.class, Runnable::run, (event) -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.t());
                    }

                    AnalyticsBridge.instance = new AnalyticsBridge(W0_2.f(context, null, null, null, bundle).w());
                }
            }
        }

        return AnalyticsBridge.instance;
    }

    @Override
    public Map getUserProperties(boolean internal) {
        return this.measurement.d(null, null, internal);
    }

    @Override
    public void setConditionalUserProperty(AnalyticsApi.ConditionalUserProperty property) {
        if (com.google.firebase.analytics.connector.internal.c_2.g(property)) {
            this.measurement.g(com.google.firebase.analytics.connector.internal.c_2.a(property));
        }

    }

    @Override
    public List getConditionalUserProperties(String origin, String name) {
        List bundles = this.measurement.b(origin, name);
        ArrayList properties = new ArrayList();
        Iterator iterator = bundles.iterator();

        // Converts each bundle and keeps the order returned by measurement.
        while(iterator.hasNext()) {
            Bundle bundle = (Bundle)iterator.next();
            properties.add(com.google.firebase.analytics.connector.internal.c_2.b(bundle));
        }

        return properties;
    }

    @Override
    public int getMaxUserProperties(String origin) {
        return this.measurement.c(origin);
    }

    @Override
    public void clearConditionalUserProperty(String propertyName, String eventName, Bundle params) {
        // A null eventName skips the event check and always clears.
        if (eventName == null || com.google.firebase.analytics.connector.internal.c_2.e(eventName, params)) {
            this.measurement.a(propertyName, eventName, params);
        }

    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // Both origin and name must pass their checks, or the value is dropped without any error.
        if (com.google.firebase.analytics.connector.internal.c_2.j(origin)) {
            if (com.google.firebase.analytics.connector.internal.c_2.f(origin, name)) {
                this.measurement.h(origin, name, value);
            }
        }

    }

    @Override
    public AnalyticsApi.Registration registerListener(String origin, AnalyticsApi.AnalyticsListener listener) {
        n_2.l(listener);
        // A second registration for an origin that already has a listener returns null and keeps
        // the first one.
        if (com.google.firebase.analytics.connector.internal.c_2.j(origin) && !this.isRegistered(origin)) {
            A1.a_2 measurement = this.measurement;
            Object registeredListener = null;
            // Only "fiam" and "clx" get a listener; any other origin that passes the check still
            // returns null and stores nothing.
            if ("fiam".equals(origin)) {
                registeredListener = new com.google.firebase.analytics.connector.internal.b_2(measurement, listener);
            } else if ("clx".equals(origin)) {
                registeredListener = new com.google.firebase.analytics.connector.internal.d_2(measurement, listener);
            }

            if (registeredListener == null) {
                return null;
            } else {
                this.listeners.put(origin, registeredListener);
                return new  AnalyticsApi.Registration() {};
            }
        } else {
            return null;
        }
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // A null params is replaced before validation, so the checks below never see null.
        if (params == null) {
            params = new Bundle();
        }

        if (com.google.firebase.analytics.connector.internal.c_2.j(origin)) {
            if (com.google.firebase.analytics.connector.internal.c_2.e(name, params)) {
                // All three checks must pass, or the event is dropped without any error; c_2.d
                // runs only on events that will be logged.
                if (com.google.firebase.analytics.connector.internal.c_2.h(origin, name, params)) {
                    com.google.firebase.analytics.connector.internal.c_2.d(origin, name, params);
                    this.measurement.e(origin, name, params);
                }
            }
        }

    }

    private final boolean isRegistered(String origin) {
        // An empty origin always counts as unregistered.
        return !origin.isEmpty() && this.listeners.containsKey(origin) && this.listeners.get(origin) != null;
    }

}
