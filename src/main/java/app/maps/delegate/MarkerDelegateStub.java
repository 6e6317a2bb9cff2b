/*
 * Server-side base for markers. asInterface returns null for a null binder, the local
 * MarkerDelegate when one is attached in this process, and otherwise a MarkerDelegateProxy.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Maps IPC helper
 */
public abstract class MarkerDelegateStub extends RemoteStubBase
        implements MarkerDelegate {

    public static MarkerDelegate asInterface(IBinder binder) {

        if (binder == null) {
            return null;
        }

        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (!(iInterface instanceof MarkerDelegate)) {
            return new MarkerDelegateProxy(binder);
        }

        return (MarkerDelegate) iInterface;
    }

    /**
     * Attaches the same descriptor that the proxy writes as its interface token.
     */
    protected MarkerDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

}
