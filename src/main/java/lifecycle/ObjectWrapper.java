/*
 * Binder interface under the IObjectWrapper descriptor. asInterface returns null for a null
 * binder. If queryLocalInterface finds an ObjectWrapper in this process, asInterface returns that
 * object. Otherwise it wraps the binder in an ObjectWrapperProxy. The stub constructor passes the
 * same descriptor to RemoteStubBase.
 */
package lifecycle;

import android.os.IBinder;
import android.os.IInterface;

import app.maps.delegate.RemoteStubBase;

public interface ObjectWrapper extends IInterface {
   public abstract static class ObjectWrapperStub extends RemoteStubBase implements ObjectWrapper {
      public static ObjectWrapper asInterface(IBinder binder) {
         ObjectWrapper wrapper;
         if (binder == null) {
            wrapper = null;
         } else {
            IInterface iObjWrapper = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iObjWrapper instanceof ObjectWrapper) {
               wrapper = (ObjectWrapper) iObjWrapper;
            } else {
               wrapper = new ObjectWrapperProxy(binder);
            }
         }

         return wrapper;
      }

      public ObjectWrapperStub() {
         super("com.google.android.gms.dynamic.IObjectWrapper");
      }
   }
}
