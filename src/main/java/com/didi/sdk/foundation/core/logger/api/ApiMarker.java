/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.didi.sdk.foundation.core.logger.api;

class ApiMarker {
}
