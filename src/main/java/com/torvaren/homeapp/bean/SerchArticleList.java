/*
 * A serializable wrapper for a list of CheckTestResult items, held in the field Articles and
 * exposed through getSerchRes and setSerchRes; the list starts empty.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SerchArticleList implements Serializable {
	private static final long serialVersionUID = 1L;
	ArrayList<CheckTestResult> Articles = new ArrayList<CheckTestResult>() ;

	public ArrayList<CheckTestResult> getSerchRes() {
		return Articles;
	}

	public void setSerchRes(ArrayList<CheckTestResult> articles) {
		this.Articles = articles;
	}
}
