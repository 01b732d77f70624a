/*
 * Holds the one order model currently in play, as a lazily created singleton. trySetOrder admits a
 * new model. The query methods report whether an unexpired model exists, whether it matches an
 * order id and whether it is in its wait phase. Expiry always comes from GrabOrderModel.isExpired.
 */
package com.peltelin.driver.broadorder.orderpage.chengjimxylmexph;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.sdk.util.StringUtils;

public class ActiveOrderChecker {
    private static ActiveOrderChecker instance;
    private GrabOrderModel activeModel = null;

    public static synchronized ActiveOrderChecker getInstance() {
        if (instance == null) {
            instance = new ActiveOrderChecker();
        }
        return instance;
    }

    public synchronized boolean isOrderComing() {
        // A model whose countdown never started counts as expired here, because its start time of
        // zero lies more than an hour in the past.
        if (activeModel == null || activeModel.isExpired()) {
            return false;
        }
        LoggerFacade.getInstance().info("OrderComing mModel.getOrder():" + activeModel.getOrder().mOid);
        return true;
    }

    // Rejects the new model only while an unexpired one is active and otherModel is given.
    public synchronized boolean trySetOrder(GrabOrderModel newModel, GrabOrderModel otherModel) {
        if (newModel == null) {
            return false;
        }

        LoggerFacade.getInstance().info("orderComming >> " + (this.activeModel != null ? String.valueOf(this.activeModel.isExpired()) : "0"));
        // Example: with an active model still counting and a non-null otherModel, the current
        // model stays and the call returns false; with otherModel null, the new model replaces it
        // anyway.
        if (activeModel == null || activeModel.isExpired() || otherModel == null) {
            this.activeModel = newModel;
            return true;
        }
        LoggerFacade.getInstance().info("OrderComing mModel.getOrder():" + activeModel.getOrder().mOid);
        return false;
    }

    public GrabOrderModel getActiveModel() {
        return this.activeModel;
    }

    public synchronized void setActiveModel(GrabOrderModel model) {
        this.activeModel = model;
    }

    public boolean hasActiveOrder() {
        // Reads the field once so that the null check and isExpired use the same model.
        GrabOrderModel model = this.activeModel;
        return model != null && !model.isExpired();
    }

    public boolean isSameOrder(String oid) {
        GrabOrderModel model = this.activeModel;
        if (StringUtils.isEmpty(oid) || model == null || model.getOrder() == null) {
            return false;
        }
        // Compares ignoring case, so "AB12" matches "ab12".
        return oid.equalsIgnoreCase(model.getOrder().mOid);
    }

    public boolean isWaitPhaseOrEmpty() {
        GrabOrderModel model = this.activeModel;
        if (model == null) {
            // Having no model counts as being in the wait phase.
            return true;
        }
        return model.isWaitMode();
    }

    public void clear() {
        this.activeModel = null;
    }
}
