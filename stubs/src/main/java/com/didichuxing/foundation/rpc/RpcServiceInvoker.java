/*
 * Stand-in part of the maker's RPC library (com.didichuxing.foundation.rpc): carries out the calls
 * of an annotated RpcService interface. The path is the interface's path plus the method's; the
 * named parameters are written by the method's serializer (a form body without one); the answer is
 * read by its deserializer (Gson without one) into the type of the CallbackV2 parameter, which is
 * told on the thread the parameter names.
 */
package com.didichuxing.foundation.rpc;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.net.MimeType;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.chengjifamjy;
import com.didichuxing.foundation.rpc.annotation.chengjiitjstgkar;
import com.didichuxing.foundation.rpc.annotation.chengjimxylmexph_2;
import com.didichuxing.foundation.rpc.annotation.chengjiolyjs;
import com.didichuxing.foundation.rpc.annotation.chengjizcocqdp;
import com.didichuxing.foundation.util.Converter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class RpcServiceInvoker implements InvocationHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Class<?> service;
    private final String baseUrl;

    RpcServiceInvoker(Class<?> service, String baseUrl) {
        this.service = service;
        this.baseUrl = baseUrl;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        Map<String, Object> params = new LinkedHashMap<>();
        RpcService.CallbackV2 callback = null;
        Type answerType = Object.class;
        ThreadType thread = ThreadType.WORKER;
        Annotation[][] annotations = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < types.length; i++) {
            Object arg = args[i];
            if (arg instanceof RpcService.RpcCallback) {
                arg = contentOnly((RpcService.RpcCallback) arg);
            }
            if (arg instanceof RpcService.CallbackV2) {
                callback = (RpcService.CallbackV2) arg;
                if (types[i] instanceof ParameterizedType) {
                    answerType = ((ParameterizedType) types[i]).getActualTypeArguments()[0];
                }
            }
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof chengjimxylmexph_2) {
                    params.put(((chengjimxylmexph_2) annotation).chengjimxylmexph(), arg);
                } else if (annotation instanceof chengjiitjstgkar) {
                    thread = ((chengjiitjstgkar) annotation).chengjimxylmexph();
                }
            }
        }
        String url = baseUrl + path(service.getAnnotation(chengjifamjy.class))
                + path(method.getAnnotation(chengjifamjy.class));
        boolean post = method.isAnnotationPresent(
                com.didichuxing.foundation.net.rpc.http.chengjimxylmexph.chengjicdajhdt.class);
        HttpRpcRequest request = post
                ? new HttpRpcRequest(url, "POST", new HashMap<>(), body(method, params))
                : new HttpRpcRequest(url + "?" + read(new FormSerializer().serialize(params)), "GET",
                        new HashMap<>(), null);
        Converter reader = method.isAnnotationPresent(chengjizcocqdp.class)
                ? (Converter) method.getAnnotation(chengjizcocqdp.class).chengjimxylmexph().newInstance()
                : new com.didichuxing.foundation.gson.chengjizcocqdp();
        final RpcService.CallbackV2 target = callback;
        final Type type = answerType;
        final ThreadType callbackThread = thread;
        new HttpRpcClient().newRpc(request).enqueue(new Rpc.Callback<HttpRpcRequest, HttpRpcResponse>() {
            @Override
            public void onSuccess(HttpRpcResponse response) {
                Object content = null;
                try {
                    content = reader.convert(response.getEntity().getContent(), type);
                } catch (Exception e) {
                    // an unreadable answer is handed on without content
                }
                RpcResponseProxy answer = new RpcResponseProxy(response.getStatus(), content);
                deliver(callbackThread, () -> {
                    if (target != null) {
                        target.onSuccess(answer);
                    }
                });
            }

            @Override
            public void onFailure(HttpRpcRequest failed, IOException e) {
                deliver(callbackThread, () -> {
                    if (target != null) {
                        target.onFailure(new RpcRequest(failed.getUrl()), e);
                    }
                });
            }
        });
        return null;
    }

    /** A CallbackV2 that hands an RpcCallback the answer's content only. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RpcService.CallbackV2 contentOnly(RpcService.RpcCallback callback) {
        return new RpcService.CallbackV2() {
            @Override
            public void onSuccess(RpcResponseProxy response) {
                callback.onSuccess(response.getContent());
            }

            @Override
            public void onFailure(RpcRequest request, IOException exception) {
                callback.onFailure(exception);
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static HttpBody body(Method method, Map<String, Object> params) throws Exception {
        if (method.isAnnotationPresent(chengjiolyjs.class)) {
            Converter writer = (Converter) method.getAnnotation(chengjiolyjs.class).chengjimxylmexph().newInstance();
            return HttpBody.of(MimeType.parse("application/json; charset=utf-8"),
                    readBytes((InputStream) writer.convert(params)));
        }
        return HttpBody.of(MimeType.parse("application/x-www-form-urlencoded"),
                readBytes(new FormSerializer().serialize(params)));
    }

    private static String path(chengjifamjy annotation) {
        return annotation == null ? "" : annotation.chengjimxylmexph();
    }

    private static void deliver(ThreadType thread, Runnable task) {
        if (thread == ThreadType.MAIN) {
            MAIN.post(task);
        } else {
            task.run();
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(readBytes(in), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
