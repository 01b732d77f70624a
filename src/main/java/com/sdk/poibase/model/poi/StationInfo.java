/*
 * The station a select page shows.
 */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class StationInfo implements Serializable {
    public String stationId;
    public String name;
}
