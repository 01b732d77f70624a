/*
 * The GreatWall JSON component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.base;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class JsonComponent extends BaseComponent {
}
