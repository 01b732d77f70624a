/*
 * A request error as the app's callbacks read it: a code and a message.
 */
package com.didi.sdk.foundation.core.net.api.model;

import androidx.annotation.Nullable;

public interface ErrorInfo {

    @Nullable
    String getErrorMessage();

    int getErrorCode();
}
