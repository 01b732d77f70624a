/*
 * Stand-in for the HTTP client of the maker's RPC library (com.didichuxing.foundation.net.rpc.http),
 * which is not in the repo: sends each HttpRpcRequest with OkHttp, on the shared client of the
 * Rabbit stand-in (so both network cores trust the same certificates), and answers the callback
 * with an HttpRpcResponse or the IOException.
 */
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.chengjimxylmexph.IoUtils;
import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didiglobal.rabbit.Rabbit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRpcClient implements RpcClient<HttpRpcRequest, HttpRpcResponse> {

    @Override
    public Rpc<HttpRpcRequest, HttpRpcResponse> newRpc(final HttpRpcRequest request) {
        return callback -> {
            Call call;
            try {
                call = Rabbit.instance.getOkHttpClient().newCall(toOkHttp(request));
            } catch (IOException e) {
                callback.onFailure(request, e);
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    callback.onFailure(request, e);
                }

                @Override
                public void onResponse(Call c, Response response) throws IOException {
                    ResponseBody body = response.body();
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    MediaType type = body == null ? null : body.contentType();
                    callback.onSuccess(new HttpRpcResponse(request, response.code(),
                            HttpBody.of(type == null ? null : MimeType.parse(type.toString()), bytes)));
                }
            });
        };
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
