/*
 * Builds an Apache DefaultHttpClient with connection and socket timeouts from SpeechConstants, an
 * 8192-byte socket buffer, an optional user agent and no Expect: 100-continue handshake. Its
 * lifecycle depends on close(). Each instance starts with a leak marker that only close() clears,
 * and finalize() logs the marker if the client is collected while the marker is still set.
 */
package com.didi.speechsynthesizer.http;

import android.content.Context;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 这个Class基于DefaultHttpClient进行代理， 再外面看来是一个HttpClient
 * <p/>
 * 在管理内存方面的一个大的设计就是 可控的反初始化
 */
public class ProxyHttpClient extends DefaultHttpClient {
    /**
     * While this is non-null the client has not been closed. close() nulls it, and finalize()
     * reports it if it is still set.
     */
    private RuntimeException leakTrace = new IllegalStateException(
            "ProxyHttpClient created and never closed");

    /**
     * The context and options arguments are not read in this constructor.
     */
    public ProxyHttpClient(final Context context, final String userAgent, final HttpClientOptions options) {
        super();

        getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
                SpeechConstants.DEFAULT_CONNECTION_TIMEOUT);
        getParams().setParameter(HttpConnectionParams.SO_TIMEOUT,
                SpeechConstants.DEFAULT_SO_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(getParams(), 8192);

        // A null or empty userAgent keeps the default user agent from the params.
        if (!TextUtils.isEmpty(userAgent)) {
            HttpProtocolParams.setUserAgent(getParams(), userAgent);
        }

    }

    public ProxyHttpClient(final Context context, final HttpClientOptions options) {
        this(context, null, options);
    }


    public ProxyHttpClient(final Context context) {
        this(context, null, null);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (leakTrace != null) {
            SpeechLogger.logE("Leak found" + leakTrace.toString());
        }
    }

    /**
     * The connection manager is shut down only on the first call, because leakTrace is nulled
     * afterwards; later calls do nothing.
     */
    public void close() {
        if (leakTrace != null) {
            getConnectionManager().shutdown();
            leakTrace = null;
        }
    }

    /**
     * DefaultHttpClient calls this when it builds its params. With expect-continue turned off,
     * request bodies are sent without waiting for an interim 100 response.
     */
    @Override
    protected HttpParams createHttpParams() {
        final HttpParams params = super.createHttpParams();
        HttpProtocolParams.setUseExpectContinue(params, false);
        return params;
    }
}
