/*
 * A remote call that the API framework runs with a connected client and a task source. It casts
 * both, sends the stored TelemetryData through the client's ClientService, and then completes the
 * task.
 */
package telemetry;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.TelemetryData;

import android.os.RemoteException;

/**
 * Runs one telemetry call on the connected service client and completes the caller's task when it
 * returns.
 */
public final class TelemetryLogCall implements RemoteCall {
    public final TelemetryData data;

    public TelemetryLogCall(TelemetryData data) {
        this.data = data;
    }

    @Override
    public final void accept(Object gmsClient, Object taskSource) throws RemoteException {
        // Arguments of any other type make these casts throw ClassCastException.
        TelemetryServiceClient apiClient = (TelemetryServiceClient) gmsClient;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskSource;
        // If log throws RemoteException, setResult is never reached, and the exception leaves
        // accept.
        apiClient.getService().log(this.data);
        // Completes with a null result: callers learn only that the call went through.
        completionSource.setResult(null);
    }
}
