package com.valraren.common.storage;

/**
 * Denotes the type of storage to be used by the application.
 * 
 */
public enum StorageType
{
	/**
	 * StorageManager keys its directory map by these ordinals, so reordering breaks stored
	 * lookups.
	 */
	HIDDEN, PUBLIC, PRIVATE, APPLICATION, UNKNOWN
}
