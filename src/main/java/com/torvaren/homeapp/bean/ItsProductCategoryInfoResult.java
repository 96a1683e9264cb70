/*
 * Carries a list of ItsProductCategoryInfo nodes on top of BaseBean's contents.
 */
package com.torvaren.homeapp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品类别信息返回数据实体
 */
public class ItsProductCategoryInfoResult extends BaseBean {

	private static final long serialVersionUID = 1L;

    public List<ItsProductCategoryInfo> getItsProductCategoryInfos() {
        return ItsProductCategoryInfos;
    }

    public void setItsProductCategoryInfos(List<ItsProductCategoryInfo> itsProductCategoryInfos) {
        ItsProductCategoryInfos = itsProductCategoryInfos;
    }

    /**
     * Begins as an empty list, so a result with nothing set still yields an iterable list from the
     * getter.
     */
    private List<ItsProductCategoryInfo> ItsProductCategoryInfos = new ArrayList<ItsProductCategoryInfo>();

}
