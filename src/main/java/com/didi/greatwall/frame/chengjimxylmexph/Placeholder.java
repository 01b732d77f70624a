/*
 * Declares an empty package-private class with no state or behaviour.
 */
package com.didi.greatwall.frame.chengjimxylmexph;

class Placeholder {
}
