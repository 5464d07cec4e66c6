/*
 * Accepts a file only when it is a readable directory; plain files and unreadable folders are
 * skipped.
 */
package com.valraren.common.ui;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter
	implements FileFilter {

	final CommonDirectorySelectorView view;

	DirectoryFilter(CommonDirectorySelectorView view) {

		this.view = view;
	}

	@Override
	public boolean accept(File file) {

		return file.isDirectory() && file.canRead();
	}

}
