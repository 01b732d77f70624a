/*
 * Loads recommended suggestions for a tag and delivers the RpcRecSug through the callback.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * 推荐地址加载器。
 *
 */
public interface RecSugLoader {
    void load(String tag, ResultCallback<RpcRecSug> callback);
}
