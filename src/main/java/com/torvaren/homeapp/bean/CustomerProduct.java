/*
 * Describes one customer product as a serializable record that combines service-side data with
 * local and database-only fields, each exposed through a plain getter and setter. It nests a
 * CustomerProductBrand, a BrandProductCategory and a list of ServiceContract entries. The
 * serial-number photo and the invoice photo are each kept as three separate strings: content, type
 * and id. No method here validates or converts a value, so dates, ids and counts arrive and leave
 * as the raw strings they were given.
 */
package com.torvaren.homeapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品数据实体类
 */
public class CustomerProduct implements Serializable {

	/**
	 * Fixed at 1, so Java serialization keeps reading stored instances across compatible field
	 * changes instead of deriving a new id from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	private String DataSourceType;// customerCenter：从客户中心获取的，local：用户本地添加的

	/**
	 * Plain flag with no logic attached; it only changes through setIs_edit.
	 */
	private boolean is_edit;
	/**
	 * 产品id
	 */
	private String CustomerProductId;// 就是旧产品id

	private CustomerProductBrand Brand;
	/**
	 * Starts as an empty list rather than null, so a freshly built product can be iterated without
	 * a null check; setServiceContractsData can still replace it with null.
	 */
	private List<ServiceContract> ServiceContractsData = new ArrayList<ServiceContract>();

	private String PriceRangeId;

	/**
	 * pruductHealth完好度
	 */
	private String HealthDegree;

	/**
	 * lastTime更新时间
	 */
	private String LastUpdateTime;

	/**
	 * productModel产品型号(Product Model)
	 */
	private String Model;


	/**
	 * BuyTime购买日期
	 */
	private String PurchaseDate;

	/**
	 * Number序列号(Serial Number)
	 */
	private String SerialNumber;
	/**
	 * 序列号拍照
	 */
	private String SerialNumberImage;
	/**
	 * Type and id go with SerialNumberImage; the three setters are independent, so nothing here
	 * keeps them consistent when one changes.
	 */
	private String SerialNumberImageType;
	private String SerialNumberImageId;
	/*
	*发票拍照
	 */
	private String InvoiceImage;
	/**
	 * Same triple as the serial-number photo: content, type and id are set separately and are not
	 * kept in step by this class.
	 */
	private String InvoiceImageType;
	private String InvoiceImageId;
	/**
	 * 保修期
	 */
	private String WarrantyTo;
	/**
	 * 所属的产品大类类别CustomerProductBrand中有一样的
	 */
	private String BrandId;
	/**
	 * 手动添加的产品的类别id，非cc添加的
	 */
	private String ItsProductCategoryId;
	/**
	 * 手动添加的产品的类别名称
	 */
	private String PrecutProductCagegoryName;
	/**
	 * 产品大类对象
	 */
	private BrandProductCategory BrandProductCategory;
	private boolean is_open_telephone;
	/**
	 * Defaults to the string "hide", so a product whose value is never set reports the icon as
	 * hidden.
	 */
	private String Show_Repair_Icon = "hide";//hide不显示，show显示
	private boolean Is_PrecutProductCategory;//是否是本地添加

	public String getCustomerProductId() {
		return CustomerProductId;
	}

	public void setCustomerProductId(String customerProductId) {
		this.CustomerProductId = customerProductId;
	}

	public String getBrandId() {
		return BrandId;
	}

	public void setBrandId(String brandId) {
		this.BrandId = brandId;
	}

	public String getPriceRangeId() {
		return PriceRangeId;
	}

	public void setPriceRangeId(String priceRangeId) {
		this.PriceRangeId = priceRangeId;
	}

	public String getHealthDegree() {
		return HealthDegree;
	}

	public void setHealthDegree(String healthDegree) {
		this.HealthDegree = healthDegree;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		this.LastUpdateTime = lastUpdateTime;
	}

	public String getModel() {
		return Model;
	}

	public void setModel(String model) {
		this.Model = model;
	}


	public String getPurchaseDate() {
		return PurchaseDate;
	}

	public void setPurchaseDate(String purchaseDate) {
		this.PurchaseDate = purchaseDate;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.SerialNumber = serialNumber;
	}

	public String getSerialNumberImage() {
		return SerialNumberImage;
	}

	public void setSerialNumberImage(String serialNumberImage) {
		this.SerialNumberImage = serialNumberImage;
	}

	public String getInvoiceImage() {
		return InvoiceImage;
	}

	public void setInvoiceImage(String invoiceImage) {
		this.InvoiceImage = invoiceImage;
	}

	public String getWarrantyTo() {
		return WarrantyTo;
	}

	public void setWarrantyTo(String warrantyTo) {
		this.WarrantyTo = warrantyTo;
	}

	/**
	 * Static accessor that only returns the constant serialization id.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public CustomerProductBrand getBrand() {
		return Brand;
	}

	public void setBrand(CustomerProductBrand brand) {
		Brand = brand;
	}

	/**
	 * Returns the held list itself, not a copy, so adding or removing entries through it changes
	 * this product's contracts.
	 */
	public List<ServiceContract> getServiceContractsData() {
		return ServiceContractsData;
	}

	public void setServiceContractsData(
			List<ServiceContract> serviceContractsData) {
		ServiceContractsData = serviceContractsData;
	}

	public boolean isIs_edit() {
		return is_edit;
	}

	public void setIs_edit(boolean is_edit) {
		this.is_edit = is_edit;
	}

	public String getDataSourceType() {
		return DataSourceType;
	}

	public void setDataSourceType(String dataSourceType) {
		DataSourceType = dataSourceType;
	}

	public String getSerialNumberImageType() {
		return SerialNumberImageType;
	}

	public void setSerialNumberImageType(String serialNumberImageType) {
		SerialNumberImageType = serialNumberImageType;
	}

	public String getInvoiceImageType() {
		return InvoiceImageType;
	}

	public void setInvoiceImageType(String invoiceImageType) {
		InvoiceImageType = invoiceImageType;
	}

	// 以下是数据库需要的字段：
	private int Id;
	/**
	 * Synchronous 上传标示 1，已上传，0，未上传，2，删除
	 */
	private String Synchronous;

	/**
	 * Plain flag; like the other database fields below the marker comment it is carried without
	 * any logic.
	 */
	private boolean Is_Open;

	public String getShow_Repair_Icon() {
		return Show_Repair_Icon;
	}

	public void setShow_Repair_Icon(String show_Repair_Icon) {
		Show_Repair_Icon = show_Repair_Icon;
	}

	public boolean isIs_Open() {
		return Is_Open;
	}

	public void setIs_Open(boolean is_Open) {
		Is_Open = is_Open;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public boolean isIs_open_telephone() {
		return is_open_telephone;
	}

	public void setIs_open_telephone(boolean is_open_telephone) {
		this.is_open_telephone = is_open_telephone;
	}


	public String getSynchronous() {
		return Synchronous;
	}

	public void setSynchronous(String synchronous) {
		Synchronous = synchronous;
	}

	public BrandProductCategory getBrandProductCategory() {
		return BrandProductCategory;
	}

	public void setBrandProductCategory(
			BrandProductCategory brandProductCategory) {
		// The field has the same name as its type; in this assignment Java resolves the bare name
		// to the field, and in the parameter declaration it resolves to the class.
		BrandProductCategory = brandProductCategory;
	}

	public boolean isIs_PrecutProductCategory() {
		return Is_PrecutProductCategory;
	}

	public void setIs_PrecutProductCategory(boolean is_PrecutProductCategory) {
		Is_PrecutProductCategory = is_PrecutProductCategory;
	}

	public String getSerialNumberImageId() {
		return SerialNumberImageId;
	}

	public void setSerialNumberImageId(String serialNumberImageId) {
		SerialNumberImageId = serialNumberImageId;
	}

	public String getInvoiceImageId() {
		return InvoiceImageId;
	}

	public void setInvoiceImageId(String invoiceImageId) {
		InvoiceImageId = invoiceImageId;
	}

	public String getItsProductCategoryId() {
		return ItsProductCategoryId;
	}

	public void setItsProductCategoryId(String itsProductCategoryId) {
		ItsProductCategoryId = itsProductCategoryId;
	}

	public String getPrecutProductCagegoryName() {
		return PrecutProductCagegoryName;
	}

	public void setPrecutProductCagegoryName(String precutProductCagegoryName) {
		PrecutProductCagegoryName = precutProductCagegoryName;
	}


}
