package com.torvaren.homeapp.utils;

import android.text.TextUtils;

import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;

import java.util.List;

public class AkeyHelpUtil {
	
	/**
	 * True if any entry's phone equals the number exactly; dashes are not stripped here, unlike
	 * removeDuplicate.
	 */
	public static boolean isSameBrandPhone(List<BrandProductCategoryMapping> list,String BrandPhoneNumber)
	{
		boolean isSameBrandPHone=false;
		for(BrandProductCategoryMapping brandProductCategoryMapping:list)
		{
            if(brandProductCategoryMapping.getPhoneNo().equals(BrandPhoneNumber))
            {
            	isSameBrandPHone=true;
            }
		}
		return  isSameBrandPHone;
	}
	
	/**
	 * 去除电话号码重复（忽略"-"）或为空的项，直接修改传入的列表
	 * */
	public static List<BrandProductCategoryMapping> removeDuplicate(List<BrandProductCategoryMapping> list)
	{
		// Same list object, not a copy, so removals change the caller's list.
		List<BrandProductCategoryMapping> list_result=list;  
	    for  (int i = 0; i < list.size() - 1 ; i ++ )  
	    {  
	          // j walks down from the end so removing entry j does not shift the entries still to
	          // be visited in this pass. An empty entry i is compared with none.
	          for ( int j = list.size() - 1 ; j > i; j -- )  
	         {  
	               if (TextUtils.isEmpty(list.get(j).getPhoneNo())) 
	              {  
	            	  list_result.remove(j);   
	             } 
	               else if (!TextUtils.isEmpty(list.get(i).getPhoneNo()))
	               {
	            	   String phone_one= list.get(j).getPhoneNo().replace("-", "");
	            	   String phone_two=list.get(i).getPhoneNo().replace("-", "");
	            	   if (phone_one.equals(phone_two)) 
	            	   {
	            		   list_result.remove(j);
				     }
	               }
	         }  
	    }  
	    // Every later empty entry went in the first pass; only the first can still be empty.
	    if (!list.isEmpty() && TextUtils.isEmpty(list.get(0).getPhoneNo()))
	    {
	    	list_result.remove(0);
	    }
		return list_result;
	}
	
	public static List<BrandInfo> removeDuplicateBrandInfo(List<BrandInfo> list)
	{
		List<BrandInfo> list_result=list;  
	    for  (int i = 0; i < list.size() - 1 ; i ++ )  
	    {  
	          for ( int j = list.size() - 1 ; j > i; j -- )  
	         {  
	               // Keeps the first entry of each row id and drops later ones that share it.
	               if ((list.get(j).getRow_id()==list.get(i).getRow_id()))
	              {  
	            	  list_result.remove(j);   
	             } 
	         }  
	    }  
		return list_result;
	}
}
