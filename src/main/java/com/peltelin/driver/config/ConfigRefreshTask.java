/*
 * Restarts the server-config polling cycle. When this task runs, it calls the owning
 * ServerConfig's cancelPolling. It then posts that config's refreshRunnable on its handler, delayed
 * by the interval read from ConfigFacade at run time. It runs after each applied config response.
 */
package com.peltelin.driver.config;

/**
 * ConfigRefreshTask - 配置刷新任务类
 * 继承自 ServerConfig.ConfigCallback，用于触发配置轮询操作。
 * 主要功能：
 *   - 取消现有轮询任务
 *   - 根据配置快照中定义的间隔时间重新调度轮询
 */
class ConfigRefreshTask extends ServerConfig.ConfigCallback<String>
{
    // 外部的 ServerConfig 实例
    final ServerConfig serverConfig;

    /**
     * 构造函数
     * @param serverConfig 外部的 ServerConfig 实例
     */
    ConfigRefreshTask(final ServerConfig serverConfig)
    {
        // ConfigCallback is an inner class of ServerConfig, so this qualified super call makes the
        // given ServerConfig the enclosing instance; the same object is kept in a field for
        // afterUpdate.
        serverConfig.super();
        this.serverConfig = serverConfig;
    }

    /**
     * 执行配置刷新逻辑
     * 1. 取消当前活动的轮询任务
     * 2. 从 ConfigFacade 获取配置的轮询间隔
     * 3. 根据该间隔重新提交轮询 Runnable 到 Handler 延时执行
     */
    @Override
    protected void afterUpdate()
    {
        final ServerConfig tsConfig = this.serverConfig;
        tsConfig.cancelPolling();
        final ConfigFacade snapshot = ConfigFacade.getInstance();
        final long interval = snapshot.getConfigPollInterval();
        // Handler.postDelayed takes milliseconds, so the snapshot's interval is used as a delay in
        // milliseconds.
        tsConfig.handler.postDelayed(tsConfig.refreshRunnable, interval);
    }
}
