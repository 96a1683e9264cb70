/*
 * Serializable holder for one image string.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 经验图片的实体类
 *
 * @Description: 获取图片的url
 */
public class ArticleImage implements Serializable {

    private static final long serialVersionUID = 1L;
    String Image;

    public void setImage(String image) {
        Image = image;
    }

    /**
     * getImaget returns exactly the value stored by setImage.
     */
    public String getImaget() {
        return Image;
    }

}
