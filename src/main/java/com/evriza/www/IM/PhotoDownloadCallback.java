/*
 * Records on PhotoActivity the URI of a photo once PhotoFragment finishes downloading it; a failed
 * download leaves downloadedUri unchanged.
 */
package com.evriza.www.IM;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment;

class PhotoDownloadCallback implements PhotoFragment.PhotoDownloadListener {
    final PhotoActivity photoActivity;

    PhotoDownloadCallback(PhotoActivity photoactivity1) {
        photoActivity = photoactivity1;
    }

    public void onDownloadError() {
    }

    public void onDownloaded(Uri uri) {
        photoActivity.downloadedUri = uri;
    }
}
