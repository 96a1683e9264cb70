package com.torvaren.homeapp.bean;

/**
 * An image that the server sends as Base64 text in Content, as BrandInfoImg holds a brand's.
 */
public class Image extends BrandInfoImg {

	private static final long serialVersionUID = 1L;
}
