/*
 * The GreatWall flow component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.flow;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class FlowComponent extends BaseComponent {
}
