package com.valraren.common.storage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileNameUtils
{
	/**
	 * Returns file extension by MediaType.
	 * 
	 */
	public static String getFileExtension(MediaType type)
	{
		String result = "";
		// A null type throws NullPointerException from the enum switch.
		switch (type)
		{
			case TYPE_IMAGE_JPEG :
				result = ".jpg";
				break;
			case TYPE_VIDEO_MP4 :
				result = ".mp4";
				break;
			case TYPE_AUDIO_MP3 :
				result = ".mp3";
				break;
		}
		return result;
	}

	/**
	 * Creates file naming scheme. "Today's date - yyyyMMdd_HHmmss" followed by the extension.
	 * 
	 * 
	 */
	public static String createTimestampedName(MediaType type)
	{
		// Uses the default time zone and has one-second resolution, so two names made in the same
		// second are identical.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String fileName = format.format(new Date());
		fileName += getFileExtension(type);
		return fileName;
	}
}
