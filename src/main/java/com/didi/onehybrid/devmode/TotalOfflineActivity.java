/*
 * Lists every file of every offline bundle with its size. Back, on screen or the key, runs
 * TotalOfflineFinishListener.
 */
package com.didi.onehybrid.devmode;

import android.app.Activity;
import android.os.Bundle;

import com.didi.onehybrid.R;
import com.didi.onehybrid.devmode.callback.Action;
import com.didi.onehybrid.devmode.chengjimxylmexph.BundleInfoAdapter;

import java.util.ArrayList;

public class TotalOfflineActivity extends Activity {

    /**
     * Both the on-screen back handler and the back key run this one action, so the two ways out
     * always behave the same.
     */
    private final Action backAction = new TotalOfflineFinishListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds one flat list of every bundle's files, bundle by bundle in the order names()
        // gives; with no bundles the adapter is simply empty.
        ArrayList<BundleInfoAdapter.BundleInfo> files = new ArrayList<>();
        for (String bundle : OfflineBundles.names(this)) {
            files.addAll(OfflineBundles.files(this, bundle));
        }
        // The adapter goes to the object setUpPage returns, so the back click and the list are
        // wired in one chained call.
        DevHomeActivity.setUpPage(this, getString(R.string.dev_total_offline), v -> backAction.execute())
                .setAdapter(new BundleInfoAdapter(this, files));
    }

    @Override
    public void onBackPressed() {
        backAction.execute();
    }
}
