/*
 * Sends the driver app's requests through one shared HTTP RPC client and turns raw responses into
 * typed results for a callback. dispatch sets per-call timeouts, logs the request, chooses a GET
 * URL or a form or multipart POST body by request type, and registers a TheOneNetCallback that
 * later leads to handleResponse or sendNetworkError. handleResponse picks a byte array, a string
 * or a typed parse from the callback's generic type. notifyCallback then calls the listener
 * directly or posts a task to the main thread, based on the request's thread type. A parsed result
 * whose errno equals the ticket-invalid code schedules a KickOffTask on the main thread.
 */
package com.peltelin.driver.tnet;

import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.foundation.core.logger.api.chengjizcocqdp;
import com.didichuxing.foundation.chengjimxylmexph.ByteArrayConverter;
import com.didichuxing.foundation.chengjimxylmexph.StringConverter;
import com.didichuxing.foundation.net.http.HttpBody;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.net.rpc.http.FormSerializer;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.util.TypeResolver;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.util.HandlerUtils;
import com.peltelin.driver.util.TextFormatter;
import com.peltelin.driver.util.ThreadType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;

final class OneNetAdapter implements RequestDispatcher {
    static final String LOG_TAG = "DriverTheOneNetAdapter";
    /**
     * Created eagerly, and the private constructor keeps it the only instance, so every dispatched
     * call shares the rpcClient field below.
     */
    private static final OneNetAdapter instance = new OneNetAdapter();
    public static final String cityId = "Cityid";
    public static final String minsysTag = "Minsys";

    private static final String logRespPrefix = "logResp: " ;
    private static final String logApiPrefix = "logApi: " ;

    /**
     * One client, built from the app context and shared by all calls; each dispatch takes a fresh
     * call object from it, and deliver hands objects straight to it.
     */
    final HttpRpcClient rpcClient =
            (HttpRpcClient) new RpcServiceFactory(DriverApplication.getAppContext())
                    .<HttpRpcRequest, HttpRpcResponse>getRpcClient("http");

    private OneNetAdapter() {
    }

    public static OneNetAdapter getInstance() {
        return instance;
    }

    @Override
    public <T> Object dispatch(OneNetRequest request, ResponseCallback<T> responseListener) {
        // A null request sends nothing and returns null instead of a handle.
        if (request == null) {
            return null;
        }

        HttpRpcClient.Builder call = rpcClient.newBuilder();

        // Only positive timeouts are applied; zero or negative leaves the client's own value for
        // that stage.
        if (request.getConnectTimeout() > 0) {
            call.setConnectTimeout(request.getConnectTimeout());
        }
        if (request.getReadTimeout() > 0) {
            call.setReadTimeout(request.getReadTimeout());
        }
        if (request.getWriteTimeout() > 0) {
            call.setWriteTimeout(request.getWriteTimeout());
        }

        HttpRpcRequest.Builder requestBuilder = new HttpRpcRequest.Builder();

        logRequest(request);
        // Request headers are copied only when debug is enabled on the request; otherwise the
        // empty onRequestBuilt hook runs and none of the request's headers are set.
        if (request.isDebugEnabled() && request.getHeaders() != null) {
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        } else {
            onRequestBuilt(requestBuilder);
        }

        // The URL and body must be filled before the builder is turned into the request on the
        // next line.
        fillRequestBody(request, requestBuilder);
        HttpRpcRequest httpRequest = requestBuilder.build();
        // The callback is built here, so the start time it receives is the moment the call is
        // queued.
        call.build().newRpc(httpRequest).enqueue(buildCallback(request, responseListener));

        // Whatever the built request's chengjirescukmte() gives is returned to the caller as the
        // result of dispatch.
        return httpRequest.getTag();
    }

    private <T> Rpc.Callback<HttpRpcRequest, HttpRpcResponse> buildCallback(
            final OneNetRequest request,
            final ResponseCallback<T> responseListener) {
        // Taken before the call is enqueued and handed to the callback together with the request
        // and listener.
        final long startTime = TimeUtils.getNowMillis();

        return new TheOneNetCallback(this, startTime, request, responseListener);
    }

    final <T> void sendNetworkError(
            final OneNetRequest request,
            final ResponseCallback<T> responseListener) {
        // A network failure is reported as a local NBaseResponse that carries only a localized
        // message, with no parsed data, through the error path of notifyCallback.
        NBaseResponse localEntity = new NBaseResponse();
        localEntity.setErrmsg(DriverApplication
                .getAppContext()
                .getString(R.string.driver_sdk_local_err_network));
        notifyCallback(responseListener, localEntity, request, null, false);
    }

    private void fillRequestBody(OneNetRequest request, HttpRpcRequest.Builder requestBuilder) {

        // GET and simple data requests put every parameter in the query string. POST sends them as
        // a URL-encoded body to the base URL with no query. POST_FILE both appends them to the URL
        // and sends them as a multipart body. Any other type leaves the builder without a URL.
        switch (request.getRequestType()) {
            case REQUEST_TYPE_SIMPLE_GET_DATA:
            case REQUEST_TYPE_GET: {
                String url = buildUrl(request);
                requestBuilder.get(url);
                break;
            }
            case REQUEST_TYPE_POST: {
                requestBuilder.post(baseUrl(request),
                        buildUrlEncodedBody(buildParams(request)));
                break;
            }
            case REQUEST_TYPE_POST_FILE: {
                requestBuilder.post(buildUrl(request),
                        buildFormBody(buildParams(request)));
                break;
            }
            default:
                break;
        }
    }

    private HttpBody buildUrlEncodedBody(Map<String, Object> params) {
        FormSerializer formSerializer =
                new FormSerializer();
        return new FormRequestBody(this, formSerializer, params);
    }

    private HttpBody buildFormBody(Map<String, Object> params) {
        MultipartSerializer serializer = new MultipartSerializer();
        return new MultipartRequestBody(this, serializer, params);
    }

    private void logRequest(OneNetRequest request) {
        if (request == null) {
            return;
        }
        String logStr;
        // A copy used only to build the logged URL; because buildParams adds request params after
        // the common fields, this fixed ticket value replaces any ticket key from those fields in
        // the log.
        OneNetRequest tempReq = request.toBuilder().setNeedToken(false)
                .addParam("ticket", "driver").build();

        // When shouldLog is true, only the formatted api name is logged, once with the tag and raw
        // name and once alone; otherwise the full URL of the copy is logged.
        boolean shouldLogApi = shouldLog(request);
        if (shouldLogApi) {
            logStr = logApiPrefix + apiLogText(request);
            chengjizcocqdp.chengjimqhggn().chengjikxyijr(LOG_TAG, logStr + " ~ " + request.getApiName());
        } else {
            logStr = buildUrl(tempReq);
        }

        if (!TextUtils.isEmpty(logStr)) {
            chengjizcocqdp.chengjimqhggn().chengjikxyijr(logStr);
        }
    }

    private static boolean shouldLog(OneNetRequest request) {
        // True only in a non-debug app, and then only for encrypted requests or when the api_log
        // switch is on; for example, a debug build always gets false and logs full URLs.
        return !isLogEnabled() && (request.isEncrypted() || ConfigFacade.getInstance().isSwitchOn("api_log"));
    }

    private static boolean isLogEnabled() {
        return DriverApplication.getInstance().isDebuggable();
    }

    private static String apiLogText(OneNetRequest request) {
        String apiName = request.getApiName();
        // An empty api name gives an empty string, so the log line is just the prefix.
        return TextUtils.isEmpty(apiName) ? "" : TextFormatter.format(apiName);
    }

    final <T> void handleResponse(ResponseCallback<T> responseListener,
                                  HttpRpcResponse response,
                                  OneNetRequest request) {

        String logStr = "";
        // Without a listener the response body is neither read nor logged.
        if (responseListener == null) {
            return;
        }

        String desCallBackMethodParams = null;
        try {
            //get type
            Type typeOfT = TypeResolver.getGenericType(responseListener);
            Class<?> rawType = TypeResolver.getRawType(typeOfT);
            //deserialize
            Object tempResponse;
            // byte[] listeners get the raw body through a byte converter, and the log gets a fixed
            // note instead of the body.
            if (rawType.isArray() && byte.class.equals(rawType.getComponentType())) {
                ByteArrayConverter converter =
                        new ByteArrayConverter();
                tempResponse = converter.convert(response.getEntity().getContent());
                desCallBackMethodParams = "String convert to byteArray.";
            } else if (rawType.isAssignableFrom(String.class)) {
                StringConverter converter =
                        new StringConverter();
                desCallBackMethodParams = converter.convert(response.getEntity().getContent());
                tempResponse = desCallBackMethodParams;
            } else {
                // For any other type the whole body is buffered, so it can be read twice: through
                // a clone for parsing, then as text for the log.
                Buffer responseBuffer = new Buffer();
                responseBuffer.readFrom(response.getEntity().getContent());
                responseBuffer.request(Long.MAX_VALUE);
                ClientTypeToken clientType = new ClientTypeToken(this, typeOfT);
                // Parsing from a clone leaves the original buffer unread for the text conversion
                // below.
                tempResponse = clientType.parse(responseBuffer.clone().inputStream());
                StringConverter converter =
                        new StringConverter();
                desCallBackMethodParams = converter.convert(responseBuffer.inputStream());
                responseBuffer.close();
            }
            // A parsed result goes out with isTemp true, so the listener receives the object
            // itself and its errno is checked for an invalid ticket.
            notifyCallback(responseListener, null, request, tempResponse, true);

            //log
            if (shouldLog(request) && tempResponse != null && tempResponse instanceof NBaseResponse) {
                logStr = formatRespLog(((NBaseResponse) tempResponse).getErrno(), request);
            } else {
                logStr = "for apiName:" + request.getApiName() + "; model == " +
                        (StringUtils.isEmpty(desCallBackMethodParams) ? "null" : desCallBackMethodParams);
            }

        } catch (Exception e) {
            // Any failure while reading, converting or parsing lands here, as does an exception
            // from a listener that notifyCallback ran directly on this thread; the listener is
            // then sent a process error.
            e.printStackTrace();

            NBaseResponse localEntity = new NBaseResponse();
            localEntity.setErrmsg(DriverApplication
                    .getAppContext()
                    .getString(R.string.driver_sdk_local_process_error));
            notifyCallback(responseListener, localEntity, request, null, false);

            //log
            if (shouldLog(request)) {
                logStr = formatRespLog(localEntity.getErrno(), request);
            } else {
                logStr = "desCallBackMethodParams apiName:" + request.getApiName() + ";" +
                        "Exception:" + e.toString() + "; model == " +
                        (StringUtils.isEmpty(desCallBackMethodParams) ? "null" : desCallBackMethodParams);
            }
        }

        // One response line is logged per handled response, from whichever branch set logStr.
        chengjizcocqdp.chengjimqhggn().chengjikxyijr(LOG_TAG, logStr);
    }

    private static String formatRespLog(int errNo, OneNetRequest request) {
        // For example, api name x with errno 0 gives "logResp: " plus the formatted x plus " ~ 0".
        return logRespPrefix + apiLogText(request) + " ~ " + errNo;
    }

    /**
     * With isTemp true the parsed object o is delivered; with false the error placeholder
     * localEntity is delivered instead. MAIN thread type posts a task to the main thread, and any
     * other type calls onResponse on the current thread followed by the invalid-ticket check. The
     * service name is passed only when it is non-empty, otherwise null.
     */
    private <T> void notifyCallback(ResponseCallback<T> responseWithErrorTypeListener,
                                    final NBaseResponse localEntity,
                                    final OneNetRequest request,
                                    Object o,
                                    final boolean isTemp) {
        if (responseWithErrorTypeListener == null) {
            return;
        }

        ThreadType threadType = getThreadType(request);
        if (isTemp) {
            if (responseWithErrorTypeListener == null) {
                throw new IllegalArgumentException("NResponseListener<Object> tempCallback param is not null");
            } else {
                if (threadType == ThreadType.MAIN) {
                    HandlerUtils.post(new DeliverDataTask(this, request, responseWithErrorTypeListener, o));
                } else {
                    if (request != null && !StringUtils.isEmpty(request.getServiceName()))
                        responseWithErrorTypeListener.onSuccess(request.getServiceName(), (T) o);
                    else
                        responseWithErrorTypeListener.onSuccess(null, (T) o);
                    // Runs after the listener returns, so any kick-off is posted only after the
                    // result has been handled.
                    checkTicketInvalid(o, request);
                }
            }
        } else {
            if (threadType == ThreadType.MAIN) {
                HandlerUtils.post(new DeliverResponseTask(this, request, responseWithErrorTypeListener, localEntity, o));
            } else {
                if (request != null && !StringUtils.isEmpty(request.getServiceName()))
                    responseWithErrorTypeListener.onFailure(request.getServiceName(), localEntity);
                else
                    responseWithErrorTypeListener.onFailure(null, localEntity);
                // Both callers of the error path pass null for o, so this check never kicks off
                // here.
                checkTicketInvalid(o, request);
            }
        }
    }

    void checkTicketInvalid(Object o, OneNetRequest request) {
        // Only NBaseResponse results carry an errno to test; strings, byte arrays and other types
        // never trigger a kick-off.
        if (o != null && o instanceof NBaseResponse) {
            NBaseResponse entity = (NBaseResponse) o;
            if (entity.getErrno() == ErrorCodes.TICKET_INVALID_CODE) {
                chengjizcocqdp.chengjimqhggn().chengjikxyijr(LOG_TAG,
                        "http request ticket valid, force kickout");
                buildKickOutMap(request);
                // Posted instead of run, so the login restart happens on the main thread even when
                // the response was handled on another thread.
                HandlerUtils.post(new KickOffTask(this));
            }
        }
    }

    private void buildKickOutMap(OneNetRequest request) {
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            params.put("apiName", request.getApiName());
        }
    }

    private String buildUrl(OneNetRequest request) {
        if (request == null) {
            return null;
        }

        String requestUrl = baseUrl(request);
        if (TextUtils.isEmpty(requestUrl)) {
            chengjizcocqdp.chengjimqhggn().chengjikxyijr(LOG_TAG, "requestUrl is null");
            Throwable e = new Throwable("Request Url is not null");
        }

        String params = joinParams(buildParams(request));
        if (TextUtils.isEmpty(params)) {
            chengjizcocqdp.chengjimqhggn().chengjikxyijr(LOG_TAG, "Request params is null");
            return requestUrl;
        }

        // Uses "&" when the base already contains "?"; for example, "base/a/index" with a=1 gives
        // "base/a/index?a=1", and "base/x?v=2" gives "base/x?v=2&a=1".
        StringBuilder builder = new StringBuilder(requestUrl)
                .append(requestUrl.lastIndexOf("?") == -1 ? "?" : "&")
                .append(params);
        String urlStr = builder.toString();
        chengjizcocqdp.chengjimqhggn().chengjikxyijr(LOG_TAG, "Url=" + urlStr);
        return urlStr;
    }

    private String baseUrl(OneNetRequest request) {
        if (request == null) {
            return "";
        }

        // Appends the api name plus "/index" when a name is set; for example, url "base/" with api
        // "getInfo" gives "base/getInfo/index". With no name the URL is used as is.
        return request.getUrl() + (TextUtils.isEmpty(request.getApiName()) ? "" : (request.getApiName() + "/index"));
    }

    private ThreadType getThreadType(OneNetRequest request) {
        // A null request falls back to main-thread delivery.
        if (request == null)
            return ThreadType.MAIN;
        return request.getThreadType();
    }

    private String joinParams(Map<String, Object> params) {
        // A null or empty map gives "", which buildUrl treats as having no query.
        if (params == null || params.size() < 1) {
            return "";
        }

        // Values are appended URL-encoded, and the order follows HashMap iteration, so it is
        // not fixed.
        StringBuffer paramBuf = new StringBuffer();
        for (String key : params.keySet()) {
            paramBuf.append(key);
            paramBuf.append("=");
            paramBuf.append(Uri.encode(String.valueOf(params.get(key))));
            paramBuf.append("&");
        }
        String param = paramBuf.toString();
        // Drops the trailing "&", so "a=1&b=2&" becomes "a=1&b=2"; the map is non-empty here, so
        // the string always has a final "&".
        return param.substring(0, param.length() - 1);
    }

    /**
     * build params
     */
    private Map<String, Object> buildParams(OneNetRequest request) {
        if (request == null) {
            return null;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // Common fields go in first, so the request's own params overwrite any key they share.
        if (request.isNeedSign()) {
            paramsMap.putAll(commonParams(request));
        }
        if (request.getParams() != null) {
            paramsMap.putAll(request.getParams());
        }
        return paramsMap;
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Object> commonParams(OneNetRequest request) {
        HashMap<String, Object> tempMap = new HashMap<>();
        tempMap.putAll(OneNetCommonParams.buildCommonParams(request));
        return tempMap;
    }

    @Override
    public boolean deliver(Object dto) {
        // Null and the Integer -1 are refused with false; anything else goes to the shared client
        // and is reported as true.
        if (dto == null) {
            return false;
        }

        if (dto instanceof Integer) {
            int result = (int) dto;
            if (result == -1) {
                return false;
            }
        }

        rpcClient.cancel(dto);
        return true;
    }

    @Override
    public boolean isRunning() {
        // Always false, so OneNetClient.isMock never reports a mock.
        return false;
    }

    /**
     * Empty hook that dispatch runs when the request's headers are not copied.
     */
    private void onRequestBuilt(HttpRpcRequest.Builder requestBuilder) {
    }

    void onResponseReceived(HttpRpcResponse rpcResponse) {
    }
}
