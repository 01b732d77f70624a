/*
 * Stand-in for the HTTP client of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: on a background thread, passes each HttpRpcRequest through the
 * RpcInterceptors registered in the app's ServiceRegistry, sends it with OkHttp on the shared
 * client of the Rabbit stand-in (so both network cores trust the same certificates), and answers
 * the callback with an HttpRpcResponse or the IOException. newBuilder() gives a client with its own
 * connect, read and write timeouts (0 keeps the shared client's).
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.chengjimxylmexph.IoUtils;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.provider.ProviderLoader;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didiglobal.rabbit.Rabbit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRpcClient implements RpcClient<HttpRpcRequest, HttpRpcResponse> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "http-rpc");
        thread.setDaemon(true);
        return thread;
    });

    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** Builds a client like the one it came from, with the timeouts (ms) set on it. */
    public static final class Builder {
        private final HttpRpcClient client = new HttpRpcClient();

        Builder(HttpRpcClient from) {
            client.connectTimeout = from.connectTimeout;
            client.readTimeout = from.readTimeout;
            client.writeTimeout = from.writeTimeout;
        }

        public Builder setConnectTimeout(long millis) {
            client.connectTimeout = millis;
            return this;
        }

        public Builder setReadTimeout(long millis) {
            client.readTimeout = millis;
            return this;
        }

        public Builder setWriteTimeout(long millis) {
            client.writeTimeout = millis;
            return this;
        }

        public HttpRpcClient build() {
            return client;
        }
    }

    @Override
    public Rpc<HttpRpcRequest, HttpRpcResponse> newRpc(final HttpRpcRequest request) {
        return callback -> EXECUTOR.execute(() -> {
            HttpRpcResponse response;
            try {
                response = new Chain(interceptors(), 0, request).proceed(request);
            } catch (IOException e) {
                if (callback != null) {
                    callback.onFailure(request, e);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(response);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors() {
        List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> list = new ArrayList<>();
        for (RpcInterceptor interceptor : ProviderLoader.load(RpcInterceptor.class)) {
            list.add(interceptor);
        }
        return list;
    }

    private final class Chain implements RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse> {
        private final List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors;
        private final int index;
        private final HttpRpcRequest request;

        Chain(List<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>> interceptors, int index, HttpRpcRequest request) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
        }

        @Override
        public HttpRpcRequest getRequest() {
            return request;
        }

        @Override
        public HttpRpcResponse proceed(HttpRpcRequest next) throws IOException {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(interceptors, index + 1, next));
            }
            return send(next);
        }
    }

    private HttpRpcResponse send(HttpRpcRequest request) throws IOException {
        okhttp3.OkHttpClient.Builder http = Rabbit.instance.getOkHttpClient().newBuilder();
        if (connectTimeout > 0) {
            http.connectTimeout(connectTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            http.readTimeout(readTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            http.writeTimeout(writeTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        try (Response response = http.build().newCall(toOkHttp(request)).execute()) {
            ResponseBody body = response.body();
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            MediaType type = body == null ? null : body.contentType();
            return new HttpRpcResponse(request, response.code(),
                    HttpBody.of(type == null ? null : MimeType.parse(type.toString()), bytes));
        }
    }

    @Override
    public void cancel(Object request) {
        okhttp3.OkHttpClient client = Rabbit.instance.getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag() == request) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (call.request().tag() == request) {
                call.cancel();
            }
        }
    }

    private static Request toOkHttp(HttpRpcRequest request) throws IOException {
        Request.Builder builder = new Request.Builder().url(request.getUrl()).tag(request);
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        HttpBody entity = request.getEntity();
        RequestBody body = null;
        if (entity != null) {
            byte[] bytes;
            try (InputStream in = entity.getContent()) {
                bytes = IoUtils.readAllBytes(in);
            }
            body = RequestBody.create(bytes, MediaType.parse(String.valueOf(entity.getContentType())));
        }
        return builder.method(request.getMethod(), body).build();
    }
}
