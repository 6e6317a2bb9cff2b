package telemetry;

import F1.k_2;

import g1.i_2;

import h1.c_2;
import h1.r_2;

/**
 * Runs one telemetry call on the connected service client and completes the caller's task when it
 * returns.
 */
public final class ClientCallback implements i_2 {
    public final r_2 client;

    public ClientCallback(r_2 client) {
        this.client = client;
    }

    @Override
    public final void a(Object gmsClient, Object taskSource) {
        c_2 apiClient = (TelemetryServiceClient) gmsClient;
        k_2 completionSource = (k_2) taskSource;
        int version = TelemetryClient.apiVersion;
        ((ClientService) apiClient.D()).log(this.client);
        // Completes with a null result: callers learn only that the call went through.
        completionSource.c(null);
    }
}
