package com.brimevel.restore;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and writes whole text files, and reads the app's assets.
 */
public class FileUtils {

	/**
	 * Returns the text of the named asset, or null when it can't be read.
	 */
	public static String ReadFromfile(String fileName, Context context) {
		try {
			return readStream(context.getAssets().open(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String readFileAsString(String filePath) throws IOException {
		return readStream(new FileInputStream(filePath));
	}

	public static void writeFile(String filePath, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(filePath);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	private static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}
}
