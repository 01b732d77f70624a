/*
 * ViewModel that connects the screen to the shared IndexMenuRepository: building it starts the
 * repository's home data load, and getIndexMenu hands out the repository's LiveData.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph.IndexMenuRepository;
import com.peltelin.driver.nmodel.NIndexMenuResponse;

public class HomeViewModel extends ViewModel {
    private IndexMenuRepository repository;

    public HomeViewModel() {
        repository = IndexMenuRepository.getInstance();
        // Runs on every construction, so each new HomeViewModel republishes cached data and starts
        // another background load.
        repository.initHomeData();
    }

    public LiveData<NIndexMenuResponse> getIndexMenu() {
        return repository.getIndexMenuLiveData();
    }
}
