/*
 * Callback for customer id, product id and status strings sent by PushByLocalManager.
 */
package com.torvaren.homeapp.listener;

public interface QuestionnaireListener {

	public void getQuestionSattus(String CustomerId, String productId, String status);
}
