/*
 * Eager singleton that owns one EnabledCheck service, a PushRegistry built in the constructor.
 * isReady runs that service's check and always reports true, whatever the check does.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.peltelin.driver.broadorder.chengjimxylmexph.chengjimxylmexph.EnabledCheck;

public final class PushManager {

  private static final PushManager instance = new PushManager();

  /**
   * 执行push检查，始终返回true
   *
   * @return
   */
  public boolean isReady() {
    // The result of check is not used; true is returned on every call.
    service.isEnabled();
    return true;
  }


  /**
   * Stops the order pushes, when the driver goes offline.
   */
  public void stop() {
    if (service instanceof OrderPushHandler) {
      ((OrderPushHandler) service).stop();
    }
  }

  public static PushManager getInstance() {
    return instance;
  }

  private EnabledCheck service;

  /**
   * Runs during static initialization of the class, so the first getInstance call already finds
   * the registry in place.
   */
  private PushManager() {
    initService();
  }

  private void initService() {
    service = new OrderPushHandler();
  }
}
