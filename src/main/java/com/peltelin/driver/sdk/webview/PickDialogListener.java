/*
 * Handles a three-item dialog where item 0 picks a picture, item 1 takes one and item 2 closes the
 * dialog, the reverse of ChooseDialogListener's first two items.
 */
package com.peltelin.driver.sdk.webview;

import android.content.DialogInterface;

/**
 * 自定义拍照到图库选项监听器
 */
class PickDialogListener implements DialogInterface.OnClickListener {

    final ImageHelper owner;

    PickDialogListener(ImageHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.owner.dispatchPickPictureIntent();
                break;

            case 1:
                this.owner.dispatchTakePictureIntent();
                break;

            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
