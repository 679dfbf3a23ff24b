package com.evriza.www.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera or the gallery for a photo. Callers name the two request codes differently;
 * every camera name has one value and every gallery name the other.
 */
public class CameraUtil {

    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CODE_CAMERA = REQUEST_CAMERA;
    public static final int REQUEST_TAKE_PHOTO = REQUEST_CAMERA;
    public static final int SOURCE_CAMERA = REQUEST_CAMERA;
    public static final int photoDir = REQUEST_CAMERA;

    public static final int REQUEST_ALBUM = 3;
    public static final int REQUEST_LIBRARY = REQUEST_ALBUM;
    public static final int REQUEST_CODE_LIBRARY = REQUEST_ALBUM;
    public static final int REQUEST_SELECT_PHOTO = REQUEST_ALBUM;
    public static final int REQUEST_PICK_PHOTO = REQUEST_ALBUM;
    public static final int SOURCE_GALLERY = REQUEST_ALBUM;
    public static final int libraryRequestCode = REQUEST_ALBUM;

    /**
     * The camera writes the photo to fileName in the cache directory; returns that file's path.
     */
    public static String jumpToCamera(Activity activity, int requestCode, String fileName) {
        File file = new File(CacheDirUtil.getCacheDirectory(activity), fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    public static void jumpToLibraryForPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }
}
