/*
 * Stand-in for Rabbit of the maker's Rabbit network SDK (com.didiglobal.rabbit), which is not in
 * the repo: it hands out one shared plain OkHttpClient. The trust setting lets a test make the
 * client trust the certificate of the stand-in driver server.
 */
package com.didiglobal.rabbit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class Rabbit {

    public static final Rabbit instance = new Rabbit();

    private X509TrustManager trustManager;
    private OkHttpClient okHttpClient;

    private Rabbit() {
    }

    /** Trust the certificates that this trust manager trusts, instead of the system's. */
    public synchronized void setTrustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
        this.okHttpClient = null;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (trustManager != null) {
                try {
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new javax.net.ssl.TrustManager[]{trustManager}, null);
                    builder.sslSocketFactory(context.getSocketFactory(), trustManager);
                } catch (java.security.GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
