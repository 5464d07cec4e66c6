package com.valraren.common.storage;

/**
 * Base file system interface.
 * 
 * 
 */
public interface StorageLocation extends StorageNode
{
	
}
