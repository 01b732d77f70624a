/*
 * Offline bundles in two steps: the bundle list (BundleNameAdapter) and, for the bundle tapped,
 * its files with their sizes (BundleInfoAdapter), each in a fragment tagged as fragmentTag says.
 * Back, on screen or the key, runs OfflineDetailFinishListener: from a bundle's files it returns
 * to the list, from the list it closes.
 */
package com.didi.onehybrid.devmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.onehybrid.R;
import com.didi.onehybrid.devmode.callback.Action;
import com.didi.onehybrid.devmode.chengjimxylmexph.BundleInfoAdapter;
import com.didi.onehybrid.devmode.chengjimxylmexph.BundleNameAdapter;

public class OfflineDetailActivity extends FragmentActivity {

    private final Action backAction = new OfflineDetailFinishListener(this);

    String fragmentTag = "";

    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevHomeActivity.setUpPage(this, getString(R.string.dev_offline_info), v -> backAction.execute())
                .setVisibility(View.GONE);
        findViewById(R.id.dev_empty).setVisibility(View.GONE);
        showFragment(0, null);
    }

    /** 0: the bundle list; 1: the files of the bundle named by data. */
    void showFragment(int index, Object data) {
        if (index == 0) {
            adapter = new BundleNameAdapter(this, OfflineBundles.names(this));
            fragmentTag = "OfflineBundleListFragment";
            ((TextView) findViewById(R.id.dev_title)).setText(R.string.dev_offline_info);
        } else {
            adapter = new BundleInfoAdapter(this, OfflineBundles.files(this, (String) data));
            fragmentTag = "OfflineBundleDetailFragment";
            ((TextView) findViewById(R.id.dev_title)).setText((String) data);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.dev_content, new BundleListFragment(), fragmentTag).commitNow();
    }

    @Override
    public void onBackPressed() {
        backAction.execute();
    }

    /** The list of the activity's current adapter; in the bundle list a tap shows that bundle's files. */
    public static class BundleListFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            OfflineDetailActivity activity = (OfflineDetailActivity) requireActivity();
            ListView list = new ListView(activity);
            list.setAdapter(activity.adapter);
            if ("OfflineBundleListFragment".equals(getTag())) {
                list.setOnItemClickListener((parent, view, position, id) ->
                        activity.showFragment(1, parent.getItemAtPosition(position)));
            }
            return list;
        }
    }
}
