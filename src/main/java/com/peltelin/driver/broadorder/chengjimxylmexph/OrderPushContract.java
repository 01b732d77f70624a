/*
 * The parts of the order push intake, under the names OrderPushHandler, PushOrderReceiver and
 * OrderResultHandler use. Each part is the generic contract of the same job in the inner package
 * (BaseResponseHandler, BroadOrderCallback, ResponseHandler) with that contract's members mapped
 * onto these names: a new-order push is the handler's success path, a result push its failure
 * path, and starting the intake is its enabled check.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.BaseResponseHandler;
import com.peltelin.driver.broadorder.model.BroadOrder;
import com.peltelin.driver.tnet.NBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

interface OrderPushContract {

    abstract class BasePushCallback extends BaseResponseHandler {

        /** Registers the push receivers; true once the intake listens. */
        public abstract boolean start();

        /** Unregisters the push receivers. */
        public abstract void stop();

        protected abstract void onOrderComing(JSONObject root, int pushType);

        @Override
        protected final void onSuccess(JSONObject response, int pushType) {
            onOrderComing(response, pushType);
        }

        @Override
        public boolean isEnabled() {
            return start();
        }
    }

    interface BroadOrderCallback extends com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.BroadOrderCallback {

        BroadOrder parse(JSONObject jsonObject);

        /** True drops the order. */
        boolean accept(BroadOrder order);

        void removePendingQuery(String orderId);

        default boolean isFiltered(BroadOrder order) {
            return accept(order);
        }

        @Override
        default BroadOrder parseOrder(JSONObject data) {
            return parse(data);
        }

        @Override
        default boolean shouldHandle(BroadOrder order) {
            return !accept(order);
        }

        @Override
        default void onRawMessage(String raw) {
            try {
                BroadOrder order = parse(new JSONObject(raw));
                if (shouldHandle(order)) {
                    onShow(order);
                }
            } catch (JSONException ignored) {
                // Not an order push.
            }
        }
    }

    interface ResponseHandler extends com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.ResponseHandler {

        NBaseResponse parse(JSONObject json, int pushType);

        boolean isNotCurrentOrder(NBaseResponse resp);

        void handle(NBaseResponse resp, int pushType);

        @Override
        default NBaseResponse parseResponse(JSONObject response, int pushType) {
            return parse(response, pushType);
        }

        @Override
        default void handleResponse(NBaseResponse response, int pushType) {
            handle(response, pushType);
        }

        @Override
        default boolean isSuccess(NBaseResponse response) {
            return response != null && response.getErrno() == 0;
        }
    }
}
