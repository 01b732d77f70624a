/*
 * Static device helpers. readUsage starts a process, buffers all of its output, and reduces the
 * third space-separated column of each line to one value returned as text, or null on failure.
 * formatSize scales a byte count into two-decimal text, and getCacheDir picks a cache folder. The
 * private constructor on an abstract class keeps the type from being instantiated or subclassed
 * anywhere else.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;

import com.didichuxing.foundation.chengjimxylmexph.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class DeviceStats implements CommonConstants {

    private DeviceStats() {
    }

    private static boolean isSupported() {
        return true;
    }

    // 执行命令并返回第三列解析出的最大值，失败时返回 null
    public static String readUsage() {

        BufferedReader reader = null;
        String rs = null;

        try {
            List<String> runtimeList = new ArrayList<>();

            String ncmd = "";

            Process sh = Runtime.getRuntime().exec(ncmd);
            float availableTotalCpu = 0;
            try {
                // All output is collected into runtimeList before any parsing starts, so the
                // process is fully read before it is destroyed.
                reader = new BufferedReader(new InputStreamReader(sh.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null)

                    runtimeList.add(line);

                float load = 0;

                Iterator<String> iterator = runtimeList.iterator();

                while (iterator.hasNext()) {
                    String rawLine = iterator.next();

                    // Each run of spaces becomes one '#', so "a   b  c" splits into ["a","b","c"]
                    // and column index 2 is "c".
                    String[] each = rawLine.replaceAll(" +", "#").split("#");

                    // Lines with fewer than three columns are skipped.
                    if (each != null && each.length >= 3) {

                        String cpuStr = each[2];

                        load = 0;

                        if (cpuStr.endsWith(""))
                            continue;
                        if (cpuStr.endsWith("")) {

                            // Drops the last character as a unit suffix before parsing, and
                            // availableTotalCpu keeps the largest value seen so far.
                            load = Float.valueOf(cpuStr.substring(0, cpuStr.length() - 1));
                            availableTotalCpu = load > availableTotalCpu ? load : availableTotalCpu;
                        } else if (cpuStr.endsWith("")) {

                            // Same as the branch above, but the parsed number is scaled by 1024.
                            load = 1024 * Float.valueOf(cpuStr.substring(0, cpuStr.length() - 1));
                            availableTotalCpu = load > availableTotalCpu ? load : availableTotalCpu;
                        }
                    }
                }
            } finally {
                if (sh != null)
                    sh.destroy();
            }
            // The float is turned into text, so 0 becomes "0.0".
            rs = availableTotalCpu + "";

        } catch (Exception e) {
            // Any failure, including a bad number from Float.valueOf, leaves rs null.
            e.printStackTrace();

        } finally {

            IoUtils.closeQuietly(reader);
        }

        return rs;
    }

    public static String formatSize(long size) {
        // Zero and negative sizes give an empty string.
        if (size <= 0) {
            return "";
        } else {
            // Two fixed decimals with an optional integer part; no unit is appended, so the scale
            // is not in the text. E.g. 1536 → 1.5 KB → "1.50", and 512 → "512.00".
            DecimalFormat df = new DecimalFormat("#.00");
            if (size < 1024L)
                return df.format(size) + "";
            else if (size < 1048576L) {
                double kb = size * 1.0 / 1024.0;
                return df.format(kb) + "";
            } else if (size < 1073741824L) {
                double mb = size * 1.0 / 1048576.0;
                return df.format(mb) + "";
            } else if (size < 1099511627776L) {
                double gb = size * 1.0 / 1073741824.0;
                return df.format(gb) + "";
            } else {
                double tb = size * 1.0 / 1099511627776.0;
                return df.format(tb) + "";
            }
        }
    }

    private static File getCacheDir(Context context) {
        File appCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // files folder is used instead.
        if (appCacheDir == null) appCacheDir = context.getFilesDir();
        return appCacheDir;
    }

    public static File getCacheFile(Context context, String filePath) {
        return null;
    }
}
