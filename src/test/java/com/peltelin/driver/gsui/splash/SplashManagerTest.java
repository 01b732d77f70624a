/*
 * Checks that the splash manager serves a stored ad entirely from local storage. The test writes
 * the splash JSON into the key-value store, waits for the write, and saves a PNG under the
 * entity's own image name in the picture directory. It then requests a splash and runs the main
 * looper until a listener method fires, for up to 20 seconds. Native graphics mode lets the bitmap
 * actually be encoded and decoded.
 */
package com.peltelin.driver.gsui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.kvstorage.api.KvStorageProxy;
import com.peltelin.driver.TestDriver;
import com.peltelin.driver.nmodel.NSplashResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashManagerTest {

    @Test
    public void aStoredAdInItsTimeWindowIsLoadedFromTheCacheWithItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The time is in seconds, to match the JSON's start_time and end_time. The window runs
        // from 60 s ago to 3600 s ahead, so the current time falls inside it.
        long now = System.currentTimeMillis() / 1000;
        String json = "{\"data\":[{\"image\":\"https://img.example/ad.png\",\"url\":\"https://ad.example/page\","
                + "\"title\":\"Ad\",\"timesegs\":[{\"start_time\":" + (now - 60) + ",\"end_time\":" + (now + 3600) + "}]}]}";
        KvStorageProxy.getInstance().getStore("SplashSetting").edit().putString("splash_data", json).commit(null);
        // The store writes asynchronously, so waiting here ensures the JSON is written before the
        // manager reads it.
        TestDriver.awaitStoreWrites();
        // Parsing the same JSON with Gson gives the entity whose getImageName() names the file
        // written below.
        NSplashResponse.Entity stored = new com.google.gson.Gson().fromJson(json, NSplashResponse.class).entities.get(0);
        File dir = app.getExternalFilesDir("Pic");
        // When no external files directory is available, a directory under internal files is used
        // instead.
        if (dir == null) {
            dir = new File(app.getFilesDir(), "/splash/pic/");
        }
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, stored.getImageName()))) {
            Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Slot 0 receives "none" or the entity, and slot 1 receives the bitmap. An array lets the
        // anonymous listener write them.
        final Object[] ready = new Object[2];
        SplashManager.getInstance().requestSplash(new SplashManager.OnSplashListener() {
            @Override
            public void onNoSplash() {
                ready[0] = "none";
            }

            @Override
            public void onSplashReady(@NonNull NSplashResponse.Entity entity, @NonNull Bitmap bitmap) {
                ready[0] = entity;
                ready[1] = bitmap;
            }
        });
        long end = System.currentTimeMillis() + 20_000;
        while (ready[0] == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull("no answer", ready[0]);
        // The entity's redirecturl is expected to carry the url field of the stored JSON.
        assertEquals("https://ad.example/page", ((NSplashResponse.Entity) ready[0]).redirecturl);
        assertNotNull(ready[1]);
    }
}
