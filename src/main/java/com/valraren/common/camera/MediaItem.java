/*
 * Finds the newest image or video in the external MediaStore whose file path contains a given
 * bucket id, and holds the result's type, id, date taken, orientation and content URI.
 * findLatestMedia calls findLatestImage and findLatestVideo. Each of those queries the whole
 * external collection sorted newest first, takes the first row whose path contains the bucket id,
 * and falls back to the newest row when none does. findLatestMedia then returns whichever result
 * is newer. Failures are caught and logged with mark false, which Logger suppresses, so callers
 * see only a null result.
 */
package com.valraren.common.camera;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.valraren.common.log.Logger;

public class MediaItem {
    protected long id = -1;
    protected MediaType type;
    /**
     * Milliseconds from the DATE_TAKEN column; findLatestMedia compares these to choose between
     * the image and the video.
     */
    protected long dateTaken = 0;
    /**
     * Taken from the image ORIENTATION column; findLatestVideo always passes 0.
     */
    protected int orientation = 0;
    protected Uri uri;

    public MediaItem(MediaType type, long id, long dateTaken, int orientation, Uri uri) {
        this.type = type;
        this.id = id;
        this.dateTaken = dateTaken;
        this.orientation = orientation;
        this.uri = uri;
    }

    /**
     * Returns the one found item when only an image or only a video exists, and null when neither
     * is found or an exception escapes.
     */
    public static MediaItem findLatestMedia(Context context, String bucketId) {
        MediaItem out = null;

        try {
            MediaItem image = findLatestImage(context, bucketId);
            MediaItem video = findLatestVideo(context, bucketId);

            if((image == null) && (video == null))
                return out;

            if ((image != null) && (video == null)) {
                out = image;
            } else if ((image == null) && (video != null)) {
                out = video;
            } else {
                // Ties go to the image because the test is >=; for example, both taken at 1000 ms
                // returns the image.
                out = (image.getDateTaken() >= video.getDateTaken() ? image : video);
            }
        } catch (Exception e) {
            // With mark false, Logger writes nothing, so the failure shows only as a null return.
            Logger.logError(false, e.getMessage());
        }

        return out;
    }

    /**
     * Selects ID and DATE_TAKEN (not DATE_ADDED) of the newest video whose path contains bucketId,
     * falling back to the newest video when none matches.
     */
    public static MediaItem findLatestVideo(Context context, String bucketId) {
        MediaItem out = null;

        try {
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DATA};
            // The empty selection applies no filter, so every external video comes back and the
            // bucket match happens in the loop below.
            String where = "";
            String[] selectionArgs = new String[]{};
            // Newest first, with _ID breaking ties between equal dates, so the first row the loop
            // accepts is the newest match.
            String sortOrder = MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC, " + MediaStore.Video.VideoColumns._ID + " DESC";

            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(baseUri,
                    projection,
                    where,
                    selectionArgs,
                    sortOrder);
            if (cursor != null) {
                try {
                    boolean findIt = false;
                    if (cursor.moveToFirst()) {
                        for (; ; ) {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));

                            // A row is accepted only if its path contains bucketId and its
                            // DATE_TAKEN is before now plus two days (2*24*60*60*1000 =
                            // 172,800,000 ms, which still fits in int arithmetic).
                            if (path != null && path.contains(bucketId) &&
                                    (cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN)) < (System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000))) {
                                findIt = true;
                                break;
                            }

                            if (!cursor.moveToNext())
                                break;
                        }

                        // When nothing matched, the cursor is rewound to the first row, which is
                        // the newest video overall under the sort order.
                        if (!findIt)
                            cursor.moveToFirst();

                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                        long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN));

                        Uri contentUri = ContentUris.withAppendedId(baseUri, id);

                        // The video projection has no orientation column, so the value is fixed at
                        // 0.
                        int orientation = 0;

                        out = new MediaItem(MediaType.VIDEO, id, dateTaken, orientation, contentUri);

                        Logger.logInfo(false, "id = " + id + " date = " + dateTaken
                                + " orientation = " + orientation
                                + " contentUri = " + contentUri);
                    } else {
                        Logger.logError(false, "cursor is null or has no data.");
                    }
                } catch (Exception ex) {
                    Logger.logError(false, ex.getMessage());
                } finally {
                    // The finally block closes the cursor on every way out of the try, including
                    // after an exception.
                    cursor.close();
                }
            } else {
                Logger.logError(false, "cursor is null or has no data.");
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return out;
    }

    public static MediaItem findLatestImage(Context context, String bucketId) {
        MediaItem out = null;

        try {
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            // Unlike the video query, this projection also reads ORIENTATION, so the returned item
            // carries the stored rotation.
            String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.ORIENTATION};
            String where = "";
            String[] selectionArgs =  new String[]{};
            String sortOrder = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC, " + MediaStore.Images.ImageColumns._ID + " DESC";

            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(baseUri,
                    projection,
                    where,
                    selectionArgs,
                    sortOrder);
            if (cursor != null) {
                try {
                    boolean findIt = false;
                    if (cursor.moveToFirst()) {
                        for (; ; ) {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                            // Uses the same acceptance rule as findLatestVideo: the bucket id must
                            // appear in the path, and the date must be before now plus 172,800,000
                            // ms.
                            if (path != null && path.contains(bucketId) &&
                                    (cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)) < (System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000))) {
                                findIt = true;
                                break;
                            }

                            if (!cursor.moveToNext())
                                break;
                        }

                        // Falls back to the newest image when no path matched.
                        if(!findIt)
                            cursor.moveToFirst();

                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                        int orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));

                        Uri contentUri = ContentUris.withAppendedId(baseUri, id);

                        out = new MediaItem(MediaType.IMAGE, id, dateTaken, orientation, contentUri);

                        Logger.logInfo(false, "id = " + id + " date = " + dateTaken
                                + " orientation = " + orientation
                                + " contentUri = " + contentUri);
                    } else {
                        Logger.logError(false, "cursor is null or has no data.");
                    }
                } catch (Exception ex) {
                    Logger.logError(false, ex.getMessage());
                } finally {
                    cursor.close();
                }
            } else {
                Logger.logError(false, "cursor is null or has no data.");
            }
        } catch (Exception e) {
            Logger.logError(false, e.getMessage());
        }

        return out;
    }

    public long getId() {
        return id;
    }

    public int getOrientation() {
        return orientation;
    }

    public MediaType getType() {
        return type;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        // Returns an empty string when type is null. Otherwise it builds a type prefix plus the
        // id, date and URI path, for example "MediaType: Image, ID: 5, DATE: 1000, ContentURI:
        // /external/images/media/5".
        String out = "";

        if (type != null) {
            if (type == MediaType.IMAGE)
                out = "MediaType: Image, ";
            else if (type == MediaType.VIDEO)
                out = "MediaType: Video, ";

            out = out + "ID: " + String.valueOf(id) + ", DATE: " + dateTaken + ", " + "ContentURI: " + uri.getPath();
        }

        return out;
    }
}
