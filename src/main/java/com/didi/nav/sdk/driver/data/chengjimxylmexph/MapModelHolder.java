/*
 * Wraps one MapModel reference given at construction and returns it unchanged through value().
 */
package com.didi.nav.sdk.driver.data.chengjimxylmexph;

import com.didi.map.outer.model.MapModel;

public class MapModelHolder {
    private MapModel value;
    public MapModelHolder(MapModel value){
        super();
        this.value =value;
    }
    public MapModel value(){
        return value;
    }
}
