/*
 * Robolectric tests of the telemetry logging path. The first sends a request through
 * TelemetryClient in an environment without Google Play services and waits for the returned Task
 * to fail. The second skips the connection and drives TelemetryLogCall directly against a local
 * Binder that decodes what ClientService sends, checking both the data received and the task's
 * completion.
 */
package telemetry;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {

    @Test
    public void aRequestBecomesOneTaskThatFailsWithoutPlayServices() throws Exception {
        TelemetryClient client = new TelemetryClient(RuntimeEnvironment.getApplication(),
                TelemetryLoggingOptions.builder().setApi("telemetry").build());

        // 7 is the value the other test reads back through zaa().
        Task<Void> task = client.log(new TelemetryData(7, null));
        // The task completes away from the test thread. Each round sleeps 100 ms and drains the
        // main looper, for at most 50 rounds (about 5 s), stopping early once the task is
        // complete.
        for (int i = 0; i < 50 && !task.isComplete(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        // If the task never completed, getException is null and the next line fails with a
        // NullPointerException, not an assertion message.
        ApiException error = (ApiException) task.getException();
        assertTrue(error.getMessage(), error.getMessage().contains("ClientTelemetry.API is not available"));
    }

    @Test
    public void theCallHandsTheRequestToTheServiceAndCompletesTheTask() throws Exception {
        List<TelemetryData> received = new ArrayList<>();
        // A Binder in the test process plays the remote service, so the transaction ClientService
        // makes lands in onTransact here.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Checks the interface token the caller wrote first; Parcel throws
                // SecurityException if it differs.
                data.enforceInterface(ClientService.DESCRIPTOR);
                // Transaction code 1 carries a presence int followed by the TelemetryData. A zero
                // flag means no data, so nothing is recorded, though the call still reports
                // success.
                if (code == 1 && data.readInt() != 0) {
                    received.add(TelemetryData.CREATOR.createFromParcel(data));
                }
                return true;
            }
        };
        // The connection to Google Play services cannot be had here: a mock client hands out the service.
        TelemetryServiceClient serviceClient = mock(TelemetryServiceClient.class);
        when(serviceClient.getService()).thenReturn(new ClientService(service));
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();

        // accept runs synchronously: by the time it returns, the binder has the data and the
        // source has been completed.
        new TelemetryLogCall(new TelemetryData(7, null)).accept(serviceClient, source);

        assertEquals(1, received.size());
        assertEquals(7, received.get(0).zaa());
        assertTrue(source.getTask().isSuccessful());
        // A successful Task<Void> carries a null result.
        assertNull(source.getTask().getResult());
    }
}
