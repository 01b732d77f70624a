/*
 * Stand-in for the sign-in SDK's login-API implementation. LoginApiProvider builds it, and no
 * code calls a member of it; the SDK's entry here is LoginApi.
 */
package com.didi.unifylogin.api;

public class LoginApiImpl {
}
