/*
 * Factory that ignores the requested class and always builds a new HomeViewModel, cast to the
 * caller's type.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

public class HomeViewModelFactory extends BaseViewModelFactory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new HomeViewModel();
    }
}
