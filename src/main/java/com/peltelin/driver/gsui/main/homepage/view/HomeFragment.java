/*
 * The home page MainView shows to a registered driver. It holds the latest index-menu response,
 * given at creation and replaced through update, and lays out the page's frame: the content
 * area, the platform-rule link and the bottom panel area. The page's components fill that frame
 * in a later step; for now the frame stays empty.
 */
package com.peltelin.driver.gsui.main.homepage.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.nmodel.NIndexMenuResponse;

public class HomeFragment extends Fragment {

    private NIndexMenuResponse menu;

    public static HomeFragment newInstance(@Nullable NIndexMenuResponse menu) {
        HomeFragment fragment = new HomeFragment();
        fragment.menu = menu;
        return fragment;
    }

    /** The newest menu from MainView; the one the page shows. */
    public void update(@Nullable NIndexMenuResponse menu) {
        this.menu = menu;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
