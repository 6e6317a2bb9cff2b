/*
 * A GmsClient subclass for the telemetry service of Google Play services. The base class connects
 * using the start action and descriptor given here, then turns the returned binder into a
 * ClientService through createServiceInterface. getService hands that object to TelemetryLogCall.
 * Its constructor fixes the service id and passes the rest to GmsClient.
 */
package telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.base.zaf;

/**
 * Connection to the telemetry service of Google Play services; its service is a ClientService.
 */
final class TelemetryServiceClient extends GmsClient<ClientService> {

    TelemetryServiceClient(Context context, Looper looper, ClientSettings settings,
            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // 270 is the telemetry service's id in Google Play services.
        super(context, looper, 270, settings, callbacks, listener);
    }

    @Override
    protected ClientService createServiceInterface(IBinder binder) {
        // A null binder yields no service at all, rather than a proxy that wraps null.
        return binder == null ? null : new ClientService(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return ClientService.DESCRIPTOR;
    }

    @Override
    protected String getStartServiceAction() {
        // The intent action used to locate and start the telemetry service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public Feature[] getApiFeatures() {
        return zaf.zab;
    }
}
