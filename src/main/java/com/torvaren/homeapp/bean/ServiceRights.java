/*
 * Holds one service right as an int id, a name and a detail string, each with a plain getter and
 * setter. Because the id is an int, an unset one reads as 0.
 */
package com.torvaren.homeapp.bean;

public class ServiceRights  {
	   int RightsId;
	   String RightsName;
	   String RightsDetial;
	public int getRightsId() {
		return RightsId;
	}
	public void setRightsId(int rightsId) {
		RightsId = rightsId;
	}
	public String getRightsName() {
		return RightsName;
	}
	public void setRightsName(String rightsName) {
		RightsName = rightsName;
	}
	public String getRightsDetial() {
		return RightsDetial;
	}
	public void setRightsDetial(String rightsDetial) {
		RightsDetial = rightsDetial;
	}

	
}
