/*
 * How the select page shows the common addresses (home, company).
 */
package com.sdk.poibase.model;

public enum CommonAddressControlType {
    SHOW,
    HIDE
}
