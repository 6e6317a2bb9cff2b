/*
 * Static helpers that map a ConnectionResult status code to localized texts from the string
 * resources of the Play services base library. getErrorMessage puts the app's label into the
 * message it picks. getButtonText picks the matching action label. Both switch on the same codes,
 * but SERVICE_INVALID has a message of its own and only the generic button label.
 */
package messages;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.base.R;
import com.google.android.gms.common.ConnectionResult;

/**
 * Texts of the Google Play services error panel: what is wrong, and what its button does.
 */
public final class ErrorMessages {

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private ErrorMessages() {
    }

    /**
     * The message for a status code, naming the app.
     */
    public static String getErrorMessage(Context context, int errorCode) {
        Resources res = context.getResources();
        // The app's label as the package manager reports it. It is passed as the format argument
        // of each message, so every text names the app.
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                return res.getString(R.string.common_google_play_services_install_text, appName);
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return res.getString(R.string.common_google_play_services_update_text, appName);
            case ConnectionResult.SERVICE_DISABLED:
                return res.getString(R.string.common_google_play_services_enable_text, appName);
            case ConnectionResult.SERVICE_INVALID:
                return res.getString(R.string.common_google_play_services_unsupported_text, appName);
            // Every code not listed above, including success or unknown values, gets the
            // unknown-issue text.
            default:
                return res.getString(R.string.common_google_play_services_unknown_issue, appName);
        }
    }

    /**
     * The label of the button that resolves a status code.
     */
    public static String getButtonText(Context context, int errorCode) {
        Resources res = context.getResources();
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                return res.getString(R.string.common_google_play_services_install_button);
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return res.getString(R.string.common_google_play_services_update_button);
            case ConnectionResult.SERVICE_DISABLED:
                return res.getString(R.string.common_google_play_services_enable_button);
            // SERVICE_INVALID and every other code fall through to the platform's plain OK label,
            // because no install, update or enable action applies to them.
            default:
                return res.getString(android.R.string.ok);
        }
    }
}
