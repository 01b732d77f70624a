/*
 * Carries out the calls of a POI server interface (RpcApi, StationApi, ReverseGeoRpc) over the
 * RPC client: the method's path after the base URL (or a String first argument as the URL), the
 * map arguments as the parameters (a form body, or the query when a String body follows them as
 * JSON), and the answer read into the RpcCallback's type on the main thread. The server's answer
 * {errno, errmsg, data} is read as data's fields with errno and errmsg beside them.
 */
package com.sdk.poibase;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.annotation.chengjifamjy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdk.poibase.model.RpcCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A handler builds the request from the method and its arguments, sends it without waiting, and
 * later posts the parsed answer or the failure to the callback.
 */
class RpcInvocationHandler implements InvocationHandler {

    /**
     * Callbacks are posted here, so onSuccess and onFailure run on the main thread whichever
     * thread the HTTP client answers on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    /**
     * Exactly one of config and baseUrl is non-null, set by the constructor that was used; invoke
     * prefers baseUrl.
     */
    private final RpcConfig config;
    private final String baseUrl;

    /** Calls to the config's base URL, read at each call. */
    RpcInvocationHandler(RpcConfig config) {
        // The config is asked at every call, so a later RpcConfig.setBaseUrl takes effect on the
        // next request.
        this.config = config;
        this.baseUrl = null;
    }

    /** Calls to a fixed base URL. */
    RpcInvocationHandler(String baseUrl) {
        this.config = null;
        this.baseUrl = baseUrl;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods such as toString, equals and hashCode run on the handler itself instead
        // of becoming requests.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        String base = baseUrl != null ? baseUrl : config.getBaseUrl();
        chengjifamjy path = method.getAnnotation(chengjifamjy.class);
        // A method without the annotation is sent to the bare base URL.
        String url = base + (path == null ? "" : path.chengjimxylmexph());
        // Insertion order is kept, so parameters go out in the order given, and a later map
        // overwrites an earlier one's key.
        Map<String, Object> params = new LinkedHashMap<>();
        String body = null;
        RpcCallback callback = null;
        // Stays Object.class when the callback parameter is declared without a type argument.
        Type answerType = Object.class;
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < types.length; i++) {
            Object arg = args[i];
            // The check is on the runtime value, so a null callback is not matched; callback then
            // stays null and the answer is read but dropped.
            if (arg instanceof RpcCallback) {
                callback = (RpcCallback) arg;
                if (types[i] instanceof ParameterizedType) {
                    answerType = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                }
            } else if (arg instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) arg).entrySet()) {
                    // Null values are skipped, so they never reach the wire.
                    if (e.getValue() != null) {
                        params.put(String.valueOf(e.getKey()), e.getValue());
                    }
                }
            } else if (types[i] == String.class && params.isEmpty() && i == 0) {
                if (arg != null && !((String) arg).isEmpty()) {
                    url = ((String) arg).startsWith("http") ? (String) arg : base + arg;
                }
            } else if (types[i] == String.class) {
                // If more than one later String is passed, the last one is the body.
                body = (String) arg;
            }
        }
        // With a body, the parameters go into the query and the body is posted as JSON; for
        // example, params {a=1} and body "{}" post "{}" to url?a=1. Without one, the parameters
        // are form-encoded as the POST body.
        HttpRpcRequest request = body != null
                ? new HttpRpcRequest(url + "?" + read(new FormSerializer().serialize(params)), "POST",
                        new HashMap<>(), HttpBody.of(MimeType.parse("application/json; charset=utf-8"),
                                body.getBytes(StandardCharsets.UTF_8)))
                : new HttpRpcRequest(url, "POST", new HashMap<>(),
                        HttpBody.of(MimeType.parse("application/x-www-form-urlencoded"),
                                readBytes(new FormSerializer().serialize(params))));
        final RpcCallback target = callback;
        final Type type = answerType;
        new HttpRpcClient().newRpc(request).enqueue(new Rpc.Callback<HttpRpcRequest, HttpRpcResponse>() {
            @Override
            public void onSuccess(HttpRpcResponse response) {
                Object answer;
                try {
                    // A read or parse error is turned into onFailure, so the callback gets an
                    // IOException instead of hearing nothing.
                    answer = answer(read(response.getEntity().getContent()), type);
                } catch (Exception e) {
                    onFailure(request, new IOException("unreadable answer", e));
                    return;
                }
                if (target != null) {
                    MAIN.post(() -> target.onSuccess(answer));
                }
            }

            @Override
            public void onFailure(HttpRpcRequest failed, IOException e) {
                if (target != null) {
                    MAIN.post(() -> target.onFailure(e));
                }
            }
        });
        // Every proxied method returns void, so null is returned.
        return null;
    }

    /** The answer's data with errno and errmsg beside its fields, read into the type. */
    static Object answer(String text, Type type) {
        // The text must be a JSON object, or this throws; that error reaches onFailure through the
        // catch at the caller.
        JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
        JsonElement data = envelope.get("data");
        // If data is missing or is not an object, for example an array or null, only errno and
        // errmsg are returned.
        JsonObject fields = data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        for (String key : new String[]{"errno", "errmsg"}) {
            // A data field with the same name wins, so {"errno":0,"errmsg":"ok","data":{"x":1}}
            // becomes {"x":1,"errno":0,"errmsg":"ok"}.
            if (!fields.has(key) && envelope.has(key)) {
                fields.add(key, envelope.get(key));
            }
        }
        return GSON.fromJson(fields, type);
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop ends when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
