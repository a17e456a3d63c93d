/*
 * Maps promoted package names to local icon paths, starts icon downloads, and offers
 * stream-reading and Deflate helpers. setContext must be called before getLocalPath or
 * imageExists, since both read appContext to pick the storage folder.
 */
package com.jallero.candy.frenzy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.badlogic.gdx.graphics.Texture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;

public class ImageCache {
	private static Context appContext;

	/**
	 * Deletes any existing icon first and passes the download to a new thread, so it always
	 * returns null; the file appears only once the task has written it.
	 */
	public static Texture downloadImage(String packageName, SharedPreferences prefs, String key, int version) {
		String localPath = getLocalPath(packageName);
		File file = new File(localPath);
		if (file.exists()) {
			file.delete();
		}
		new Thread(new ImageDownloadTask(packageName, localPath, prefs, key, version, file)).start();
		return null;
	}

	public static String getLocalPath(String packageName) {
		// Uses a per-package folder on external storage when it is mounted, otherwise the app's
		// internal files directory, so the path depends on the card state at call time.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		String localPath = "";
		if (sdCardExist) {
			localPath = Environment.getExternalStorageDirectory().getPath() + "/" + appContext.getPackageName() + "/images/";
		} else {
			localPath = appContext.getFilesDir().getPath() + "/";
		}
		localPath = localPath + toFileName(packageName);
		return localPath;
	}

	public static void setContext(Context context) {
		appContext = context;
	}

	public static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		return outStream.toByteArray();
	}

	/**
	 * Byte count from the most recent compress call, held in one static field shared by all
	 * callers.
	 */
	public static int compressedSize;
	// Deflate 压缩，并记录压缩后的字节数
	public static byte[] compress(byte[] data) {
		// Null or empty input returns null, not an empty array.
		if (data != null && data.length > 0) {
			Deflater compresser = new Deflater();
			compresser.setInput(data);
			compresser.finish();
			byte[] cache = new byte[8192];
			compressedSize = 0;
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				while (!compresser.finished()) {
					int n = compresser.deflate(cache);
					compressedSize += n;
					baos.write(cache, 0, n);
				}
				compresser.end();
				return baos.toByteArray();
			} finally {
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException ignored) {
						// ByteArrayOutputStream 关闭不会失败
					}
				}
			}
		}
		return null;
	}

	public static String toFileName(String packageName) {
		// For example "a.b.c" becomes "a_b_c"; the same name is used for the local file and the
		// remote icon URL.
		return packageName.replace(".", "_");
	}

	public static boolean imageExists(String packageName) {
		return new File(getLocalPath(packageName)).exists();
	}
}
