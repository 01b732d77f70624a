/*
 * The GreatWall SDK component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.sdk;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class SdkComponent extends BaseComponent {
}
