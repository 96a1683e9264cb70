/*
 * Callback that receives a CustomerProduct object whenever the chosen product changes.
 */
package com.torvaren.homeapp.listener;

import com.torvaren.homeapp.bean.CustomerProduct;

public interface ChooseCustomerProductListener {
	public void CustomerProductChange(CustomerProduct customerProduct);
}
