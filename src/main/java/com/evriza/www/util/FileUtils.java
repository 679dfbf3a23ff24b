/*
 * Reads and writes text files, saves bitmaps as JPEG files, and deletes files or folder trees.
 * Text is written by name into the app's private storage and read back either from a full path or
 * from a bundled asset, decoded as UTF-8. writeImage chains the other helpers: it deletes anything
 * at the path, creates the file with its parent folders, then compresses the bitmap into it. Most
 * failures are printed and swallowed, so callers see an empty string or false instead of an
 * exception.
 */
package com.evriza.www.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.protocol.HTTP;
import org.apache.http.util.EncodingUtils;

public class FileUtils {

	/**
	 * 
	 * Write data to the given file.
	 * 
	 */
	public static void writeFile(Context context, String filename, String data)
			throws IOException {
		try {
			FileOutputStream fout = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			fout.write(data.getBytes());
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Only IOExceptions reach the caller; others, such as a NullPointerException from null
			// data, are printed and dropped.
			if (e instanceof IOException) {
				throw (IOException) e;
			}
		}
	}

	/**
	 * 
	 * Read the file at the given path as UTF-8 text.
	 * 
	 */
	public static String readFileData(String filePath) throws IOException {
		// Stays empty if the file cannot be opened or read, because every exception is caught
		// below.
		String data = "";
		try {
			InputStream in = new FileInputStream(filePath);
			// available() sizes the buffer, so when it reports 0 the result is an empty string.
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			data = EncodingUtils.getString(buffer, HTTP.UTF_8);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 
	 * Read the "version.json" asset as UTF-8 text; filename is not used.
	 * 
	 */
	public static String readFile(Context context, String filename)
			throws IOException {
		String data = "";
		try {
			InputStream in = context.getAssets().open("version.json");
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			data = EncodingUtils.getString(buffer, HTTP.UTF_8);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public static void writeImage(Bitmap bmp, String fileName,
			int quality) {
		FileOutputStream out = null;
		try {
			// Any old file or folder at the path is removed first; deleteFile acts only while
			// external storage is mounted.
			deleteFile(fileName);
			// createFile also returns true when the file already exists, so writing goes ahead in
			// that case.
			if (createFile(fileName)) {
				out = new FileOutputStream(fileName);
				// Quality is the JPEG level from 0 to 100; flush and close run only when compress
				// reports success, and the finally block hands the stream to StreamUtil.close
				// either way.
				if (bmp.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
					out.flush();
					out.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			StreamUtil.close(out);
		}

	}

	public static boolean createFile(String path) {
		File file = null;
		try {
			file = new File(path);
			if (!file.exists()) {
				// Missing parent folders are created first, since createNewFile cannot make them.
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				return file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when the file already existed or when an IOException was caught, so both cases
		// report true.
		return true;
	}

	/**
	 * delete the file or directory at a path
	 * 
	 * @param path
	 */
	public static boolean deleteFile(String path) {
		boolean result = false;
		try {
			File file = new File(path);
			result = deleteFile(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * delete a file, or a directory with its contents, while external
	 * storage is mounted
	 * 
	 * @param file
	 */
	public static boolean deleteFile(File file) {
		boolean result = false;
		// Unless external storage is mounted nothing is deleted and false is returned, whatever
		// the path.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					// Children are deleted first, recursively, because a folder must be empty
					// before delete can remove it.
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i]);
					}
				}
				// For a folder this succeeds only if every child was removed above.
				result = file.delete();
			}
		}
		return result;
	}
}
