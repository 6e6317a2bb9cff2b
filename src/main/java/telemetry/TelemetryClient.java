package telemetry;

import com.google.android.gms.tasks.Task;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.base.zaf;

/**
 * Client for the "ClientTelemetry.API" API; each request is sent as one task built by log.
 */
public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {

    private static final Api.ClientKey clientKey;
    private static final Api.AbstractClientBuilder clientBuilder;
    private static final Api api;
    public static final int apiVersion;

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, api, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData request) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(zaf.zaa);
        builder.setAutoResolveMissingFeatures(false);
        // The call holds this request, so each call to log sends only the request it was given.
        builder.run(new TelemetryLogCall(request));
        return doBestEffortWrite(builder.build());
    }

    static {
        // clientKey and clientBuilder must be assigned before api, because the api constructor takes
        // both of them.
        apiVersion = 0;
        clientKey = new Api.ClientKey();
        clientBuilder = new ServiceClientBuilder();
        api = new Api("ClientTelemetry.API", clientBuilder, clientKey);
    }
}
