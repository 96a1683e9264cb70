/*
 * No-argument callback; CreateProductManagerLister invokes it from its CreateproductSuccess
 * method.
 */
package com.torvaren.homeapp.listener;

public interface OnCreateProductListener {

	public void OnCreateSuccessListener();
}
