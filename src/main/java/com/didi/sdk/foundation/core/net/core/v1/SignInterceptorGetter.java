/*
 * Implements HttpDnsSupport.InterceptorGetter. For each request it scans the Converter providers
 * that ProviderLoader loads, and the first one converting from Call to Interceptor wraps a new
 * SignInterceptor. If none matches, it returns a shared fallback that only passes the request on.
 * The constructor resolves the expected generic type and builds that fallback once, and every
 * lookup reuses both.
 */
package com.didi.sdk.foundation.core.net.core.v1;

import android.util.Log;

import com.didi.security.wireless.adapter.SignInterceptor;
import com.didichuxing.foundation.provider.ProviderLoader;
import com.didichuxing.foundation.util.Converter;
import com.didichuxing.foundation.util.TypeResolver;

import didihttp.Interceptor;
import didihttp.Request;
import didihttpdns.HttpDnsSupport;

import java.lang.reflect.Type;
import java.util.Iterator;

class SignInterceptorGetter implements HttpDnsSupport.InterceptorGetter {

   final Interceptor defaultInterceptor;
   final Type converterType;
   final ProviderLoader<Converter> converters;
   /**
    * Not final; the fallback interceptor reads it on each call, so a change takes effect on the
    * next request.
    */
   boolean debug;


   public SignInterceptorGetter(boolean debug) {
      this.converters = ProviderLoader.load(Converter.class);
      this.converterType = TypeResolver.getGenericType(new InterceptorConverterFactory(this));
      this.defaultInterceptor = new DefaultSignInterceptor(this);
      this.debug = debug;
   }

   @Override
   public Interceptor getInterceptor(Request request) {
      // A new iterator on each call, so every request rescans all providers from the start.
      Iterator iterator = this.converters.iterator();

      // Use the first converter from Call to Interceptor, else fall back to the default interceptor
      while(true) {
         Converter converter;
         // The inner loop skips converters whose generic type differs, and the outer loop also
         // requires the raw type to be Interceptor; a converter must pass both checks.
         do {
            do {
               if(!iterator.hasNext()) {
                  return this.defaultInterceptor;
               }

               converter = (Converter)iterator.next();
               if(this.debug) {
                  Log.d("InterceptorTest", converter.toString());
               }
            } while(!this.converterType.equals(converter.getType()));
         } while(!Interceptor.class.equals(converter.getRawType()));

         if(this.debug) {
            Log.d("InterceptorTest", "convert success");
         }

         // Returns on the first match, so provider order decides which converter wins. The request
         // goes in as the extra convert argument, with a fresh SignInterceptor each time.
         return (Interceptor)converter.convert(new SignInterceptor(), request);
      }
   }
}
