/*
 * Formats names for the request log so that they are not logged in full: the first three
 * characters stay, the rest become '*'.
 */
package com.peltelin.driver.util;

public final class TextFormatter {

    private static final int KEPT = 3;

    private TextFormatter() {
    }

    public static String format(String text) {
        if (text == null || text.length() <= KEPT) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, KEPT));
        for (int i = KEPT; i < text.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }
}
