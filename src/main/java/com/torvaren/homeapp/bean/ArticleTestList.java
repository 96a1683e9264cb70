/*
 * Serializable pair of lists, one of CheckTestResult items and one of CheckTestImageResult items.
 * Each list starts empty and is replaced wholesale by its setter.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 经验，体验信息对象
 */
public class ArticleTestList implements Serializable {
    private static final long serialVersionUID = 1L;
    ArrayList<CheckTestResult> Articles = new ArrayList<CheckTestResult>();
    ArrayList<CheckTestImageResult> TestArticleMappings = new ArrayList<CheckTestImageResult>();

    /**
     * Returns the stored list itself, so any change the caller makes shows up in this object.
     */
    public ArrayList<CheckTestResult> getCheckTest() {
        return Articles;
    }

    public void setCheckTest(ArrayList<CheckTestResult> articles) {
        Articles = articles;
    }

    public ArrayList<CheckTestImageResult> getCheckTestImageList() {
        return TestArticleMappings;
    }

    public void setCheckTestImageList(ArrayList<CheckTestImageResult> testImageList) {
        TestArticleMappings = testImageList;
    }
}
