/*
 * Checks that ImageWrapperLinearLayout.loadImage shows a picked photo file as a thumbnail, with
 * its remove button. A small red PNG is written to the cache directory and loaded from a file Uri.
 * The test then waits until the image view gets a drawable.
 */
package com.jallavik.android.doctorme.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavik.android.doctorme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageWrapperLinearLayoutTest {

    @Test
    public void aPickedPhotoShowsAsAThumbnailWithItsRemoveButton() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "photo.png");
        // A solid 40 × 30 bitmap gives a real decodable PNG with no test resources.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // try-with-resources closes the stream, so the file is complete before loading starts.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // loadImage returns the layout itself, so it can be chained and then set as the content
        // view.
        ImageWrapperLinearLayout thumbnail = new ImageWrapperLinearLayout(activity).loadImage(Uri.fromFile(photo));
        activity.setContentView(thumbnail);
        // The drawable may arrive after the call, so the loop runs the main looper and sleeps 10
        // ms for up to 200 rounds, about 2 s. It stops as soon as a drawable is set.
        for (int i = 0; i < 200 && thumbnail.imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(thumbnail.imageView.getDrawable());
        assertNotNull(thumbnail.findViewById(R.id.remove_button));
    }
}
