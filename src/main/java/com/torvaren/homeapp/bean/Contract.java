/*
 * Serializable contract record: brand id, contract id, customer product id, period, two product
 * category ids, model, project and project hotline number. Every value, ids and period included,
 * is a String stored as set, with no validation and no default but null.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;

/**
 * 添加服务合同
 */
public class Contract implements Serializable {


    private static final long serialVersionUID = 1L;
    String BrandId;
    String ContractId;
    String CustomerProductId;
    String Period;
    String ProductCategory1Id;
    String ProductCategory2Id;
    String Model;
    String Project;
    String ProjectHotLineNumber;

    /**
     * The hotline number stays a string, so leading zeros and symbols are kept.
     */
    public String getProjectHotLineNumber() {
        return ProjectHotLineNumber;
    }

    public void setProjectHotLineNumber(String projectHotLineNumber) {
        ProjectHotLineNumber = projectHotLineNumber;
    }

    public String getProject() {
        return Project;
    }

    public void setProject(String project) {
        Project = project;
    }

    public String getContractId() {
        return ContractId;
    }

    public void setContractId(String contractId) {
        ContractId = contractId;
    }

    public String getCustomerProductId() {
        return CustomerProductId;
    }

    public void setCustomerProductId(String customerProductId) {
        CustomerProductId = customerProductId;
    }

    /**
     * Period is free text; no length, unit or date format is enforced here.
     */
    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    /**
     * BrandId and the category ids are strings, as in BrandProductCategory, unlike the long ids of
     * BrandProductCategoryMapping.
     */
    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getProductCategory1Id() {
        return ProductCategory1Id;
    }

    public void setProductCategory1Id(String productCategory1Id) {
        ProductCategory1Id = productCategory1Id;
    }

    public String getProductCategory2Id() {
        return ProductCategory2Id;
    }

    public void setProductCategory2Id(String productCategory2Id) {
        ProductCategory2Id = productCategory2Id;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

}
