/*
 * Runnable that builds a MediaItem from a content URI and hands it to a ThumbnailButton when it
 * runs.
 */
package com.valraren.camera4android.interfaces.buttons;

import android.content.ContentUris;
import android.net.Uri;

import com.valraren.common.camera.MediaItem;
import com.valraren.common.camera.MediaType;

import java.util.Date;

class ThumbnailMediaUpdater implements Runnable {
    final ThumbnailButton thumbnailButton;
    private final MediaType mediaType;
    private final Uri uri;

    ThumbnailMediaUpdater(ThumbnailButton thumbnailButton, MediaType mediaType, Uri uri) {
        this.thumbnailButton = thumbnailButton;
        this.mediaType = mediaType;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The id comes from the URI's last path segment, so a URI ending in /42 gives id 42. The
        // timestamp is taken when run executes, not when the object is built.
        thumbnailButton.showThumbnail(new MediaItem(mediaType, ContentUris.parseId(uri), new Date()
                .getTime(), 0, uri));
    }
}
