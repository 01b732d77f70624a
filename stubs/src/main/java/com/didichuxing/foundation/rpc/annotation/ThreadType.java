/*
 * Stand-in for the callback threads of the maker's RPC library (com.didichuxing.foundation.rpc).
 */
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
