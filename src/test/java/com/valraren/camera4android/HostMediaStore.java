/*
 * A ContentProvider that serves as the media store under Robolectric and is fed by its Scanner
 * shadow. Each scanned path is appended to one static list, and its id is its 1-based place there.
 * query lists the rows of the images or video table newest first, getType and openFile map a URI's
 * id back to its path, and insert, delete and update change nothing.
 */
package com.valraren.camera4android;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's media store (set up by AppHost): the files its scanner was given, answered by id
 * from the images and video tables. Robolectric's own scanner only records paths.
 */
public class HostMediaStore extends ContentProvider
{
	/**
	 * Shared by the images and video tables, so each table's ids have gaps: an image, a video and
	 * an image get ids 1, 2 and 3, and the images table holds 1 and 3.
	 */
	static final List<String> paths = new ArrayList<>();

	static boolean isVideo(String path)
	{
		// Only the .mp4 suffix counts as video; every other path is an image.
		return path.endsWith(".mp4");
	}

	static Uri add(String path)
	{
		paths.add(path);
		Uri table = isVideo(path) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		// The id is the list size after the add, so the first path gets 1.
		return ContentUris.withAppendedId(table, paths.size());
	}

	/** The host's scanner (robolectric.properties): adds each file to the store and answers. */
	@Implements(MediaScannerConnection.class)
	public static class Scanner
	{
		@Implementation
		protected static void scanFile(android.content.Context context, String[] files, String[] mimeTypes,
				MediaScannerConnection.OnScanCompletedListener callback)
		{
			for (String path : files)
			{
				// Files are added in array order; the context and mime types are not used.
				Uri uri = add(path);
				if (callback != null)
					callback.onScanCompleted(path, uri);
			}
		}
	}

	@Override
	public boolean onCreate()
	{
		// Runs when AppHost registers the provider on each start, so every start begins with an
		// empty list.
		paths.clear();
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		// The video table's URI has /video/ in its path; any other URI is read as images.
		boolean video = uri.getPath().contains("/video/");
		MatrixCursor cursor = new MatrixCursor(projection);
		// Counting down from the last id gives the newest rows first.
		for (int id = paths.size(); id > 0; id--)
		{
			String path = paths.get(id - 1);
			if (isVideo(path) != video)
				continue;
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++)
			{
				switch (projection[i])
				{
					case MediaStore.MediaColumns._ID: row[i] = id; break;
					case MediaStore.MediaColumns.DATA: row[i] = path; break;
					case MediaStore.MediaColumns.DATE_TAKEN: row[i] = new File(path).lastModified(); break;
					// Any other requested column reads 0.
					default: row[i] = 0;
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri)
	{
		// Ids are 1-based, hence the minus one.
		return isVideo(paths.get((int) ContentUris.parseId(uri) - 1)) ? "video/mp4" : "image/jpeg";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		return ParcelFileDescriptor.open(new File(paths.get((int) ContentUris.parseId(uri) - 1)),
				ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
