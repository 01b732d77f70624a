/*
 * Stand-in for the maker's remote-config SDK (Apollo): receives the SDK's logs.
 */
package com.didichuxing.apollo.sdk.log;

public interface ILogDelegate {

    void saveErrorLog(ApolloErrorLog log);

    void saveLog(ApolloLog log);
}
