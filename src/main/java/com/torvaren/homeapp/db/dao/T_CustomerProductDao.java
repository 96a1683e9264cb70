/*
 * Stores and reads a customer's products in a local SQLite database, together with each product's
 * service contracts, brand row and brand category row, all linked by the CustomerProductId column.
 * Insert methods write the CustomerProduct row and then pass its contracts and brand to
 * inseartServiceContractList and inseartProductBrand, which in turn writes the category through
 * inseartBrandProductCategory. The select methods rebuild the same tree by calling
 * selectServiceContractList and selectProductBrand for each product row. The Synchronous column
 * sets apart rows the server has not confirmed: queries pick out Synchronous=0 rows, and
 * UpdateProductSynchronous later moves a row and its child rows to the server's product ID. Every
 * method takes its database from the inherited dbOpenHelper and prints errors instead of throwing
 * them, though methods that catch only SQLException let other exceptions through.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.torvaren.homeapp.bean.BrandProductCategory;
import com.torvaren.homeapp.bean.CustomerProduct;
import com.torvaren.homeapp.bean.CustomerProductBrand;
import com.torvaren.homeapp.bean.ServiceContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-access object for the CustomerProduct table and its three child tables; every method
 * fetches its own database handle from dbOpenHelper instead of keeping one in a field.
 */
public class T_CustomerProductDao extends BaseDao {

	/** The tables whose rows belong to a product by its CustomerProductId. */
	private static final String[] PRODUCT_CHILD_TABLES = { "ServiceContract", "CustomerProductBrand", "BrandProductCategory" };

	/**
	 * The context given to the constructor, kept here as well as being passed on to BaseDao.
	 */
	private Context mContext;

	/**
	 * Hands the context to BaseDao and stores the same reference in mContext.
	 */
	public T_CustomerProductDao(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * 批量插入用户产品信息
	 * @param list_CustomerProducts
	 */
	public void inseartCustomerProductList(
			List<CustomerProduct> list_CustomerProducts,String customerId) {
		// The whole batch runs in one transaction: if an exception escapes any step in the loop,
		// setTransactionSuccessful is skipped and endTransaction rolls back every product inserted
		// so far in this call. db.insert itself signals failure by returning -1 rather than
		// throwing, so one rejected row does not stop the batch.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (CustomerProduct customerProduct : list_CustomerProducts) {
				// A fresh ContentValues for each product, so no column value carries over from the
				// previous product.
				ContentValues customer_productValues = new ContentValues();
				customer_productValues.put("CustomerId", customerId);
				customer_productValues.put("CustomerProductId",
						customerProduct.getCustomerProductId());
				customer_productValues.put("LastUpdateTime",
						customerProduct.getLastUpdateTime());
				customer_productValues.put("BrandId",
						customerProduct.getBrandId());
				customer_productValues.put("ProductCategoryId",
						customerProduct.getItsProductCategoryId());
				customer_productValues.put("Model", customerProduct.getModel());
				customer_productValues.put("PriceRangeId",
						customerProduct.getPriceRangeId());
				customer_productValues.put("PurchaseDate",
						customerProduct.getPurchaseDate());
				customer_productValues.put("SerialNumber",
						customerProduct.getSerialNumber());
				customer_productValues.put("SerialNumberImage",
						customerProduct.getSerialNumberImage());
				customer_productValues.put("InvoiceImage",
						customerProduct.getInvoiceImage());
				customer_productValues.put("SerialNumberImageId",
						customerProduct.getSerialNumberImageId());
				customer_productValues.put("InvoiceImageId",
						customerProduct.getInvoiceImageId());
				customer_productValues.put("WarrantyTo",
						customerProduct.getWarrantyTo());
				// Every product in a batch is marked Synchronous "1" whatever the bean holds,
				// while the single-product inserts copy getSynchronous(); this batch path also
				// writes no HealthDegree.
				customer_productValues.put("Synchronous", "1");
				// When isExistByField reports the CustomerProductId as present, the product, its
				// contracts and its brand are all skipped together.
				if (!isExistByField("CustomerProduct", "CustomerProductId",
						customerProduct.getCustomerProductId())) {
					db.insert("CustomerProduct", null, customer_productValues);

					// getServiceContractsData() is used without a null check, so the bean must
					// hold a list, possibly empty; a null list throws, and the catch below then
					// rolls back the whole batch.
					if (!customerProduct.getServiceContractsData().isEmpty()) {
						inseartServiceContractList(
								customerProduct.getServiceContractsData(),
								customerProduct.getCustomerProductId());
					}

					// The brand is optional; without one no CustomerProductBrand or
					// BrandProductCategory row is written, and selectProductBrand later returns
					// null for this product.
					if (customerProduct.getBrand() != null) {

						inseartProductBrand(customerProduct.getBrand(),
								customerProduct.getCustomerProductId());
					}
				}
			}
			// Reached only when the loop finishes without an exception; only then are the inserts
			// of this call kept.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// The stack trace is the only report; the caller gets no sign that the batch was
			// rolled back.
			e.printStackTrace();
		} finally {
			// endTransaction has to run even after an exception so the transaction does not stay
			// open on this handle; it commits only if setTransactionSuccessful was reached.
			db.endTransaction();
		}

	}
	
	/**
	 * 单条插入用户产品信息（网络数据）
	 * @param customerProduct
	 */
	public void inseartCustomerProduct(CustomerProduct customerProduct,String customerId){
		// Network variant: the same columns as the batch insert plus HealthDegree, with
		// Synchronous copied from the bean. There is no transaction, so each insert commits on its
		// own and the product row stays even if writing its contracts or brand fails afterwards.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
				ContentValues customer_productValues = new ContentValues();
				customer_productValues.put("CustomerId", customerId);
				customer_productValues.put("CustomerProductId",
						customerProduct.getCustomerProductId());
				customer_productValues.put("LastUpdateTime",
						customerProduct.getLastUpdateTime());
				customer_productValues.put("BrandId",
						customerProduct.getBrandId());
				customer_productValues.put("ProductCategoryId",
						customerProduct.getItsProductCategoryId());
				customer_productValues.put("Model", customerProduct.getModel());
				customer_productValues.put("PriceRangeId",
						customerProduct.getPriceRangeId());
				customer_productValues.put("PurchaseDate",
						customerProduct.getPurchaseDate());
				customer_productValues.put("SerialNumber",
						customerProduct.getSerialNumber());
				customer_productValues.put("SerialNumberImage",
						customerProduct.getSerialNumberImage());
				customer_productValues.put("InvoiceImage",
						customerProduct.getInvoiceImage());
				customer_productValues.put("SerialNumberImageId",
						customerProduct.getSerialNumberImageId());
				customer_productValues.put("InvoiceImageId",
						customerProduct.getInvoiceImageId());
				customer_productValues.put("HealthDegree",
						customerProduct.getHealthDegree());
				customer_productValues.put("WarrantyTo",
						customerProduct.getWarrantyTo());
				customer_productValues.put("Synchronous",customerProduct.getSynchronous());
				// Same existence check as the batch; an ID already reported as present leaves all
				// tables untouched, and the database is still closed below.
				if (!isExistByField("CustomerProduct", "CustomerProductId",
						customerProduct.getCustomerProductId())) {
					db.insert("CustomerProduct", null, customer_productValues);
					
					if (!customerProduct.getServiceContractsData().isEmpty()) {
						inseartServiceContractList(
								customerProduct.getServiceContractsData(),
								customerProduct.getCustomerProductId());
					}

					if (customerProduct.getBrand() != null) {

						inseartProductBrand(customerProduct.getBrand(),
								customerProduct.getCustomerProductId());
					}
				}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Placed after the try/catch, so the close runs both on success and after a caught
		// exception.
		db.close();
	}
	
	/**
	 * 单条插入用户产品信息（本地数据）
	 * @param customerProduct
	 */
	public void inseartCustomerProductLocal(CustomerProduct customerProduct,String customerId){
		// Local variant: the same columns as inseartCustomerProduct but with no isExistByField
		// check, so every call inserts a product row unless the table's own constraints refuse it.
		// The database is not closed here.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
				ContentValues customer_productValues = new ContentValues();
				customer_productValues.put("CustomerId", customerId);
				customer_productValues.put("CustomerProductId",
						customerProduct.getCustomerProductId());
				customer_productValues.put("LastUpdateTime",
						customerProduct.getLastUpdateTime());
				customer_productValues.put("BrandId",
						customerProduct.getBrandId());
				customer_productValues.put("ProductCategoryId",
						customerProduct.getItsProductCategoryId());
				customer_productValues.put("Model", customerProduct.getModel());
				customer_productValues.put("PriceRangeId",
						customerProduct.getPriceRangeId());
				customer_productValues.put("PurchaseDate",
						customerProduct.getPurchaseDate());
				customer_productValues.put("SerialNumber",
						customerProduct.getSerialNumber());
				customer_productValues.put("SerialNumberImage",
						customerProduct.getSerialNumberImage());
				customer_productValues.put("InvoiceImage",
						customerProduct.getInvoiceImage());
				customer_productValues.put("SerialNumberImageId",
						customerProduct.getSerialNumberImageId());
				customer_productValues.put("InvoiceImageId",
						customerProduct.getInvoiceImageId());
				customer_productValues.put("HealthDegree",
						customerProduct.getHealthDegree());
				customer_productValues.put("WarrantyTo",
						customerProduct.getWarrantyTo());
				customer_productValues.put("Synchronous",customerProduct.getSynchronous());
					db.insert("CustomerProduct", null, customer_productValues);
					
					if (!customerProduct.getServiceContractsData().isEmpty()) {
						inseartServiceContractList(
								customerProduct.getServiceContractsData(),
								customerProduct.getCustomerProductId());
					}

					if (customerProduct.getBrand() != null) {

						inseartProductBrand(customerProduct.getBrand(),
								customerProduct.getCustomerProductId());
					}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	

	/**
	 * 批量插入保修卡信息
	 * @param list_ServiceContracts
	 */
	public void inseartServiceContractList(
			List<ServiceContract> list_ServiceContracts,
			String CustomerProductId) {
		// Writes one ServiceContract row per list entry, each tagged with the given
		// CustomerProductId, with no duplicate check. An exception stops the remaining entries;
		// rows already inserted stay, unless this runs inside the batch transaction of
		// inseartCustomerProductList, which then rolls them back.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			for (ServiceContract serviceContract : list_ServiceContracts) {
				ContentValues customer_productValues = new ContentValues();
				customer_productValues.put("CustomerProductId",
						CustomerProductId);
				// The contract ID is stored as a Long and read back with getLong in
				// selectServiceContractList.
				customer_productValues.put("ServiecContractId",
						Long.valueOf(serviceContract.getServiecContractId()));
				customer_productValues.put("Code", serviceContract.getCode());
				customer_productValues.put("EffectDate",
						serviceContract.getEffectDate());
				customer_productValues.put("ExpireDate",
						serviceContract.getExpireDate());
				customer_productValues.put("ServiceProductId",
						serviceContract.getServiceProductId());
				customer_productValues.put("ProjectHotLineNumber",
						serviceContract.getProjectHotLineNumber());
				customer_productValues.put("Project",
						serviceContract.getProject());
				customer_productValues.put("ServiceOptionType",
						serviceContract.getServiceOptionType());

				db.insert("ServiceContract", null, customer_productValues);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 查询产品信息
	 * @return
	 */
	public List<CustomerProduct> selectCustomerProductList() {
		// Returns the unsynchronised products of all customers (Synchronous=0, no CustomerId
		// filter), newest id first. Each row triggers selectServiceContractList and
		// selectProductBrand, plus a category query when a brand row exists. Three rows that all
		// have brands cost 1 + 3 × 3 = 10 queries. On an exception the catch returns the list as
		// built so far, which may be partial rather than empty.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		List<CustomerProduct> list_CustomerProducts = new ArrayList<CustomerProduct>();
		try {
			Cursor cursor = db.rawQuery(
					"select * from CustomerProduct where Synchronous=0 order by id desc", null);
			while (cursor.moveToNext()) {
				int Id = cursor.getInt(cursor.getColumnIndex("id"));
				String CustomerProductId = cursor.getString(cursor
						.getColumnIndex("CustomerProductId"));
				String LastUpdateTime = cursor.getString(cursor
						.getColumnIndex("LastUpdateTime"));
				String BrandId = cursor.getString(cursor
						.getColumnIndex("BrandId"));
				String ProductCategoryId = cursor.getString(cursor
						.getColumnIndex("ProductCategoryId"));
				String Synchronous = cursor.getString(cursor
						.getColumnIndex("Synchronous"));
				String Model = cursor.getString(cursor.getColumnIndex("Model"));
				String PriceRangeId = cursor.getString(cursor
						.getColumnIndex("PriceRangeId"));
				String PurchaseDate = cursor.getString(cursor
						.getColumnIndex("PurchaseDate"));
				String SerialNumber = cursor.getString(cursor
						.getColumnIndex("SerialNumber"));
				String SerialNumberImage = cursor.getString(cursor
						.getColumnIndex("SerialNumberImage"));
				String InvoiceImage = cursor.getString(cursor
						.getColumnIndex("InvoiceImage"));
				String HealthDegree = cursor.getString(cursor
						.getColumnIndex("HealthDegree"));
				String WarrantyTo = cursor.getString(cursor
						.getColumnIndex("WarrantyTo"));
				String SerialNumberImageId = cursor.getString(cursor
						.getColumnIndex("SerialNumberImageId"));
				String InvoiceImageId = cursor.getString(cursor
						.getColumnIndex("InvoiceImageId"));

				// Child objects are found by the row's CustomerProductId, not its id, so they
				// follow the ID changes made by UpdateProductSynchronous.
				List<ServiceContract> list_ServiceContract = selectServiceContractList(CustomerProductId);
				CustomerProductBrand customerProductBrand = selectProductBrand(CustomerProductId);

				CustomerProduct customerProduct = new CustomerProduct();
				customerProduct.setId(Id);
				customerProduct.setCustomerProductId(CustomerProductId);
				customerProduct.setLastUpdateTime(LastUpdateTime);
				customerProduct.setBrandId(BrandId);
				customerProduct.setItsProductCategoryId(ProductCategoryId);
				customerProduct.setModel(Model);
				customerProduct.setPriceRangeId(PriceRangeId);
				customerProduct.setPurchaseDate(PurchaseDate);
				customerProduct.setSerialNumber(SerialNumber);
				customerProduct.setSerialNumberImage(SerialNumberImage);
				customerProduct.setInvoiceImage(InvoiceImage);
				customerProduct.setHealthDegree(HealthDegree);
				customerProduct.setWarrantyTo(WarrantyTo);
				customerProduct.setServiceContractsData(list_ServiceContract);
				customerProduct.setBrand(customerProductBrand);
				customerProduct.setSerialNumberImageId(SerialNumberImageId);
				customerProduct.setInvoiceImageId(InvoiceImageId);
				customerProduct.setSynchronous(Synchronous);
				list_CustomerProducts.add(customerProduct);

			}
			cursor.close();
			return list_CustomerProducts;

		} catch (Exception e) {
			e.printStackTrace();
			return list_CustomerProducts;
		} finally {
			db.close();
		}

	}
	/**
	 * 查询产品信息
	 * @return
	 */
	public List<CustomerProduct> selectCustomerProductList(String CustomerId) {
		// All products of one customer, whatever their Synchronous value, ordered by
		// CustomerProductId descending; the database is not closed here. An exception returns the
		// rows collected before it.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		List<CustomerProduct> list_CustomerProducts = new ArrayList<CustomerProduct>();
		try {
			Cursor cursor = db.rawQuery(
					"select * from CustomerProduct where CustomerId=? order by CustomerProductId desc", new String[]{CustomerId});
			while (cursor.moveToNext()) {
				int Id = cursor.getInt(cursor.getColumnIndex("id"));
				String CustomerProductId = cursor.getString(cursor
						.getColumnIndex("CustomerProductId"));
				String LastUpdateTime = cursor.getString(cursor
						.getColumnIndex("LastUpdateTime"));
				String BrandId = cursor.getString(cursor
						.getColumnIndex("BrandId"));
				String ProductCategoryId = cursor.getString(cursor
						.getColumnIndex("ProductCategoryId"));
				String Synchronous = cursor.getString(cursor
						.getColumnIndex("Synchronous"));
				String Model = cursor.getString(cursor.getColumnIndex("Model"));
				String PriceRangeId = cursor.getString(cursor
						.getColumnIndex("PriceRangeId"));
				String PurchaseDate = cursor.getString(cursor
						.getColumnIndex("PurchaseDate"));
				String SerialNumber = cursor.getString(cursor
						.getColumnIndex("SerialNumber"));
				String SerialNumberImage = cursor.getString(cursor
						.getColumnIndex("SerialNumberImage"));
				String InvoiceImage = cursor.getString(cursor
						.getColumnIndex("InvoiceImage"));
				String HealthDegree = cursor.getString(cursor
						.getColumnIndex("HealthDegree"));
				String WarrantyTo = cursor.getString(cursor
						.getColumnIndex("WarrantyTo"));
				String SerialNumberImageId = cursor.getString(cursor
						.getColumnIndex("SerialNumberImageId"));
				String InvoiceImageId = cursor.getString(cursor
						.getColumnIndex("InvoiceImageId"));

				List<ServiceContract> list_ServiceContract = selectServiceContractList(CustomerProductId);
				CustomerProductBrand customerProductBrand = selectProductBrand(CustomerProductId);
				CustomerProduct customerProduct = new CustomerProduct();
				customerProduct.setId(Id);
				customerProduct.setCustomerProductId(CustomerProductId);
				customerProduct.setLastUpdateTime(LastUpdateTime);
				customerProduct.setBrandId(BrandId);
				customerProduct.setItsProductCategoryId(ProductCategoryId);
				customerProduct.setModel(Model);
				customerProduct.setPriceRangeId(PriceRangeId);
				customerProduct.setPurchaseDate(PurchaseDate);
				customerProduct.setSerialNumber(SerialNumber);
				customerProduct.setSerialNumberImage(SerialNumberImage);
				customerProduct.setInvoiceImage(InvoiceImage);
				customerProduct.setHealthDegree(HealthDegree);
				customerProduct.setWarrantyTo(WarrantyTo);
				customerProduct.setServiceContractsData(list_ServiceContract);
				customerProduct.setBrand(customerProductBrand);
				customerProduct.setSerialNumberImageId(SerialNumberImageId);
				customerProduct.setInvoiceImageId(InvoiceImageId);
				customerProduct.setSynchronous(Synchronous);
				list_CustomerProducts.add(customerProduct);

			}
			cursor.close();
			return list_CustomerProducts;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list_CustomerProducts;

	}
	/**
	 * 发送请求判断是否为0把等于0的都提出来
	 * @return
	 */
	public List<CustomerProduct> selectCustomerProductListbySynchronous(String CustomerId) {
		// Customer-scoped form of the unsynchronised query: only rows with this CustomerId and
		// Synchronous=0, newest id first. If an exception occurs, it returns whatever was
		// collected before it.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		List<CustomerProduct> list_CustomerProducts = new ArrayList<CustomerProduct>();
		try {
			Cursor cursor = db.rawQuery(
					"select * from CustomerProduct where CustomerId=? and Synchronous=0 order by id desc", new String[]{CustomerId});
			while (cursor.moveToNext()) {
				int Id = cursor.getInt(cursor.getColumnIndex("id"));
				String CustomerProductId = cursor.getString(cursor
						.getColumnIndex("CustomerProductId"));
				String LastUpdateTime = cursor.getString(cursor
						.getColumnIndex("LastUpdateTime"));
				String BrandId = cursor.getString(cursor
						.getColumnIndex("BrandId"));
				String ProductCategoryId = cursor.getString(cursor
						.getColumnIndex("ProductCategoryId"));
				String Synchronous = cursor.getString(cursor
						.getColumnIndex("Synchronous"));
				String Model = cursor.getString(cursor.getColumnIndex("Model"));
				String PriceRangeId = cursor.getString(cursor
						.getColumnIndex("PriceRangeId"));
				String PurchaseDate = cursor.getString(cursor
						.getColumnIndex("PurchaseDate"));
				String SerialNumber = cursor.getString(cursor
						.getColumnIndex("SerialNumber"));
				String SerialNumberImage = cursor.getString(cursor
						.getColumnIndex("SerialNumberImage"));
				String InvoiceImage = cursor.getString(cursor
						.getColumnIndex("InvoiceImage"));
				String HealthDegree = cursor.getString(cursor
						.getColumnIndex("HealthDegree"));
				String WarrantyTo = cursor.getString(cursor
						.getColumnIndex("WarrantyTo"));
				String SerialNumberImageId = cursor.getString(cursor
						.getColumnIndex("SerialNumberImageId"));
				String InvoiceImageId = cursor.getString(cursor
						.getColumnIndex("InvoiceImageId"));

				List<ServiceContract> list_ServiceContract = selectServiceContractList(CustomerProductId);
				CustomerProductBrand customerProductBrand = selectProductBrand(CustomerProductId);
				CustomerProduct customerProduct = new CustomerProduct();
				customerProduct.setId(Id);
				customerProduct.setCustomerProductId(CustomerProductId);
				customerProduct.setLastUpdateTime(LastUpdateTime);
				customerProduct.setBrandId(BrandId);
				customerProduct.setItsProductCategoryId(ProductCategoryId);
				customerProduct.setModel(Model);
				customerProduct.setPriceRangeId(PriceRangeId);
				customerProduct.setPurchaseDate(PurchaseDate);
				customerProduct.setSerialNumber(SerialNumber);
				customerProduct.setSerialNumberImage(SerialNumberImage);
				customerProduct.setInvoiceImage(InvoiceImage);
				customerProduct.setHealthDegree(HealthDegree);
				customerProduct.setWarrantyTo(WarrantyTo);
				customerProduct.setServiceContractsData(list_ServiceContract);
				customerProduct.setBrand(customerProductBrand);
				customerProduct.setSerialNumberImageId(SerialNumberImageId);
				customerProduct.setInvoiceImageId(InvoiceImageId);
				customerProduct.setSynchronous(Synchronous);
				list_CustomerProducts.add(customerProduct);

			}
			cursor.close();
			return list_CustomerProducts;

		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			db.close();
		}


		return list_CustomerProducts;

	}

	/**
	 * 根据用户产品ID(CustomerProductId)查询单个产品信息
	 * 
	 * @param customerProductId
	 *            用户产品ID
	 * @return
	 */
	public CustomerProduct selectCustomerProduct(String customerProductId) {
		// Looks up by CustomerProductId. If several rows share the ID, each pass of the loop
		// replaces customerProduct, so the last row returned wins. The result is null when no row
		// matches or when the query fails before the first row.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		CustomerProduct customerProduct = null;
		try {
			Cursor cursor = db
					.rawQuery(
							"select * from CustomerProduct where CustomerProductId=?",
							new String[] { customerProductId });
			while (cursor.moveToNext()) {
				int Id = cursor.getInt(cursor.getColumnIndex("id"));
				String CustomerProductId = cursor.getString(cursor
						.getColumnIndex("CustomerProductId"));
				String LastUpdateTime = cursor.getString(cursor
						.getColumnIndex("LastUpdateTime"));
				String BrandId = cursor.getString(cursor
						.getColumnIndex("BrandId"));
				String ProductCategoryId = cursor.getString(cursor
						.getColumnIndex("ProductCategoryId"));
				String Model = cursor.getString(cursor.getColumnIndex("Model"));
				String PriceRangeId = cursor.getString(cursor
						.getColumnIndex("PriceRangeId"));
				String PurchaseDate = cursor.getString(cursor
						.getColumnIndex("PurchaseDate"));
				String SerialNumber = cursor.getString(cursor
						.getColumnIndex("SerialNumber"));
				String SerialNumberImage = cursor.getString(cursor
						.getColumnIndex("SerialNumberImage"));
				String InvoiceImage = cursor.getString(cursor
						.getColumnIndex("InvoiceImage"));
				String HealthDegree = cursor.getString(cursor
						.getColumnIndex("HealthDegree"));
				String WarrantyTo = cursor.getString(cursor
						.getColumnIndex("WarrantyTo"));
				String SerialNumberImageId = cursor.getString(cursor
						.getColumnIndex("SerialNumberImageId"));
				String InvoiceImageId = cursor.getString(cursor
						.getColumnIndex("InvoiceImageId"));
				String Synchronous = cursor.getString(cursor
						.getColumnIndex("Synchronous"));

				List<ServiceContract> list_ServiceContract = selectServiceContractList(CustomerProductId);
				CustomerProductBrand customerProductBrand = selectProductBrand(CustomerProductId);
				customerProduct = new CustomerProduct();
				customerProduct.setCustomerProductId(CustomerProductId);
				customerProduct.setLastUpdateTime(LastUpdateTime);
				customerProduct.setBrandId(BrandId);
				customerProduct.setItsProductCategoryId(ProductCategoryId);
				customerProduct.setModel(Model);
				customerProduct.setPriceRangeId(PriceRangeId);
				customerProduct.setPurchaseDate(PurchaseDate);
				customerProduct.setSerialNumber(SerialNumber);
				customerProduct.setSerialNumberImage(SerialNumberImage);
				customerProduct.setInvoiceImage(InvoiceImage);
				customerProduct.setHealthDegree(HealthDegree);
				customerProduct.setWarrantyTo(WarrantyTo);
				customerProduct.setServiceContractsData(list_ServiceContract);
				customerProduct.setBrand(customerProductBrand);
				customerProduct.setSerialNumberImageId(SerialNumberImageId);
				customerProduct.setInvoiceImageId(InvoiceImageId);
				customerProduct.setSynchronous(Synchronous);
				customerProduct.setId(Id);

			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return customerProduct;

	}
	/**
	 * 根据ID(id)查询单个产品信息
	 *
	 * @return
	 */
	public CustomerProduct selectCustomerProductById(String Id) {
		// Same lookup as selectCustomerProduct but matched on the id column, whose value arrives
		// as a string; the result is null when nothing matches.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		CustomerProduct customerProduct = null;
		try {
			Cursor cursor = db
					.rawQuery(
							"select * from CustomerProduct where id=?",
							new String[] { Id });
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String CustomerProductId = cursor.getString(cursor
						.getColumnIndex("CustomerProductId"));
				String LastUpdateTime = cursor.getString(cursor
						.getColumnIndex("LastUpdateTime"));
				String BrandId = cursor.getString(cursor
						.getColumnIndex("BrandId"));
				String ProductCategoryId = cursor.getString(cursor
						.getColumnIndex("ProductCategoryId"));
				String Model = cursor.getString(cursor.getColumnIndex("Model"));
				String PriceRangeId = cursor.getString(cursor
						.getColumnIndex("PriceRangeId"));
				String PurchaseDate = cursor.getString(cursor
						.getColumnIndex("PurchaseDate"));
				String SerialNumber = cursor.getString(cursor
						.getColumnIndex("SerialNumber"));
				String SerialNumberImage = cursor.getString(cursor
						.getColumnIndex("SerialNumberImage"));
				String InvoiceImage = cursor.getString(cursor
						.getColumnIndex("InvoiceImage"));
				String HealthDegree = cursor.getString(cursor
						.getColumnIndex("HealthDegree"));
				String WarrantyTo = cursor.getString(cursor
						.getColumnIndex("WarrantyTo"));
				String SerialNumberImageId = cursor.getString(cursor
						.getColumnIndex("SerialNumberImageId"));
				String InvoiceImageId = cursor.getString(cursor
						.getColumnIndex("InvoiceImageId"));
				String Synchronous = cursor.getString(cursor
						.getColumnIndex("Synchronous"));

				List<ServiceContract> list_ServiceContract = selectServiceContractList(CustomerProductId);
				CustomerProductBrand customerProductBrand = selectProductBrand(CustomerProductId);
				customerProduct = new CustomerProduct();
				customerProduct.setId(id);
				customerProduct.setCustomerProductId(CustomerProductId);
				customerProduct.setLastUpdateTime(LastUpdateTime);
				customerProduct.setBrandId(BrandId);
				customerProduct.setItsProductCategoryId(ProductCategoryId);
				customerProduct.setModel(Model);
				customerProduct.setPriceRangeId(PriceRangeId);
				customerProduct.setPurchaseDate(PurchaseDate);
				customerProduct.setSerialNumber(SerialNumber);
				customerProduct.setSerialNumberImage(SerialNumberImage);
				customerProduct.setInvoiceImage(InvoiceImage);
				customerProduct.setHealthDegree(HealthDegree);
				customerProduct.setWarrantyTo(WarrantyTo);
				customerProduct.setServiceContractsData(list_ServiceContract);
				customerProduct.setBrand(customerProductBrand);
				customerProduct.setSerialNumberImageId(SerialNumberImageId);
				customerProduct.setInvoiceImageId(InvoiceImageId);
				customerProduct.setSynchronous(Synchronous);

			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return customerProduct;

	}
	/**
	 * 根据用户产品ID(CustomerProductId)修改单个产品信息
	 * 
	 * @param customerProduct
	 *            用户产品信息
	 */
	public void upDateProduct(CustomerProduct customerProduct) {
		// Rewrites the descriptive columns of the row found by CustomerProductId. The ID is set to
		// its own value, so it never changes here, and CustomerId, Synchronous, the image IDs and
		// all child rows keep their values.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			db.execSQL(
					"update CustomerProduct set CustomerProductId=?,LastUpdateTime=?,"
							+ "BrandId=?,ProductCategoryId=?,Model=?,PriceRangeId=?,PurchaseDate=?,SerialNumber=?,SerialNumberImage=?,"
							+ "InvoiceImage=?,HealthDegree=?,WarrantyTo=? where CustomerProductId=?",
					new String[] { customerProduct.getCustomerProductId(),
							customerProduct.getLastUpdateTime(),
							customerProduct.getBrandId(),
							customerProduct.getItsProductCategoryId(),
							customerProduct.getModel(),
							customerProduct.getPriceRangeId(),
							customerProduct.getPurchaseDate(),
							customerProduct.getSerialNumber(),
							customerProduct.getSerialNumberImage(),
							customerProduct.getInvoiceImage(),
							customerProduct.getHealthDegree(),
							customerProduct.getWarrantyTo(),
							customerProduct.getCustomerProductId() });
		} catch (Exception e) {
			e.printStackTrace();
		}

		db.close();

	}

	/**
	 * 查询保修卡信息
	 * 
	 * @param CustomerProductId
	 *            用户产品ID
	 * @return
	 */
	public List<ServiceContract> selectServiceContractList(
			String CustomerProductId) {
		// All contracts stored under one product ID, in the order the query returns them; the list
		// is empty when there are none or the query fails. The database is closed in finally.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		List<ServiceContract> serviceContracts = new ArrayList<ServiceContract>();
		try {
			Cursor cursor = db
					.rawQuery(
							"select * from ServiceContract where CustomerProductId=?",
							new String[] { CustomerProductId });
			while (cursor.moveToNext()) {
				long ServiecContractId = cursor.getLong(cursor
						.getColumnIndex("ServiecContractId"));
				String Code = cursor.getString(cursor.getColumnIndex("Code"));
				String EffectDate = cursor.getString(cursor
						.getColumnIndex("EffectDate"));
				String ExpireDate = cursor.getString(cursor
						.getColumnIndex("ExpireDate"));
				String ServiceProductId = cursor.getString(cursor
						.getColumnIndex("ServiceProductId"));
				// inseartServiceContractList writes nothing to ProjectHotLineAreaCode, so
				// contracts stored through this class get no value for it from here.
				String ProjectHotLineAreaCode = cursor.getString(cursor
						.getColumnIndex("ProjectHotLineAreaCode"));
				String ProjectHotLineNumber = cursor.getString(cursor
						.getColumnIndex("ProjectHotLineNumber"));
				String Project = cursor
						.getString(cursor.getColumnIndex("Project"));
				String ServiceOptionType = cursor.getString(cursor
						.getColumnIndex("ServiceOptionType"));

				ServiceContract serviceContract = new ServiceContract();

				serviceContract.setServiecContractId(ServiecContractId);
				serviceContract.setCode(Code);
				serviceContract.setEffectDate(EffectDate);
				serviceContract.setExpireDate(ExpireDate);
				serviceContract.setProjectHotLineAreaCode(ProjectHotLineAreaCode);
				serviceContract.setServiceProductId(ServiceProductId);
				serviceContract.setProjectHotLineNumber(ProjectHotLineNumber);
				serviceContract.setProject(Project);
				serviceContract.setServiceOptionType(ServiceOptionType);
				serviceContracts.add(serviceContract);

			}
			cursor.close();
			return serviceContracts;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return serviceContracts;

	}

	/**
	 * 插入产品分銷商信息
	 */
	public void inseartProductBrand(CustomerProductBrand brand,
			String CustomerProductId) {
		// Writes one CustomerProductBrand row keyed by the product ID, then the brand's category
		// if it has one, both under the same CustomerProductId so that selectProductBrand can find
		// them. The database is not closed here.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			ContentValues contentValuesbrand = new ContentValues();
			contentValuesbrand.put("CustomerProductId", CustomerProductId);
			contentValuesbrand.put("Name", brand.getName());
			contentValuesbrand.put("OfficialWebSite", brand.getOfficialWebSite());
			contentValuesbrand.put("Phone ", brand.getPhone());
			db.insert("CustomerProductBrand", null, contentValuesbrand);
			// A null category writes nothing to BrandProductCategory, and
			// selectBrandProductCategory later yields null for this product.
			if (brand.getBrandProductCategory() != null) {
				inseartBrandProductCategory(brand.getBrandProductCategory(), CustomerProductId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores one BrandProductCategory row for the product; selectBrandProductCategory finds it by
	 * CustomerProductId alone, not by the BrandId stored with it.
	 */
	public void inseartBrandProductCategory(BrandProductCategory brandProductCategory,String CustomerProductId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			ContentValues contentValueBrandProductCategory = new ContentValues();
			contentValueBrandProductCategory.put("CustomerProductId", CustomerProductId);
			contentValueBrandProductCategory.put("BrandId",brandProductCategory.getBrandId());
			contentValueBrandProductCategory.put("ProductCategoryId",brandProductCategory.getProductCategoryId());
			contentValueBrandProductCategory.put("PhoneNo",brandProductCategory.getPhoneNo());
			contentValueBrandProductCategory.put("Url",brandProductCategory.getUrl());
			contentValueBrandProductCategory.put("Warranty", brandProductCategory.getWarranty());
			contentValueBrandProductCategory.put("MainPartWarranty", brandProductCategory.getMainPartWarranty());
			db.insert("BrandProductCategory", null, contentValueBrandProductCategory);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 查询产品分銷商信息
	 * 
	 * @param CustomerProductId
	 *            用户产品ID
	 * @return
	 */
	public CustomerProductBrand selectProductBrand(String CustomerProductId) {
		// Builds the brand from the product's CustomerProductBrand row and attaches its category.
		// With several matching rows the last one wins; with none the result is null and no
		// category lookup runs.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		CustomerProductBrand customerProductBrand = null;
		try {
			Cursor cursor = db
					.rawQuery(
							"select * from CustomerProductBrand where CustomerProductId=?",
							new String[] { CustomerProductId });

			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("Name"));
				String OfficialWebSite = cursor.getString(cursor
						.getColumnIndex("OfficialWebSite"));
				String Phone = cursor.getString(cursor.getColumnIndex("Phone"));
				customerProductBrand = new CustomerProductBrand();
				customerProductBrand.setName(name);
				customerProductBrand.setOfficialWebSite(OfficialWebSite);
				customerProductBrand.setPhone(Phone);

				BrandProductCategory brandProductCategory = selectBrandProductCategory(CustomerProductId);
				customerProductBrand.setBrandProductCategory(brandProductCategory);
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return customerProductBrand;

	}
	
	/**
	 * Category for a product: with several matching rows the last one wins, and the result is null
	 * if there is none or the query fails before the first row.
	 */
	public BrandProductCategory selectBrandProductCategory(String CustomerProductId){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		BrandProductCategory brandProductCategory = null;
		try {
			Cursor cursor = db
					.rawQuery(
							"select * from BrandProductCategory where CustomerProductId=?",
							new String[] { CustomerProductId });

			while (cursor.moveToNext()) {
				String BrandId = cursor.getString(cursor.getColumnIndex("BrandId"));
				String ProductCategoryId = cursor.getString(cursor
						.getColumnIndex("ProductCategoryId"));
				String PhoneNo = cursor.getString(cursor.getColumnIndex("PhoneNo"));
				String Url = cursor.getString(cursor.getColumnIndex("Url"));
				String Warranty = cursor.getString(cursor.getColumnIndex("Warranty"));
				String MainPartWarranty = cursor.getString(cursor.getColumnIndex("MainPartWarranty"));
				brandProductCategory  = new BrandProductCategory();
				brandProductCategory.setBrandId(BrandId);
				brandProductCategory.setProductCategoryId(ProductCategoryId);
				brandProductCategory.setPhoneNo(PhoneNo);
				brandProductCategory.setUrl(Url);
				brandProductCategory.setWarranty(Warranty);
				brandProductCategory.setMainPartWarranty(MainPartWarranty);
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return brandProductCategory;
	}
	/**
	 * 删除用户产品信息
	 * @param CustomerProductId
	 */
	public void deleteProductCategoryById(String CustomerProductId){
		// Deletes only the CustomerProduct row; contract, brand and category rows with the same ID
		// remain, unlike in deleteProductByCustomerId. Only SQLException is caught, so other
		// runtime exceptions reach the caller, though finally still closes the database.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			String sql = "delete from CustomerProduct where CustomerProductId=?";
			db.execSQL(sql, new String[]{CustomerProductId});
		} catch (SQLException e) {
			e.printStackTrace();
		}
        finally {
			db.close();
		}
	}
	/**
	 * 删除当前用户产品信息
	 * @param customerid
	 */
	public void deleteProductByCustomerId(String customerid){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			// Removes every product row of the customer, and first their contract and brand rows,
			// so a list stored again does not add them twice. The database is left open here.
			for (String table : PRODUCT_CHILD_TABLES) {
				db.execSQL("delete from " + table + " where CustomerProductId in (select CustomerProductId from CustomerProduct where CustomerId=?)",
						new String[]{customerid});
			}
			// The child deletes above find their rows through a subquery on CustomerProduct, so
			// this parent delete has to come last; if it ran first, the subquery would match
			// nothing and the child rows would remain.
			String sql = "delete from CustomerProduct where CustomerId=?";
			db.execSQL(sql, new String[]{customerid});
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disabled当前产品信息
	 *
	 * @param Disply_Status
	 */
	public void DisabledProductCategory(String Disply_Status, String CustomerProductId){
		// Sets only the Disply_Status column of the product row to the given value; other columns
		// and the child rows are untouched. Only SQLException is caught.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			String sql = "update CustomerProduct set Disply_Status=? where CustomerProductId=?";
			db.execSQL(sql, new String[]{Disply_Status,  CustomerProductId});
		} catch (SQLException e) {
			e.printStackTrace();
		}
		finally {
			db.close();
		}
	}
	
	/**
	 * 根据用户产品ID删除产品信息
	 * @param CustomerProductId
	 */
	public void deleteProductByCustomerProductId(String CustomerProductId){
		// Same statement as deleteProductCategoryById: it removes only the CustomerProduct row and
		// leaves its child rows.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			String sql = "delete from CustomerProduct where CustomerProductId=?";
			db.execSQL(sql, new String[]{CustomerProductId});
		} catch (SQLException e) {
			e.printStackTrace();
		}
        finally {
			db.close();
		}
	}
	/**
	 * 根据分類查詢 数量(用戶類表單)
	 * @return
	 */
	public int selectFormCountProductCategory1Id(String ProductCategory1Id){
		// Counts products across all customers whose ProductCategory1Id equals the argument.
		// COUNT(*) always yields one row, so moveToNext succeeds whenever the query ran, and count
		// stays 0 only if the query throws. The database is not closed.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor c = null;
		int count = 0;
		try {
			c = db.rawQuery("SELECT COUNT(*) FROM CustomerProduct where ProductCategory1Id=?", new String[]{ProductCategory1Id});
			if(c.moveToNext()){
				count = c.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// If rawQuery threw, c is still null and close() throws a NullPointerException; this
			// inner catch prints it so the method still returns 0.
			try {
				c.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return count;
	}
	
	
	/**
	 * 根據分類查詢 数量（用戶類表單） 粗分類
	 * @param ProductCategory2Id
	 * @return
	 */
	public int selectFormCountProductCategory2Id(String ProductCategory2Id){
		// Same count against ProductCategory2Id, with the same one-row result and 0 on failure.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		Cursor c = null;
		int count = 0;
		try {
			c = db.rawQuery("SELECT COUNT(*) FROM CustomerProduct where ProductCategory2Id=?", new String[]{ProductCategory2Id});
			if(c.moveToNext()){
				count = c.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				c.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return count;
	}
	
	/**
	 * 修改產品信息 型號
	 * @param customerProduct
	 * @param Id
	 */
	public void UpdateProduct(CustomerProduct customerProduct,String Id){
		// Changes only Model, PriceRangeId, PurchaseDate and InvoiceImage. The where clause names
		// Id, which SQLite matches to the id column because column names are case-insensitive, so
		// the row is chosen by its local id, unlike in upDateProduct.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			db.execSQL("update CustomerProduct set  Model=?, PriceRangeId=?, PurchaseDate=?, InvoiceImage=? where Id=?",
					new String[]{customerProduct.getModel(),customerProduct.getPriceRangeId(),
				            customerProduct.getPurchaseDate(),customerProduct.getInvoiceImage(),Id});
		} catch (Exception e) {
			e.printStackTrace();
		}
        db.close();
	}
	/**
	 * 指定批量產品發送請求成功以后，修改同步數據
	 * @param Synchronous 0，錯誤，1正確
	 * @param CustomerProductId 返回的0,產品ID
	 * @param Id 與數據庫進行匹配
	 */
	public void UpdateProductSynchronous(String Synchronous,String CustomerProductId,String Id){
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			// The Id argument is compared with the CustomerProductId column, not the id column, so
			// it must hold the row's current product ID. That ID is then replaced with the
			// CustomerProductId argument, in the ServiceContract and brand rows too.
			db.execSQL("update CustomerProduct set  Synchronous=?, CustomerProductId=? where CustomerProductId=?",
					new String[]{Synchronous,CustomerProductId,String.valueOf(Id)});
			// Example: a product saved under CustomerProductId "17", for which the server answers
			// "942". UpdateProductSynchronous("1", "942", "17") sets Synchronous to 1 and the ID
			// to 942 on the product row, then rewrites "17" to "942" in all three child tables. No
			// transaction wraps these statements, so an exception midway leaves the earlier
			// updates applied.
			for (String table : PRODUCT_CHILD_TABLES) {
				db.execSQL("update " + table + " set CustomerProductId=? where CustomerProductId=?",
						new String[]{CustomerProductId,String.valueOf(Id)});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        db.close();
	}
	/**
	 * 注销之前是游客状态
	 * @param customer_id
	 * @param id
	 */
	public void UpdateProductCustomer(String customer_id,int id){
		// Moves one product row, found by its local id, to the given customer. Only CustomerId
		// changes; the child rows need no update because they are keyed by CustomerProductId. The
		// database is not closed here.
		SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
		try {
			// The int id is turned into a string because the bind arguments are passed as a String
			// array.
			db.execSQL("update CustomerProduct set  CustomerId=? where id=?",
					new String[]{customer_id,String.valueOf(id)});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
