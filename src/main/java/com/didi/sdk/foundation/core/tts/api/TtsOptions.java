/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.didi.sdk.foundation.core.tts.api;

class TtsOptions {
}
