/*
 * Writes a bitmap as a PNG into the shared image collection and reports the outcome to
 * ImageHelper. The report is code 0 with a success message, or code 4 with the exception's message
 * when any step throws.
 */
package com.peltelin.driver.sdk.webview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * 将图片保存到系统相册的任务
 */
class ImageSaveTask implements Runnable {

    final Bitmap bitmap;
    final ImageHelper owner;

    ImageSaveTask(ImageHelper owner, Bitmap resource) {
        this.owner = owner;
        this.bitmap = resource;
    }

    @Override
    public void run() {
        try {
            //1、set media info
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            long ts = System.currentTimeMillis();
            // DATE_ADDED and DATE_MODIFIED are stored in seconds, hence ts / 1000, while
            // DATE_TAKEN takes milliseconds.
            long dts = ts / 1000;
            values.put(MediaStore.Images.Media.DATE_ADDED, dts);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, dts);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.DATE_TAKEN, ts);
                // On API 29 and later the entry is inserted as pending, which hides it from other
                // apps until step 5 clears the flag after the bytes are written.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            }
            //2、获取ContentResolver
            ContentResolver cr = this.owner.activity.getContentResolver();
            //3、新建
            Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            //4、save image
            int filesize = 0;
            // When insert returns null or there is no bitmap, no bytes are written and the size
            // stays 0.
            if (uri != null && bitmap != null) {
                OutputStream opstream = cr.openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, opstream);
                // The recorded size is the bitmap's in-memory byte count, not the length of the
                // compressed PNG; a 100 x 100 ARGB_8888 bitmap gives 40000.
                filesize = bitmap.getByteCount();
                opstream.close();
            }
            //5、update image
            values.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
            }
            values.put(MediaStore.Images.Media.SIZE, filesize);
            cr.update(uri, values, null, null);
            owner.notifySaveResult(0, "image saved successfully");
        } catch (Exception e) {
            owner.notifySaveResult(4, e.getMessage());
        }
    }
}
