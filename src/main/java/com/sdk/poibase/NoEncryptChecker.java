/*
 * Whether the recent-POI store goes without encryption: when no SQLCipher library is in the app,
 * an encrypted database cannot be opened, so the plain one is used.
 */
package com.sdk.poibase;

public final class NoEncryptChecker {

    private NoEncryptChecker() {
    }

    public static boolean isNoEncrypt(String userId) {
        try {
            Class.forName("net.sqlcipher.database.SQLiteDatabase");
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }
}
