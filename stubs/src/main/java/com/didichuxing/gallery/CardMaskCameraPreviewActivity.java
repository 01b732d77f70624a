/*
 * Stand-in for CardMaskCameraPreviewActivity, the maker's camera screen for an identity card (camera host, not in
 * the repo): there is no camera engine, so it closes at once with no picture (RESULT_CANCELED).
 */
package com.didichuxing.gallery;

import android.app.Activity;
import android.os.Bundle;

public class CardMaskCameraPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
