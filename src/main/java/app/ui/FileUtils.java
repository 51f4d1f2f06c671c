/*
 * Recursively deletes a file or directory, and reads or writes whole text files by name in the
 * app's private files directory. Read and write failures are printed and swallowed, so callers get
 * no error signal. A missing file reads as an empty string.
 */
package app.ui;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	public static void deleteRecursively(File path){
		if (!path.exists()) {
			return;
		}
		if (path.isFile()) {
			path.delete();
		}else if(path.isDirectory()){
			File[] list = path.listFiles();
			for (int i=0;i<list.length;i++) {
				File f = list[i];
				deleteRecursively(f);
			}
		}
		// Runs in both branches, so a directory is removed only after its children have been
		// deleted.
		path.delete();
	}


	public static void writeTextToFile(Context context, String key, String text) {
		try {
			FileOutputStream outs = context.openFileOutput(key, Context.MODE_PRIVATE);
			// getBytes uses the platform default charset, which is UTF-8 on Android, matching the
			// UTF-8 decoding in readTextFromFile.
			outs.write(text.getBytes());
			outs.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static String readTextFromFile(Context context, String key) {
		String s="";
		try {
			if (!fileExists(context.getFilesDir()+ File.separator+key)) {
				return s;
			}
			FileInputStream fin = context.openFileInput(key);
			// The buffer is sized from available(), which for a local file stream is the number of
			// bytes left, and is filled by a single read.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			s = new String(buffer, "UTF-8");
			fin.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;

	}

	public static boolean fileExists(String filename) {

		boolean exist;
		try {
			File file = new File(filename);
			exist = (file.exists());
		} catch (Exception e) {
			return false;
		}
		if (!exist) {
			return false;

		}
		return true;
	}
}
