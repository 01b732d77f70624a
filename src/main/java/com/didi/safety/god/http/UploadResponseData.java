/*
 * The upload answer of one card photo: the api code and where the photo is kept.
 */
package com.didi.safety.god.http;

public class UploadResponseData {
    public int apiCode;
    public String url;
}
