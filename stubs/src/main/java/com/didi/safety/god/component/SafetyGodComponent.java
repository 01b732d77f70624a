/*
 * Stand-in for the GreatWall component of the maker's card-capture SDK (SafetyGod), which is not in
 * the repo: it captures nothing and answers from its params as BaseComponent does.
 */
package com.didi.safety.god.component;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class SafetyGodComponent extends BaseComponent {
}
