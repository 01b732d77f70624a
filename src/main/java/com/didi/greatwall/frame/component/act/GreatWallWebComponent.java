/*
 * The GreatWall web component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.act;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class GreatWallWebComponent extends BaseComponent {
}
