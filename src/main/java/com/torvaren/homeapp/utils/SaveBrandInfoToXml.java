/*
 * Persists a list of BrandInfo objects to a file with standard Java object serialization and reads
 * it back. It also has helpers to test for that file and to remove it. Every I/O error is caught
 * and printed. Callers see a failure only as a null list from the reader or a file that is
 * missing.
 */
package com.torvaren.homeapp.utils;

import com.torvaren.homeapp.bean.BrandInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class SaveBrandInfoToXml {

	/*判断文件是否存在*/
	public static boolean fileUserInfoIsExists(String pathString){
		File f = new File(pathString);
		// exists() is also true for a directory, so a directory at this path counts as present.
		if(f.exists()){// 如果文件存在
			return true;
		}
		return false;
	}
	
	/**
	 * 删除指定路径的文件
	 * 
	 * */
	public static void deletUserInfoFile(String pathStr){
		File file = new File(pathStr);
		if (file.exists() && file.isFile()) {
			file.delete();
		} 
	}
	
	/**
	 * 将品牌信息列表序列化保存到指定文件
	 * */
	@SuppressWarnings("unchecked")
	public static void writerUserInfo(String path,List<BrandInfo> list) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		File file = new File(path);
		// Only a regular file is removed before writing, and the output stream below then creates
		// the file again.
		if (file.exists() && file.isFile()) {
			file.delete();
		} 
		File f = new File(path);
		try {
			fos = new FileOutputStream(f);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(list);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/*读取文件中的品牌信息列表*/
	@SuppressWarnings("unchecked")
	public static List<BrandInfo> readerUserInfo(String path) {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		File f = new File(path);
		// Stays null when the file is missing or unreadable, or when it names a class that cannot
		// be loaded, and that null is what the method returns.
		List<BrandInfo> list = null;
		try {
			fis = new FileInputStream(f);
			ois = new ObjectInputStream(fis);
			list = (List<BrandInfo>) ois.readObject();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (ois != null && fis != null) 
				{
					ois.close();
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
