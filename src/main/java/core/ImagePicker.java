/*
 * Runs the capture of report photos. start creates an empty image row in the shared media store,
 * gives its URI to the camera app as the output target and launches the camera under REQUEST_CODE.
 * The activity must pass its activity results to handleResult, which reads that URI back.
 * setCallback must be called before a result arrives, because handleResult calls it without a null
 * check.
 */
package core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Takes a report photo with the camera app. The photo is written to a new image in the device's
 * gallery, and the result that comes back to the activity is handed to handleResult, which tells
 * the callback that image's URI.
 */
public class ImagePicker {

    /**
     * The request code that start uses and handleResult checks for. Any other code is not this
     * picker's result.
     */
    public static final int REQUEST_CODE = 902;

    private final AppCompatActivity activity;
    private Callback callback;
    /**
     * Set by start and read by handleResult. It stays null until start runs, so an earlier result
     * returns false.
     */
    private Uri imageUri;

    public ImagePicker(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo straight into this row, so the result's Intent data is
        // not needed.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Other request codes are left alone. A cancelled photo removes the empty gallery image again.
     * Returns whether the result was the photo this picker started and told the callback.
     */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || imageUri == null) {
            return false;
        }
        // Any code other than RESULT_OK, cancel included, counts as a failure. The row is removed
        // first, and the callback then gets the deleted URI.
        if (resultCode == Activity.RESULT_OK) {
            callback.onPicked(imageUri);
        } else {
            activity.getContentResolver().delete(imageUri, null, null);
            callback.onFailed(imageUri);
        }
        return true;
    }

    public interface Callback {
        void onPicked(Uri uri);

        void onFailed(Uri uri);
    }
}
