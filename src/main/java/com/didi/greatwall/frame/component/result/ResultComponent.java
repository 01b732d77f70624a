/*
 * The GreatWall result component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.result;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class ResultComponent extends BaseComponent {
}
