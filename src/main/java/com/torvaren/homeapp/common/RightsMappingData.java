/*
 * Keeps an in-memory catalogue of service rights, each with a numeric id, a name and, for most
 * entries, a detail text from string resources. The constructor fills the list once using the
 * given context, and getRightsDataById then searches it by id.
 */
package com.torvaren.homeapp.common;

import android.content.Context;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.ServiceRights;

import java.util.ArrayList;
import java.util.List;

public class RightsMappingData {
	/**
	 * Public and mutable, so callers can read or change it directly as well as through
	 * getList_rights.
	 */
	public List<ServiceRights> list_rights = new ArrayList<ServiceRights>();
	private Context context;
	public RightsMappingData(Context mContext){
		this.context = mContext;
		initServiceRightsData();
	}
	public List<ServiceRights> getList_rights() {
		return list_rights;
	}

	/**
	 * Linear search returning the first entry whose id equals Id exactly, or null if none does;
	 * e.g. 4 finds the second entry, while 5, which no entry has, returns null.
	 */
	public ServiceRights getRightsDataById(int Id){
		ServiceRights currentRights = null;
		for(int i=0;i<list_rights.size();i++){
			if(list_rights.get(i).getRightsId() == Id){
				currentRights  = list_rights.get(i);
				break;
			}
		}
		return currentRights;
	}
	/**
	 * Appends ten entries whose ids are distinct powers of two from 1 to 512; calling it again
	 * appends duplicates, which getRightsDataById never reaches because it stops at the first
	 * match.
	 */
	public void initServiceRightsData(){
		ServiceRights serviceRights = new ServiceRights();
		serviceRights.setRightsId(1);
		serviceRights.setRightsName("标准保修");
		// Relies on the context set in the constructor before this runs, since detail texts come
		// from string resources.
		serviceRights.setRightsDetial(context.getString(R.string.warranty));
		list_rights.add(serviceRights);
		
		ServiceRights serviceRightstwo = new ServiceRights();
		serviceRightstwo.setRightsId(4);
		serviceRightstwo.setRightsName("意外保护");
		serviceRightstwo.setRightsDetial(context.getString(R.string.accidental_warranty));
		list_rights.add(serviceRightstwo);
		
		ServiceRights serviceRightsthree = new ServiceRights();
		serviceRightsthree.setRightsId(8);
		serviceRightsthree.setRightsName("以换代修");
		serviceRightsthree.setRightsDetial(context.getString(R.string.repair_change));
		list_rights.add(serviceRightsthree);
		
		ServiceRights serviceRightsfour = new ServiceRights();
		serviceRightsfour.setRightsId(16);
		serviceRightsfour.setRightsName("无理由保修");
		serviceRightsfour.setRightsDetial(context.getString(R.string.no_porblem_repair));
		list_rights.add(serviceRightsfour);
		
		ServiceRights serviceRightsfive = new ServiceRights();
		serviceRightsfive.setRightsId(32);
		serviceRightsfive.setRightsName("限时修复");
		serviceRightsfive.setRightsDetial(context.getString(R.string.repair_limite_days));
		list_rights.add(serviceRightsfive);
		
		ServiceRights serviceRightsSix = new ServiceRights();
		serviceRightsSix.setRightsId(64);
		serviceRightsSix.setRightsName("食物补偿");
		serviceRightsSix.setRightsDetial(context.getString(R.string.substantial_compensation));
		list_rights.add(serviceRightsSix);
		
		ServiceRights serviceRightsSeven = new ServiceRights();
		serviceRightsSeven.setRightsId(128);
		// The entries with ids 128, 256 and 512 are left without a detail text.
		serviceRightsSeven.setRightsName("电池保");
		list_rights.add(serviceRightsSeven);
		
		ServiceRights serviceRightsEight = new ServiceRights();
		serviceRightsEight.setRightsId(256);
		serviceRightsEight.setRightsName("货运险");
		list_rights.add(serviceRightsEight);
		
		ServiceRights serviceRightsNine = new ServiceRights();
		serviceRightsNine.setRightsId(512);
		serviceRightsNine.setRightsName("雷击");
		list_rights.add(serviceRightsNine);
		
		ServiceRights serviceRightTen = new ServiceRights();
		// Id 2 is added last, so list order is not id order.
		serviceRightTen.setRightsId(2);
		serviceRightTen.setRightsName("更换新机");
		serviceRightTen.setRightsDetial(context.getString(R.string.replacement_machine_rights));
		list_rights.add(serviceRightTen);
	}

}
