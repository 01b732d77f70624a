/*
 * Stand-in for the listener interfaces of the maker's sign-in SDK (com.didi.unifylogin): the hooks
 * the app registers on the SDK and the callbacks the SDK hands to them.
 */
package com.didi.unifylogin.listener;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

public final class LoginListeners {

    private LoginListeners() {
    }

    /** The app's locale for the SDK's screens. */
    public interface LocaleProvider {
        Locale getLocale();

        String getLanguageTag();
    }

    /** The device's position, sent along with a sign-in. */
    public interface LocationListener {
        double getLatitude();

        double getLongitude();

        int getLocationType();

        int getCoordType();

        String getCoordSource();
    }

    /** Signs the driver in to the app once the SDK holds a ticket; answers through the callback. */
    public interface LoginInterceptor {
        void chengjimxylmexph(String account, FragmentActivity activity, chengjiqvlvxunu callback);
    }

    /** Extra sign-in info the app hands the SDK. */
    public interface chengjibceoee {
        String chengjimxylmexph(Context context);

        String chengjizcocqdp(Context context);
    }

    /** Opens a web page the SDK asks for. */
    public interface chengjihiowxup {
        void chengjimxylmexph(com.didi.unifylogin.listener.chengjimxylmexph.chengjizcocqdp webPage);
    }

    /** Told when the driver changed the password. */
    public interface chengjimogdoukel {
        void chengjimxylmexph();

        void chengjimxylmexph(Activity activity);
    }

    /** Told when the driver changed the phone number. */
    public interface chengjizgqdl {
        void chengjimxylmexph();

        void chengjimxylmexph(Activity activity);
    }

    /** Lets a before-sign-in check go on, or stops it with a message. */
    public interface chengjimxylmexph_2 {
        void chengjimxylmexph();

        void chengjimxylmexph(String message);
    }

    /** The app's answer to a sign-in: success, or a code and message. */
    public interface chengjiqvlvxunu {
        void chengjimxylmexph();

        void chengjimxylmexph(int code, String message);
    }

    /** Told once the sign-in is done, with the screen it ran on. */
    public interface chengjitnayafd {
        void chengjimxylmexph();

        void chengjimxylmexph(Activity activity, String extra);
    }

    /** Checks a phone number before the SDK signs it in. */
    public interface chengjizcocqdp {
        void chengjimxylmexph(String phone, chengjimxylmexph_2 callback);
    }
}
