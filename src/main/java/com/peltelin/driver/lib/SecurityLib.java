/*
 * The device id, and values the app kept encrypted in its preferences: AES over Base64 text, keyed by the
 * MD5 of the app's package name.
 */
package com.peltelin.driver.lib;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityLib {

    private SecurityLib() {
    }

    /** The device's id: its Android id, or "" where the device has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The clear text of {@code encrypted}, or "" when it is empty or cannot be decrypted. */
    public static String decrypt(Context context, String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        try {
            byte[] key = MessageDigest.getInstance("MD5")
                    .digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
