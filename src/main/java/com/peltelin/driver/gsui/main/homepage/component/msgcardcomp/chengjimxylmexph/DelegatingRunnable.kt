/*
 * Wraps another Runnable and forwards run to it without adding anything.
 */
package com.peltelin.driver.gsui.main.homepage.component.msgcardcomp.chengjimxylmexph

private class DelegatingRunnable(private val delegate: Runnable) : Runnable {
    override fun run() {
        delegate.run()
    }
}
