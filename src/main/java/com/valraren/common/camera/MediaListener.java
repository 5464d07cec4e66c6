/*
 * Callback that receives a found media item's type, file path and content URI.
 */
package com.valraren.common.camera;

import android.net.Uri;

public interface MediaListener {
    public void onMediaFound(MediaType type, String filePath, Uri contentUri);
}
