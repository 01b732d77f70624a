/*
 * Wraps a reflected Type as a GenericType and keeps the OneNet client that created it.
 */
package com.peltelin.driver.tnet;

import com.didichuxing.foundation.gson.GenericType;

import java.lang.reflect.Type;

class ClientTypeToken extends GenericType {

    final OneNetAdapter client;

    ClientTypeToken(OneNetAdapter client, Type type) {
        super(type);
        this.client = client;
    }
}
