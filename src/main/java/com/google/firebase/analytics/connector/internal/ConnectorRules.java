package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Arrays;
import java.util.List;

/**
 * The rules that AnalyticsBridge applies before anything reaches the measurement SDK: who may log
 * (the origin), which event and user property names and which params are allowed, and how a
 * conditional user property travels as a Bundle.
 */
public final class ConnectorRules {
    /**
     * Origins of the app's own logging and of the SDK itself; they never come through the bridge.
     */
    private static final List<String> RESERVED_ORIGINS = Arrays.asList("app", "auto");
    /**
     * Prefixes that the SDK keeps for its own event, param and user property names.
     */
    private static final List<String> RESERVED_PREFIXES = Arrays.asList("firebase_", "google_", "ga_");
    /**
     * Origins of the Firebase SDKs, the only ones that may log internal events ("_" names).
     */
    private static final List<String> SDK_ORIGINS = Arrays.asList("fcm", "fdl", "fiam", "frc", "clx");
    private static final int MAX_USER_PROPERTY_NAME_LENGTH = 24;

    private ConnectorRules() {
    }

    /**
     * Whether an origin may use the bridge at all.
     */
    public static boolean isAllowedOrigin(String origin) {
        return origin != null && !origin.isEmpty() && !RESERVED_ORIGINS.contains(origin);
    }

    /**
     * Whether an event name and its param keys are free to use.
     */
    public static boolean isAllowedEvent(String name, Bundle params) {
        if (!isAllowedName(name)) {
            return false;
        }
        if (params != null) {
            for (String key : params.keySet()) {
                if (!isAllowedName(key)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Whether this origin may log this event: internal events belong to the Firebase SDKs.
     */
    public static boolean mayLogEvent(String origin, String name, Bundle params) {
        return !name.startsWith("_") || SDK_ORIGINS.contains(origin);
    }

    /**
     * Marks the params of an event that will be logged with the origin that logged it.
     */
    public static void addOrigin(String origin, String name, Bundle params) {
        params.putString("_o", origin);
    }

    /**
     * Whether an origin may set a user property of this name.
     */
    public static boolean isAllowedUserProperty(String origin, String name) {
        return isAllowedName(name) && name.length() <= MAX_USER_PROPERTY_NAME_LENGTH
                && (!name.startsWith("_") || SDK_ORIGINS.contains(origin));
    }

    /**
     * Whether a conditional user property may be set: its origin and name pass, and so does each
     * event it names with that event's params.
     */
    public static boolean isValidConditionalUserProperty(AnalyticsConnector.ConditionalUserProperty property) {
        return property != null && isAllowedOrigin(property.origin) && isAllowedUserProperty(property.origin, property.name)
                && property.value != null
                && (property.triggerEventName == null || isAllowedEvent(property.triggerEventName, null))
                && (property.timedOutEventName == null || isAllowedEvent(property.timedOutEventName, property.timedOutEventParams))
                && (property.triggeredEventName == null || isAllowedEvent(property.triggeredEventName, property.triggeredEventParams))
                && (property.expiredEventName == null || isAllowedEvent(property.expiredEventName, property.expiredEventParams));
    }

    /**
     * The Bundle form that the measurement SDK takes.
     */
    public static Bundle toBundle(AnalyticsConnector.ConditionalUserProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.ORIGIN, property.origin);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.NAME, property.name);
        putValue(bundle, property.value);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_EVENT_NAME, property.triggerEventName);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_TIMEOUT, property.triggerTimeout);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.TIMED_OUT_EVENT_NAME, property.timedOutEventName);
        bundle.putBundle(AppMeasurementSdk.ConditionalUserProperty.TIMED_OUT_EVENT_PARAMS, property.timedOutEventParams);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_EVENT_NAME, property.triggeredEventName);
        bundle.putBundle(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_EVENT_PARAMS, property.triggeredEventParams);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.TIME_TO_LIVE, property.timeToLive);
        bundle.putString(AppMeasurementSdk.ConditionalUserProperty.EXPIRED_EVENT_NAME, property.expiredEventName);
        bundle.putBundle(AppMeasurementSdk.ConditionalUserProperty.EXPIRED_EVENT_PARAMS, property.expiredEventParams);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.CREATION_TIMESTAMP, property.creationTimestamp);
        bundle.putBoolean(AppMeasurementSdk.ConditionalUserProperty.ACTIVE, property.active);
        bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_TIMESTAMP, property.triggeredTimestamp);
        return bundle;
    }

    /**
     * A conditional user property read back from the measurement SDK's Bundle.
     */
    public static AnalyticsConnector.ConditionalUserProperty fromBundle(Bundle bundle) {
        AnalyticsConnector.ConditionalUserProperty property = new AnalyticsConnector.ConditionalUserProperty();
        property.origin = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.ORIGIN);
        property.name = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.NAME);
        property.value = bundle.get(AppMeasurementSdk.ConditionalUserProperty.VALUE);
        property.triggerEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_EVENT_NAME);
        property.triggerTimeout = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGER_TIMEOUT);
        property.timedOutEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.TIMED_OUT_EVENT_NAME);
        property.timedOutEventParams = bundle.getBundle(AppMeasurementSdk.ConditionalUserProperty.TIMED_OUT_EVENT_PARAMS);
        property.triggeredEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_EVENT_NAME);
        property.triggeredEventParams = bundle.getBundle(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_EVENT_PARAMS);
        property.timeToLive = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.TIME_TO_LIVE);
        property.expiredEventName = bundle.getString(AppMeasurementSdk.ConditionalUserProperty.EXPIRED_EVENT_NAME);
        property.expiredEventParams = bundle.getBundle(AppMeasurementSdk.ConditionalUserProperty.EXPIRED_EVENT_PARAMS);
        property.creationTimestamp = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.CREATION_TIMESTAMP);
        property.active = bundle.getBoolean(AppMeasurementSdk.ConditionalUserProperty.ACTIVE);
        property.triggeredTimestamp = bundle.getLong(AppMeasurementSdk.ConditionalUserProperty.TRIGGERED_TIMESTAMP);
        return property;
    }

    private static boolean isAllowedName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    /**
     * User property values are strings, longs or doubles; other numbers are widened.
     */
    private static void putValue(Bundle bundle, Object value) {
        if (value instanceof String) {
            bundle.putString(AppMeasurementSdk.ConditionalUserProperty.VALUE, (String) value);
        } else if (value instanceof Double || value instanceof Float) {
            bundle.putDouble(AppMeasurementSdk.ConditionalUserProperty.VALUE, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            bundle.putLong(AppMeasurementSdk.ConditionalUserProperty.VALUE, ((Number) value).longValue());
        }
    }
}
