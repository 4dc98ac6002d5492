/*
 * Accepts file names that end with the given suffix, case-sensitive, so ".jpg" keeps "a.jpg" but
 * not "a.JPG" or "a.png".
 */
package com.norlazo.permanentstatussaver;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilter implements FilenameFilter {

    final  StatusFileManager owner;
    final String suffix;

    SuffixFilter(StatusFileManager owner, String suffix) {
        this.owner = owner;

        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(suffix);
    }
}
