package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import lifecycle.ObjectWrapper;

/**
 * Maps IPC helper for creating bitmap descriptors
 */
public interface BitmapDescriptorFactory extends IInterface {

    /**
     * Returns a wrapped descriptor for the resource id in one binder call.
     */
    ObjectWrapper newBitmapDescriptor(int resourceId) throws RemoteException;
}
