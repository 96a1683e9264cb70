/*
 * Works out which backup-device group a product's key path belongs to, then fills three
 * LinearLayouts for that group with service-item rows, rights rows and description rows. The
 * constructor loads each group's category names and item labels from string-array resources once.
 * The is_* checks look up each category name through T_ProductCategoryDao and test its row id
 * against the key path, and the caller then runs the matching init*Data method. Every init method
 * clears its layout before adding views, so calling it again replaces the rows instead of stacking
 * them. The rights and description methods tint the even-indexed rows they handle with the #fce5d1
 * background.
 */
package com.torvaren.homeapp.business;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.common.RightsMappingData;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.utils.KeyPathUtil;
import com.torvaren.homeapp.widget.RightsspecifyView;
import com.torvaren.homeapp.widget.ServiceRightView;

/**
 * Needs a Context for resources and string lookups, and a WindowManager that is handed to every
 * ServiceRightView it builds.
 */
public class MyElectronicsDetialBusiness {

	private Context context;
	/**
	 * Built from the constructor's context and used only by the is_* lookups, one query per
	 * category name per call.
	 */
	private T_ProductCategoryDao t_ProductCategoryDao;
	/**
	 * Only passed on to ServiceRightView constructors.
	 */
	private WindowManager windowManager;
	// 备机产品的各类数组
	public String[] Phone_Class = null;// 手机备用机
	public String[] Largehouseholdappliances_Class = null;// 大家电及IT数码备用机
	/**
	 * Within this class only index 0 is read, by isIcBoxClass.
	 */
	public String[] IcBox_Class = null;// Icbox备用机
	public String[] SmallhouseholdelectricalappliancesClass = null;// 小家电备用机
	// 产品各类备份机型的服务权益
	private String[] Phone_Classitem = null;
	private String[] Largehouseholdappliances_Classitem = null;
	private String[] Largehouseholdappliances_ClassIcboxitem = null;
	private String[] Smallargehouseholdappliances_Classitem = null;

	public MyElectronicsDetialBusiness(Context mContext, WindowManager windowManager) {
		context = mContext;
		t_ProductCategoryDao = new T_ProductCategoryDao(mContext);
		this.windowManager = windowManager;
		// All arrays are read here once, so resource changes after construction are not picked up
		// by this instance.
		Phone_Class = context.getResources().getStringArray(R.array.Phone_Class);
		Largehouseholdappliances_Class = context.getResources().getStringArray(R.array.Largehouseholdappliances_Class);
		IcBox_Class = context.getResources().getStringArray(R.array.IcBox_Class);
		SmallhouseholdelectricalappliancesClass = context.getResources().getStringArray(R.array.SmallhouseholdelectricalappliancesClass);
		// 产品各类备份机型的服务权益
		Phone_Classitem = context.getResources().getStringArray(R.array.Phone_Classitem);
		Largehouseholdappliances_Classitem = context.getResources().getStringArray(R.array.Largehouseholdappliances_Classitem);
		Largehouseholdappliances_ClassIcboxitem = context.getResources().getStringArray(R.array.Largehouseholdappliances_ClassIcboxitem);
		Smallargehouseholdappliances_Classitem = context.getResources().getStringArray(R.array.Smallargehouseholdappliances_Classitem);
	}

	/**
	 * True as soon as the row id of any listed phone category is one of keypath's ids; an empty
	 * Phone_Class array gives false.
	 */
	public boolean is_PhoneClass(String keypath) {
		boolean is_PhoneClass = false;
		for (int i = 0; i < Phone_Class.length; i++) {
			ItsProductCategoryInfo itsProductCategoryInfo = t_ProductCategoryDao.selectItsProductCategoryInfoByName(Phone_Class[i]);
			// The row id is turned into a string by appending ""; the loop stops at the first
			// match, so later names are not queried.
			if (KeyPathUtil.isconcatKeypath(keypath, itsProductCategoryInfo.getRow_id() + "")) {
				is_PhoneClass = true;
				break;
			}
		}
		return is_PhoneClass;
	}

	/**
	 * Same scan as is_PhoneClass over the large-appliance names; no match, or an empty array,
	 * returns false.
	 */
	public boolean is_Largehouseholdappliances_Class(String keypath) {
		boolean is_Largehouseholdappliances_Class = false;
		for (int i = 0; i < Largehouseholdappliances_Class.length; i++) {
			ItsProductCategoryInfo itsProductCategoryInfo = t_ProductCategoryDao.selectItsProductCategoryInfoByName(Largehouseholdappliances_Class[i]);
			if (KeyPathUtil.isconcatKeypath(keypath, itsProductCategoryInfo.getRow_id() + "")) {
				is_Largehouseholdappliances_Class = true;
				break;
			}
		}
		return is_Largehouseholdappliances_Class;
	}

	/**
	 * Same first-match scan over the small-appliance names.
	 */
	public boolean isSmallhouseholdelectricalappliancesClass(String keypath) {
		boolean isSmallhouseholdelectricalappliancesClass = false;
		for (int i = 0; i < SmallhouseholdelectricalappliancesClass.length; i++) {
			ItsProductCategoryInfo itsProductCategoryInfo = t_ProductCategoryDao.selectItsProductCategoryInfoByName(SmallhouseholdelectricalappliancesClass[i]);
			if (KeyPathUtil.isconcatKeypath(keypath, itsProductCategoryInfo.getRow_id() + "")) {
				isSmallhouseholdelectricalappliancesClass = true;
				break;
			}

		}
		return isSmallhouseholdelectricalappliancesClass;

	}

	// 只有默认选择的是Icbox的的才有Icbox
	public boolean isIcBoxClass(String keypath) {
		boolean is_IcBox_Class = false;
		// Reads only the first IcBox name, so an empty IcBox_Class array throws
		// ArrayIndexOutOfBoundsException here.
		ItsProductCategoryInfo itsProductCategoryInfo = t_ProductCategoryDao.selectItsProductCategoryInfoByName(IcBox_Class[0]);
		if (KeyPathUtil.isconcatKeypath(keypath, itsProductCategoryInfo.getRow_id() + "")) {
			is_IcBox_Class = true;
		}
		return is_IcBox_Class;
	}

	/**
	 * Fills the item, rights and description columns in that order; each call clears only its own
	 * layout.
	 */
	public void initPhoneClassData(LinearLayout layout_one, LinearLayout layout_two, LinearLayout layout_three) {
		initPhoneClassDataPrivilegeServiceItem(layout_one);
		initPhoneClassDataPrivilegeServiceItemRights(layout_two);
		initPhoneClassDataServices_Specify(layout_three);
	}

	public void initLargehouseholdappliances_ClassData(LinearLayout layout_one, LinearLayout layout_two, LinearLayout layout_three) {
		initLargehouseholdappliances_ClassDataServiceItem(layout_one);
		initLargehouseholdappliances_ClassDataRights(layout_two);
		initLargehouseholdappliances_ClassDataSpecify(layout_three);
	}

	public void initSmallhouseholdelectricalappliancesClassData(LinearLayout layout_one, LinearLayout layout_two, LinearLayout layout_three) {
		initSmallhouseholdappliances_ClassServiceItem(layout_one);
		initSmallhouseholdappliances_ClassRights(layout_two);
		initSmallhouseholdappliances_ClassSpecify(layout_three);
	}

	/**
	 * Uses the IcBox item array, which adds a third row (index 2) with its own icon, on top of the
	 * large-appliance rows.
	 */
	public void initLargehousehodleappliances_ClassIcbox(LinearLayout layout_one, LinearLayout layout_two, LinearLayout layout_three) {
		initLargehouseholdappliances_ClassDataIcboxServiceItem(layout_one);
		initLargehouseholdappliances_ClassDataIcboxRights(layout_two);
		initLargehouseholdappliances_ClassDataIcboxSpecify(layout_three);
	}

	/**
	 * Fills only the rights and description columns; the service-item column is filled separately
	 * by initPrivilegerightsServiceItem with the same ids.
	 */
	public void initPrivilegeright_ClassData(LinearLayout layout_two, LinearLayout layout_three, String[] ServiceOptionType) {
		initPrivilegerightsServiceItemServiceRights(layout_two, ServiceOptionType);
		initPrivilegerights_Specify(layout_three, ServiceOptionType);
	}

	//服务项目
	public void initPrivilegerightsServiceItem(LinearLayout layout, String[] ServiceOptionType) {
		layout.removeAllViews();
		// A new RightsMappingData is built on every call and maps each numeric right id to its
		// name and detail text.
		RightsMappingData rightsMappingData = new RightsMappingData(context);
		for (int i = 0; i < ServiceOptionType.length; i++) {
			
			ServiceRightView serviceRightView = new ServiceRightView(context,windowManager);
			// Each entry must be a decimal id: "3" gives getRightsDataById(3).getRightsName(),
			// while a non-numeric entry throws NumberFormatException and stops the loop, leaving
			// only the rows added so far.
			serviceRightView.setService_rights_Text(rightsMappingData
					.getRightsDataById(Integer.parseInt(ServiceOptionType[i]))
					.getRightsName());
			// The icon is found by name, so id "3" needs a drawable called rights3;
			// Resources.getIdentifier returns 0 when no such drawable exists.
			int resId = context.getResources().getIdentifier("rights" + ServiceOptionType[i], "drawable",context.getPackageName());
			serviceRightView.setServiceRightIcon(resId);
			layout.addView(serviceRightView);
		}
	}
	// 服务权益
	public void initPrivilegerightsServiceItemServiceRights(LinearLayout layout, String[] ServiceOptionType) {
		layout.removeAllViews();
		RightsMappingData rightsMappingData = new RightsMappingData(context);
		for (int i = 0; i < ServiceOptionType.length; i++) {
			
			ServiceRightView serviceRightView = new ServiceRightView(context,windowManager);
			serviceRightView.setService_rights_Text(rightsMappingData
					.getRightsDataById(Integer.parseInt(ServiceOptionType[i])).getRightsName());
			int resId = context.getResources().getIdentifier("rights"+ ServiceOptionType[i], "drawable",context.getPackageName());
			serviceRightView.setServiceRightIcon(resId);
			// (i+1)%2 is non-zero for even i: i=0 gives 1 and is tinted, i=1 gives 0 and is not,
			// so rows 1, 3 and 5 get the tint.
			if ((i+1)%2!=0) {
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			layout.addView(serviceRightView);
		}
	}
	//具体描述
	public void initPrivilegerights_Specify(LinearLayout layout,
			String[] ServiceOptionType) {
		layout.removeAllViews();
		RightsMappingData rightsMappingData = new RightsMappingData(context);
		for (int i = 0; i < ServiceOptionType.length; i++) {
			RightsspecifyView rightsspecifyView =new RightsspecifyView(context);
			// Same id mapping as the rights column, but it shows getRightsDetial, so row i here
			// describes row i there.
			rightsspecifyView.setData(rightsMappingData
					.getRightsDataById(Integer.parseInt(ServiceOptionType[i])).getRightsDetial());
			if ((i+1)%2!=0) {
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			layout.addView(rightsspecifyView);
		}
	}

	// 手机类备用机服务项目
	public void initPhoneClassDataPrivilegeServiceItem(LinearLayout layout) {
		layout.removeAllViews();
		// Icons are chosen by position for indexes 0 to 4; a sixth or later label still gets its
		// text but no icon.
		for (int i = 0; i < Phone_Classitem.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(context,
					windowManager);
			serviceRightView.setService_rights_Text(Phone_Classitem[i]);
			if (i == 0) {
				serviceRightView
						.setServiceRightIcon(R.drawable.a_new_machine_n);
			}
			if (i == 1) {
				serviceRightView
						.setServiceRightIcon(R.drawable.jiuxiumianyunfei_n);
			}
			if (i == 2) {
				serviceRightView
						.setServiceRightIcon(R.drawable.limite_repair_n);
			}
			if (i == 3) {
				serviceRightView
						.setServiceRightIcon(R.drawable.changed_repair_n);
			}
			if (i == 4) {
				serviceRightView
						.setServiceRightIcon(R.drawable.accident_protection_n);
			}
			layout.addView(serviceRightView);
		}
	}
	// 手机类备用机服务权益
	public void initPhoneClassDataPrivilegeServiceItemRights(
			LinearLayout layout) {
		layout.removeAllViews();
		for (int i = 0; i < Phone_Classitem.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(context,
					windowManager);
			serviceRightView.setService_rights_Text(Phone_Classitem[i]);
			if (i == 0) {
				serviceRightView
						.setServiceRightIcon(R.drawable.a_new_machine_n);
				// Indexes 0, 2 and 4 are tinted, matching the striping of the description column
				// built next.
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 1) {
				serviceRightView
						.setServiceRightIcon(R.drawable.jiuxiumianyunfei_n);

			}
			if (i == 2) {
				serviceRightView
						.setServiceRightIcon(R.drawable.limite_repair_n);
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 3) {
				serviceRightView
						.setServiceRightIcon(R.drawable.changed_repair_n);
			}
			if (i == 4) {
				serviceRightView
						.setServiceRightIcon(R.drawable.accident_protection_n);
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			layout.addView(serviceRightView);
		}
	}

	// 手机类备用机服务具体描述
	public void initPhoneClassDataServices_Specify(LinearLayout layout) {
		layout.removeAllViews();
		// The number of rows follows Phone_Classitem's length, but the text comes from fixed
		// string resources for indexes 0 to 5; any index past 5 adds a view with no data set.
		for (int i = 0; i < Phone_Classitem.length; i++) {
			RightsspecifyView rightsspecifyView = new RightsspecifyView(context);
			if (i == 0) {
				rightsspecifyView
						.setData(context
								.getString(R.string.replacement_machine_rights));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 1) {
				rightsspecifyView.setData(context
						.getString(R.string.repair_package_email));
			}
			if (i == 2) {
				rightsspecifyView.setData(context
						.getString(R.string.repair_limite_days));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 3) {
				rightsspecifyView
						.setData(context.getString(R.string.repair_change));
			}
			if (i == 4) {
				rightsspecifyView.setData(context
						.getString(R.string.accidental_warranty));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 5) {
				rightsspecifyView.setData(context.getString(R.string.warranty));
			}
			layout.addView(rightsspecifyView);
		}
	}

	// 大家电及IT 服务项目
	public void initLargehouseholdappliances_ClassDataServiceItem(
			LinearLayout layout) {
		layout.removeAllViews();
		// Only indexes 0 and 1 get icons; later labels are shown without one.
		for (int i = 0; i < Largehouseholdappliances_Classitem.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(context,
					windowManager);
			serviceRightView
					.setService_rights_Text(Largehouseholdappliances_Classitem[i]);
			if (i == 0) {
				serviceRightView
						.setServiceRightIcon(R.drawable.no_reason_to_warranty_n);
			}
			if (i == 1) {
				serviceRightView
						.setServiceRightIcon(R.drawable.a_new_machine_n);
			}
			layout.addView(serviceRightView);
		}
	}

	// Icbox 服务项目
	public void initLargehouseholdappliances_ClassDataIcboxServiceItem(
			LinearLayout layout) {
		layout.removeAllViews();

		// Three icons are assigned, for indexes 0 to 2; the third uses the food_compensation_n
		// drawable.
		for (int i = 0; i < Largehouseholdappliances_ClassIcboxitem.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(context,
					windowManager);
			serviceRightView
					.setService_rights_Text(Largehouseholdappliances_ClassIcboxitem[i]);
			if (i == 0) {
				serviceRightView
						.setServiceRightIcon(R.drawable.no_reason_to_warranty_n);
			}
			if (i == 1) {
				serviceRightView
						.setServiceRightIcon(R.drawable.a_new_machine_n);
			}
			if (i == 2) {
				serviceRightView
						.setServiceRightIcon(R.drawable.food_compensation_n);
			}
			layout.addView(serviceRightView);
		}
	}

	// 大家电及IT 服务权益
	public void initLargehouseholdappliances_ClassDataRights(LinearLayout layout) {
		layout.removeAllViews();
		for (int i = 0; i < Largehouseholdappliances_Classitem.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(context,
					windowManager);
			serviceRightView
					.setService_rights_Text(Largehouseholdappliances_Classitem[i]);
			if (i == 0) {
				serviceRightView
						.setServiceRightIcon(R.drawable.no_reason_to_warranty_n);
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 1) {
				serviceRightView
						.setServiceRightIcon(R.drawable.a_new_machine_n);
			}
			// Index 2 is tinted but given no icon, so the third row shows only its label.
			if (i == 2)

			{
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			layout.addView(serviceRightView);
		}
	}

	// ICbox 服务权益
	public void initLargehouseholdappliances_ClassDataIcboxRights(
			LinearLayout layout) {
		layout.removeAllViews();

		for (int i = 0; i < Largehouseholdappliances_ClassIcboxitem.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(context,
					windowManager);
			serviceRightView
					.setService_rights_Text(Largehouseholdappliances_ClassIcboxitem[i]);
			if (i == 0) {
				serviceRightView
						.setServiceRightIcon(R.drawable.no_reason_to_warranty_n);
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 1) {
				serviceRightView
						.setServiceRightIcon(R.drawable.a_new_machine_n);
			}
			if (i == 2)

			{
				serviceRightView
						.setServiceRightIcon(R.drawable.food_compensation_n);
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			layout.addView(serviceRightView);
		}
	}

	// Icbox 具体描述
	public void initLargehouseholdappliances_ClassDataIcboxSpecify(
			LinearLayout layout) {
		layout.removeAllViews();

		// Description texts are assigned by position for indexes 0 to 3, with 0 and 2 tinted to
		// line up with the IcBox rights rows.
		for (int i = 0; i < Largehouseholdappliances_ClassIcboxitem.length; i++) {
			RightsspecifyView rightsspecifyView = new RightsspecifyView(context);
			if (i == 0) {
				rightsspecifyView.setData(context
						.getString(R.string.no_porblem_repair));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 1) {
				rightsspecifyView.setData(context
						.getString(R.string.substantial_compensation));

			}
			if (i == 2) {
				rightsspecifyView.setData(context.getString(R.string.repair_change));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 3) {
				rightsspecifyView.setData(context.getString(R.string.warranty));
			}
			layout.addView(rightsspecifyView);
		}
	}

	// 大家电 IT 具体描述
	public void initLargehouseholdappliances_ClassDataSpecify(
			LinearLayout layout) {
		layout.removeAllViews();

		// Three fixed descriptions for indexes 0 to 2; a longer item array adds rows with no data
		// set.
		for (int i = 0; i < Largehouseholdappliances_Classitem.length; i++) {
			RightsspecifyView rightsspecifyView = new RightsspecifyView(context);
			if (i == 0) {
				rightsspecifyView.setData(context
						.getString(R.string.no_porblem_repair));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));

			}
			if (i == 1) {
				rightsspecifyView.setData(context.getString(R.string.repair_change));

			}
			if (i == 2) {
				rightsspecifyView.setData(context.getString(R.string.warranty));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			layout.addView(rightsspecifyView);
		}
	}

	// 小家电服务项目
	public void initSmallhouseholdappliances_ClassServiceItem(
			LinearLayout layout) {
		layout.removeAllViews();

		// Icons are assigned for indexes 0 to 3; a fifth label appears without an icon.
		for (int i = 0; i < Smallargehouseholdappliances_Classitem.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(context,
					windowManager);
			serviceRightView
					.setService_rights_Text(Smallargehouseholdappliances_Classitem[i]);
			if (i == 0) {
				serviceRightView
						.setServiceRightIcon(R.drawable.a_new_machine_n);
			}
			if (i == 1) {
				serviceRightView
						.setServiceRightIcon(R.drawable.jiuxiumianyunfei_n);

			}
			if (i == 2) {
				serviceRightView
						.setServiceRightIcon(R.drawable.limite_repair_n);
			}
			if (i == 3) {
				serviceRightView
						.setServiceRightIcon(R.drawable.changed_repair_n);
			}

			layout.addView(serviceRightView);
		}
	}

	// 小家电 服务权益
	public void initSmallhouseholdappliances_ClassRights(LinearLayout layout) {
		layout.removeAllViews();

		for (int i = 0; i < Smallargehouseholdappliances_Classitem.length; i++) {
			ServiceRightView serviceRightView = new ServiceRightView(context,
					windowManager);
			serviceRightView
					.setService_rights_Text(Smallargehouseholdappliances_Classitem[i]);
			if (i == 0) {
				serviceRightView
						.setServiceRightIcon(R.drawable.a_new_machine_n);
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 1) {
				serviceRightView
						.setServiceRightIcon(R.drawable.jiuxiumianyunfei_n);

			}
			if (i == 2) {
				serviceRightView
						.setServiceRightIcon(R.drawable.limite_repair_n);
				serviceRightView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 3) {
				serviceRightView
						.setServiceRightIcon(R.drawable.changed_repair_n);
			}
			// Index 4 gets the tint but no icon, which keeps the striping in line with the fifth
			// description row.
			if (i == 4) {
				serviceRightView
						.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			layout.addView(serviceRightView);
		}
	}

	// 小家电 服务具体描述
	public void initSmallhouseholdappliances_ClassSpecify(LinearLayout layout) {
		layout.removeAllViews();
		// Texts for indexes 0 to 4 come from string resources; indexes 0, 2 and 4 are tinted like
		// the rights column.
		for (int i = 0; i < Smallargehouseholdappliances_Classitem.length; i++) {
			RightsspecifyView rightsspecifyView = new RightsspecifyView(context);
			if (i == 0) {
				rightsspecifyView
						.setData(context
								.getString(R.string.replacement_machine_rights));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 1) {
				rightsspecifyView.setData(context
						.getString(R.string.repair_package_email));

			}
			if (i == 2) {
				rightsspecifyView.setData(context
						.getString(R.string.repair_limite_days));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			if (i == 3) {
				rightsspecifyView
						.setData(context.getString(R.string.repair_change));
			}
			if (i == 4) {
				rightsspecifyView.setData(context.getString(R.string.warranty));
				rightsspecifyView.setBackgroundColor(Color.parseColor("#fce5d1"));
			}
			layout.addView(rightsspecifyView);
		}
	}
}
