/*
 * Serializable holder for a single text string, which stays null until setText is called.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 经验详细对象
 */
public class ArticleDetails implements Serializable {

	private static final long serialVersionUID = 1L;
	String Text;


	public void setText(String text) {
		Text = text;
	}

	public String getText() {
		return Text;
	}
}
