/*
 * Wraps KfLocateManager.checkLoc as a plain callback that can be scheduled or passed around.
 */
package com.didi.sdk.foundation.core.location

internal class StartLoopCheckLocLambda(private val locateManager: KfLocateManager):() -> Unit{
    override fun invoke(){
        locateManager.checkLoc()
    }
}
