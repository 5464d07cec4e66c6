package com.valraren.common.storage;

import android.content.Context;
import android.util.SparseArray;

import com.valraren.common.log.Logger;

import java.io.File;

/**
 * Storage manager for identifying each storage location.
 * 
 */
public class StorageManager implements StorageLocation
{
	protected String directoryName;
	/**
	 * getDirectory returns this root only when no directory map exists.
	 */
	protected final String rootPath = "/mnt/sdcard";
	protected StorageType storageType = StorageType.PUBLIC;
	protected Context context;
	protected SparseArray directories;

	/**
	 * Constructs without storage location parent.
	 */
	public StorageManager(Context context)
	{
		context.getPackageName();
		this.context = context;
		// The map starts with PUBLIC already set, so getPublicDirectory works before any call to
		// setDirectory.
		directories = new DefaultDirectoryMap(this);
	}

	/**
	 * Returns directory by context storage type.
	 * 
	 * @return public directory or <code>null</code> if fail.
	 */
	public String getDirectory(StorageType type)
	{
		String result = null;
		try
		{
			// A type that was never set gets null from the map.
			result = (directories == null ? rootPath : (String) directories.get(type.ordinal()));
		}
		catch (Exception e)
		{

			Logger.logError(false, e.getMessage());
		}
		return result;
	}

	public void setParent(StorageNode storageNode)
	{

	}

	/**
	 * Sets the directory for the given storage type.
	 * 
	 * @param callback
	 *            To be invoked when a result has been collected.
	 */
	public void setDirectory(StorageType type, String value, final ResultCallback callback)
	{
		// Accepts an existing writable directory, or creates exactly one level with mkdir, so a
		// missing parent makes it fail. Exceptions, such as a null value, are only logged, and the
		// callback is then not called.
		try
		{
			File dir = new File(value);
			if (dir.exists())
			{
				if (!dir.isDirectory() || !dir.canWrite())
				{
					// / Not directory or not writable.
					if (callback != null)
						callback.onResult(false, value + " is not directory or writable.");
					return;
				}
			}
			else if (!dir.mkdir())
			{
				// / Cannot create directory.
				if (callback != null)
					callback.onResult(false, "Can't create directory. - " + value);
				return;
			}
			// / Update variables.
			if (directories == null)
			{
				directories = new SparseArray();
				if (directories == null)
				{
					return;
				}
			}
			// Replaces any earlier path stored for this type.
			directories.put(type.ordinal(), value);
			if (callback != null)
			{
				callback.onResult(true, "");
			}
		}
		catch (Exception e)
		{
			Logger.logError(false, e.getMessage());
		}
	}

	public String getPublicDirectory()
	{
		return getDirectory(StorageType.PUBLIC);
	}

	public StorageType getStorageType()
	{
		return storageType;
	}

	public String getDirectoryName()
	{
		return directoryName;
	}

	public void setStorageType(StorageType type)
	{
		this.storageType = type;
	}
}
