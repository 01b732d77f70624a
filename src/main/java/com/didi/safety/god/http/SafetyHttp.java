/*
 * The capture server's calls (init config, photo upload, report) on the app's server host, and
 * the mapping of an api code to what the flow does: 100000 goes on, 100002 (the keeper id did not
 * validate) quits, anything else fails.
 */
package com.didi.safety.god.http;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.chengjimxylmexph.chengjicdajhdt;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.chengjifamjy;
import com.didichuxing.foundation.rpc.annotation.chengjiitjstgkar;
import com.didichuxing.foundation.rpc.annotation.chengjimxylmexph_2;
import com.peltelin.driver.util.UrlHelper;

/**
 * Only static members and a private constructor, so it is never instantiated.
 */
public final class SafetyHttp {
    public static final int CODE_SUCCESS = 100000;
    public static final int CODE_QUIT = 100002;

    public enum HttpAction {
        SUCCESS, QUIT, FAIL
    }

    private SafetyHttp() {
    }

    /**
     * Only two codes are named; for example 100002 fails the first test and matches CODE_QUIT,
     * giving QUIT, while 100001 or 0 matches neither and gives FAIL.
     */
    public static HttpAction getAction(int code) {
        if (code == CODE_SUCCESS) {
            return HttpAction.SUCCESS;
        }
        return code == CODE_QUIT ? HttpAction.QUIT : HttpAction.FAIL;
    }

    @chengjifamjy(chengjimxylmexph = "/biz-api/v1/safety/god")
    public interface SafetyService extends RpcService {
        /**
         * The callback is delivered on ThreadType.MAIN; CardTask's upload callback dismisses a
         * dialog and shows screens, which needs that thread.
         */
        @chengjicdajhdt
        @chengjifamjy(chengjimxylmexph = "/initConfig")
        void initConfig(@chengjimxylmexph_2(chengjimxylmexph = "keeperId") String keeperId,
                        @chengjimxylmexph_2(chengjimxylmexph = "cards") String cards,
                        @chengjiitjstgkar(chengjimxylmexph = ThreadType.MAIN)
                        RpcCallback<SafetyResponse<InitConfigResponseData>> callback);

        /**
         * The photo goes as a Base64 string field next to the keeper, card name and collect type;
         * the answer's apiCode is judged by getAction.
         */
        @chengjicdajhdt
        @chengjifamjy(chengjimxylmexph = "/upload")
        void upload(@chengjimxylmexph_2(chengjimxylmexph = "keeperId") String keeperId,
                    @chengjimxylmexph_2(chengjimxylmexph = "cardName") String cardName,
                    @chengjimxylmexph_2(chengjimxylmexph = "collectType") String collectType,
                    @chengjimxylmexph_2(chengjimxylmexph = "image") String imageBase64,
                    @chengjiitjstgkar(chengjimxylmexph = ThreadType.MAIN)
                    RpcCallback<SafetyResponse<UploadResponseData>> callback);

        /**
         * This callback carries no thread annotation; SafetyReporter's callback only logs, so no
         * view work depends on where it runs.
         */
        @chengjicdajhdt
        @chengjifamjy(chengjimxylmexph = "/report")
        void report(@chengjimxylmexph_2(chengjimxylmexph = "data") String data,
                    RpcCallback<SafetyResponse<Object>> callback);
    }

    /**
     * Each call builds a new factory and service and reads UrlHelper.getApiHost() at that moment;
     * nothing is cached between calls.
     */
    public static SafetyService service(Context context) {
        return new RpcServiceFactory(context).newRpcService(SafetyService.class, UrlHelper.getApiHost());
    }
}
