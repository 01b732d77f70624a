/*
 * Stand-in for Utils of the maker's speech engine (com.didi.speechsynthesizer), which is not in
 * the repo: copies an asset to the app's files and gives back its path, or null when the asset is
 * missing.
 */
package com.didi.speechsynthesizer.publicutility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Utils {
    private Utils() {
    }

    public static String AssetsFileToString(Context context, String assetName) {
        File out = new File(context.getFilesDir(), assetName.replace('/', '_'));
        try (InputStream in = context.getAssets().open(assetName); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
