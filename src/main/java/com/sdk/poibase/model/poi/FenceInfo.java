/*
 * The fence a recommended point lies in.
 */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class FenceInfo implements Serializable {
    public String fenceId;
}
