/*
 * The GreatWall activity component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.act;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class GreatWallActComponent extends BaseComponent {
}
