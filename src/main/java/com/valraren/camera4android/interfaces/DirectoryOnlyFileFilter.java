/*
 * Filters file listings down to the directories the process can read, for use by the directory
 * selector.
 */
package com.valraren.camera4android.interfaces;

import java.io.File;
import java.io.FileFilter;

class DirectoryOnlyFileFilter implements FileFilter {

    final CommonDirectorySelectorView selectorView;

    DirectoryOnlyFileFilter(CommonDirectorySelectorView commonDirectorySelectorView) {
        this.selectorView = commonDirectorySelectorView;
    }

    @Override
    public boolean accept(File pathname) {
        // Both checks must pass, so unreadable folders are left out.
        return pathname.isDirectory() && pathname.canRead();
    }
}
