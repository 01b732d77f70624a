/*
 * Holds per-flavor values for the floating assistant window as static members of a companion
 * object, so Java callers can use them without an instance. It gives the default guard-icon
 * position, the float view's pixel size, the permission-prompt texts and the tracking event id
 * prefix.
 */
package com.peltelin.driver.assistantwindow

import android.content.Context
import com.peltelin.driver.R
import com.peltelin.driver.util.ScreenUtils

/**
 * Flavor assistantWindow
 */
class FlavorAssistantWindow{

     companion object {
        const val DEFAULT_GUARD_ICON_X = 0

         @JvmField
         val DEFAULT_GUARD_ICON_Y = ScreenUtils.getScreenHeight() * 2 / 3

         /**
          * getFloatViewHeight
          * @param context
          */
         @JvmStatic
         fun getFloatViewHeight(context: Context):Int{
             // getDimensionPixelSize converts the dp resource for the current density and returns
             // a whole number of pixels.
             return context.resources.getDimensionPixelSize(R.dimen._89_dp)
         }

         /**
          * getFloatViewWidth
          * @param context
          */
         @JvmStatic
         fun getFloatViewWidth(context: Context):Int{
             return context.resources.getDimensionPixelSize(R.dimen._99_dp)
         }

         /**
          * getFloatWindowPermissionTipsTitle
          * @param context
          */
         @JvmStatic
         fun getFloatWindowPermissionTipsTitle(context: Context):String{
             // The second argument is formatted into the title string's placeholder.
             return context.getString(R.string.background_wake_view_request_permission_tips_title, "示例出行")
         }

         /**
          * getFloatWindowPermissionTipsContent
          * @param context
          */
         @JvmStatic
         fun getFloatWindowPermissionTipsContent(context: Context):String{
             return context.getString(R.string.background_wake_view_request_permission_tips_content)
         }

         /**
          * getTrackEventIdPrefix
          */
         @JvmStatic
         fun getTrackEventIdPrefix():String{
             return "kf"
         }
    }
}
