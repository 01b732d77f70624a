/*
 * Holds the context the tracker's id info reads the device id with.
 */
package com.peltelin.driver.gsui.config

import android.content.Context

class TrackerContextHolder(val context: Context)
