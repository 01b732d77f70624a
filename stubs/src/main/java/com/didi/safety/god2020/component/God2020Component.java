/*
 * Stand-in for the GreatWall component of the maker's 2020 card-capture SDK (God2020), which is not
 * in the repo: it captures nothing and answers from its params as BaseComponent does.
 */
package com.didi.safety.god2020.component;

import com.didi.greatwall.frame.component.base.BaseComponent;

public class God2020Component extends BaseComponent {
}
