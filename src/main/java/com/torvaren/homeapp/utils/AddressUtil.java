/*
 * Finds a name's position in address tables: its index in the province array, or its position
 * inside whichever city or county row holds it.
 */
package com.torvaren.homeapp.utils;

public class AddressUtil {
	public static int getAddressProvinceIndex(String[] PROVINCES,String province)
	{
		int index=0;
		for(int i=0;i<PROVINCES.length;i++)
		{
			String c=PROVINCES[i];
			if(c.equals(province))
			{
				// There is no break, so the last match wins, and 0 means either a match at the
				// first entry or no match at all.
				index=i;
			}
		}	
		return index;
	}
	
	public static int  getAddressCityIndex(String[][] CITIES,String  city)
	{
		int index=0;
		for(int i=0;i<CITIES.length;i++)
		{
			String[] c1=CITIES[i];
			for(int j=0;j<c1.length;j++)
			{
				String  str=c1[j];
				if(city.equals(str))
				{
					index=j;
					// This leaves only the inner loop, so a later row holding the city overrides
					// j.
					break;
				}
			}	
		}
		return index;
	}
	
	/**
	 * 返回匹配项在所在行中从1开始的位置，未找到时为0
	 * */
	public static int  getAddressCountyIndex(String[][][] COUNTIES,String  county)
	{	
		int county_index =0;
		for(String[][]  ss:COUNTIES)
		{
			for(String[] s:ss)
			{
				int index=0;
				for(String c:s)
				{
					index++;
					if(c.equals(county))
					{
						county_index=index;
						break;
					}
				}
			}
		}
		return county_index;
	}
}
