/*
 * The GreatWall authorization component, in the plain form of BaseComponent.
 */
package com.didi.greatwall.frame.component.auth;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class AuthComponent extends BaseComponent {
}
