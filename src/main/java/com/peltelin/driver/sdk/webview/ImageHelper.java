/*
 * Lets a web page obtain an image from the gallery or camera, or save an image, through an
 * Activity. A request starts with handleChooseImage, showImageChooser, showResizeChooser or
 * takePhotoWithSize, which store target size, quality, editability and the result listener in
 * fields; the host must forward onActivityResult to handleActivityResult and permission results to
 * onRequestPermissionsResult. The picked picture is read for its EXIF tags, decoded with a sample
 * size, rotated by its EXIF orientation, re-encoded as JPEG with the tags packed as JSON into a
 * user comment, then Base64-encoded and given to Image2StringListener. Because these fields are
 * shared, only one request can be in flight at a time. saveImage takes a URL or a Base64 data
 * string and reports failures through SaveResultListener.
 */
package com.peltelin.driver.sdk.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.permission.api.PermissionServiceSingleton;
import com.didichuxing.foundation.chengjimxylmexph.IoUtils;
import com.didichuxing.gallery.CanvasActivity;
import com.didichuxing.gallery.ExifRotator;
import com.didichuxing.gallery.GalleryUtils;
import com.didichuxing.gallery.exif.ExifHelper;
import com.didichuxing.gallery.exif.ExifRational;
import com.didichuxing.gallery.exif.ExifTag;
import com.didichuxing.security.safecollector.IntentPackageHelper;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.executor.BackgroundExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageHelper {

    static final String LOG_TAG = "ImageHelper";
    /**
     * Never null (the constructor enforces it); used to start intents, open content streams, show
     * dialogs and load images with Glide.
     */
    final Activity activity;
    /**
     * Camera target for the current request; cleanupOutputFile deletes it and sets it to null at
     * the end of every result path, so it must be read before cleanup runs.
     */
    private File outputFile;
    /**
     * Target size; -1 means not specified, and resizeImageIfNecessary then overwrites one side in
     * place from the aspect ratio, so the derived value persists into the next request unless
     * reset.
     */
    private int targetWidth;
    private int targetHeight;
    /**
     * JPEG quality 1..100 passed to Bitmap.compress.
     */
    private int targetQuality;
    /**
     * When true, a gallery pick goes through CanvasActivity before processing.
     */
    private boolean editable;
    /**
     * Receives the Base64 JPEG, or an empty string when processing fails.
     */
    private Image2StringListener resultListener;
    private JsonResultListener jsonCallback;
    private SaveResultListener saveResultListener;
    private int pendingRequestCode;
    private int pendingSourceType;

    /**
     * Turns a tag id into its unsigned 16-bit value; for example -1 becomes 65535.
     */
    private static final int UNSIGNED_SHORT_MASK = 0xffff;
    private static final int MAX_ENTRIES = 1000;
    /**
     * Upper bound used by computeInitialSampleSize when no minimum side length is given.
     */
    private static final int MAX_SAMPLE_SIZE = 128;

    private static final byte[] HEADER_BYTES_A = {0x41, 0x53, 0x43, 0x49, 0x49, 0x00, 0x00, 0x00};
    private static final byte[] HEADER_BYTES_B = {0x4A, 0x49, 0x53, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Eight-byte header put in front of the JSON text in the user comment; encodeBitmapToString
     * embeds a comment only when it is at least this long.
     */
    private static final byte[] USER_COMMENT_PREFIX = {0x55, 0x4E, 0x49, 0x43, 0x4F, 0x44, 0x45, 0x00};
    private static final byte[] ZERO_BYTES = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    public static final int REQUEST_CODE_EDIT = 130;
    public static final int REQUEST_CODE_CAMERA = 101;
    public static final int REQUEST_CODE_CAMERA_ALT = 101;
    public static final int REQUEST_CODE_GALLERY = 100;
    public static final int REQUEST_CODE_CROP = 105;
    /**
     * Used by pickFromGallery.
     */
    public static final int REQUEST_CODE_PICK = 103;
    public static final int REQUEST_CODE_PICK_ALT = 106;
    public static final int REQUEST_CODE_SELECT = 107;

    /**
     * Same value as REQUEST_CODE_GALLERY; both ACTION_GET_CONTENT dispatch methods start their
     * pickers with it.
     */
    public static final int REQUEST_CODE_CHOOSE = 100;
    /**
     * Used by captureFromCamera after the camera permission is granted.
     */
    public static final int REQUEST_CODE_CAPTURE = 104;
    /**
     * Used for the CanvasActivity edit step when editable is set.
     */
    public static final int REQUEST_CODE_RESIZE = 110;

    /**
     * 相机权限请求码.
     */
    public static final int REQUEST_CODE_PERMISSION = 120;

    /**
     * 图片来源: 相册
     */
    private static final int SOURCE_ALBUM = 1;
    /**
     * 图片来源: 相机
     */
    private static final int SOURCE_CAMERA = 2;
    /**
     * 图片来源: 弹框选择
     */
    private static final int SOURCE_CHOOSE = 0;
    private static final int SOURCE_DEFAULT = SOURCE_ALBUM;
    /**
     * Upper limit for quality checks and the default quality in handleChooseImage.
     */
    private static final int MAX_QUALITY = 100;
    private static final int DEFAULT_QUALITY = 100;
    private static final String IMAGE_MIME_TYPE = "image/*";
    private static final int COMPRESS_LEVEL_B = 2;
    private static final int COMPRESS_LEVEL_A = 2;

    /**
     * Rejects null up front so every later method can use activity without checks.
     */
    public ImageHelper(final Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        this.activity = activity;
    }

    public interface JsonResultListener {
        void onJsonResult(final JSONObject result);
    }

    public interface Image2StringListener {
        /**
         * 处理接口返回消息
         * @param result 图片的base64字符串
         */
        void onResult(final String result);
    }

    public interface SaveResultListener {
        void onSaveResult(JSONObject result);
    }

    /**
     * Entry point for all activity results: replaces null data with an empty Intent so later
     * handlers can call data.getData() safely, and captures outputFile now, because cleanup later
     * sets the field to null. The work is handed to ActivityResultTask through BackgroundExecutor.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Intent resultData = data == null ? new Intent() : data;
        File output = this.outputFile;
        LoggerFacade.getInstance().info(LOG_TAG, "handleActivityResult, data=" + resultData + ", output=" + output);
        LoggerFacade.getInstance().info("bridge chooseImage() handleActivityResult, data=" + resultData + ", output="
                + output);
        BackgroundExecutor.getInstance().execute(new ActivityResultTask(this, requestCode, resultCode, resultData, output));
    }

    /**
     * The resolveActivity check avoids an ActivityNotFoundException when no app handles
     * GET_CONTENT; in that case only an error is logged and the listener is never called.
     */
    void dispatchPickPictureIntent() {
        LoggerFacade.getInstance().info(LOG_TAG, "dispatchPickPictureIntent");
        Intent pickPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickPictureIntent.setType(IMAGE_MIME_TYPE);
        pickPictureIntent.addCategory(Intent.CATEGORY_OPENABLE);

        if (pickPictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(pickPictureIntent, REQUEST_CODE_CHOOSE);
        } else {
            LoggerFacade.getInstance().error(LOG_TAG, "dispatchPickPictureIntent, pickPictureIntent is empty");
        }
    }

    /**
     * Creates a timestamped file under the photo directory and asks the camera app to write into
     * it through a file URI; the result comes back with REQUEST_CODE_CAMERA, which
     * handleTakePicResult reads from outputFile.
     */
    void dispatchTakePictureIntent() {
        LoggerFacade.getInstance().info(LOG_TAG, "dispatchTakePictureIntent");
        outputFile = createImageFile();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            if (outputFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, outputFile));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
            } else {
                LoggerFacade.getInstance().error(LOG_TAG, "dispatchTakePictureIntent, mOutPutFile is empty");
            }
        } else {
            LoggerFacade.getInstance().error(LOG_TAG, "dispatchTakePictureIntent, takePictureIntent is empty");
            // No camera app, so the file path reserved above is dropped and no result will ever
            // arrive.
            cleanupOutputFile();
        }
    }

    /**
     * Does the same as dispatchPickPictureIntent, including the request code, so results from both
     * are indistinguishable.
     */
    void dispatchSelectPictureIntent() {
        LoggerFacade.getInstance().info(LOG_TAG, "dispatchSelectPictureIntent");
        Intent pickPictureIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickPictureIntent.setType(IMAGE_MIME_TYPE);
        pickPictureIntent.addCategory(Intent.CATEGORY_OPENABLE);

        if (pickPictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(pickPictureIntent, REQUEST_CODE_CHOOSE);
        } else {
            LoggerFacade.getInstance().error(LOG_TAG, "dispatchSelectPictureIntent, pickPictureIntent is empty");
        }
    }

    /**
     * 手机拍照、相册选择, 结果通过回调返回.
     * @param jsonObject 参数: width, height, quality, editable, source
     * @param callback 结果回调
     */
    public void handleChooseImage(final JSONObject jsonObject, Image2StringListener callback) {
        // Missing width or height gives -1, which means derive that side from the image's aspect
        // ratio; a missing quality gives 100. Example: {"source":2,"width":800} leaves
        // targetHeight at -1 and requests the camera permission.
        LoggerFacade.getInstance().info(LOG_TAG, "handleChooseImage");
        targetHeight = jsonObject.optInt("height", -1);
        targetWidth = jsonObject.optInt("width", -1);
        targetQuality = jsonObject.optInt("quality", MAX_QUALITY);
        editable = jsonObject.optBoolean("editable", false);
        // 0 (the default) or 3 shows the chooser dialog, 1 goes to the gallery, 2 to the camera;
        // any other value does nothing and no callback follows.
        int selector = jsonObject.optInt("source", SOURCE_CHOOSE);
        resultListener = callback;

        //创建输出文件 取图
        outputFile = new File(GalleryUtils.buildOutputPath((GalleryUtils.getDefaultDir())));
        switch (selector) {
            case SOURCE_CAMERA:
                // The camera is only launched after the permission is granted, either through
                // CameraPermissionCallback or onRequestPermissionsResult.
                requestCameraPermission(jsonObject);
                break;
            case SOURCE_ALBUM:
                pickFromGallery();
                break;
            case SOURCE_CHOOSE:
            case 3:
                // The dialog's choice is handled by ResultDialogListener, which receives this
                // helper and the original config.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.driver_sdk_choose_picture)
                        .setItems(R.array.driver_sdk_picture_chooser_with_cancel,
                                new ResultDialogListener(this, jsonObject))
                        .create()
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * 弹框选择拍照或相册, 并按指定尺寸和质量处理图片.
     * @param width
     * @param height
     * @param quality
     * @param stringListener
     */
    public void showImageChooser(final int width, final int height, final int quality, Image2StringListener stringListener) {
        // Out-of-range arguments or a null listener return silently with no dialog and no
        // callback; for example width 0 or quality 101 is ignored.
        LoggerFacade.getInstance().info(LOG_TAG, "handleImageChoose");
        //对config参数进行初步的健壮性检查
        if (width > 0 && height > 0 && quality > 0 && quality <= MAX_QUALITY) {
            if (stringListener == null) {
                return;
            }
            targetHeight = height;
            targetWidth = width;
            targetQuality = quality;
            resultListener = stringListener;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.driver_sdk_choose_picture)
                    .setItems(R.array.driver_sdk_picture_chooser_with_cancel,
                            new ChooseDialogListener(this))
                    .create()
                    .show();
        }
    }

    /**
     * Applies the same validation as showImageChooser but routes the dialog choice to
     * ChooseDialogListener.
     */
    public void showResizeChooser(final int width, final int height, final int quality, Image2StringListener stringListener) {
        LoggerFacade.getInstance().info(LOG_TAG, "handleResizeImage");
        //对config参数进行初步的健壮性检查
        if (width > 0 && height > 0 && quality > 0 && quality <= MAX_QUALITY) {
            if (stringListener == null) {
                return;
            }
            targetHeight = height;
            targetWidth = width;
            targetQuality = quality;
            resultListener = stringListener;
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.driver_sdk_choose_picture)
                    .setItems(R.array.driver_sdk_picture_chooser_with_cancel,
                            new ChooseDialogListener(this))
                    .create()
                    .show();
        }
    }

    /**
     * Goes straight to dispatchTakePictureIntent with no permission request, so the caller must
     * already hold the camera permission.
     */
    public void takePhotoWithSize(final int width, final int height, final int quality, Image2StringListener stringListener) {
        LoggerFacade.getInstance().info(LOG_TAG, "handleImageCamera");
        //对config参数进行初步的健壮性检查
        if (width > 0 && height > 0 && quality > 0 && quality <= MAX_QUALITY) {
            if (stringListener == null) {
                return;
            }
            targetHeight = height;
            targetWidth = width;
            targetQuality = quality;
            resultListener = stringListener;
            dispatchTakePictureIntent();
        }
    }

    /**
     * Handles a GET_CONTENT result; any failure is only logged, so the listener is not called.
     * Cleanup runs on every branch; calling it again after processImageAndCallback does nothing
     * because the field is already null.
     */
    protected void handleSelectPicResult(final int requestCode, final int resultCode, Intent data) {
        LoggerFacade.getInstance().info(LOG_TAG, "handleSelectPicResult");
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri pickPictureUri = data.getData();
                if (pickPictureUri != null) {
                    processImageAndCallback(pickPictureUri);
                } else {
                    LoggerFacade.getInstance().error(LOG_TAG, "handleSelectPicResult, uri is null");
                }
            } else {
                LoggerFacade.getInstance().error(LOG_TAG, "handleSelectPicResult, data is null");
            }
        } else {
            LoggerFacade.getInstance().error(LOG_TAG, "handleSelectPicResult, resultCode is not RESULT_OK");
        }

        cleanupOutputFile();
    }

    /**
     * Only REQUEST_CODE_CAMERA is processed; the photo is read from outputFile before
     * cleanupOutputFile deletes it, so these two steps must stay in this order.
     */
    protected void handleTakePicResult(final int requestCode, final int resultCode, Intent data) {
        LoggerFacade.getInstance().info(LOG_TAG, "handleTakePicResult");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (outputFile != null) {
                    Uri takePictureUri = Uri.fromFile(outputFile);
                    if (takePictureUri != null) {
                        processImageAndCallback(takePictureUri);
                    } else {
                        LoggerFacade.getInstance().error(LOG_TAG, "handleTakePicResult, uri is empty");
                    }
                } else {
                    LoggerFacade.getInstance().error(LOG_TAG, "handleTakePicResult, mOutPutFile is empty");
                }
            }
        } else {
            LoggerFacade.getInstance().error(LOG_TAG, "handleTakePicResult, resultCode is not RESULT_OK");
        }

        cleanupOutputFile();
    }

    /**
     * data must be non-null; handleActivityResult supplies an empty Intent in place of null. In
     * the editable branch there is no cleanup, because the round trip ends in
     * handleEditImageResult, which cleans up.
     */
    protected void handleChooseImageResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            Uri pickPictureUri = data.getData();
            if (pickPictureUri != null) {
                if (editable) {
                    // The edited image comes back with REQUEST_CODE_RESIZE and its URI in the
                    // result data.
                    activity.startActivityForResult(new Intent(activity, CanvasActivity.class).setData(pickPictureUri), REQUEST_CODE_RESIZE);
                } else {
                    processImageAndCallback(pickPictureUri);
                }
            } else {
                LoggerFacade.getInstance().info("bridge chooseImage() handleChooseImageResult, data is null");
                cleanupOutputFile();
            }
        } else {
            LoggerFacade.getInstance().info("bridge chooseImage() handleChooseImageResult, resultCode is not RESULT_OK");
            cleanupOutputFile();
        }
    }

    /**
     * Processes the image returned by CanvasActivity, then cleans up on every branch.
     */
    protected void handleEditImageResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            Uri editPictureUri = data.getData();
            if (editPictureUri != null) {
                processImageAndCallback(editPictureUri);
            } else {
                LoggerFacade.getInstance().error(LOG_TAG, "handleEditImageResult, data is null");
            }
        } else {
            LoggerFacade.getInstance().error(LOG_TAG, "handleEditImageResult, resultCode is not RESULT_OK");
        }

        cleanupOutputFile();
    }

    /**
     * Appends ".fileprovider" to the package name, e.g. "com.example.app" becomes
     * "com.example.app.fileprovider"; FileProvider.getUriForFile needs a provider declared with
     * exactly this authority.
     */
    public static String getFileProviderAuthority(Context context){
        StringBuilder authority = new StringBuilder();
        authority.append(IntentPackageHelper.getPackageName(context)).append(".fileprovider");
        return authority.toString();
    }

    /**
     * From API 24 (N) a content URI is built through FileProvider, because file URIs cannot be
     * shared with other apps there; older versions use a plain file URI.
     */
    public Uri getFileUri(Context context, File file){
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(context,
                    getFileProviderAuthority(context),
                    file);
        } else {
            outputUri = Uri.fromFile(file);
        }
        return outputUri;
    }

    /**
     * 从系统相册选择图片.
     */
    final void pickFromGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, REQUEST_CODE_PICK);
        } catch (ActivityNotFoundException e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
        }
    }

    /**
     * 从相机上获取图片的处理方法.直接调用系统相机的代码。
     */
    final void captureFromCamera() {
        try {
            if (outputFile != null) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, outputFile.getAbsolutePath());
                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                // The result arrives with REQUEST_CODE_CAPTURE (104).
                activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
            } else {
                LoggerFacade.getInstance().info("bridge chooseImage() mOutPutFile is null");
            }
        } catch (Exception e) {
            LoggerFacade.getInstance().info("bridge chooseImage() :" + e.getMessage());
            LoggerFacade.getInstance().debug(LOG_TAG, "Choose image from camera failed", e);

        }
    }

    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // Only REQUEST_CODE_PERMISSION is handled, and only the first grant result is checked, so
        // the camera permission must come first in the request; a denial produces no callback.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureFromCamera();
                }
                break;
            }
        }
    }

    /**
     * The config is passed on to CameraPermissionCallback together with this helper.
     */
    void requestCameraPermission(final JSONObject config) {
        PermissionServiceSingleton.getInstance()
                .requestPermission(
                        PermissionServiceSingleton.getInstance().getCameraPermission().getOnH5TakePic(),
                        new CameraPermissionCallback(this, config));
    }

    /**
     * Reads every EXIF tag of the source image and turns each one into a JSON object {id, ifd,
     * type, count, value}, joins them into a JSON array, and returns its bytes after
     * USER_COMMENT_PREFIX. Returns null when the stream cannot be read or there are no tags; a tag
     * that throws is skipped on its own.
     */
    private byte[] readExifBytes(ExifHelper exifHelper, Uri uri) {
        InputStream ins = null;
        try {
            ins = activity.getContentResolver().openInputStream(uri);
            exifHelper.read(ins);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("bridge chooseImage() getUserComment, Exception:" +
                    e.getMessage());
            return null;
        } finally {
            // Closed before the tags are used, so ExifHelper must have read everything it needs
            // during read().
            IoUtils.closeQuietly(ins);
        }
        List<ExifTag> tags = exifHelper.getTags();
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (ExifTag tag : tags) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("id", tag.getId() & UNSIGNED_SHORT_MASK);
                jsonObject.putOpt("ifd", tag.getIfd());
                jsonObject.putOpt("type", tag.getType());
                jsonObject.putOpt("count", tag.getCount());
                // These are the EXIF type codes: 2 ASCII, 5 unsigned rational, 7 undefined, 10
                // signed rational.
                switch (tag.getType()) {
                    case 2: // ASCII
                        jsonObject.putOpt("value", tag.getValue());
                        break;
                    case 5: // RATIONAL
                    case 10: // SRATIONAL
                        // Only the first rational is stored, as [numerator, denominator]; "count"
                        // still records how many there were.
                        ExifRational rational = tag.getRational(0);
                        JSONArray ratArr = new JSONArray();
                        ratArr.put(rational.getNumerator());
                        ratArr.put(rational.getDenominator());
                        jsonObject.putOpt("value", ratArr);
                        break;
                    case 7: // UNDEFINED
                        jsonObject.putOpt("value", tag.getValue());
                        break;
                    default:
                        Object value = tag.getValueObject();
                        // A count of 0 adds no "value" key; a count of 1 is unwrapped with
                        // reflective Array.get, which also works for primitive arrays; larger
                        // counts are wrapped in a JSONArray.
                        if (value.getClass().isArray()) {
                            switch (tag.getCount()) {
                                case 0:
                                    break;
                                case 1:
                                    jsonObject.putOpt("value", Array.get(value, 0));
                                    break;
                                default:
                                    JSONArray arr = new JSONArray();
                                    for (int i = 0; i < Array.getLength(value); i++) {
                                        arr.put(Array.get(value, i));
                                    }
                                    jsonObject.putOpt("value", arr);
                                    break;
                            }
                        } else {
                            jsonObject.putOpt("value", value);
                        }
                        break;
                }

                jsonArray.put(jsonObject);
            } catch (Exception e) {
                LoggerFacade.getInstance().info(
                        "bridge chooseImage() getUserComment, Exception:" + e.getMessage());
                continue;
            }
        }

        // Uses the platform default charset. Example: two tags give "[{...},{...}]", and the
        // result is 8 prefix bytes followed by that text.
        byte[] commentBytes = jsonArray.toString().getBytes();
        byte[] comment = new byte[USER_COMMENT_PREFIX.length + commentBytes.length];
        System.arraycopy(USER_COMMENT_PREFIX, 0, comment, 0, USER_COMMENT_PREFIX.length);
        System.arraycopy(commentBytes, 0, comment, USER_COMMENT_PREFIX.length, commentBytes.length);
        return comment;
    }

    /**
     * EXIF is read from the original first, because decoding and re-encoding drop metadata. The
     * listener is called even with an empty string on failure, and the bitmap is recycled only
     * after encoding, once only the string is needed.
     */
    private void processImageAndCallback(Uri uri) {
        LoggerFacade.getInstance().info("bridge chooseImage() processImgAndCallback, uri=" + uri);
        ExifHelper exifHelper = new ExifHelper();
        byte[] userComment = readExifBytes(exifHelper, uri);

        Bitmap bitmap = resizeImageIfNecessary(uri);
        String imageString = encodeBitmapToString(bitmap, userComment);
        if (resultListener != null) {
            if (TextUtils.isEmpty(imageString)) {
                LoggerFacade.getInstance().info("bridge chooseImage() processImgAndCallback, result is null");
            } else {
                LoggerFacade.getInstance().info("bridge chooseImage() processImgAndCallback, result done");
            }
            resultListener.onResult(imageString);
        } else {
            LoggerFacade.getInstance().info("bridge chooseImage() processImgAndCallback, mImage2StringListener is null");
        }
        cleanupOutputFile();
        recycleBitmap(bitmap);
    }

    /**
     * The source is opened three times, because each decodeStream or orientation read uses up its
     * stream: first only the bounds are decoded, then the sampled pixels, then the orientation.
     * Any Throwable in the outer block gives null.
     */
    private Bitmap resizeImageIfNecessary(Uri imgUri) {
        Bitmap resizedImage = null;
        LoggerFacade.getInstance().info(LOG_TAG, "resizeImageIfNecessary, uri=" + imgUri);
        try {
            InputStream input = null;
            BitmapFactory.Options opts;
            try {
                opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                input = activity.getContentResolver().openInputStream(imgUri);
                BitmapFactory.decodeStream(input, null, opts);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        LoggerFacade.getInstance().info("bridge chooseImage() resizeImageIfNecessary, exception:" +
                                e.getMessage());
                    }
                }
            }

            // Width over height of the source; for 4000x3000 this is 1.333.
            float ratio = opts.outWidth * 1.0f / opts.outHeight;
            // When only one side is set, the other follows the ratio: width 800 on a 4000x3000
            // image gives height (int)(800/1.333) = 600.
            if (targetWidth <= 0 || targetHeight <= 0) {
                if (targetWidth > 0) {
                    targetHeight = (int) (targetWidth / ratio);
                } else if (targetHeight > 0) {
                    targetWidth = (int) (targetHeight * ratio);
                }
            }
            // The pixel budget is width times height; 800x600 gives 480000, and with the 4000x3000
            // source the sample size comes out as 8 (see computeSampleSize), which decodes at
            // 500x375.
            opts.inSampleSize = computeSampleSize(opts, -1,
                    (targetWidth > 0 && targetHeight > 0) ? targetHeight * targetWidth : -1);
            LoggerFacade.getInstance().info(LOG_TAG, "opts.outWidth    =" + opts.outWidth);
            LoggerFacade.getInstance().info(LOG_TAG, "opts.outHeight   =" + opts.outHeight);
            LoggerFacade.getInstance().info(LOG_TAG, "opts.outMimeType =" + opts.outMimeType);
            LoggerFacade.getInstance().info(LOG_TAG, "mTargetWidth   =" + targetWidth);
            LoggerFacade.getInstance().info(LOG_TAG, "mTargetHeight  =" + targetHeight);
            LoggerFacade.getInstance().info(LOG_TAG, "mTargetQuality =" + targetQuality);
            LoggerFacade.getInstance().info(LOG_TAG, "inSampleSize   =" + opts.inSampleSize);

            opts.inJustDecodeBounds = false;
            try {
                input = activity.getContentResolver().openInputStream(imgUri);
                resizedImage = BitmapFactory.decodeStream(input, null, opts);
            } finally {
                IoUtils.closeQuietly(input);
            }
            try {
                input = activity.getContentResolver().openInputStream(imgUri);
                int oritation = ExifRotator.readOrientation(input);
                // 0 means no rotation is needed; otherwise the rotated copy replaces the decoded
                // bitmap, and the unrotated one is recycled at once to free its memory.
                if (oritation != 0) {
                    Bitmap bitmap = ExifRotator.rotate(resizedImage, oritation);
                    recycleBitmap(resizedImage);
                    resizedImage = bitmap;
                }
            } catch (Throwable e) {
                LoggerFacade.getInstance().info("bridge chooseImage() resizeImageIfNecessary, Exception:" + e.getMessage());
            } finally {
                IoUtils.closeQuietly(input);
            }
        } catch (Throwable e) {
            LoggerFacade.getInstance().info("bridge chooseImage() resizeImageIfNecessary, exception:" + e.getMessage());
            recycleBitmap(resizedImage);
            resizedImage = null;
        }
        // The camera file is no longer needed once it has been decoded.
        cleanupOutputFile();
        return resizedImage;
    }

    /**
     * Compresses to JPEG at targetQuality. When a comment of at least 8 bytes exists, it writes
     * the JPEG again with a single user comment tag and Base64-encodes that; if writing fails, it
     * falls back to the plain JPEG. A null bitmap gives "".
     */
    private String encodeBitmapToString(Bitmap bitmap, byte[] userComment) {
        LoggerFacade.getInstance().info(LOG_TAG, "encodeBitmapToString");
        if (bitmap == null) {
            LoggerFacade.getInstance().info("bridge chooseImage() encodeBitmapToString, bitmap is null");
            return "";
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, targetQuality, byteArrayOutputStream);

        if (userComment != null && userComment.length >= 8) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ExifHelper exifHelper = new ExifHelper();
            try {
                // Only the user comment tag is set, so the packed JSON is the only EXIF carried
                // into the output.
                exifHelper.setTags(Arrays.asList(exifHelper.createTag(ExifHelper.TAG_USER_COMMENT, 2, userComment)));
                exifHelper.write(byteArrayOutputStream.toByteArray(), baos);
                return encodeByBase64(baos.toByteArray());
            } catch (Exception e) {
                LoggerFacade.getInstance().info("bridge chooseImage() encodeBitmapToString, exception:" + e.getMessage());
            }
        }

        return encodeByBase64(byteArrayOutputStream.toByteArray());
    }

    /**
     * NO_WRAP gives one line with no line breaks, e.g. 3 bytes become 4 characters; null or empty
     * input, or an encoding error, gives "".
     */
    public String encodeByBase64(byte[] byteArray) {
        String result = "";
        if (byteArray != null && byteArray.length > 0) {
            try {
                result = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            } catch (Exception e) {
                LoggerFacade.getInstance().info("bridge chooseImage() encodeByBase64, exception:" + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Checking isRecycled makes a repeat call harmless, which matters because several paths
     * recycle the same bitmap.
     */
    private void recycleBitmap(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Can be called any number of times: after the first call the field is null and
     * deleteRecursively returns immediately.
     */
    private void cleanupOutputFile() {
        deleteRecursively(outputFile);
        outputFile = null;
    }

    /**
     * An initial size up to 8 is rounded up to a power of two (3 becomes 4, 5 becomes 8); above 8
     * it is rounded up to a multiple of 8 (9 becomes 16, 17 becomes 24).
     */
    private int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels: for
     * 4000x3000 and 480000 it is ceil(sqrt(25)) = 5. upperBound keeps both sides at least
     * minSideLength; -1 turns off either limit, and with -1 the cap is MAX_SAMPLE_SIZE.
     */
    private int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? MAX_SAMPLE_SIZE :
                (int) Math.min(
                        Math.floor((double) options.outWidth / minSideLength),
                        Math.floor((double) options.outHeight / minSideLength));

        // If the pixel budget needs more reduction than the side limit allows, the budget wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * App-internal files directory with a trailing slash, so callers can append names directly.
     */
    public static String getFilesDirPath() {
        return DriverApplication.getInstance().getFilesDir().getAbsolutePath() + "/";
    }

    /**
     * Empty means the directory has not been computed yet; once set, it is reused.
     */
    private static String cacheDir = "";

    /**
     * Creates files/dd/ on first use.
     */
    public static final String getImageCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = getFilesDirPath() + "dd/";
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return cacheDir;
    }

    /**
     * Returns files/dd/photo/ and creates it on every call if it is missing.
     */
    public static final String getPhotoDir() {
        String path = getImageCacheDir() + "photo/";
        File photoPath = new File(path);
        if (!photoPath.exists()) {
            photoPath.mkdirs();
        }
        return path;
    }

    /**
     * Only builds the path IMG_yyyyMMdd_HHmmss.jpg in the photo directory; the file itself is
     * written by the camera app. Two calls in the same second give the same path.
     */
    @SuppressLint("SimpleDateFormat")
    public static final File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        StringBuilder sb = new StringBuilder();
        sb.append(getPhotoDir()).append(File.separator).append("IMG_").append(timeStamp).append(".jpg");
        return new File(sb.toString());
    }

    /**
     * Null or missing paths are ignored. A directory loses only its direct children, then is
     * deleted itself; results of delete are ignored, and if listFiles returns null the directory
     * is left in place.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }

        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children == null) {
                    return;
                }
                for (File f : children) {
                    f.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * 保存图片
     * @param jsonObject -> type:1 表示保存URL，2表示保存 base64编码串
     *                   -> data: 表示 URL 或者是 base64编码串的数据
     * @param saveResultListener ->  保存图片结果的回调
     */
    public void saveImage(JSONObject jsonObject, SaveResultListener saveResultListener) {
        this.saveResultListener = saveResultListener;
        int type = jsonObject.optInt("type", 1);
        String data = jsonObject.optString("data", "");
        try {
            switch (type) {
                case 1:
                    Glide.with(activity).asBitmap().load(data).into(new BitmapTarget(this));
                    break;
                case 2:
                    // A failed decode passes null on to saveBitmap.
                    saveBitmap(decodeBase64Bitmap(data));
                    break;
                default:
                    notifySaveResult(3, "image type invalid");
                    break;
            }
        } catch (Exception e) {
            notifySaveResult(4, e.getMessage());
        }
    }

    /**
     * 保存图片结果回调
     * @param error 错误码
     *              4: 保存过程中出现异常
     *              3: 图片类型无效
     * @param msg 异常信息
     */
    void notifySaveResult(int error, String msg) {
        LoggerFacade.getInstance().info("handleSaveImageResult: errno:" + error + ", msg:" + msg);
        if (saveResultListener != null) {
            Map<String, Object> result = new HashMap<>();
            result.put("errno", error);
            result.put("msg", msg);
            saveResultListener.onSaveResult(new JSONObject(result));
        }
    }

    /**
     * Hands the bitmap to ImageSaveTask run through BackgroundExecutor.
     */
    public void saveBitmap(Bitmap bitmap) {
        BackgroundExecutor.getInstance().execute(new ImageSaveTask(this, bitmap));
    }

    /**
     * Expects "prefix,payload" and decodes the text after the first comma with Base64 DEFAULT
     * flags; a string with no comma throws inside the try and gives null, as does data that does
     * not decode to an image.
     */
    private Bitmap decodeBase64Bitmap(final String data) {
        Bitmap bitmap = null;
        try {
            byte[] base64Bytes = Base64.decode(data.split(",")[1], 0);
            bitmap = BitmapFactory.decodeByteArray(base64Bytes, 0, base64Bytes.length);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("decodeBitmapFromBase64: decode base64 failed", e);
        }
        return bitmap;
    }
}
