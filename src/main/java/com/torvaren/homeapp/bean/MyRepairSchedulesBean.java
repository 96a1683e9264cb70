package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One step of a repair order's progress: what was done, when it ended, and its photos.
 */
public class MyRepairSchedulesBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Result;
	private String EndTime;
	private ArrayList<String> ImageUrls = new ArrayList<String>();

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public ArrayList<String> getImageUrls() {
		return ImageUrls;
	}
}
