/*
 * A dialog fragment run by a PresenterGroup. The subclass supplies the presenter and the content
 * view; the base creates the presenter with the fragment's arguments and passes the fragment's
 * lifecycle to it. Once the content view exists the subclass reads its arguments and is told it
 * is shown; when the view goes away it is told it is hidden.
 */
package com.peltelin.driver.sdk.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    public PresenterGroup presenter;

    protected abstract PresenterGroup onCreatePresenter();

    protected abstract View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                                @Nullable Bundle savedInstanceState);

    protected void handleArguments() {
    }

    protected void onShow() {
    }

    protected void onHidden() {
    }

    protected void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = onCreatePresenter();
        if (presenter != null) {
            presenter.setView(this);
            presenter.onCreate(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleArguments();
        onShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        onHidden();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
