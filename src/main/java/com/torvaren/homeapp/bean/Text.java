/*
 * Wraps a single string, held in a field also named Text, with a getter and a setter.
 */
package com.torvaren.homeapp.bean;

public class Text{
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		this.Text = text;
	}
	
	String Text;
}
