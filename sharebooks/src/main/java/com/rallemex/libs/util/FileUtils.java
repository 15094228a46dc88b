package com.rallemex.libs.util;

import java.io.File;
import java.util.List;

/**
 * File helpers.
 */
public class FileUtils {

    /** Deletes the files at the given paths (e.g. compressed copies of uploaded pictures). */
    public static void deleteFiles(List<String> paths) {
        for (String path : paths) {
            new File(path).delete();
        }
    }
}
