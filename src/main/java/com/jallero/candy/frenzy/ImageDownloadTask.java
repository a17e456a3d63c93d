/*
 * Fetches one package's PNG icon from the ad server, saves it at localPath, and then records the
 * given version under key in preferences so AdConfigFetcher will not download it again.
 */
package com.jallero.candy.frenzy;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

final class ImageDownloadTask implements Runnable {
	private final String packageName;
	private final String localPath;
	private final SharedPreferences prefs;
	private final String key;
	private final int version;
	private final File file;

	ImageDownloadTask(String packageName, String localPath, SharedPreferences prefs, String key, int version, File file) {
		this.packageName = packageName;
		this.localPath = localPath;
		this.prefs = prefs;
		this.key = key;
		this.version = version;
		this.file = file;
	}

	@Override
	public final void run() {
		try {
			String url = "http://api1.adserver.example/adicons/" + ImageCache.toFileName(packageName) + ".png";
			URLConnection conn = new URL(url).openConnection();
			conn.connect();
			try (InputStream inStream = conn.getInputStream()) {
				File dstFile = new File(localPath);
				// An existing file is left as it is; downloadImage deletes the old icon before
				// starting this task, so normally this branch writes the new one.
				if (!dstFile.exists()) {
					File parentDir = dstFile.getParentFile();
					if (!parentDir.exists()) {
						parentDir.mkdirs();
					}
					dstFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(localPath);
					try {
						fos.write(ImageCache.readStream(inStream));
						fos.flush();
						fos.close();
						System.out.println("save okay " + localPath);
					} catch (Exception e) {
						fos.close();
						dstFile.delete();
						System.out.println("save fail " + localPath);
					}
				}
			}
			// Reached only when connecting and opening the stream succeed; later fetches skip the
			// icon unless the server reports a higher version or the file is missing.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, version);
			System.out.println(key + " " + version);
			editor.commit();
		} catch (MalformedURLException e) {
			System.out.println("down fail " + localPath);
		} catch (IOException e) {
			// On a network error the file is removed, so the next fetch sees the icon as missing
			// and tries again.
			file.delete();
			System.out.println("down fail " + localPath);
		}
	}
}
