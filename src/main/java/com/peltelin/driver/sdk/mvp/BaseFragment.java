/*
 * A page fragment driven by one PresenterGroup. onCreate asks the subclass for the group and
 * gives it this fragment as its view; once the content view is built (so the components the
 * subclass made have joined the group) the group gets onCreate and onCreatePage, then the
 * fragment's start, resume, pause, stop and view teardown in turn. Subclasses build their view in
 * onCreateViewImpl or onCreateContentView and release it in onDestroyViewImpl or
 * onDestroyContentView.
 */
package com.peltelin.driver.sdk.mvp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<P extends PresenterGroup> extends Fragment {
    protected P presenter;

    protected abstract P createPresenterGroup();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenterGroup();
        if (presenter != null) {
            presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = onCreateViewImpl(inflater, container, savedInstanceState);
        if (presenter != null) {
            presenter.onCreate(getArguments());
            presenter.onCreatePage(getArguments());
        }
        return view;
    }

    @Nullable
    protected View onCreateViewImpl(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Nullable
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
            presenter.onStartPage();
        }
        onStartImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        onResumeImpl();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
        onPauseImpl();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        onDestroyViewImpl();
        if (presenter != null) {
            presenter.onDestroyPage();
            presenter.onDestroy();
        }
        super.onDestroyView();
    }

    protected void onDestroyViewImpl() {
        onDestroyContentView();
    }

    protected void onDestroyContentView() {
    }

    protected void onStartImpl() {
    }

    protected void onResumeImpl() {
    }

    protected void onPauseImpl() {
    }

    /**
     * A key the host passes to its page; true when the page used it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
