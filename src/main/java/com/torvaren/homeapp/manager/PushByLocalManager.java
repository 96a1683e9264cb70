/*
 * Registry of QuestionnaireListeners keyed by fragment name; questionSattusChange sends a customer
 * id, product id and status to every registered listener. Adding under a name already present
 * replaces the earlier listener. HashMap iteration gives no fixed calling order.
 */
package com.torvaren.homeapp.manager;

import com.torvaren.homeapp.listener.QuestionnaireListener;

import java.util.HashMap;
import java.util.Map;

public class PushByLocalManager {

	private Map<String, QuestionnaireListener> questionnaireListeners;

	public PushByLocalManager() {
		super();
		this.questionnaireListeners = new HashMap<String, QuestionnaireListener>();
	}

	/**
	 * 将监听器添加到通知列表
	 * 
	 * @param listener
	 */
	public void addQuestionnaireListener(String FragmentName,
			QuestionnaireListener listener) {
		this.questionnaireListeners.put(FragmentName, listener);
	}

	public void questionSattusChange(String CustomerId, String ProductId,
			String show_status) {
		for (QuestionnaireListener questionnaireListener : questionnaireListeners
				.values()) {
			questionnaireListener.getQuestionSattus(CustomerId, ProductId,
					show_status);
		}
	}
}
