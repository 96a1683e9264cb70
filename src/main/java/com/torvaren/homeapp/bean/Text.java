package com.torvaren.homeapp.bean;

/**
 * Wraps a single string that stays null until setText is called.
 */
public class Text{
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		this.Text = text;
	}
	
	String Text;
}
