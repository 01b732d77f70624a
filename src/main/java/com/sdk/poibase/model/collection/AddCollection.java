/*
 * The answer to adding a place to the collection: the collected entry id.
 */
package com.sdk.poibase.model.collection;

import com.sdk.poibase.model.HttpResultBase;

public class AddCollection extends HttpResultBase {
    public String primary_id;
}
