package com.valraren.common.storage;

/**
 * Base node to be stored in a file system.
 * 
 */
public interface StorageAware
{
	
}
