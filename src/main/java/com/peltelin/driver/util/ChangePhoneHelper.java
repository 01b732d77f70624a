/*
 * Helpers of the phone-change and mock-location checks: AES decryption of a Base64 text, opening
 * the developer settings and remembering that the driver went there, whether the driver's phone is
 * known, a fast double-click guard, the stored online wish and the app package's download path.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.peltelin.driver.config.ImConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ChangePhoneHelper {

    private ChangePhoneHelper() {
    }

    /**
     * AES 解密 Base64 密文
     *
     * @return 明文，密文为空或无法解密时为 ""
     */
    public static String decrypt(String encrypted, String key) {
        if (TextUtils.isEmpty(encrypted) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 打开开发者选项，让用户关闭位置模拟应用
     */
    public static void changePhone(Activity activity) {
        changingPhone = true;
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    /** The main screen starts with no phone change under way. */
    public static void init() {
        changingPhone = false;
    }

    /** Set while changePhone has sent the driver to the phone's settings. */
    private static volatile boolean changingPhone;

    /**
     * Whether the driver is away in the phone's settings that changePhone opened: true from that
     * call until the app is in the foreground again.
     */
    public static boolean isChangingPhone() {
        if (changingPhone && !ActivityUtils.isAppInBackground()) {
            changingPhone = false;
        }
        return changingPhone;
    }

    /** Whether the signed-in driver's phone number is known. */
    public static boolean isPhoneBound() {
        return !TextUtils.isEmpty(ImConfig.getInstance().getDriverPhone());
    }

    private static long lastClickTime;

    /** Whether this click comes within 500 ms of the last one, so the second of a fast pair is ignored. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** Stores whether the driver asked to be online. */
    public static void setOnline(Context context, boolean online) {
        context.getSharedPreferences("driver_state", Context.MODE_PRIVATE).edit()
                .putBoolean("online", online).apply();
    }

    /** Where a downloaded app package is kept until it is installed: the app's own files dir. */
    public static String getApkFilePath() {
        Context context = com.peltelin.driver.sdk.DriverApplication.getAppContext();
        java.io.File dir = context.getExternalFilesDir(null);
        return new java.io.File(dir != null ? dir : context.getFilesDir(), "update.apk").getPath();
    }
}
