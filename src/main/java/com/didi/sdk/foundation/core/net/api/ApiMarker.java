/*
 * Empty package-private class with no members, fields or behaviour.
 */
package com.didi.sdk.foundation.core.net.api;

class ApiMarker {
}
