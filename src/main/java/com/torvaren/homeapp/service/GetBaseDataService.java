/*
 * Brings three local tables up to date with the server, holding ItsProductCategoryInfo, BrandInfo
 * and BrandProductCategoryMapping rows, by sending one incremental GET request per table from
 * onHandleIntent. Each request carries that table's stored last update time, and its response
 * arrives through a different inherited listener: taskListener feeds handleJson01 for categories,
 * taskListener03 feeds handleJson03 for brands, and taskListener02 feeds handleJson02 for
 * mappings. Each handler parses the JSON into a list of beans, joins their row ids into a
 * comma-separated string, and passes both to the DAO's inseart method. The handlers use the three
 * DAO fields, which onHandleIntent assigns before sending any request.
 */
package com.torvaren.homeapp.service;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.torvaren.homeapp.ProjectApplication;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.BrandProductCategoryMapping;
import com.torvaren.homeapp.bean.ItsProductCategoryInfo;
import com.torvaren.homeapp.common.Urls;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_BrandProductCategoryMappingDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;
import com.torvaren.homeapp.http.HttpRequest;
import com.torvaren.homeapp.http.HttpRequestParamManager;
import com.torvaren.homeapp.utils.DateUtil;
import com.torvaren.homeapp.utils.GsonJsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GetBaseDataService extends BaseService {

	private T_BrandDao t_BrandDao;

	private T_BrandProductCategoryMappingDao t_BrandProductCategoryMappingDao;

	private T_ProductCategoryDao t_ProductCategoryDao;

	@Override
	protected void onHandleIntent(Intent intent) {
		// The DAOs come from the shared ProjectApplication.dbManager and are assigned again on
		// every intent.
		t_BrandDao = ProjectApplication.dbManager.getT_BrandDao();
		t_BrandProductCategoryMappingDao = ProjectApplication.dbManager
				.getT_BrandProductCategoryMappingDao();
		t_ProductCategoryDao = ProjectApplication.dbManager
				.getT_ProductCategoryDao();
		// Requests go out in the order categories, brands, mappings, and each key passed to
		// selectLastUpdateTime is the simple name of the bean type stored in that table.
		sendGetItsProductCategoryInfoRequest(t_ProductCategoryDao
				.selectLastUpdateTime("ItsProductCategoryInfo"));

		sendGetItsBrandInfoRequest(t_BrandDao.selectLastUpdateTime("BrandInfo"));

		sendGetBrandItsProductCategoryInfoRequest(t_BrandProductCategoryMappingDao
				.selectLastUpdateTime("BrandProductCategoryMapping"));
	}

	/**
	 * 获取产品大类列表
	 */
	private void sendGetItsProductCategoryInfoRequest(String lastUpdate) {
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		// The stored time string is parsed, passed through DateUtil.addOneSecond and formatted
		// again before it becomes the request parameter.
		String date = DateUtil.dateFormat(DateUtil.addOneSecond(DateUtil
				.dateFormatTwoString(lastUpdate)));
		requestParamManager.add("lastUpdate", date);
		HttpRequest httpRequest = new HttpRequest(
				Urls.GetItsProductCategoryInfo, requestParamManager,
				taskListener);
		httpRequest.sendGetRequest(this, true);
	}

	/**
	 * 获取商品小类列表
	 */
	private void sendGetBrandItsProductCategoryInfoRequest(
			String lastUpdate) {
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		String date = DateUtil.dateFormat(DateUtil.addOneSecond(DateUtil
				.dateFormatTwoString(lastUpdate)));
		requestParamManager.add("lastUpdate", date);
		// taskListener02 routes this response to handleJson02.
		HttpRequest httpRequest = new HttpRequest(
				Urls.GetBrandItsProductCategoryInfo, requestParamManager,
				taskListener02);
		httpRequest.sendGetRequest(this, true);
	}

	/**
	 * 获取品牌列表
	 */
	private void sendGetItsBrandInfoRequest(String lastUpdate) {
		HttpRequestParamManager requestParamManager = new HttpRequestParamManager();
		String date = DateUtil.dateFormat(DateUtil.addOneSecond(DateUtil
				.dateFormatTwoString(lastUpdate)));
		// This request sends the parameter as LastUpdate with a capital L, unlike the other two
		// requests.
		requestParamManager.add("LastUpdate", date);
		// taskListener03 routes this response to handleJson03.
		HttpRequest httpRequest = new HttpRequest(Urls.GetBrandInfo,
				requestParamManager, taskListener03);
		httpRequest.sendGetRequest(this, true);
	}

	@Override
	protected void handleJson01(String resultJson) {
		super.handleJson01(resultJson);
		System.out.println(resultJson);
		try {
			// The anonymous TypeToken subclass keeps the generic element type at runtime so
			// GsonJsonParser can build ItsProductCategoryInfo objects; each element is then cast
			// back from Object.
			Type listType = new TypeToken<LinkedList<ItsProductCategoryInfo>>() {
			}.getType();
			List<Object> list = GsonJsonParser.parseStringTolistObject(
					resultJson, listType);

			// An empty list skips the insert, so the substring below never runs on an empty
			// builder, where length minus one would be -1 and substring would throw.
			if (!list.isEmpty()) {
				List<ItsProductCategoryInfo> list_CategoryInfos = new ArrayList<ItsProductCategoryInfo>();
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					ItsProductCategoryInfo itsinfo = (ItsProductCategoryInfo) list
							.get(i);
					list_CategoryInfos.add(itsinfo);
					stringBuilder.append(itsinfo.getRow_id() + ",");
				}
				// Dropping the last character removes the trailing comma: row ids 3 and 7 build
				// "3,7," and the DAO receives "3,7".
				t_ProductCategoryDao.inseartItsProductCategoryInfo(
						list_CategoryInfos, stringBuilder.toString().substring(
								0, stringBuilder.toString().length() - 1));
				System.out.println(list_CategoryInfos);
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void handleJson02(String resultJson) {
		super.handleJson02(resultJson);
		// This handler catches every Exception, including a failed cast or a DAO error, and drops
		// it without printing; the other two handlers catch only GosnParseException and print its
		// stack trace.
		try {
			Type listType = new TypeToken<LinkedList<BrandProductCategoryMapping>>() {
			}.getType();
			List<Object> list = GsonJsonParser.parseStringTolistObject(
					resultJson, listType);

			if (!list.isEmpty()) {
				List<BrandProductCategoryMapping> list_BrandProductCategoryMappings = new ArrayList<BrandProductCategoryMapping>();
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					BrandProductCategoryMapping brandProductCategoryMapping = (BrandProductCategoryMapping) list
							.get(i);
					list_BrandProductCategoryMappings
							.add(brandProductCategoryMapping);
					stringBuilder.append(brandProductCategoryMapping
							.getRow_id() + ",");
				}
				t_BrandProductCategoryMappingDao
						.inseartBrandProductCategoryMappingList(
								list_BrandProductCategoryMappings, stringBuilder
										.toString()
										.substring(
												0,
												stringBuilder.toString()
														.length() - 1));
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void handleJson03(String resultJson) {
		super.handleJson03(resultJson);
		Type listType = new TypeToken<LinkedList<BrandInfo>>() {
		}.getType();
		try {
			List<Object> list = GsonJsonParser.parseStringTolistObject(
					resultJson, listType);

			if (!list.isEmpty()) {
				List<BrandInfo> list_brandinfo = new ArrayList<BrandInfo>();
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					BrandInfo brandinfo = (BrandInfo) list.get(i);
					list_brandinfo.add(brandinfo);
					stringBuilder.append(brandinfo.getRow_id() + ",");
				}

				// Brand rows and their joined row ids reach inseartBrandInfo in the same form the
				// other two tables use.
				t_BrandDao.inseartBrandInfo(list_brandinfo, stringBuilder
						.toString().substring(0,
								stringBuilder.toString().length() - 1));
			}
		} catch (GsonJsonParser.GosnParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
