/*
 * Stand-in for TransHook of the maker's Rabbit network SDK (com.didiglobal.rabbit.bridge), which is
 * not in the repo: the app's hook for the trans channel.
 */
package com.didiglobal.rabbit.bridge;

public interface TransHook {
}
