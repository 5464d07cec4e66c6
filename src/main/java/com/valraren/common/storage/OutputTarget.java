/*
 * Opens a file output stream when constructed and writes byte arrays to it until closed.
 * APPLICATION storage puts the file in a private directory from Context.getDir, named by the
 * node's directory name. Other known types join the node's public directory with the file name.
 * Construction failures are logged rather than thrown and leave outputStream null, so write then
 * returns false.
 */
package com.valraren.common.storage;

import android.content.Context;

import com.valraren.common.camera.MediaType;
import com.valraren.common.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Output target for accessing file itself. Contains file name and output stream.
 */
public class OutputTarget
{
	protected Context context;
	protected FileOutputStream outputStream;
	protected File file;
	protected StorageType storageType;
	protected String fileName;
	protected MediaType mediaType;

	/**
	 * Constructs output target.
	 */
	public OutputTarget(Context context, MediaType mediaType, StorageNode storageLocation, String fileName)
	{
		try
		{
			this.context = context;
			this.outputStream = null;
			this.file = null;
			this.mediaType = mediaType;
			// A null location, or a null or UNKNOWN type, returns early. File, stream and fileName
			// all stay null.
			if (storageLocation == null)
				return;
			storageType = storageLocation.getStorageType();
			if (storageType == null || storageType == StorageType.UNKNOWN)
				return;
			if (storageType == StorageType.APPLICATION)
			{
				// For APPLICATION storage, fileName keeps only the bare name, while other types
				// store the full path.
				this.fileName = fileName;
				if (this.context != null)
				{
					file = new File((this.context.getDir(storageLocation.getDirectoryName(), Context.MODE_PRIVATE)
							+ File.separator + fileName));
					outputStream = new FileOutputStream(file);
				}
			}
			else
			{
				String szPublicDirectory = storageLocation.getPublicDirectory();
				// For example, the public directory "/mnt/sdcard" and the name "a.mp4" give
				// "/mnt/sdcard/a.mp4".
				this.fileName = szPublicDirectory + File.separator + fileName;
				file = new File(this.fileName);
				try
				{
					outputStream = new FileOutputStream(file);
				}
				catch (FileNotFoundException e)
				{

					Logger.logError(false, e.getMessage());
				}
			}

		}
		catch (Exception e)
		{
			Logger.logError(false, e.getMessage());
		}
	}

	public StorageType getStorageType()
	{
		return storageType;
	}

	/**
	 * Returns true only when the write call completes. The do/while(false) lets a null stream
	 * break straight to the return.
	 */
	public boolean write(byte[] buffer)
	{
		boolean result = false;
		do
		{
			try
			{
				if (outputStream == null)
				{

					Logger.logError(false, "mOutputStream is null.");
					break;
				}
				outputStream.write(buffer);
				result = true;
			}
			catch (Exception e)
			{

				Logger.logError(false, e.getMessage());
			}
		}
		while (false);
		return result;
	}

	public String getFileName()
	{
		return fileName;
	}

	public FileOutputStream getOutputStream()
	{
		return outputStream;
	}

	public File getFile()
	{
		return file;
	}

	/**
	 * Setting the stream to null makes later close calls, including the one from finalize, do
	 * nothing.
	 */
	public void close()
	{
		try
		{
			if (outputStream != null)
			{
				outputStream.close();
				outputStream = null;
			}
		}
		catch (Exception e)
		{

			Logger.logError(false, e.getMessage());
		}
	}

	public MediaType getMediaType()
	{
		return mediaType;
	}

	protected void finalize() throws Throwable
	{
		try
		{
			close();
		}
		catch (Exception e)
		{
			Logger.logError(false, e.getMessage());
		}
		finally
		{
			super.finalize();
		}
	}
}
