/*
 * Gson TypeToken subclass whose getType yields NIndexMenuResponse, used by
 * IndexMenuRepository.parseIndexMenu as the deserialization target.
 */
package com.peltelin.driver.gsui.main.chengjimxylmexph.chengjimxylmexph;

import com.google.gson.reflect.TypeToken;
import com.peltelin.driver.nmodel.NIndexMenuResponse;

class IndexMenuTypeToken extends TypeToken<NIndexMenuResponse> {
    private final IndexMenuRepository repository;

    IndexMenuTypeToken(IndexMenuRepository repository) {
        this.repository = repository;
    }
}
