/*
 * Converter subclass whose generic supertype, Call of HttpRequest and HttpResponse to Interceptor,
 * is the key SignInterceptorGetter matches converters against. The getter passes an instance to
 * TypeResolver.getGenericType and compares the result with each loaded converter's getType.
 */
package com.didi.sdk.foundation.core.net.core.v1;

import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.Call;
import com.didichuxing.foundation.util.Converter;

import didihttp.Interceptor;

class InterceptorConverterFactory extends Converter<Call<HttpRequest, HttpResponse>, Interceptor> {

   final SignInterceptorGetter outer;


   InterceptorConverterFactory(SignInterceptorGetter getter) {
      this.outer = getter;
   }

   @Override
   public Interceptor convert(Call<HttpRequest, HttpResponse> call, Object ... args) {
      return null;
   }
}
