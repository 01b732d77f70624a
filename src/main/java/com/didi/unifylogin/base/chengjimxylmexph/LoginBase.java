/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.didi.unifylogin.base.chengjimxylmexph;

class LoginBase {
}
