/*
 * Adds one text string to the success flag and failure reason inherited from BaseBean.
 */
package com.torvaren.homeapp.bean;

/**
 * 经验内容
 *
 * @Description:返回经验内容
 */
public class ArticleDetial extends BaseBean {

    private static final long serialVersionUID = 1L;
    String Text;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

}
