/*
 * ObjectWrapper for a remote binder; it hands the binder and the IObjectWrapper descriptor to
 * RemoteProxyBase.
 */
package lifecycle;

import android.os.IBinder;

import app.maps.delegate.RemoteProxyBase;

public final class ObjectWrapperProxy extends RemoteProxyBase implements ObjectWrapper {
   ObjectWrapperProxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
   }
}
