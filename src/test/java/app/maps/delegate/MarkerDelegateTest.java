/*
 * Exercises binder-style interfaces under Robolectric. A Stub subclass answers transaction codes
 * by writing results into a reply Parcel. The matching Proxy, given that stub as its binder,
 * writes each call and reads the reply back. Marker and Factory are the test's own stubs.
 * asInterface returns the local object when it is handed one, and wraps any other binder in a
 * proxy.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lifecycle.ObjectWrapper;
import lifecycle.ObjectWrapperProxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MarkerDelegateTest {

    /** The remote side of a marker, answering the proxy's transaction codes. */
    private static final class Marker extends MarkerDelegateStub {
        private final String id;

        Marker(String id) {
            this.id = id;
        }

        @Override
        protected boolean dispatchCall(int code, Parcel data, Parcel reply, int flags) {
            // The no-exception header goes first, because the proxy reads it before the result.
            reply.writeNoException();
            // Codes map to methods here: 17 to getIndex, 6 to getId, 16 to isSameMarker; any other
            // code returns false and is left unhandled.
            if (code == 17) {
                reply.writeInt(getIndex());
            } else if (code == 6) {
                reply.writeString(getId());
            } else if (code == 16) {
                // The other marker arrives as a binder, and asInterface turns it back into the
                // local Marker when it is one, so the == test can match.
                reply.writeInt(isSameMarker(MarkerDelegateStub.asInterface(data.readStrongBinder())) ? 1 : 0);
            } else {
                return false;
            }
            return true;
        }

        @Override
        public int getIndex() {
            // The index is the id's hash, which the test compares with "m1".hashCode().
            return id.hashCode();
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean isSameMarker(MarkerDelegate other) {
            return other == this;
        }
    }

    /** The remote side of the descriptor factory: one wrapper per resource id. */
    private static final class Factory extends BitmapDescriptorFactoryStub {
        int resourceId;
        /**
         * The same wrapper is returned for every call, so the test can check by identity that the
         * proxy hands it back.
         */
        final ObjectWrapper wrapper = new ObjectWrapper.ObjectWrapperStub() {
            @Override
            protected boolean dispatchCall(int code, Parcel data, Parcel reply, int flags) {
                return false;
            }
        };

        @Override
        protected boolean dispatchCall(int code, Parcel data, Parcel reply, int flags) {
            if (code != 1) {
                return false;
            }
            // The id is kept so the test can see what the proxy sent.
            resourceId = data.readInt();
            reply.writeNoException();
            // The wrapper goes back as a binder; the proxy's reading of it gives the very same
            // object.
            reply.writeStrongBinder(newBitmapDescriptor(resourceId).asBinder());
            return true;
        }

        @Override
        public ObjectWrapper newBitmapDescriptor(int resourceId) {
            return wrapper;
        }
    }

    @Test
    public void aProxyTalksToAMarkerOverItsBinder() throws Exception {
        Marker marker = new Marker("m1");
        MarkerDelegate proxy = new MarkerDelegateProxy(marker);

        assertEquals("m1", proxy.getId());
        assertEquals("m1".hashCode(), proxy.getIndex());
        // The marker itself and the proxy both resolve to the same local Marker on the stub's
        // side.
        assertTrue(proxy.isSameMarker(marker));
        assertTrue(proxy.isSameMarker(proxy));
        assertFalse(proxy.isSameMarker(new Marker("m2")));
        // A null argument does not match, since asInterface of null is null.
        assertFalse(proxy.isSameMarker(null));
    }

    @Test
    public void aProxyGetsTheDescriptorForAResource() throws Exception {
        Factory factory = new Factory();
        BitmapDescriptorFactory proxy = new BitmapDescriptorFactoryProxy(factory);

        assertSame(factory.wrapper, proxy.newBitmapDescriptor(0x7f080001));
        assertEquals(0x7f080001, factory.resourceId);
    }

    @Test
    public void asInterfaceGivesTheLocalObjectOrAProxy() {
        Marker marker = new Marker("m1");
        assertSame(marker, MarkerDelegateStub.asInterface(marker));
        assertNull(MarkerDelegateStub.asInterface(null));
        // A plain Binder has no local interface for any of these descriptors, so each asInterface
        // wraps it in its proxy.
        IBinder foreign = new android.os.Binder();
        assertTrue(MarkerDelegateStub.asInterface(foreign) instanceof MarkerDelegateProxy);
        assertTrue(BitmapDescriptorFactoryStub.asInterface(foreign) instanceof BitmapDescriptorFactoryProxy);
        assertTrue(ObjectWrapper.ObjectWrapperStub.asInterface(foreign) instanceof ObjectWrapperProxy);
    }
}
