/*
 * Reads text and bitmaps from streams or from the app's assets. Two readers load a whole stream
 * byte by byte into a string and split it on \n, and one of them also splits each line on colons;
 * another reads lines through a BufferedReader. Only getAssestFile opens an asset itself, by path,
 * through the context given to the constructor. Each text reader closes the stream or reader it
 * reads.
 */
package com.torvaren.homeapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AssetsUtil 
{
	/**
	 * Only getAssestFile uses this; the static methods work without an instance.
	 */
	private Context context;

	public AssetsUtil(Context context) 
	{
		this.context = context;
	}
	
	
	public static ArrayList<String[]> getAssesteNameList(InputStream open)
	{
		ArrayList<String[]> nameList=new ArrayList<String[]>();
		ByteArrayOutputStream boStream=null;
		String content = null;
		try
		{
			
			boStream = new ByteArrayOutputStream();
			int b = -1;
			while ((b = open.read()) != -1) 
			{
				boStream.write(b);
			}
			// toString() decodes with the platform default charset.
			content = boStream.toString();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}finally
		{
			try 
			{
				boStream.close();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			try
			{
				open.close();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		final String[] lines = content.split("\n");
    	for (int i = 0; i < lines.length; i++) 
    	{
    		// A line without a colon gives a one-element array, and a \r before each \n is kept in
    		// the last field.
    		String[] str_img=lines[i].split(":");
    		nameList.add(str_img);
		}
		return nameList;
	}
	
	public static Bitmap getAssesteBitmap(InputStream open)
	{
		// The stream is left open for the caller; decodeStream returns null when the data isn't a
		// decodable image.
		Bitmap bm = BitmapFactory.decodeStream(open);
		return bm;
	}
	
	public ArrayList<String> getAssestsFile(InputStreamReader inputStreamReader) 
	{
		ArrayList<String> list=new ArrayList<String>();
		try 
		{
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String line = "";
			// readLine strips \n, \r and \r\n endings, unlike the split used by the other two
			// readers.
			while ((line = bufferedReader.readLine()) != null) 
			{
				list.add(line);
			}
		} catch (IOException e) 
		{
			e.printStackTrace();
		} finally {
			try 
			{
				inputStreamReader.close();
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		return list;
	}
	
	public ArrayList<String> getAssestFile(String path) 
	{
		ArrayList<String> list=new ArrayList<String>();
		InputStream open = null;
		ByteArrayOutputStream boStream=null;
		String content = null;
		try
		{
			open = context.getAssets().open(path);
			boStream = new ByteArrayOutputStream();
			int b = -1;
			while ((b = open.read()) != -1) 
			{
				boStream.write(b);
			}
			content = boStream.toString();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}finally
		{
			try 
			{
				if (boStream != null) boStream.close();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
			try
			{
				if (open != null) open.close();
			}
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		} 
		
		if (content == null) // the asset could not be read: no lines
		{
			return list;
		}
		final String[] lines = content.split("\n");
		for (int i = 0; i < lines.length; i++) 
		{
    		list.add(lines[i]);
		}
		return list;
	}
	
	
}
