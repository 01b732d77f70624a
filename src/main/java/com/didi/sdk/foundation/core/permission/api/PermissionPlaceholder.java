/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.didi.sdk.foundation.core.permission.api;

class PermissionPlaceholder {
}
