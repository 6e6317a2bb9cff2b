/*
 * Handles the outcome of a location permission request made with one request code, acting as a
 * BaseActivity.PermissionListener. If neither fine nor coarse location is held afterwards, it
 * shows a rationale dialog whose buttons call the optional RationaleListener. Otherwise it calls
 * the optional GrantedCallback. Both listeners are set after construction and may stay null.
 */
package app.core;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jallavik.android.doctorme.R;

import app.base.BaseActivity;

public class LocationPermissionHandler implements BaseActivity.PermissionListener {

    /**
     * Receives the rationale dialog's answer: onAccept for the positive button and onDecline for
     * the negative one. Neither is called while a location permission is held.
     */
    public interface RationaleListener {
        void onAccept();
        void onDecline();
    }

    /**
     * Called when the matching request ends with fine or coarse location held.
     */
    public interface GrantedCallback {
        void onGranted();
    }

    private final AppCompatActivity activity;
    /**
     * Only results carrying this code are handled; all others are ignored.
     */
    private int requestCode;

    private RationaleListener rationaleListener;
    private GrantedCallback grantedCallback;

    public LocationPermissionHandler(AppCompatActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setRationaleListener(RationaleListener rationaleListener) {
        this.rationaleListener = rationaleListener;
    }

    public void setGrantedCallback(GrantedCallback grantedCallback) {
        this.grantedCallback = grantedCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode) {
            // The activity must be a BaseActivity, or this cast throws ClassCastException.
            BaseActivity baseActivity = (BaseActivity) activity;

            // Reads the current permission state rather than grantResults, so a permission held
            // from before also counts as granted.
            if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                if (ContextCompat.checkSelfPermission(baseActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {

                    // The title and buttons come from string resources, while the message is a
                    // hard-coded escaped string.
                    new AlertDialog.Builder(baseActivity)
                            .setTitle(R.string.location_deny_title)
                            .setMessage("\u0e40\u0e23\u0e32\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e01\u0e32\u0e23\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07\u0e15\u0e33\u0e41\u0e2b\u0e19\u0e48\u0e07\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u200b \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e43\u0e2b\u0e49\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e2a\u0e14\u0e07\u0e42\u0e23\u0e07\u0e1e\u0e22\u0e32\u0e1a\u0e32\u0e25\u0e17\u0e35\u0e48\u0e43\u0e01\u0e25\u0e49\u0e17\u0e35\u0e48\u0e2a\u0e38\u0e14\u0e44\u0e14\u0e49\n\n\u0e04\u0e38\u0e13\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e19\u0e35\u0e49\u0e44\u0e14\u0e49\u0e20\u0e32\u0e22\u0e2b\u0e25\u0e31\u0e07\u0e42\u0e14\u0e22\u0e44\u0e1b\u0e17\u0e35\u0e48 \u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32 > \u0e41\u0e2d\u0e1b\u0e2f")
                            .setPositiveButton(R.string.location_ask_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (rationaleListener != null)
                                        rationaleListener.onAccept();
                                }
                            })
                            .setNegativeButton(R.string.location_ask_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    if (rationaleListener != null)
                                        rationaleListener.onDecline();
                                }
                            })
                            .show();
                    // Returning here keeps the granted callback from running after the dialog is
                    // shown.
                    return;
                }
            }

            // Reached when fine or coarse location is held.
            if (grantedCallback != null)
                grantedCallback.onGranted();
        }
    }

}
