/*
 * The GreatWall progress component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.progress;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class ProgressComponent extends BaseComponent {
}
