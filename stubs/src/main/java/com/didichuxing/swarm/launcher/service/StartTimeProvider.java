/*
 * Stand-in for the maker's Swarm launcher service type (com.didichuxing.swarm.launcher.service):
 * the start time a plug-in framework publishes.
 */
package com.didichuxing.swarm.launcher.service;

public interface StartTimeProvider {
    long getStartTime();
}
