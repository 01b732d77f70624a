/*
 * Handles one activity result of ImageHelper off the main thread, by request code: the picker
 * results, the camera result, the picture taken into the output file captured when the result
 * arrived, and the edited picture.
 */
package com.peltelin.driver.sdk.webview;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

class ActivityResultTask implements Runnable {

    final ImageHelper owner;
    final int requestCode;
    final int resultCode;
    final Intent data;
    final File output;

    ActivityResultTask(ImageHelper owner, int requestCode, int resultCode, Intent data, File output) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.output = output;
    }

    @Override
    public void run() {
        switch (requestCode) {
            case ImageHelper.REQUEST_CODE_CHOOSE:
                owner.handleSelectPicResult(requestCode, resultCode, data);
                break;
            case ImageHelper.REQUEST_CODE_CAMERA:
                owner.handleTakePicResult(requestCode, resultCode, data);
                break;
            case ImageHelper.REQUEST_CODE_PICK:
                owner.handleChooseImageResult(requestCode, resultCode, data);
                break;
            case ImageHelper.REQUEST_CODE_CAPTURE:
            case 105:
            case 106:
            case 107:
                // The camera (104) and the face, card and health camera pages that
                // CameraPermissionCallback starts (105, 106, 107) may return no uri; the picture
                // is then in the output file.
                if (data.getData() == null && output != null) {
                    data.setData(Uri.fromFile(output));
                }
                owner.handleChooseImageResult(requestCode, resultCode, data);
                break;
            case ImageHelper.REQUEST_CODE_RESIZE:
                owner.handleEditImageResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }
}
