/*
 * Empty package-private class with no members; nothing here runs.
 */
package com.didi.sdk.foundation.core.location.chengjimxylmexph;

class LocationApiMarker {
}
