/*
 * Stand-in for FaceMaskCameraPreviewActivity, the maker's camera screen for a face (camera host, not in
 * the repo): there is no camera engine, so it closes at once with no picture (RESULT_CANCELED).
 */
package com.didichuxing.gallery;

import android.app.Activity;
import android.os.Bundle;

public class FaceMaskCameraPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
