/*
 * Stand-in for the sign-in SDK's login-API implementation. The first commit only builds it, in
 * LoginApiProvider, and calls none of its members; the SDK's entry here is LoginApi.
 */
package com.didi.unifylogin.api;

public class LoginApiImpl {
}
