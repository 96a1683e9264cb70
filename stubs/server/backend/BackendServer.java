/*
 * Stand-in for the app's backend server (the *.svc addresses in common/Urls.java), which can't be
 * had here: a small working replacement on the JDK's own HTTP server. It keeps its state in memory,
 * starts from seed.json beside it, and computes every answer from that state and the request, with
 * the methods, parameters and reply shapes that the app's code sends and parses. Captchas go to an
 * outbox that stands in for the SMS gateway and is printed in the log.
 *
 * Start: java backend.BackendServer [port]   (127.0.0.1, port 8090 by default)
 */
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {
	/** The Basic-auth pairs that the app sends: HttpRequestTask's and SimpleHttpRequest's. */
	private static final String[] CREDENTIALS = { "YOUR_API_USER:YOUR_API_PASSWORD", "YOUR_AUTH_USER_NAME:YOUR_AUTH_PASSWORD" };
	private static final long CAPTCHA_LIFETIME = 10 * 60 * 1000;

	private final Gson gson = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Function<Map<String, String>, Object>> endpoints = new HashMap<>();
	private HttpServer http;
	private int nextId = 10000;

	// state
	private final List<Map<String, Object>> categories, brands, mappings, articles, contracts, csos, engineers, notifications;
	private final Map<String, Object> agreement, photos;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Product> products = new LinkedHashMap<>();
	private final Map<String, Captcha> captchas = new HashMap<>();
	private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
	/** Kept as they came; the app reads neither back, so tests look here. */
	public final Map<String, Map<String, String>> serviceRequests = new LinkedHashMap<>();
	public final List<Map<String, String>> suggestions = new ArrayList<>();
	/** Each request's method and address, as a server's access log keeps them. */
	public final List<String> requestLines = Collections.synchronizedList(new ArrayList<String>());
	/** The stand-in for the SMS gateway: every text sent, as "phone: text". */
	public final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());

	static class User {
		String customerId, username, password = "", accountType, thirdPartyId;
		Map<String, String> profile = new LinkedHashMap<>();
		List<String> mobiles = new ArrayList<>();
	}

	static class Product {
		String customerId;
		Map<String, Object> record = new LinkedHashMap<>();
		String invoiceImage;
	}

	static class Captcha {
		String customerId, phone, code;
		long expires;
		boolean verified;
	}

	@SuppressWarnings("unchecked")
	public BackendServer() {
		Map<String, Object> seed;
		try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
			seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {}.getType());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		categories = (List<Map<String, Object>>) seed.get("categories");
		brands = (List<Map<String, Object>>) seed.get("brands");
		mappings = (List<Map<String, Object>>) seed.get("mappings");
		articles = (List<Map<String, Object>>) seed.get("articles");
		contracts = (List<Map<String, Object>>) seed.get("contracts");
		csos = (List<Map<String, Object>>) seed.get("csos");
		engineers = (List<Map<String, Object>>) seed.get("engineers");
		notifications = (List<Map<String, Object>>) seed.get("notifications");
		agreement = (Map<String, Object>) seed.get("agreement");
		photos = (Map<String, Object>) seed.get("photos");
		routes();
	}

	public static void main(String[] args) throws IOException {
		BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("backend: listening on http://127.0.0.1:" + server.port() + "/ (point the app at it with -Dhomeapp.baseUrl)");
	}

	public BackendServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		http.createContext("/", this::handle);
		http.start();
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	// ---------------------------------------------------------------- transport

	private void handle(HttpExchange exchange) throws IOException {
		try {
			requestLines.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			boolean allowed = false;
			for (String pair : CREDENTIALS) {
				allowed |= ("Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8))).equals(auth);
			}
			String path = exchange.getRequestURI().getPath();
			Function<Map<String, String>, Object> endpoint = endpoints.get(path.substring(path.lastIndexOf('/') + 1));
			if (!allowed) {
				reply(exchange, 401, "unauthorized");
			} else if (path.startsWith("/photos/") && photos.containsKey(path.substring(8))) {
				// Every photo goes out as image/png, whatever its bytes are.
				reply(exchange, 200, "image/png", Base64.getDecoder().decode(str(photos.get(path.substring(8)))));
			} else if (endpoint == null) {
				reply(exchange, 404, "no such endpoint: " + path);
			} else {
				Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
				if ("POST".equals(exchange.getRequestMethod())) {
					params.putAll(body(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				}
				Object answer;
				synchronized (this) {
					answer = endpoint.apply(params);
				}
				System.out.println("backend: " + exchange.getRequestMethod() + " " + path + " " + params.keySet());
				reply(exchange, 200, gson.toJson(answer));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(exchange, 500, String.valueOf(e));
		}
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		reply(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The app's GET queries start "?&" and encode with URLEncoder. */
	private static Map<String, String> query(String raw) {
		Map<String, String> params = new LinkedHashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				if (!pair.isEmpty()) {
					int eq = pair.indexOf('=');
					String key = eq < 0 ? pair : pair.substring(0, eq);
					params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	/** The app's one JSON body is a flat object of strings. */
	private Map<String, String> body(String text) {
		Map<String, String> map = gson.fromJson(text, new TypeToken<Map<String, String>>() {}.getType());
		return map == null ? new LinkedHashMap<String, String>() : map;
	}

	// ---------------------------------------------------------------- helpers

	private static Map<String, Object> ok() {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("Success", true);
		answer.put("FailureReason", "");
		return answer;
	}

	private static Map<String, Object> fail(String reason) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("Success", false);
		answer.put("FailureReason", reason);
		return answer;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String str(Object value) {
		if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
			return String.valueOf(((Number) value).longValue());
		}
		return value == null ? null : String.valueOf(value);
	}

	private static String param(Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null ? "" : value;
	}

	private String newId() {
		return String.valueOf(++nextId);
	}

	private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
		for (Map<String, Object> row : rows) {
			if (value != null && value.equals(str(row.get(key)))) {
				return row;
			}
		}
		return null;
	}

	/** Rows changed at or after the time given (empty: all), in Row_id order. */
	private static List<Map<String, Object>> since(List<Map<String, Object>> rows, String key, String time) {
		List<Map<String, Object>> changed = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			if (time.isEmpty() || str(row.get(key)).compareTo(time) >= 0) {
				changed.add(row);
			}
		}
		return changed;
	}

	private User user(String customerId) {
		return customerId == null ? null : users.get(customerId);
	}

	/** The phone numbers a customer holds: the login phone, the profile's and the bound ones. */
	private static List<String> phones(User user) {
		List<String> phones = new ArrayList<>(user.mobiles);
		if ("10".equals(user.accountType)) {
			phones.add(user.username);
		}
		String mobile = user.profile.get("Mobile");
		if (mobile != null && !mobile.isEmpty()) {
			phones.add(mobile);
		}
		return phones;
	}

	private boolean isVip(User user) {
		for (Map<String, Object> contract : contracts) {
			if (user.customerId.equals(contract.get("BoundTo"))) {
				return true;
			}
		}
		return false;
	}

	private String sendCaptcha(String customerId, String phone) {
		Captcha captcha = new Captcha();
		captcha.customerId = customerId;
		captcha.phone = phone;
		captcha.code = String.format("%06d", random.nextInt(1000000));
		captcha.expires = System.currentTimeMillis() + CAPTCHA_LIFETIME;
		String pvdId = newId();
		captchas.put(pvdId, captcha);
		String sms = phone + ": 您的验证码是 " + captcha.code;
		outbox.add(sms);
		System.out.println("backend: SMS to " + sms);
		return pvdId;
	}

	/** The captcha of that id, if it is this code and still valid; it can be used once. */
	private Captcha checkCaptcha(String pvdId, String code) {
		Captcha captcha = captchas.get(pvdId);
		if (captcha == null || !captcha.code.equals(code) || captcha.expires < System.currentTimeMillis()) {
			return null;
		}
		captchas.remove(pvdId);
		return captcha;
	}

	// ---------------------------------------------------------------- endpoints

	private void routes() {
		// UserService
		endpoints.put("UserRegister", this::register);
		endpoints.put("Login20", this::login);
		endpoints.put("EditUserInfo", this::editUserInfo);
		endpoints.put("CreateVerifyCaptcha", this::createVerifyCaptcha);
		endpoints.put("GetVerifyCaptcha", this::getVerifyCaptcha);
		endpoints.put("ResetPassword", this::resetPassword);
		endpoints.put("SendVerifyCaptcha", this::sendVerifyCaptcha);
		endpoints.put("SaveMoblieMapping", this::saveMobileMapping);
		endpoints.put("QueryMoblieMapping", this::queryMobileMapping);
		endpoints.put("GetUserArchive", this::archive);
		endpoints.put("RecordValidate", this::recordValidate);
		endpoints.put("BindContract", this::bindContract);
		// RecordService
		endpoints.put("GetItsProductCategoryInfo", p -> since(categories, "LastUpdate", param(p, "lastUpdate")));
		endpoints.put("GetBrandInfo", p -> since(brands, "LastUpdate", param(p, "LastUpdate")));
		endpoints.put("GetBrandItsProductCategoryInfo", p -> since(mappings, "LastUpdate", param(p, "lastUpdate")));
		endpoints.put("CreateRecord", this::createRecord);
		endpoints.put("UnBindingCustomerProduct", this::unbind);
		endpoints.put("GetInvoiceImage", this::invoiceImage);
		// ApplicationService
		endpoints.put("GetArticleList", this::articleList);
		endpoints.put("GetTextById", this::articleText);
		// OptionsService
		endpoints.put("SaveCustomerDeviceResult", this::saveDevice);
		endpoints.put("SaveCustomerDeviceMapping", this::saveDeviceMapping);
		endpoints.put("SuggestionBackInfo", this::suggestion);
		endpoints.put("CustomerServiceRequest", this::serviceRequest);
		endpoints.put("CustomerServiceRequestBack", this::serviceRequestBack);
		endpoints.put("GetUnreadNotification", this::notificationList);
		endpoints.put("GetUnReadNotificationCounts", this::notificationCount);
		endpoints.put("UpdateNotificationReadState", p -> markNotification(p, "ReadBy"));
		endpoints.put("UpdateNotificationDeletedState", p -> markNotification(p, "DeletedBy"));
		// ContractService
		endpoints.put("GetAgreement", this::agreement);
		// CsoService
		endpoints.put("GetCsoList", this::csoList);
		endpoints.put("GetCsoDetailResult", this::csoDetail);
		endpoints.put("SaveComment", this::saveComment);
		endpoints.put("GetServiceContract", this::warrantyCard);
		endpoints.put("GetEngineerPhoto", this::engineerPhoto);
	}

	private Object register(Map<String, String> p) {
		String username = param(p, "Username");
		for (User user : users.values()) {
			if ("10".equals(user.accountType) && user.username.equals(username)) {
				return fail("该手机号已注册");
			}
		}
		if (username.isEmpty() || param(p, "Password").isEmpty()) {
			return fail("用户名和密码不能为空");
		}
		User user = new User();
		user.customerId = newId();
		user.username = username;
		user.password = p.get("Password");
		user.accountType = "10";
		users.put(user.customerId, user);
		Map<String, Object> answer = ok();
		answer.put("CustomerId", user.customerId);
		// Fixed at false, without the contract lookup that login's IsVip does.
		answer.put("Is_Vip", false);
		return answer;
	}

	private Object login(Map<String, String> p) {
		User found = null;
		for (User user : users.values()) {
			if ("20".equals(p.get("AccountType")) ? param(p, "UserId").equals(user.thirdPartyId)
					: "10".equals(user.accountType) && user.username.equals(p.get("Username"))) {
				found = user;
			}
		}
		if ("20".equals(p.get("AccountType"))) {
			if (param(p, "UserId").isEmpty()) {
				return fail("缺少第三方账号");
			}
			if (found == null) {
				found = new User();
				found.customerId = newId();
				found.accountType = "20";
				found.thirdPartyId = p.get("UserId");
				users.put(found.customerId, found);
			}
			found.username = param(p, "Username");
			found.profile.putIfAbsent("Name", found.username);
		} else if (found == null || !found.password.equals(p.get("Password"))) {
			return fail("用户名或密码错误");
		}
		Map<String, Object> answer = ok();
		answer.put("CustomerId", found.customerId);
		for (String key : new String[] { "Name", "BirthDay", "Mobile", "ProvinceId", "CityId", "CountyId", "AddressDescription" }) {
			answer.put(key, found.profile.getOrDefault(key, ""));
		}
		answer.put("Password", found.password);
		answer.put("IsVip", isVip(found));
		return answer;
	}

	private Object editUserInfo(Map<String, String> p) {
		User user = user(p.get("CustomerId"));
		if (user == null) {
			return fail("用户不存在");
		}
		for (String key : new String[] { "Name", "Email", "Mobile", "ProvinceId", "CityId", "CountyId", "AddressDescription", "BirthDay" }) {
			if (p.containsKey(key)) {
				user.profile.put(key, p.get(key));
			}
		}
		return ok();
	}

	private Object createVerifyCaptcha(Map<String, String> p) {
		for (User user : users.values()) {
			if ("10".equals(user.accountType) && user.username.equals(p.get("UserName"))) {
				Map<String, Object> answer = ok();
				answer.put("PvdId", sendCaptcha(user.customerId, user.username));
				return answer;
			}
		}
		return fail("该账号不存在");
	}

	private Object getVerifyCaptcha(Map<String, String> p) {
		Captcha captcha = checkCaptcha(param(p, "pvdId"), param(p, "captcha"));
		if (captcha == null) {
			return fail("验证码错误或已过期");
		}
		// verified: the password of this account may now be reset, within the captcha's lifetime
		captcha.verified = true;
		captchas.put("reset:" + captcha.customerId, captcha);
		Map<String, Object> answer = ok();
		answer.put("AccountId", captcha.customerId);
		return answer;
	}

	private Object resetPassword(Map<String, String> p) {
		Captcha captcha = captchas.remove("reset:" + param(p, "AccountId"));
		User user = user(p.get("AccountId"));
		if (captcha == null || !captcha.verified || captcha.expires < System.currentTimeMillis() || user == null) {
			return fail("请先验证手机验证码");
		}
		if (param(p, "NewPassword").isEmpty()) {
			return fail("密码不能为空");
		}
		user.password = p.get("NewPassword");
		return ok();
	}

	private Object sendVerifyCaptcha(Map<String, String> p) {
		if (user(p.get("customerId")) == null) {
			return fail("用户不存在");
		}
		if (param(p, "moblie").isEmpty()) {
			return fail("手机号不能为空");
		}
		Map<String, Object> answer = ok();
		answer.put("PvdId", sendCaptcha(p.get("customerId"), p.get("moblie")));
		return answer;
	}

	private Object saveMobileMapping(Map<String, String> p) {
		User user = user(p.get("customerId"));
		Captcha captcha = checkCaptcha(param(p, "pvdId"), param(p, "captcha"));
		if (user == null || captcha == null || !captcha.customerId.equals(user.customerId) || !captcha.phone.equals(p.get("moblie"))) {
			return fail("验证码错误或已过期");
		}
		user.mobiles.remove(captcha.phone);
		user.mobiles.add(0, captcha.phone);
		return ok();
	}

	private Object queryMobileMapping(Map<String, String> p) {
		User user = user(p.get("customerId"));
		if (user == null) {
			return fail("用户不存在");
		}
		Map<String, Object> answer = ok();
		answer.put("Moblie", user.mobiles);
		return answer;
	}

	/** A contract as the app's ServiceContract bean reads it. */
	private static Map<String, Object> asServiceContract(Map<String, Object> contract) {
		Map<String, Object> sc = new LinkedHashMap<>();
		sc.put("ServiecContractId", Long.parseLong(str(contract.get("ContractId"))));
		for (String key : new String[] { "Code", "ServiceProductId", "EffectDate", "ExpireDate", "ProjectHotLineAreaCode", "ProjectHotLineNumber", "Project", "ServiceOptionType" }) {
			sc.put(key, contract.get(key));
		}
		return sc;
	}

	private Object archive(Map<String, String> p) {
		List<Map<String, Object>> owned = new ArrayList<>();
		for (Map.Entry<String, Product> entry : products.entrySet()) {
			if (entry.getValue().customerId.equals(p.get("CustomerId"))) {
				Map<String, Object> record = new LinkedHashMap<>(entry.getValue().record);
				List<Map<String, Object>> bound = new ArrayList<>();
				for (Map<String, Object> contract : contracts) {
					if (entry.getKey().equals(str(contract.get("CustomerProductId"))) && p.get("CustomerId").equals(contract.get("BoundTo"))) {
						bound.add(asServiceContract(contract));
					}
				}
				record.put("ServiceContractsData", bound);
				owned.add(record);
			}
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("CustomerProductsData", owned);
		return answer;
	}

	private Object recordValidate(Map<String, String> p) {
		String key = "邮箱".equals(p.get("Paramtype")) ? "Email" : "手机".equals(p.get("Paramtype")) ? "Phone" : null;
		if (key == null || param(p, "Value").isEmpty()) {
			return fail("请输入手机号或邮箱");
		}
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> contract : contracts) {
			if (p.get("Value").equalsIgnoreCase(str(contract.get(key))) && contract.get("BoundTo") == null) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String field : new String[] { "ContractId", "CustomerProductId", "BrandId", "ProductCategory1Id", "ProductCategory2Id", "Period", "Model", "Project", "ProjectHotLineNumber" }) {
					row.put(field, str(contract.get(field)));
				}
				found.add(row);
			}
		}
		Map<String, Object> answer = ok();
		answer.put("SecondContracts", found);
		return answer;
	}

	private Object bindContract(Map<String, String> p) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("Success", false);
		List<Map<String, Object>> chosen = new ArrayList<>();
		for (String id : param(p, "ContractIds").split(",")) {
			Map<String, Object> contract = find(contracts, "ContractId", id.trim());
			if (contract == null || (contract.get("BoundTo") != null && !contract.get("BoundTo").equals(p.get("CustomerId")))) {
				answer.put("FailReason", "合同不存在或已被绑定: " + id);
				return answer;
			}
			chosen.add(contract);
		}
		if (user(p.get("CustomerId")) == null || chosen.isEmpty()) {
			answer.put("FailReason", "用户或合同不存在");
			return answer;
		}
		for (Map<String, Object> contract : chosen) {
			contract.put("BoundTo", p.get("CustomerId"));
			String productId = str(contract.get("CustomerProductId"));
			Product product = products.get(productId);
			if (product == null) {
				product = new Product();
				product.record.put("CustomerProductId", productId);
				product.record.put("BrandId", str(contract.get("BrandId")));
				product.record.put("ItsProductCategoryId", str(contract.get("ProductCategory2Id")));
				product.record.put("Model", contract.get("Model"));
				// PriceRangeId and SerialNumber start empty, since no contract field is read for
				// them; createRecord can fill them later for the bound customer.
				product.record.put("PriceRangeId", "");
				// PurchaseDate is EffectDate's first ten characters, the date part when it is
				// written yyyy-MM-dd HH:mm:ss.
				product.record.put("PurchaseDate", str(contract.get("EffectDate")).substring(0, 10));
				product.record.put("SerialNumber", "");
				product.record.put("LastUpdateTime", now());
				products.put(productId, product);
			}
			product.customerId = p.get("CustomerId");
		}
		answer.put("Success", true);
		answer.put("FailReason", "");
		return answer;
	}

	private Object createRecord(Map<String, String> p) {
		if (user(p.get("CustomerId")) == null) {
			return fail("用户不存在");
		}
		String id = param(p, "CustomerProductId");
		Product product;
		if (id.isEmpty()) {
			product = new Product();
			product.customerId = p.get("CustomerId");
			id = newId();
			products.put(id, product);
		} else {
			product = products.get(id);
			if (product == null || !product.customerId.equals(p.get("CustomerId"))) {
				return fail("档案不存在");
			}
		}
		product.record.put("CustomerProductId", id);
		product.record.put("BrandId", param(p, "BrandId"));
		product.record.put("ItsProductCategoryId", param(p, "ProductCategoryId"));
		for (String key : new String[] { "Model", "PriceRangeId", "PurchaseDate", "SerialNumber" }) {
			product.record.put(key, param(p, key));
		}
		product.record.put("LastUpdateTime", now());
		if (!param(p, "InvoiceImage").isEmpty()) {
			product.invoiceImage = p.get("InvoiceImage");
		}
		Map<String, Object> answer = ok();
		answer.put("CustomerProductId", id);
		answer.put("LastUpdateTime", product.record.get("LastUpdateTime"));
		answer.put("BrandId", product.record.get("BrandId"));
		// Remain is always empty here.
		answer.put("Remain", "");
		return answer;
	}

	private Object unbind(Map<String, String> p) {
		Product product = products.get(param(p, "CustomerProductId"));
		if (product == null || !product.customerId.equals(p.get("CustomerId"))) {
			return fail("档案不存在");
		}
		products.remove(p.get("CustomerProductId"));
		return ok();
	}

	private Object invoiceImage(Map<String, String> p) {
		Product product = products.get(param(p, "CustomerProductId"));
		if (product == null || product.invoiceImage == null) {
			return fail("没有发票图片");
		}
		Map<String, Object> answer = ok();
		answer.put("Content", product.invoiceImage);
		return answer;
	}

	/**
	 * A page of the articles whose titles hold QueryText, oldest first; of that page only those
	 * changed after LastUpdateTime come back, since the app keeps the others already.
	 */
	private Object articleList(Map<String, String> p) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> article : articles) {
			if (str(article.get("Title")).contains(param(p, "QueryText"))) {
				found.add(article);
			}
		}
		found.sort((a, b) -> str(a.get("LastUpdateTime")).compareTo(str(b.get("LastUpdateTime"))));
		int size = Math.max(1, Integer.parseInt(p.getOrDefault("PageSize", "10")));
		int from = (Math.max(1, Integer.parseInt(p.getOrDefault("Page", "1"))) - 1) * size;
		List<Map<String, Object>> page = new ArrayList<>();
		for (Map<String, Object> article : found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))) {
			if (str(article.get("LastUpdateTime")).compareTo(param(p, "LastUpdateTime")) > 0) {
				Map<String, Object> row = new LinkedHashMap<>(article);
				row.remove("Text");
				page.add(row);
			}
		}
		Map<String, Object> answer = ok();
		answer.put("Articles", page);
		return answer;
	}

	private Object articleText(Map<String, String> p) {
		Map<String, Object> article = find(articles, "Id", p.get("ArticleId"));
		if (article == null) {
			return fail("文章不存在");
		}
		Map<String, Object> answer = ok();
		answer.put("Text", article.get("Text"));
		return answer;
	}

	private Object saveDevice(Map<String, String> p) {
		String key = param(p, "DeviceToken") + "|" + param(p, "BaiduUserId");
		for (Map.Entry<String, Map<String, String>> device : devices.entrySet()) {
			if (key.equals(device.getValue().get("key"))) {
				device.getValue().putAll(p);
				Map<String, Object> answer = ok();
				answer.put("DeviceId", device.getKey());
				return answer;
			}
		}
		Map<String, String> device = new LinkedHashMap<>(p);
		device.put("key", key);
		String id = newId();
		devices.put(id, device);
		Map<String, Object> answer = ok();
		answer.put("DeviceId", id);
		return answer;
	}

	private Object saveDeviceMapping(Map<String, String> p) {
		Map<String, String> device = devices.get(param(p, "DeviceId"));
		if (device == null || user(p.get("CustomerId")) == null) {
			return fail("设备或用户不存在");
		}
		device.put("CustomerId", p.get("CustomerId"));
		return ok();
	}

	private Object suggestion(Map<String, String> p) {
		if (user(p.get("CustomerId")) == null) {
			return fail("请先登录");
		}
		suggestions.add(p);
		return ok();
	}

	private Object serviceRequest(Map<String, String> p) {
		if (user(p.get("CustomerId")) == null) {
			return fail("请先登录");
		}
		String id = newId();
		serviceRequests.put(id, new LinkedHashMap<>(p));
		Map<String, Object> answer = ok();
		answer.put("CustomerServiceRequestId", id);
		return answer;
	}

	private Object serviceRequestBack(Map<String, String> p) {
		Map<String, String> request = serviceRequests.get(param(p, "CustomerServiceRequestId"));
		if (request == null) {
			return fail("服务请求不存在");
		}
		for (String key : new String[] { "IsRepaired", "StatisfiedAspService", "AspSuggestion" }) {
			request.put(key, param(p, key));
		}
		return ok();
	}

	/** The customers who have read (ReadBy) or deleted (DeletedBy) a notification. */
	@SuppressWarnings("unchecked")
	private static List<Object> marks(Map<String, Object> notification, String flag) {
		return (List<Object>) notification.computeIfAbsent(flag, k -> new ArrayList<>());
	}

	/** Notifications addressed to one of the customer's phones, or to everyone (no Phone). */
	private List<Map<String, Object>> notificationsOf(String customerId) {
		User user = user(customerId);
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> n : notifications) {
			Object phone = n.get("Phone");
			boolean mine = phone == null || (user != null && phones(user).contains(str(phone)));
			if (mine && !marks(n, "DeletedBy").contains(customerId)) {
				found.add(n);
			}
		}
		return found;
	}

	private Object notificationList(Map<String, String> p) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> n : notificationsOf(param(p, "CustomerId"))) {
			Map<String, Object> row = new LinkedHashMap<>();
			for (String key : new String[] { "Id", "DocumentId", "CustomerProductId", "PushMessageType", "Message", "Created", "Title" }) {
				row.put(key, str(n.get(key)));
			}
			row.put("IsRead", marks(n, "ReadBy").contains(param(p, "CustomerId")));
			// Always false: notificationsOf has already left out what this customer deleted.
			row.put("is_delete", false);
			rows.add(row);
		}
		rows.sort((a, b) -> str(b.get("Created")).compareTo(str(a.get("Created"))));
		Map<String, Object> answer = ok();
		answer.put("NotificationInfos", rows);
		return answer;
	}

	private Object notificationCount(Map<String, String> p) {
		int count = 0;
		for (Map<String, Object> n : notificationsOf(param(p, "CustomerId"))) {
			if (!marks(n, "ReadBy").contains(param(p, "CustomerId"))) {
				count++;
			}
		}
		Map<String, Object> answer = ok();
		answer.put("Count", count);
		return answer;
	}

	private Object markNotification(Map<String, String> p, String flag) {
		for (Map<String, Object> n : notificationsOf(param(p, "CustomerId"))) {
			if (str(n.get("Id")).equals(p.get("NotificationId"))) {
				marks(n, flag).add(param(p, "CustomerId"));
				return ok();
			}
		}
		return fail("消息不存在");
	}

	private Object agreement(Map<String, String> p) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("Agreement", agreement.get("Text"));
		answer.put("IsUpdate", str(agreement.get("LastModified")).compareTo(param(p, "UpdateTime")) > 0);
		return answer;
	}

	/** The repair orders of the customer's phones, newest first. */
	private Object csoList(Map<String, String> p) {
		User user = user(p.get("customerId"));
		if (user == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> cso : csos) {
			if (phones(user).contains(str(cso.get("ContectPhonNumberr")))) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String key : new String[] { "CsoId", "CsoCode", "BrandId", "ItsProductCategoryName", "CsoStatus", "QuestionarerAble", "CreateTime", "CusotmerDeviceId", "WarrantyCard" }) {
					row.put(key, cso.get(key));
				}
				row.put("ServiceContactItemId", cso.get("ServiceContractItemId"));
				rows.add(row);
			}
		}
		rows.sort((a, b) -> str(b.get("CreateTime")).compareTo(str(a.get("CreateTime"))));
		Map<String, Object> answer = ok();
		answer.put("Csos", rows);
		return answer;
	}

	@SuppressWarnings("unchecked")
	private Object csoDetail(Map<String, String> p) {
		Map<String, Object> cso = find(csos, "CsoId", p.get("csoId"));
		if (cso == null) {
			return fail("工单不存在");
		}
		Map<String, Object> detail = new LinkedHashMap<>(cso);
		// the photos of the progress, at this server's address
		List<Map<String, Object>> activities = new ArrayList<>();
		for (Map<String, Object> step : (List<Map<String, Object>>) cso.get("CsoActivities")) {
			Map<String, Object> copy = new LinkedHashMap<>(step);
			List<String> urls = new ArrayList<>();
			for (Object url : (List<Object>) step.get("ImageUrls")) {
				urls.add("http://127.0.0.1:" + port() + "/" + url);
			}
			copy.put("ImageUrls", urls);
			activities.add(copy);
		}
		detail.put("CsoActivities", activities);
		Map<String, Object> engineer = new LinkedHashMap<>(find(engineers, "Id", str(detail.remove("EngineerId"))));
		engineer.remove("Photo");
		detail.put("Engineer", engineer);
		detail.remove("Comment");
		Map<String, Object> answer = ok();
		answer.put("CsoDetail", detail);
		return answer;
	}

	private Object saveComment(Map<String, String> p) {
		Map<String, Object> cso = find(csos, "CsoId", p.get("csoId"));
		if (cso == null || !Boolean.TRUE.equals(cso.get("QuestionarerAble"))) {
			return fail("工单不存在或已评价");
		}
		for (String q : new String[] { "q1", "q2" }) {
			if (!param(p, q).matches("10|20|30")) {
				return fail("评价内容无效");
			}
		}
		Map<String, Object> comment = new LinkedHashMap<>();
		comment.put("q1", p.get("q1"));
		comment.put("q2", p.get("q2"));
		comment.put("q3", param(p, "q3"));
		cso.put("Comment", comment);
		cso.put("QuestionarerAble", false);
		return ok();
	}

	private Object warrantyCard(Map<String, String> p) {
		for (Map<String, Object> cso : csos) {
			if (param(p, "serviceContractItemId").equals(str(cso.get("ServiceContractItemId")))
					&& param(p, "customerDeviceId").equals(str(cso.get("CusotmerDeviceId")))) {
				Map<String, Object> answer = ok();
				answer.put("ServiceContract", cso.get("WarrantyCard"));
				return answer;
			}
		}
		return fail("保修卡不存在");
	}

	private Object engineerPhoto(Map<String, String> p) {
		Map<String, Object> engineer = find(engineers, "Id", p.get("id"));
		if (engineer == null || engineer.get("Photo") == null) {
			return fail("没有工程师照片");
		}
		Map<String, Object> answer = ok();
		answer.put("Content", engineer.get("Photo"));
		return answer;
	}
}
