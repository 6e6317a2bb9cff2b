/*
 * Shared plumbing for binder proxies. newRequest starts a Parcel with the interface token.
 * transactAndRead and transactVoid send it synchronously and rethrow any exception reported in the
 * reply. Both send methods recycle the request, so callers must not touch it afterwards.
 * transactAndRead hands back the reply, which the caller must recycle.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Write and read interface
 */
public abstract class RemoteProxyBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected RemoteProxyBase(IBinder b, String descriptor) {
        this.binder = b;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Transact request to binder
     * returning parcel reply
     */
    protected final Parcel transactAndRead(int code, Parcel data)
            throws RemoteException {

        Parcel reply = Parcel.obtain();
        try {

            // Flag 0 makes the call synchronous, so the reply is filled when transact returns.
            // readException rethrows any exception the remote side wrote.
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            // when it fails destroy reply Parcelable
            reply.recycle();
            throw e;
        } finally {
            // the request is always recycled
            data.recycle();
        }
        return reply;
    }

    protected final Parcel newRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Transact request to binder
     * returning void reply
     */
    protected final void transactVoid(int code, Parcel data)
            throws RemoteException {

        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Unlike transactAndRead, this also recycles the reply, since nothing is read from it.
            data.recycle();
            reply.recycle();
        }
    }
}
