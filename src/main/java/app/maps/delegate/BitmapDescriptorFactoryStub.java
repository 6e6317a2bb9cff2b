/*
 * Server-side base for the bitmap descriptor factory interface. Its asInterface chooses between a
 * local object and a proxy.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Maps IPC helper
 */
public abstract class BitmapDescriptorFactoryStub extends RemoteStubBase
        implements BitmapDescriptorFactory {

    public static BitmapDescriptorFactory asInterface(IBinder b) {
        if (b == null) {
            return null;
        }
        // queryLocalInterface returns the object attached under this descriptor when it lives in
        // this process. Anything else is wrapped in a proxy that talks through the binder.
        IInterface iInterface = b.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        if (!(iInterface instanceof BitmapDescriptorFactory)) {
            return new BitmapDescriptorFactoryProxy(b);
        }
        return (BitmapDescriptorFactory) iInterface;
    }

    protected BitmapDescriptorFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

}
