/*
 * Binder interface for a map marker: its index, its id, and whether another marker is the same
 * one.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Maps IPC helper for internal marker
 */
public interface MarkerDelegate extends IInterface {

    int getIndex() throws RemoteException;

    String getId() throws RemoteException;

    boolean isSameMarker(MarkerDelegate other) throws RemoteException;
}
