/*
 * Seeds a sparse array with a fixed path under the PUBLIC storage type's ordinal, for
 * StorageManager lookups.
 */
package com.valraren.common.storage;

import android.util.SparseArray;

class DefaultDirectoryMap extends SparseArray
{
	final StorageManager owner;
	DefaultDirectoryMap(StorageManager owner)
	{
		this.owner = owner;
		this.put(StorageType.PUBLIC.ordinal(), "/mnt/sdcard");
	}

}
