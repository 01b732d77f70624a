/*
 * The pages the hybrid container can open offline: the app's own web bundles in its assets. Each
 * top-level asset entry is a bundle; its files (a folder's files, or the entry itself) are listed
 * with their sizes.
 */
package com.didi.onehybrid.devmode;

import android.content.Context;
import android.text.format.Formatter;

import com.didi.onehybrid.devmode.chengjimxylmexph.BundleInfoAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

final class OfflineBundles {

    private OfflineBundles() {
    }

    static ArrayList<String> names(Context context) {
        try {
            return new ArrayList<>(Arrays.asList(context.getAssets().list("")));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    static ArrayList<BundleInfoAdapter.BundleInfo> files(Context context, String bundle) {
        ArrayList<BundleInfoAdapter.BundleInfo> files = new ArrayList<>();
        addFiles(context, bundle, files);
        return files;
    }

    private static void addFiles(Context context, String path, ArrayList<BundleInfoAdapter.BundleInfo> files) {
        try {
            String[] children = context.getAssets().list(path);
            if (children != null && children.length > 0) {
                for (String child : children) {
                    addFiles(context, path + "/" + child, files);
                }
                return;
            }
            long size = 0;
            try (InputStream in = context.getAssets().open(path)) {
                for (long n; (n = in.skip(8192)) > 0; ) {
                    size += n;
                }
            }
            BundleInfoAdapter.BundleInfo info = new BundleInfoAdapter.BundleInfo();
            info.name = path;
            info.size = Formatter.formatFileSize(context, size);
            files.add(info);
        } catch (IOException e) {
            // An entry that can't be opened (an empty folder) holds no file.
        }
    }
}
