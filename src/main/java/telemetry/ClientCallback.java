package telemetry;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;

import android.os.RemoteException;

/**
 * Runs one telemetry call on the connected service client and completes the caller's task when it
 * returns.
 */
public final class ClientCallback implements RemoteCall {
    public final TelemetryData client;

    public ClientCallback(TelemetryData client) {
        this.client = client;
    }

    @Override
    public final void accept(Object gmsClient, Object taskSource) throws RemoteException {
        BaseGmsClient apiClient = (TelemetryServiceClient) gmsClient;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        int version = TelemetryClient.apiVersion;
        ((ClientService) apiClient.getService()).log(this.client);
        // Completes with a null result: callers learn only that the call went through.
        completionSource.setResult(null);
    }
}
