/*
 * Stand-in for the maker's upgrade SDK (com.didichuxing.upgrade, not in the repo): the texts and
 * icon the app gives for the SDK's download notification.
 */
package com.didichuxing.upgrade.ui.notification;

public interface NotificationConfig {
    String getTitle();

    String getContent();

    int getIconRes();

    String getTickerText();
}
