/*
 * Passes creation straight to NewInstanceFactory, which builds the requested ViewModel through its
 * no-argument constructor; subclasses override create to pick the instance.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BaseViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return super.create(modelClass);
    }
}
