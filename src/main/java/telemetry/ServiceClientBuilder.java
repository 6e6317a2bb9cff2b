/*
 * The factory the Play services API machinery calls to create the connection client. It passes
 * context, looper, settings and callbacks unchanged to a new TelemetryServiceClient.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Builds the service client of the "ClientTelemetry.API" API.
 */
final class ServiceClientBuilder extends Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> {

    @Override
    public TelemetryServiceClient buildClient(Context context, Looper looper, ClientSettings settings,
            TelemetryLoggingOptions options, ConnectionCallbacks callbacks,
            OnConnectionFailedListener listener) {
        // The TelemetryLoggingOptions argument is not passed on, so the client is built the same
        // way for any options.
        return new TelemetryServiceClient(context, looper, settings, callbacks, listener);
    }
}
