/*
 * A decoded server answer that can tell its result code and message (NBaseResponse is one).
 */
package com.didi.sdk.foundation.core.net.api.model;

public interface BaseModel {
    String getMessage();

    int getCode();
}
