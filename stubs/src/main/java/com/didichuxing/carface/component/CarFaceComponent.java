/*
 * Stand-in for the GreatWall component of the maker's car-face check SDK (CarFace), which is not in
 * the repo: it detects nothing and answers from its params as BaseComponent does.
 */
package com.didichuxing.carface.component;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class CarFaceComponent extends BaseComponent {
}
