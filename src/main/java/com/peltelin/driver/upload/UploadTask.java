/*
 * One kind of upload work that UploadThread runs on its background looper for the intents of one
 * action, with the intent's extras.
 */
package com.peltelin.driver.upload;

import android.content.Context;
import android.os.Bundle;

public abstract class UploadTask {

    protected abstract void execute(Context context, Bundle params);
}
