/*
 * A page's presenter that holds its components' presenters: every lifecycle call and page hook it
 * gets, it passes on to each of them in the order they were added. A presenter added after the
 * group was created (a component a page builds on demand) gets its onCreate when it joins.
 */
package com.peltelin.driver.sdk.mvp;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PresenterGroup<V> extends IPresenter<V> {
    protected Bundle bundle;
    private final List<IPresenter> children = new ArrayList<>();
    private boolean created;

    public PresenterGroup(Context context, Bundle bundle) {
        super(context);
        this.bundle = bundle;
    }

    /**
     * The page fragment: BaseFragment makes itself the group's view.
     */
    public V getFragment() {
        return mView;
    }

    public void addPresenter(IPresenter presenter) {
        if (presenter != null && !children.contains(presenter)) {
            children.add(presenter);
            if (created) {
                presenter.onCreate(bundle);
            }
        }
    }

    public void removePresenter(IPresenter presenter) {
        children.remove(presenter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        created = true;
        for (IPresenter child : new ArrayList<>(children)) {
            child.onCreate(bundle);
        }
    }

    @Override
    protected void onStart() {
        for (IPresenter child : new ArrayList<>(children)) {
            child.onStart();
        }
    }

    @Override
    protected void onResume() {
        for (IPresenter child : new ArrayList<>(children)) {
            child.onResume();
        }
    }

    @Override
    protected void onPause() {
        for (IPresenter child : new ArrayList<>(children)) {
            child.onPause();
        }
    }

    @Override
    protected void onStop() {
        for (IPresenter child : new ArrayList<>(children)) {
            child.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        for (IPresenter child : new ArrayList<>(children)) {
            child.onDestroy();
        }
        children.clear();
        created = false;
    }

    @Override
    protected void onCreatePage(Bundle arguments) {
        for (IPresenter child : new ArrayList<>(children)) {
            child.onCreatePage(arguments);
        }
    }

    @Override
    protected void onStartPage() {
        for (IPresenter child : new ArrayList<>(children)) {
            child.onStartPage();
        }
    }

    @Override
    protected void onDestroyPage() {
        for (IPresenter child : new ArrayList<>(children)) {
            child.onDestroyPage();
        }
    }
}
