/*
 * Static entry point that returns a new HomeViewModelFactory on every call; the private
 * constructor stops the class from being instantiated.
 */
package com.peltelin.driver.gsui.main.home.provider;

import com.peltelin.driver.gsui.main.chengjimxylmexph.viewmodel.HomeViewModelFactory;

/**
 * ViewModel提供者
 */
public final class HomeViewModelProvider {

    private HomeViewModelProvider() {
    }

    /**
     * 创建ViewModelFactory
     */
    public static HomeViewModelFactory createViewModelFactory() {
        return new HomeViewModelFactory();
    }

}
