/*
 * The location service's run state and the last checked system location switch state.
 */
package com.didi.sdk.foundation.core.location.api.model

import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocSystemSwitchState

data class StatusInfo(val state: Int, @LocSystemSwitchState val systemSwitchState: Int)
