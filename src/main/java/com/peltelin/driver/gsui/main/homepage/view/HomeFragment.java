/*
 * The home page MainView shows to a registered driver. It holds the latest index-menu response,
 * given at creation and replaced through update, and lays out the page's frame: the content
 * area, the platform-rule link and the bottom panel area. Once the view exists, HomePageViewImpl
 * fills that frame with the control panel and the service-label list and is given each menu.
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
import com.peltelin.driver.gsui.main.homepage.presenter.HomePagePresenter;
import com.peltelin.driver.gsui.main.homepage.ui.HomePageView;
import com.peltelin.driver.gsui.main.homepage.ui.HomePageViewImpl;
import com.peltelin.driver.nmodel.NIndexMenuResponse;

public class HomeFragment extends Fragment {

    private NIndexMenuResponse menu;

    private HomePageView homePageView;

    public static HomeFragment newInstance(@Nullable NIndexMenuResponse menu) {
        HomeFragment fragment = new HomeFragment();
        fragment.menu = menu;
        return fragment;
    }

    /** The newest menu from MainView; the one the page shows. */
    public void update(@Nullable NIndexMenuResponse menu) {
        this.menu = menu;
        if (homePageView != null) {
            homePageView.updateMenu(menu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The components cast their context to MainActivity, so they get the hosting activity.
        homePageView = new HomePageViewImpl(requireActivity());
        homePageView.init(view, new HomePagePresenter(requireActivity(), getArguments()));
        homePageView.updateMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homePageView != null) {
            homePageView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters the components' receivers and the service label's repository observers.
        if (homePageView != null) {
            homePageView.refreshComponents();
            homePageView = null;
        }
        super.onDestroyView();
    }
}
