/*
 * Fallback interceptor that SignInterceptorGetter returns when no matching converter is found. It
 * logs only when the owner's debug flag is set.
 */
package com.didi.sdk.foundation.core.net.core.v1;

import android.util.Log;

import didihttp.Interceptor;
import didihttp.Response;

import java.io.IOException;

class DefaultSignInterceptor implements Interceptor {

   final SignInterceptorGetter outer;


   DefaultSignInterceptor(SignInterceptorGetter getter) {
      this.outer = getter;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      if(this.outer.debug) {
         Log.d("InterceptorTest", "convert failed");
      }

      // Passes the request on unchanged, so the fallback adds nothing to the call.
      return chain.proceed(chain.request());
   }
}
