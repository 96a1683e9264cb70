/*
 * Stores each favourite question's JSON as its own file, named by the question id, under basePath
 * plus "/myFavQues/". It can look up, check, remove or bulk-read these entries. A single lazily
 * created instance holds basePath, which callers must set before any other call, or every path
 * begins with "null". Failures are caught and printed, and reported as false, null or a shorter
 * list.
 */
package com.torvaren.homeapp.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StoreFavQuesUtil {
	private static StoreFavQuesUtil mInstanse;

	/**
	 * Synchronized so that threads racing on the first call still share one instance.
	 */
	public static synchronized StoreFavQuesUtil getInstance() {
		if (mInstanse == null) {
			mInstanse = new StoreFavQuesUtil();
		}
		return mInstanse;
	}

	private StoreFavQuesUtil() {

	}

	public String basePath = null;
	private String myFavQuesPath = "/myFavQues/";

	public boolean storeMyFavJson(String qid, String json) {
		boolean ret = false;
		try {
			// Example: basePath "/data/app" and qid "42" give "/data/app/myFavQues/42". An
			// existing file for that id is overwritten.
			File file = new File(basePath + myFavQuesPath + qid);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream fos = new FileOutputStream(file);
			// Encodes with the platform default charset, the same one the readers below decode
			// with.
			fos.write(json.getBytes());
			fos.flush();
			fos.close();
			ret = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean isStored(String qid) {
		boolean ret = false;
		try {
			File file = new File(basePath + myFavQuesPath + qid);
			ret = file.exists();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean delMyFavJsonById(String qid) {
		boolean ret = false;
		try {
			File file = new File(basePath + myFavQuesPath + qid);
			if (file.exists()) {
				// Returns false both when no file exists and when the deletion fails.
				ret = file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public String getMyFavJsonById(String qid) {
		try {
			File file = new File(basePath + myFavQuesPath + qid);
			FileInputStream fis = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader br = new BufferedReader(isr);
			StringBuffer buffer = new StringBuffer();
			String line = "";
			// readLine drops line breaks, so multi-line content comes back joined into one line.
			while ((line = br.readLine()) != null) {
				buffer.append(line);
			}
			String string = buffer.toString();
			br.close();
			isr.close();
			fis.close();
			return string;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public List<String> getMyFavJsonAll() {

		List<String> list = new ArrayList<String>();

		try {
			String path = basePath + myFavQuesPath;
			// Strips the trailing slash so that File points at the directory itself.
			path = path.substring(0, path.length() - 1);
			System.out.println(path);
			File file = new File(path);
			File[] files = file.listFiles();
			FileInputStream fis = null;
			InputStreamReader isr = null;
			BufferedReader br = null;
			// Walks the listing from its end. File.listFiles promises no order, so the list order
			// follows whatever the file system returns.
			for (int i = files.length -1  ; i >= 0; i--) {
				File aFile = files[i];
				if (aFile.isDirectory()) {
					continue;
				}
				fis = new FileInputStream(aFile);
				isr = new InputStreamReader(fis);
				br = new BufferedReader(isr);
				StringBuffer buffer = new StringBuffer();
				String line = "";
				while ((line = br.readLine()) != null) {
					buffer.append(line);
				}
				String string = buffer.toString();
				list.add(string);
				br.close(); // closes isr and fis too
			}
			br.close();
			isr.close();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
}
