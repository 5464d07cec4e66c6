package com.valraren.common.storage;

/**
 * File system media type.
 */
public enum MediaType
{
	/**
	 * FileNameUtils maps each constant to a file extension.
	 */
	TYPE_IMAGE_JPEG, TYPE_VIDEO_MP4, TYPE_AUDIO_MP3
}
