/*
 * Keeps the locally cached customer record and the auto-login marker in SQLite, using the helper
 * and lookup methods inherited from BaseDao. Login is persisted by inserting a customer row with
 * inseartCustomer and a CustomerId into the DriectLogin table with insertCustomerLoginStatus.
 * getCustomerLoginStatus and getCustomerId then read that table, and selectCustomerByCustomerId
 * rebuilds the Customer together with its Contract rows. The update methods rewrite single columns
 * or groups of columns keyed by CustomerId, and deleteCustomerLoginStatus empties DriectLogin so
 * that later status checks report logged out.
 */
package com.torvaren.homeapp.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.torvaren.homeapp.bean.Contract;
import com.torvaren.homeapp.bean.Customer;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相关
 * 
 */
public class T_CustomerDao extends BaseDao {

	private Context mContext;

	public T_CustomerDao(Context context) {
		super(context);
		this.mContext = context;
	}

	public void inseartCustomer(Customer customerinfo, Context context) {
		// A row whose CustomerId already exists is left untouched, so calling this again with
		// changed data does not update it; use updateUseInfoById for that.
		boolean isexist = isExistByField("Customer", "CustomerId",
				customerinfo.getCustomerId());
		if (!isexist) {
			SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Name", customerinfo.getName());
			values.put("Moblie", customerinfo.getMobile());
			values.put("Password", customerinfo.getPassword());
			values.put(
					"Account",
					TextUtils.isEmpty(customerinfo.getEmail()) ? customerinfo
							.getAccount() : customerinfo.getEmail());
			values.put("CustomerId", customerinfo.getCustomerId());
			values.put("Birthday", customerinfo.getBirthDay());
			values.put("Email", customerinfo.getEmail());
			// The flag is stored as the text "true" or "false", the same format String.valueOf
			// produces in updateUseInfoById.
			if (customerinfo.isIsVip()) {
				values.put("IsVip", "true");
			} else {
				values.put("IsVip", "false");
			}
			values.put("ProvinceId", customerinfo.getProvinceId());
			values.put("CityId", customerinfo.getCityId());
			values.put("CountyId", customerinfo.getCountyId());
			values.put("AddressDescription",
					customerinfo.getAddressDescription());
			values.put("Experience", customerinfo.getExperience());
			database.insert("Customer", null, values);
			database.close();

		}
	}

	/**
	 * 查询用户信息
	 */
	public Customer selectCustomerByCustomerId(String CustomerId) {

		SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();

		Customer customer = null;

		Cursor cursor = null;
		try {
			// If several rows share the CustomerId, each pass overwrites customer, so the last row
			// wins; with no rows the method returns null.
			cursor = database.rawQuery(
					"select * from Customer where CustomerId=?",
					new String[] { CustomerId });

			while (cursor.moveToNext()) {
				String AddressDescription = cursor.getString(cursor
						.getColumnIndex("AddressDescription"));
				String BirthDay = cursor.getString(cursor
						.getColumnIndex("Birthday"));
				String CityId = cursor
						.getString(cursor.getColumnIndex("CityId"));
				String CountyId = cursor.getString(cursor
						.getColumnIndex("CountyId"));
				String customerid = cursor.getString(cursor
						.getColumnIndex("CustomerId"));
				String Email = cursor
						.getString(cursor.getColumnIndex("Email"));
				String Account = cursor.getString(cursor
						.getColumnIndex("Account"));
				String Name = cursor.getString(cursor.getColumnIndex("Name"));
				String Moblie = cursor
						.getString(cursor.getColumnIndex("Moblie"));
				String Vip = cursor.getString(cursor.getColumnIndex("IsVip"));
				String ProvinceId = cursor.getString(cursor
						.getColumnIndex("ProvinceId"));
				String Experience = cursor.getString(cursor
						.getColumnIndex("Experience"));

				// access_token and expires_in are only filled in by bindUserInfoByid, so they read
				// as null until that has run for this customer.
				String access_token = cursor.getString(cursor
						.getColumnIndex("access_token"));
				String expires_in = cursor.getString(cursor
						.getColumnIndex("expires_in"));

				customer = new Customer();
				customer.setAddressDescription(AddressDescription);
				customer.setBirthDay(BirthDay);
				customer.setCityId(CityId);
				customer.setMobile(Moblie);
				customer.setCountyId(CountyId);
				customer.setCustomerId(customerid);
				customer.setEmail(Email);
				customer.setAccount(Account);
				customer.setName(Name);
				customer.setProvinceId(ProvinceId);
				customer.setExperience(Experience);

				customer.setAccess_token(access_token);
				customer.setExpires_in(expires_in);

				customer.setVip(Vip);

				// Contracts are looked up by the CustomerId argument, not the value read from the
				// row.
				customer.setContracts(selectContractsList(CustomerId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The close is wrapped because cursor stays null when rawQuery throws, and close would
			// then raise a NullPointerException.
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return customer;
	}

	/**
	 * 查询用户合同列表
	 */
	public List<Contract> selectContractsList(String CustomerId) {

		SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();

		// An unknown CustomerId yields an empty list rather than null.
		Cursor cursor = database.query("Contract", null, "CustomerId=?",
				new String[] { CustomerId }, null, null, null);

		List<Contract> list_contracts = new ArrayList<Contract>();
		while (cursor.moveToNext()) {
			String ContractId = cursor.getString(cursor
					.getColumnIndex("ContractId"));
			String CustomerProductId = cursor.getString(cursor
					.getColumnIndex("CustomerProductId"));
			String Period = cursor.getString(cursor.getColumnIndex("Period"));
			String BrandId = cursor
					.getString(cursor.getColumnIndex("BrandId"));
			// The columns ProductCategoryoneId and ProductCategorytwoId map to the bean's
			// ProductCategory1Id and ProductCategory2Id.
			String ProductCategory1Id = cursor.getString(cursor
					.getColumnIndex("ProductCategoryoneId"));
			String ProductCategory2Id = cursor.getString(cursor
					.getColumnIndex("ProductCategorytwoId"));
			String Model = cursor.getString(cursor.getColumnIndex("Model"));
			String Project = cursor.getString(cursor.getColumnIndex("Project"));
			String ProjectHotLineNumber = cursor.getString(cursor
					.getColumnIndex("ProjectHotLineNumber"));

			Contract contract = new Contract();
			contract.setContractId(ContractId);
			contract.setCustomerProductId(CustomerProductId);
			contract.setPeriod(Period);
			contract.setBrandId(BrandId);
			contract.setProductCategory1Id(ProductCategory1Id);
			contract.setProductCategory2Id(ProductCategory2Id);
			contract.setModel(Model);
			contract.setProject(Project);
			contract.setProjectHotLineNumber(ProjectHotLineNumber);

			list_contracts.add(contract);
		}
		cursor.close();

		return list_contracts;
	}

	/**
	 * 判断自动登录状态
	 */
	public boolean getCustomerLoginStatus() {
		// The result depends only on whether DriectLogin has any rows; the query below reads
		// CustomerId but does not change isLogin.
		int count = this.selectFormCount("DriectLogin");
		boolean isLogin = false;
		if (count != 0) {
			isLogin = true;
		} else {
			return isLogin;
		}
		Cursor cursor = null;
		try {
			SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
			cursor = database.rawQuery("select * from DriectLogin", null);
			while (cursor.moveToNext()) {
				cursor.getString(cursor.getColumnIndex("CustomerId"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isLogin;
	}

	/**
	 * 获取用户Id
	 */
	public String getCustomerId() {
		// Returns an empty string when DriectLogin has no rows, and the last row's CustomerId when
		// it has several.
		String CustomerId = "";
		int count = this.selectFormCount("DriectLogin");
		if (count != 0) {
			Cursor cursor = null;
			try {
				SQLiteDatabase database = this.dbOpenHelper
						.getWritableDatabase();
				cursor = database.rawQuery("select * from DriectLogin", null);
				while (cursor.moveToNext()) {
					CustomerId = cursor.getString(cursor
							.getColumnIndex("CustomerId"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return CustomerId;
	}

	public void insertCustomerLoginStatus(String CustomerId) {
		// Skipping an existing CustomerId keeps one DriectLogin row per customer.
		boolean isExist = isExistByField("DriectLogin", "CustomerId",
				CustomerId);
		if (!isExist) {
			SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("CustomerId", CustomerId);
				database.insert("DriectLogin", null, values);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			database.close();
		}
	}

	/**
	 * 清除自动登录状态
	 */
	public void deleteCustomerLoginStatus() {
		SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
		try {
			// Removes every row, so afterwards getCustomerLoginStatus returns false and
			// getCustomerId returns an empty string.
			database.execSQL("delete from DriectLogin");
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除用户数据
	 * 
	 * @param customerId
	 */
	public void deleteCustomer(String customerId) {
		SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
		try {
			database.execSQL("delete from Customer where CustomerId=?",
					new String[] { customerId });
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新经验值
	 * 
	 * @param customerId
	 * @param experience
	 */
	public void updateExperience(String customerId, String experience) {
		SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
		try {
			// The experience value is bound as text.
			database.execSQL("update Customer set Experience=? where CustomerId=?",
					new String[] { experience,
							customerId });
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 编辑用户信息
	 * 
	 * @param Id
	 * @param customerinfo
	 */
	public void updateUseInfoById(Context context, String Id,
			Customer customerinfo) {
		SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();

		try {
			String Name = customerinfo.getName();
			String Email = customerinfo.getEmail();
			String Mobile = customerinfo.getMobile();
			String ProvinceId = customerinfo.getProvinceId();
			String CityId = customerinfo.getCityId();
			String CountyId = customerinfo.getCountyId();
			String AddressDescription = customerinfo.getAddressDescription();
			String BirthDay = customerinfo.getBirthDay();
			String isVip = String.valueOf(customerinfo.isIsVip());
			String Experience;
			// An empty or null experience is written as "0" so the column never receives an empty
			// value from this method.
			if (TextUtils.isEmpty(customerinfo.getExperience())) {
				Experience = "0";
			} else {
				Experience = customerinfo.getExperience();
			}

			// SQLite column names are case-insensitive, so BirthDay here targets the Birthday
			// column written on insert. Password, Account and the token columns are not touched,
			// and any exception, including a null customerinfo, is only logged.
			database.execSQL(
					"update Customer set Name=?,Email=?,Moblie=?,ProvinceId=?,CityId=?,CountyId=?,AddressDescription=?,BirthDay=?,Experience=?,IsVip=? where CustomerId=?",
					new String[] { Name, Email, Mobile, ProvinceId, CityId,
							CountyId, AddressDescription, BirthDay, Experience,
							isVip, Id });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 用户绑定信息
	 * 
	 * @param CustomerId
	 * @param access_token
	 * @param expires_in
	 */
	public void bindUserInfoByid(Context context, String CustomerId,
			String access_token, String expires_in) {
		SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
		try {
			// Writes the token pair that selectCustomerByCustomerId later copies onto the
			// Customer.
			database.execSQL(
					"update Customer set access_token=?,expires_in=? where CustomerId=?",
					new String[] { access_token, expires_in, CustomerId });
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户登录修改密码
	 * 
	 * @param Id
	 * @param customerinfo
	 */
	public void updateUsePasswordById(Context context, String Id,
			Customer customerinfo) {
		SQLiteDatabase database = this.dbOpenHelper.getWritableDatabase();
		try {
			// Surrounding whitespace is trimmed before storing. A null password throws a
			// NullPointerException that escapes, because only SQLException is caught.
			String Password = customerinfo.getPassword().trim();
			database.execSQL(
					"update Customer set Password=? where CustomerId=?",
					new String[] { Password, Id });
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询用户表数据是否存在
	 * 
	 * @param ID
	 */
	public boolean queryByRow(String ID) {

		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();

		Cursor cursor = null;
		try {
			// This reads the person table, not Customer. It returns true when at least one row
			// matches and false when none matches or the query throws; the finally block still
			// closes the cursor after either return.
			cursor = database.rawQuery(
					"select * from person where CustomerId=?",
					new String[] { ID });
			if (cursor != null && cursor.moveToFirst()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
