/*
 * Lists the files of the hybrid container's web cache (the web view's cache folders in the app's
 * cache dir): name, path, size, type (the file extension) and last change. Back, on screen or the
 * key, runs CacheDetailFinishListener.
 */
package com.didi.onehybrid.devmode;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import com.didi.onehybrid.R;
import com.didi.onehybrid.devmode.callback.Action;
import com.didi.onehybrid.devmode.chengjimxylmexph.CacheInfoAdapter;

import java.io.File;
import java.util.ArrayList;

public class CacheDetailActivity extends Activity {

    /**
     * The two web view cache folders walked under getCacheDir(); a folder that does not exist adds
     * no rows, since listFiles() returns null for it and isFile() is false.
     */
    private static final String[] WEB_CACHE_DIRS = {"WebView", "org.chromium.android_webview"};

    private final Action backAction = new CacheDetailFinishListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CacheInfoAdapter.CacheInfo> infos = new ArrayList<>();
        for (String dir : WEB_CACHE_DIRS) {
            addFiles(new File(getCacheDir(), dir), infos);
        }
        DevHomeActivity.setUpPage(this, getString(R.string.dev_cache_info), v -> backAction.execute())
                .setAdapter(new CacheInfoAdapter(this, infos));
    }

    private void addFiles(File file, ArrayList<CacheInfoAdapter.CacheInfo> infos) {
        // The walk is depth-first: listFiles() returns null for a plain file, so a non-null array
        // means a folder to descend into. An empty folder gives an empty array and adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                addFiles(child, infos);
            }
        } else if (file.isFile()) {
            CacheInfoAdapter.CacheInfo info = new CacheInfoAdapter.CacheInfo();
            info.name = file.getName();
            info.path = file.getPath();
            info.size = Formatter.formatFileSize(this, file.length());
            int dot = info.name.lastIndexOf('.');
            // The type is the text after the last dot. With dot > 0, "a.tar.gz" gives "gz", while
            // "README" (no dot) and ".nomedia" (dot at 0) give "-".
            info.type = dot > 0 ? info.name.substring(dot + 1) : "-";
            info.time = DateFormat.format("yyyy-MM-dd HH:mm:ss", file.lastModified()).toString();
            infos.add(info);
        }
    }

    @Override
    public void onBackPressed() {
        // The key goes through the same backAction as the on-screen back button, so both close the
        // page the same way.
        backAction.execute();
    }
}
