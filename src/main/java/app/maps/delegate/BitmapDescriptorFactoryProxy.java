/*
 * Client-side binder proxy that asks a remote maps service for a bitmap descriptor by resource id.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import lifecycle.ObjectWrapper;

/**
 * Maps IPC helper
 */
public final class BitmapDescriptorFactoryProxy extends RemoteProxyBase
        implements BitmapDescriptorFactory {


    BitmapDescriptorFactoryProxy(IBinder b) {
        // The descriptor must match the one the stub side attaches, or the remote enforceInterface
        // check rejects the call.
        super(b, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final ObjectWrapper newBitmapDescriptor(int resourceId)
            throws RemoteException {
        Parcel data = newRequest();
        data.writeInt(resourceId);
        // Transaction code 1 carries the id. The reply's strong binder is wrapped as an
        // ObjectWrapper, and then the reply is recycled.
        Parcel reply = transactAndRead(1, data);
        ObjectWrapper res = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return res;
    }
}
