package app.maps.delegate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder stubs; passes incoming
 * transactions on to dispatchCall
 */
public abstract class RemoteStubBase extends Binder implements IInterface {

    /**
     * Registers this object under the descriptor so queryLocalInterface hands it to in-process
     * callers.
     */
    protected RemoteStubBase(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // codes above the user transaction range
        // are offered to Binder first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // User-range codes must carry this interface's token; a mismatch throws
            // SecurityException before dispatch.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // System codes Binder did not handle also fall through to dispatchCall.
        return dispatchCall(code, data, reply, flags);
    }

    /**
     * Handles a transaction of this interface
     *
     * @return whether the transaction was handled
     */
    protected abstract boolean dispatchCall(int code, Parcel data, Parcel reply, int flags);
}
