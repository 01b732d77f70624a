/*
 * Handles a three-item dialog where item 0 takes a picture, item 1 selects one through
 * dispatchSelectPictureIntent and item 2 closes the dialog; other indexes are ignored.
 */
package com.peltelin.driver.sdk.webview;

import android.content.DialogInterface;

/**
 * 自定义拍照到图库选项监听器
 */
class ChooseDialogListener implements DialogInterface.OnClickListener {

    final ImageHelper owner;

    ChooseDialogListener(ImageHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.dispatchTakePictureIntent();
                break;

            case 1:
                this.owner.dispatchSelectPictureIntent();
                break;

            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
