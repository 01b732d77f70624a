/*
 * File filter that accepts regular files whose last-modified time lies more than maxAgeMs before
 * TimeUtils' current time.
 */
package com.peltelin.driver.sdk.util;

import java.io.File;
import java.io.FileFilter;

final class StaleFileFilter implements FileFilter {
    final long maxAgeMs;

    StaleFileFilter(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }

    @Override
    public boolean accept(File file) {
        // The test is strict: with maxAgeMs of 60000, a file modified exactly 60000 ms ago is kept
        // out, and one modified 60001 ms ago is accepted.
        return file != null
                && file.isFile()
                && TimeUtils.getNowMillis() - file.lastModified() > maxAgeMs;
    }
}
