/*
 * Stand-in for CanvasActivity, the picture editing screen of the maker's camera and gallery host,
 * which is not in the repo: it hands the picture it is given back unedited.
 */
package com.didichuxing.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CanvasActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            setResult(RESULT_OK, new Intent().setData(getIntent().getData()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
