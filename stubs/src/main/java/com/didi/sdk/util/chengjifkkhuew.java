/*
 * Stand-in for the maker's toast helper (com.didi.sdk.util): shows a short toast with the text.
 */
package com.didi.sdk.util;

import android.content.Context;
import android.widget.Toast;

public final class chengjifkkhuew {

    private chengjifkkhuew() {
    }

    public static void chengjimxylmexph(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
