/*
 * The GreatWall core component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.core;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class CoreComponent extends BaseComponent {
}
