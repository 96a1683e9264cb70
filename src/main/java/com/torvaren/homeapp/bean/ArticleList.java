package com.torvaren.homeapp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's page of cleaning and care articles.
 */
public class ArticleList extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<Article> Articles = new ArrayList<Article>();

	public List<Article> getArticles() {
		return Articles;
	}
}
