/*
 * A binder proxy for the remote telemetry service. log writes the interface token, a presence
 * marker and the TelemetryData into a pooled Parcel, and sends it as a one-way transaction over
 * the wrapped IBinder. asBinder exposes that same binder.
 */
package telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Binder proxy of the telemetry service that Google Play services runs.
 */
final class ClientService implements IInterface {
    /**
     * This must match the descriptor the remote side checks. TelemetryServiceClient also reports
     * it as the service descriptor.
     */
    static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    private final IBinder remote;

    ClientService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * One-way call (code 1): the data is handed over and no reply is read.
     */
    void log(TelemetryData data) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            // The 1 marks the Parcelable that follows as non-null, as binder argument encoding
            // expects.
            parcel.writeInt(1);
            data.writeToParcel(parcel, 0);
            // With FLAG_ONEWAY, transact returns without waiting, so no reply parcel is passed.
            remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled in finally, so it returns to the pool even when writing or
            // transact throws.
            parcel.recycle();
        }
    }
}
