/*
 * Gives BaseListener a name in this package and adds no methods.
 */
package com.didi.unifylogin.base.chengjimxylmexph;

import com.didi.unifylogin.base.net.BaseListener;

public interface ServiceListener extends BaseListener {
}
