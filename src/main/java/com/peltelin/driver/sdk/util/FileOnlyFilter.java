/*
 * File filter that accepts only non-null paths that are existing regular files, so directories are
 * skipped.
 */
package com.peltelin.driver.sdk.util;

import java.io.File;
import java.io.FileFilter;

final class FileOnlyFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        return pathname != null && pathname.isFile();
    }

}
