/*
 * Anonymous TypeToken subclass that keeps the list's RemoveParamOp element type, so Gson can
 * deserialize it.
 */
package com.peltelin.driver.gsui.config

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import netservice.NetRequestControllerImpl

class RemoveParamListType internal constructor() :
    TypeToken<ArrayList<NetRequestControllerImpl.ToggleStateHandler.Config.RemoveParamOp>>()
