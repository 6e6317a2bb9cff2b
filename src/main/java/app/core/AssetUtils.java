package app.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AssetUtils {

    /**
     * Reads a whole asset as UTF-8 text. A missing or unreadable asset gives null.
     */
    public static String readAsset(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[4096];
            int read;

            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }

            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
