/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package com.peltelin.driver.track;

class TrackPlaceholder { }
