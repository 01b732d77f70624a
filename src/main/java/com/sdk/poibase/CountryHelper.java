/*
 * Writes an answer's country onto each place of its lists.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

final class CountryHelper {

    private CountryHelper() {
    }

    @SafeVarargs
    static void applyCountry(int countryId, String countryCode, ArrayList<RpcPoi>... lists) {
        PoiParamUtils.applyCountry(countryId, countryCode, lists);
    }
}
