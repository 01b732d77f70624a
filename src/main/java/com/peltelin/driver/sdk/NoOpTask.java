/*
 * AsyncTask whose background step does nothing and returns null.
 */
package com.peltelin.driver.sdk;

import android.os.AsyncTask;

final class NoOpTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... voidArr) {
        return null;
    }
}
