/*
 * Serializable wrapper around a list of CheckTestResult items.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 经验体验对象
 */
public class ArticleNewInfoList implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty list, so getNewInfo returns null only after setNewInfo(null).
     */
    ArrayList<CheckTestResult> Articles = new ArrayList<CheckTestResult>();


    public ArrayList<CheckTestResult> getNewInfo() {
        return Articles;
    }

    public void setNewInfo(ArrayList<CheckTestResult> articles) {
        Articles = articles;
    }

}
