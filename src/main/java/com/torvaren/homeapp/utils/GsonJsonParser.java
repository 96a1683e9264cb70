/*
 * Wraps Gson to build objects from JSON in a stream or string, turning any exception raised while
 * parsing into the checked GosnParseException so callers catch a single type.
 */
package com.torvaren.homeapp.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class GsonJsonParser 
{
	
	public static Object parseStreamToObject(InputStream inputStream,
			Class<?> objectClass) throws GosnParseException 
	{
		try 
		{
			Gson gson = new Gson();
			// No charset is given, so the platform default decodes the stream; neither the stream
			// nor the reader is closed here.
			Reader read = new InputStreamReader(inputStream);
			JsonReader reader = new JsonReader(read);
			return gson.fromJson(reader, objectClass);
		}
		catch (Exception e) 
		{
			throw new GosnParseException(e);
		} 
	}

	public static Object parseStringToObject(String jsonStr, Class<?> objectClass) throws GosnParseException
	{
		Log.i("GsonJsonParser--->json",jsonStr);
		try 
		{
			Gson gson = new Gson();
			// Gson returns null rather than throwing when jsonStr is empty.
			return gson.fromJson(jsonStr, objectClass);
		} 
		catch (Exception e)
		{
			throw new GosnParseException(e);
		} 
	}

	
	public static List<Object> parseStringTolistObject(String jsonStr, Type listType) throws GosnParseException
	{
		try 
		{
			Gson gson = new Gson();
			// listType must describe a LinkedList, for example through a TypeToken; any other
			// result fails this assignment's cast and is rethrown as GosnParseException.
			LinkedList<Object> parsed= gson.fromJson(jsonStr, listType);
			List<Object> listobj=new ArrayList<Object>();
			// The elements are copied, so callers get an ArrayList.
			for(Iterator<Object> iterator =parsed.iterator();iterator.hasNext();)  
            {  
				Object object = iterator.next();
				listobj.add(object);
            }  
			return  listobj;
		} 
		catch (Exception e) 
		{
			throw new GosnParseException(e);
		} 
	}


	public static class GosnParseException extends Exception
	{
		private static final long serialVersionUID = -2099203012007283541L;

		public GosnParseException() {
			super();
		}

		public GosnParseException(Exception e) 
		{
			super(e);
		}
	}

}
