/*
 * Wraps a commit of the BasePrefConfig editor in a Runnable, so pending preference edits can be
 * written on whatever thread or handler runs it. The editor field is read when run is called, not
 * when the runnable is built.
 */
package com.peltelin.driver.config;

/**
 * CommitRunnable - 配置提交任务类
 * 实现Runnable接口，负责提交配置变更。
 * 主要特点：
 *   - 持有BasePrefConfig实例的引用
 *   - 执行时调用editor的commit操作
 */
class CommitRunnable implements Runnable
{
    // 持有配置偏好设置实例的引用
    final BasePrefConfig preferences;

    /**
     * 构造函数
     * @param preferences 配置偏好设置实例
     */
    CommitRunnable(final BasePrefConfig preferences)
    {
        this.preferences = preferences;
    }

    /**
     * 执行配置提交操作
     * 调用BasePrefConfig的editor.commit()将更改持久化
     */
    @Override public void run()
    {
        preferences.editor.commit();
    }
}
