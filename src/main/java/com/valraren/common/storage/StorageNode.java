package com.valraren.common.storage;

/**
 * Storage location providing its public directory, storage type and directory name.
 * 
 * 
 */
public interface StorageNode
{

	/**
	 * StorageManager returns its PUBLIC directory here, which may be null.
	 */
	public String getPublicDirectory();

	public StorageType getStorageType();

	public String getDirectoryName();
	public void setParent(StorageNode storageNode);
}
