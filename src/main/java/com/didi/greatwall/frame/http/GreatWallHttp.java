/*
 * The GreatWall server's calls. They go to the app's API host (a setting) under /greatwall/v1:
 * scene/start starts a scene, component carries one ComponentRequest of a component's run. A reply
 * is retried on a 5xx status or the busy code 100002; any other 2xx reply with a 100xxx code is read
 * by its callback.
 */
package com.didi.greatwall.frame.http;

import com.didichuxing.foundation.net.rpc.http.chengjimxylmexph.chengjicdajhdt;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponseProxy;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.chengjifamjy;
import com.didichuxing.foundation.rpc.annotation.chengjiitjstgkar;
import com.didichuxing.foundation.rpc.annotation.chengjimxylmexph_2;
import com.didichuxing.foundation.rpc.annotation.chengjiolyjs;
import com.didichuxing.foundation.util.Converter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltelin.driver.util.UrlHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Gathers the base URL, the two service interfaces and the helpers around them. BodySerializer
 * turns a call's named values into one flat JSON body, and ResponseAdapter stamps the HTTP status
 * on the parsed reply. actionForStatus and actionForCode sort a status or a body code into
 * SUCCESS, RETRY or FAIL for the callers to act on.
 */
public final class GreatWallHttp {

    public static final String BASE_PATH = "/greatwall/v1";

    public enum HttpAction {
        SUCCESS,
        RETRY,
        FAIL
    }

    private GreatWallHttp() {
    }

    /**
     * Built on every call from the API host UrlHelper returns at that moment, with BASE_PATH
     * appended.
     */
    public static String baseUrl() {
        return UrlHelper.getApiHost() + BASE_PATH;
    }

    /**
     * Any 2xx is SUCCESS, 500 and above is RETRY, and everything else is FAIL. For example, 204
     * gives SUCCESS, 302 or 404 gives FAIL, and 503 gives RETRY.
     */
    public static HttpAction actionForStatus(int status) {
        if (status >= 200 && status < 300) {
            return HttpAction.SUCCESS;
        }
        return status >= 500 ? HttpAction.RETRY : HttpAction.FAIL;
    }

    public static HttpAction actionForCode(int code) {
        // This check comes before the range test because 100002 lies inside 100000 to 100999 and
        // would otherwise count as SUCCESS. For example, 100999 gives SUCCESS, while 101000 and 0
        // give FAIL.
        if (code == 100002) {
            return HttpAction.RETRY;
        }
        return code >= 100000 && code < 101000 ? HttpAction.SUCCESS : HttpAction.FAIL;
    }

    public interface SceneService extends RpcService {
        @chengjicdajhdt
        @chengjifamjy(chengjimxylmexph = "/scene/start")
        @chengjiolyjs(chengjimxylmexph = BodySerializer.class)
        void startScene(@chengjimxylmexph_2(chengjimxylmexph = "params") Map<String, Object> params,
                @chengjiitjstgkar(chengjimxylmexph = ThreadType.MAIN) CallbackV2<GreatWallResponse<StartSceneResponseData>> callback);
    }

    public interface ComponentService extends RpcService {
        @chengjicdajhdt
        @chengjifamjy(chengjimxylmexph = "/component")
        @chengjiolyjs(chengjimxylmexph = BodySerializer.class)
        void request(@chengjimxylmexph_2(chengjimxylmexph = "action") String action,
                @chengjimxylmexph_2(chengjimxylmexph = "params") Map<String, Object> params,
                @chengjiitjstgkar(chengjimxylmexph = ThreadType.MAIN) CallbackV2<GreatWallResponse<ComponentInitResponse>> callback);
    }

    /** Writes the named values as a JSON body; the entries of the "params" map become its fields. */
    public static final class BodySerializer extends Converter<Map<String, Object>, InputStream> {
        private final Gson gson = new Gson();

        @Override
        public InputStream convert(Map<String, Object> from, Object... args) {
            JsonObject body = new JsonObject();
            for (Map.Entry<String, Object> entry : from.entrySet()) {
                // The entries of the params map become top-level fields, so {action=sync,
                // params={compId=a1}} becomes {"action":"sync","compId":"a1"}. A params value that
                // is not a Map is written as a single field named params. When keys collide,
                // JsonObject.add replaces the earlier member, so the map's iteration order decides
                // which value wins.
                if ("params".equals(entry.getKey()) && entry.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> param : ((Map<?, ?>) entry.getValue()).entrySet()) {
                        body.add(String.valueOf(param.getKey()), tree(param.getValue()));
                    }
                } else {
                    body.add(entry.getKey(), tree(entry.getValue()));
                }
            }
            // The JSON text is encoded as UTF-8 bytes for the request body.
            return new ByteArrayInputStream(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        private JsonElement tree(Object value) {
            // An org.json JSONObject is written as its JSON text inside a string field, not as a
            // nested object. Any other value goes through Gson as it is.
            return value instanceof org.json.JSONObject ? gson.toJsonTree(value.toString()) : gson.toJsonTree(value);
        }
    }

    /** Hands a reply with its HTTP status, or the transport failure, to the callback. */
    public static final class ResponseAdapter<T> implements RpcService.CallbackV2<GreatWallResponse<T>> {
        private final RpcService.Callback callback;

        public ResponseAdapter(RpcService.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(RpcResponseProxy<GreatWallResponse<T>> response) {
            // A reply with no parsed body becomes an empty GreatWallResponse, so the callback
            // still gets an object that carries the status; its data stays null.
            GreatWallResponse<T> content = response.getContent() != null ? response.getContent() : new GreatWallResponse<>();
            // statusCode is transient, so Gson never fills it from the body; it comes only from
            // the HTTP status set here.
            content.statusCode = response.getStatus();
            callback.onSuccess(content);
        }

        @Override
        public void onFailure(RpcRequest request, IOException exception) {
            callback.onFailure(exception);
        }
    }
}
