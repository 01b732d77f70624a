/*
 * Options a ProxyHttpClient is built with. The client's constructors take it but read nothing
 * from it yet, so it carries no settings.
 */
package com.didi.speechsynthesizer.http;

public class HttpClientOptions {
}
