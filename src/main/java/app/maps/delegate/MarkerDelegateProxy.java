/*
 * Client-side proxy that answers each MarkerDelegate call with one binder transaction. Each call
 * reads a single value from the reply and then recycles it.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Maps IPC helper
 */
public final class MarkerDelegateProxy extends RemoteProxyBase
        implements MarkerDelegate {


    MarkerDelegateProxy(IBinder b) {
        super(b, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final int getIndex() throws RemoteException {
        Parcel data = newRequest();
        // Codes 17, 6 and 16 select the remote method, and each must match what the remote
        // dispatch expects.
        Parcel res = transactAndRead(17, data);
        int index = res.readInt();
        res.recycle();
        return index;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = newRequest();
        Parcel res = transactAndRead(6, data);
        String id = res.readString();
        res.recycle();
        return id;
    }

    @Override
    public final boolean isSameMarker(MarkerDelegate other) throws RemoteException {
        Parcel data = newRequest();
        // The other marker is written into the request so the remote side can compare it. The
        // answer comes back as a boolean.
        ParcelUtils.writeStrongInterface(data, other);
        Parcel res = transactAndRead(16, data);
        boolean same = ParcelUtils.readBoolean(res);
        res.recycle();
        return same;
    }

}
