/*
 * Stand-in for the GreatWall component of the maker's face-check SDK (DiFace), which is not in the
 * repo: it detects nothing and answers from its params as BaseComponent does.
 */
package com.didichuxing.diface.component;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class DiFaceComponent extends BaseComponent {
}
