/*
 * Holds the web service endpoint addresses as static strings, each made by appending a service
 * path to baseUrl. The concatenation runs once, when the class is initialized, so the
 * homeapp.baseUrl property must be set before first use, and assigning baseUrl later changes none
 * of the other fields. Most addresses end in "?" so the caller appends the query parameters
 * directly; CreateProductInfo ends at the path instead.
 */
package com.torvaren.homeapp.common;

/**
 * Every field is public and non-final, so a caller can reassign one address without affecting the
 * rest.
 */
public class Urls {
	/**
	 * Keep the trailing slash: every service path is appended directly, with no separator of its
	 * own. The system property homeapp.baseUrl, when set, names another server.
	 */
	public static String baseUrl = System.getProperty("homeapp.baseUrl", "https://app.api.homeservice.example/");// 服务器地址
	/**
	 * Static initializers run in declaration order, so baseUrl is already set here; with the
	 * default the result is the base address followed by
	 * RecordService.svc/GetItsProductCategoryInfo?.
	 */
	public static String GetItsProductCategoryInfo = baseUrl
			+ "RecordService.svc/GetItsProductCategoryInfo?";// 获取家用电器列表
	public static String GetBrandInfo = baseUrl
			+ "RecordService.svc/GetBrandInfo?";// 获取品牌列表
	public static String GetBrandItsProductCategoryInfo = baseUrl
			+ "RecordService.svc/GetBrandItsProductCategoryInfo?";// 获取品牌型号
	public static String GetBrandImageInfo = baseUrl
			+ "RecordService.svc/GetBrandImageInfo?";// 获取品牌Logo
	/**
	 * Unlike its neighbours this path has no trailing "?", so anything appended to it joins the
	 * path itself rather than starting a query string.
	 */
	public static String CreateProductInfo = baseUrl
			+ "RecordService.svc/CreateRecord";// 创建档案
	public static String GetUserRegisterInfo = baseUrl
			+ "UserService.svc/UserRegister?";// 用户注册
	public static String GetUserLoginInfo = baseUrl
			+ "UserService.svc/Login20?";// 用户登录
	public static String GetUserRecordInfo = baseUrl
			+ "UserService.svc/GetUserArchive?";// 获取用户档案
	public static String GetUnBindingCustomerProductInfo = baseUrl
			+ "RecordService.svc/UnBindingCustomerProduct?";// 用户档案解绑
	public static String GetSecondValidateInfo = baseUrl
			+ "UserService.svc/RecordValidate?";// 档案验证
	public static String GetBindContractInfo = baseUrl
			+ "UserService.svc/BindContract?";// 绑定合同
	public static String GetInvoiceImageInfo = baseUrl
			+ "RecordService.svc/GetInvoiceImage?";// 获取发票
	//登录成功后的请求数据接口
	public static String GetArticleListInfo = baseUrl
			+ "ApplicationService.svc/GetArticleList?";// 检查是否有最新的数据，请求某个产品下文档列表接口
	public static String GetTextById = baseUrl
			+ "ApplicationService.svc/GetTextById?";// 查询文档内容数据
	public static String GetArticleImageById = baseUrl
			+ "ApplicationService.svc/GetImageById?";// 根据图片id查询图片
	public static String CustomerServiceRequest = baseUrl
			+ "OptionsService.svc/CustomerServiceRequest?";// 上门维修服务
	public static String CustomerServiceRequestBack = baseUrl
			+ "OptionsService.svc/CustomerServiceRequestBack?";// 上门维修服务进度查询

	public static String SaveCustomerDeviceResult = baseUrl
			+ "OptionsService.svc/SaveCustomerDeviceResult?";// 上传检测图片

	public static String Address = baseUrl
			+ "OptionsService.svc/AppMarkAddress?";// 地址

	public static String SaveCustomerDeviceMapping = baseUrl
			+ "OptionsService.svc/SaveCustomerDeviceMapping?";// 如果工单已完成使用过此功能，即提交对客户此产品检测结果

	public static String SuggestionBack = baseUrl
			+ "OptionsService.svc/SuggestionBackInfo?";// 投诉建议

	public static String ContractContent = baseUrl
			+ "ContractService.svc/GetAgreement?";// 获取协议内容
	public static String EditUserInfo = baseUrl
			+ "UserService.svc/EditUserInfo?";// 修改用户信息


	public static String CreateVerifyCaptcha = baseUrl
			+ "UserService.svc/CreateVerifyCaptcha?";// 创建验证码
	public static String GetVerifyCaptcha = baseUrl
			+ "UserService.svc/GetVerifyCaptcha?";// 获取验证码
	public static String ResetPassword = baseUrl
			+ "UserService.svc/ResetPassword?";// 重置密码
//消息四个接口


	public static String GetUnreadNotificationInfo = baseUrl
			+ "OptionsService.svc/GetUnreadNotification?";// 查询未读消息详情
	public static String NotifactionDetlete = baseUrl
			+ "OptionsService.svc/UpdateNotificationDeletedState?";// 消息删除
	public static String NotifactionRead = baseUrl
			+ "OptionsService.svc/UpdateNotificationReadState?";// 消息已读
	public static String GetUnReadNotificationCount = baseUrl
			+ "OptionsService.svc/GetUnReadNotificationCounts?";// 未读消息数量


	/**
	 * The segment before .svc picks the service on the server; every service shares the one
	 * baseUrl, so a single property override moves all of them together.
	 */
	public static String GetCsoListUrl = baseUrl
			+ "CsoService.svc/GetCsoList?";// CSO服务
	public static String GetServiceContract = baseUrl
			+ "CsoService.svc/GetServiceContract?";// 服务合同查询
	public static String GetCsoDetailResultUrl = baseUrl
			+ "CsoService.svc/GetCsoDetailResult?";// CSO详细服务流程
	public static String SaveCommentUrl = baseUrl
			+ "CsoService.svc/SaveComment?";// 提交评价内容
	public static String SendVerifyCaptcha = baseUrl
			+ "UserService.svc/SendVerifyCaptcha?";// 短信验证码

	public static String SaveMoblieMapping = baseUrl
			+ "UserService.svc/SaveMoblieMapping?";// 保存极光设备标识与包文件内唯一标识映射
	public static String QueryMoblieMapping = baseUrl
			+ "UserService.svc/QueryMoblieMapping?";// 查询极光设备标识

	public static String GetEngineerPhotoUrl = baseUrl
			+ "CsoService.svc/GetEngineerPhoto?";// 工程师头像
}
