/*
 * The GreatWall pre-check component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.pre;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class PreComponent extends BaseComponent {
}
