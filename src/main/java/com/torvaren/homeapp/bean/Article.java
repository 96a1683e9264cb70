package com.torvaren.homeapp.bean;

/**
 * A cleaning and care article, as the article list gives it: CheckTestResult under the name that
 * the list's callers use.
 */
public class Article extends CheckTestResult {

	private static final long serialVersionUID = 1L;
}
