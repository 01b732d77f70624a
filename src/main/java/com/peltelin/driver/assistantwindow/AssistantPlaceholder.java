/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.peltelin.driver.assistantwindow;

class AssistantPlaceholder {
}
