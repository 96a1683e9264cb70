/*
 * Holds one OnCreateProductListener and forwards CreateproductSuccess calls to it.
 */
package com.torvaren.homeapp.manager;

import com.torvaren.homeapp.listener.OnCreateProductListener;

public class CreateProductManagerLister {
	private OnCreateProductListener createProductListener;

	public void setCreateProductListener(OnCreateProductListener createProductListener) {
		this.createProductListener = createProductListener;
	}
	
	public CreateProductManagerLister(){
		super();
	}
	
	/**
	 * setCreateProductListener must be called first; with no listener set, this throws
	 * NullPointerException.
	 */
	public void CreateproductSuccess(){
		createProductListener.OnCreateSuccessListener();
	}
}
