/*
 * Handles a three-item dialog for an image request: item 0 passes the request JSON to
 * ImageHelper.handleJsonResult, item 1 picks from the gallery, item 2 closes the dialog, and any
 * other index is ignored.
 */
package com.peltelin.driver.sdk.webview;

import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * 对话框列表选项监听器
 */
class ResultDialogListener implements DialogInterface.OnClickListener {

    final JSONObject json;
    final ImageHelper owner;

    ResultDialogListener(ImageHelper owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.requestCameraPermission(json);
                break;
            case 1:
                this.owner.pickFromGallery();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
