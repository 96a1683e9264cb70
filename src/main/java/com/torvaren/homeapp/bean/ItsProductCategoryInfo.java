/*
 * Represents one node of a product-category tree as a serializable record. ParentId points to the
 * node's parent, Row_id is the node's own id and children holds its sub-nodes, so nested lists can
 * form a hierarchy. Nothing in this class builds the tree, checks that ParentId and Row_id agree,
 * or guards against cycles.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类别信息的实体类
 */
public class ItsProductCategoryInfo extends BaseBean implements Serializable{

    private static final long serialVersionUID = 1L;

    /*
    * 产品类别-类别级别-父类别Id 最上面的父类别 少儿成长 父id是0
    * */

    private long ParentId;

    /*
    * 类别名称
    * */
    private String Name;

    /*
    * 自定义 id
    * */

    private long Row_id;

    /*
    * lastUpdate 最后更新时间
    * */
    private String LastUpdate;

    /*
    * KeyPath 产品类别-类别级别-产品级别-记录创建和更新时间-'.'
    * */

    private String KeyPath;


    private String FactoryWarranty;


    /**
     * Row_id is a long; the setter's parameter is named id but it writes Row_id.
     */
    public long getRow_id() {
        return Row_id;
    }

    public void setRow_id(long id) {
        this.Row_id = id;
    }

    public long getParentId() {
        return ParentId;
    }

    /*
	* 子元素的集合；
	* */

    private List<ItsProductCategoryInfo> children = new ArrayList<ItsProductCategoryInfo>();


    public void setParentId(long parentId) {
        this.ParentId = parentId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getFactoryWarranty() {
        return FactoryWarranty;
    }

    public void setFactoryWarranty(String factoryWarranty) {
        this.FactoryWarranty = factoryWarranty;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.LastUpdate = lastUpdate;
    }

    public String getKeyPath() {
        return KeyPath;
    }

    public void setKeyPath(String keyPath) {
        this.KeyPath = keyPath;
    }


    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Returns the live child list, so adding to it grows this node's subtree directly.
     */
    public List<ItsProductCategoryInfo> getChildren() {
        return children;
    }

    /**
     * Replaces the whole child list with the given one, not a copy; passing null leaves the node
     * with no list.
     */
    public void setChildren(List<ItsProductCategoryInfo> sonlist) {
        this.children = sonlist;
    }

}
