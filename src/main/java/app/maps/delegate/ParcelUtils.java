package app.maps.delegate;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Parcel helpers shared by the proxies in this package.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    /**
     * Writes the interface's binder, or a null binder for a null interface.
     */
    public static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }

    /**
     * Reads a boolean written as an int; Parcel.readBoolean needs API 29.
     */
    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
