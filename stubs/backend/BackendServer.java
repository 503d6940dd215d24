// Stand-in for the app's backend server: a local HTTP server answering the app's API from its own store and data files.
package backend;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves the API under /packetMaster/api/v1/ on 127.0.0.1. Requests carry form or query
 * parameters; every reply is {"status","msg","timestamp","data"}: 0 with data, above 0 a special
 * case (4 captcha needed, 10 nothing to recommend, 11 already liked), below 0 an error whose msg
 * the app shows; pictures and a bill's text page are sent as they are. One-time codes a real
 * server would text are printed to System.out.
 */
public class BackendServer {
	static final String BASE = "/packetMaster/api/v1/";
	private static final String COOKIE = "JSESSIONID";
	/** The key of the app's cn.torvarex.util.AesCrypto, which encrypts account names and passwords. */
	private static final String AES_KEY = "AES_KEY_PLACEHOLDER";

	private final HttpServer server;
	private final ExecutorService executor;
	private final Catalog catalog = new Catalog();
	private final Records records = new Records(catalog);
	private final Random random = new SecureRandom();

	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, String> sentCodes = new HashMap<String, String>();
	private final Set<String> activated = new HashSet<String>();
	private final Map<String, Integer> sessions = new HashMap<String, Integer>();
	private final Map<String, String> captchas = new HashMap<String, String>();
	private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
	private final Map<String, JSONObject> mailAccounts = new LinkedHashMap<String, JSONObject>();
	private int nextUser = 10001;
	private int nextMailAccount = 1;
	private String lastCaptcha;

	private BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "backend");
			thread.setDaemon(true);
			return thread;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on 127.0.0.1; port 0 takes any free port. */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + BASE;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/**
	 * Stores a record for a user as if the app had added it: "type" is a type name of the app
	 * ("FUND", "CUSTOM", ...) or its number. Returns the record as the app receives it.
	 */
	public synchronized JSONObject addRecord(String uid, JSONObject record) {
		int type = Records.typeOf(record.optString("type"));
		if (type == 0) {
			throw new IllegalArgumentException("unknown record type: " + record.optString("type"));
		}
		return records.render(records.add(uid, type, record));
	}

	/** The last SMS code sent to a mobile number, or null. */
	public synchronized String lastCode(String mobile) {
		return sentCodes.get(mobile);
	}

	/** The text of the last captcha image sent, or null. */
	public synchronized String lastCaptcha() {
		return lastCaptcha;
	}

	public static void main(String[] args) throws InterruptedException {
		BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend stand-in listening on " + backend.baseUrl());
		Thread.currentThread().join();
	}

	// ---- HTTP

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String route = path.startsWith(BASE) ? path.substring(BASE.length()) : null;
			Map<String, String> params = params(exchange);
			String session = session(exchange.getRequestHeaders().get("Cookie"));
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "127.0.0.1:" + port() : host;
			if (route != null && (route.endsWith("/authCode") || route.equals("icon"))) {
				picture(exchange, route, params, session);
				return;
			}
			if ("creadit/billtext".equals(route)) {
				String page;
				synchronized (this) {
					page = records.billText(get(params, "id"));
				}
				send(exchange, page == null ? 404 : 200, "text/plain; charset=utf-8",
						(page == null ? "账单不存在" : page).getBytes(StandardCharsets.UTF_8));
				return;
			}
			JSONObject reply;
			synchronized (this) {
				reply = route == null ? null : answer(route, params, session, host);
			}
			if (reply == null) {
				send(exchange, 404, reply(-1, "接口不存在"));
			} else {
				send(exchange, 200, reply);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, reply(-1, "服务器繁忙，请稍后再试"));
		} finally {
			exchange.close();
		}
	}

	private void picture(HttpExchange exchange, String route, Map<String, String> params, String session) throws IOException {
		byte[] png;
		if (route.equals("icon")) {
			png = Images.icon(get(params, "text"));
		} else {
			String text;
			synchronized (this) {
				if (session == null || !captchas.containsKey(session)) {
					session = newSession();
				}
				text = captchaText();
				captchas.put(session, text);
				lastCaptcha = text;
			}
			System.out.println("captcha for " + session + ": " + text);
			png = Images.captcha(text);
			exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/");
		}
		send(exchange, 200, "image/png", png);
	}

	private static void send(HttpExchange exchange, int code, JSONObject reply) throws IOException {
		send(exchange, code, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		decode(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (type == null || type.contains("x-www-form-urlencoded")) {
			decode(body, params);
		}
		return params;
	}

	private static void decode(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** The session id of a Cookie header; the app sends back whole Set-Cookie values. */
	private static String session(List<String> headers) {
		for (String header : headers == null ? Collections.<String>emptyList() : headers) {
			for (String part : header.split(";")) {
				if (part.trim().startsWith(COOKIE + "=")) {
					return part.trim().substring(COOKIE.length() + 1);
				}
			}
		}
		return null;
	}

	private static String get(Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null ? "" : value.trim();
	}

	private static int number(Map<String, String> params, String key, int fallback) {
		try {
			return Integer.parseInt(get(params, key));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	// ---- replies

	static JSONObject reply(int status, String msg) {
		return Records.object("status", status, "msg", msg, "timestamp", String.valueOf(System.currentTimeMillis()));
	}

	static JSONObject ok(Object data) {
		JSONObject reply = reply(0, "");
		Catalog.put(reply, "data", data);
		return reply;
	}

	static JSONObject error(String msg) {
		return reply(-1, msg);
	}

	// ---- routes

	private JSONObject answer(String route, Map<String, String> p, String session, String host) {
		String[] s = route.split("/");
		String uid = get(p, "uid");
		String key = get(p, "key");
		String second = s.length > 1 ? s[1] : "";
		switch (s[0]) {
		case "log":
			if (second.equals("activedevice")) {
				return reply(0, activated.add(uid) ? "" : "设备已激活");
			}
			if (second.equals("startsession")) {
				sessions.put(uid, sessions.containsKey(uid) ? sessions.get(uid) + 1 : 1);
				return reply(0, "");
			}
			return null;
		case "guestreg":
			return ok(open(guest(uid)));
		case "versionupdo":
			// The report is acknowledged with status 0, and nothing from it is stored or checked
			// in this stub.
			return reply(0, "");
		case "checkversion":
			// data only when a newer version exists, and there is none here
			return reply(0, "已是最新版本");
		case "reqcode":
			return requestCode(get(p, "mobile"));
		case "checkAccount": {
			JSONObject reply = reply(0, "");
			Catalog.put(reply, "errorcode", byMobile(get(p, "phone")) == null ? 1001 : 0);
			return reply;
		}
		case "userreg":
			return register(uid, get(p, "mobile"), get(p, "code"), get(p, "pwd"));
		case "login":
			return login(get(p, "phone"), get(p, "pwd"));
		case "resetpwd":
			return resetPassword(get(p, "mobile"), get(p, "code"), get(p, "pwd"));
		case "changepwd": {
			JSONObject user = users.get(uid);
			if (user == null) {
				return error("用户不存在");
			}
			if (get(p, "pwd").isEmpty()) {
				return error("请输入新密码");
			}
			Catalog.put(user, "_pwd", get(p, "pwd"));
			JSONObject reply = reply(0, "密码修改成功");
			Catalog.put(reply, "data", open(user));
			return reply;
		}
		case "bindaccount": {
			if (get(p, "openid").isEmpty()) {
				return error("微信授权失败");
			}
			JSONObject user = guest(uid);
			Catalog.put(user, "type", 3);
			Catalog.put(user, "_openid", get(p, "openid"));
			return ok(open(user));
		}
		case "config":
			return config(get(p, "lastinfotime"));
		case "user":
			return second.isEmpty() ? null : user(second, s.length > 2 ? s[2] : "", p);
		case "fund":
			if (second.equals("hot")) {
				return ok(hot(catalog.hotFunds, catalog.funds));
			}
			return !second.equals("query") ? null
					: ok(Catalog.page(Catalog.search(catalog.funds, key, "name", "code", "alias"), number(p, "offset", 0), number(p, "page", 20)));
		case "moneyfund":
			return !second.equals("query") ? null : ok(Catalog.page(Catalog.byLetter(Catalog.search(catalog.moneyFunds, key, "name", "code", "alias", "refer"), "refer"), 0, 0));
		case "stock":
			if (second.equals("hot")) {
				return ok(hot(catalog.hotStocks, catalog.stocks));
			}
			return !second.equals("query") ? null
					: ok(Catalog.page(Catalog.search(catalog.stocks, key, "name", "code", "symbol"), number(p, "offset", 0), number(p, "page", 20)));
		case "treasury":
			return !second.equals("query") ? null : ok(Catalog.open(catalog.treasury));
		case "finance":
			if (second.equals("banklist")) {
				return ok(financeBanks());
			}
			return !second.equals("query") ? null : ok(Catalog.page(finance(get(p, "bank"), key), number(p, "index", 0), number(p, "page", 20)));
		case "p2p":
			return !second.equals("platforms") ? null : ok(Catalog.page(Catalog.byLetter(Catalog.search(catalog.p2p, key, "name", "alias", "refer"), "refer"), 0, 0));
		case "houseloan":
			return !second.equals("rates") ? null : ok(Catalog.copy(catalog.loanRates));
		case "housefund":
			if (second.equals("citylist")) {
				return ok(Catalog.page(Catalog.byLetter(Catalog.search(catalog.cities, key, "city", "alias"), "alias"), 0, 0));
			}
			if (second.equals("bindaccount")) {
				return bindHouseFund(uid, p, session);
			}
			return !second.equals("checkaccount") ? null : checkAccount(uid, 14, get(p, "id"), get(p, "vercode"), session);
		case "bankcard":
			if (second.equals("banklist")) {
				return ok(Catalog.open(catalog.cardBanks));
			}
			if (second.equals("bindaccount")) {
				return bindBankCard(uid, p, session);
			}
			return !second.equals("checkaccount") ? null : checkAccount(uid, 10, get(p, "wealthid"), get(p, "vercode"), session);
		case "creadit":
			return credit(second, uid, p, session, host);
		case "borrow": {
			if (!second.equals("notice")) {
				return null;
			}
			JSONObject record = records.find(uid, 6, get(p, "borrowid"));
			if (record == null) {
				return error("借款记录不存在");
			}
			// The reminder is only printed to standard output and no message leaves this server,
			// though the reply reports it as sent.
			System.out.println("sms notice for " + record.optString("mobile") + ": 借款" + record.optString("money") + "元到期提醒");
			return reply(0, "已发送提醒");
		}
		case "wealthplatform":
			return platform(s, key, p, host);
		case "globalsearch":
			return search(key, host);
		case "community":
			return community(second, s.length > 2 ? s[2] : "", uid, p);
		case "messages":
			return messages(get(p, "timestamp"));
		case "recommend": {
			if (catalog.recommend.length() == 0) {
				return reply(10, "暂无推荐");
			}
			JSONArray list = Catalog.open(catalog.recommend);
			for (JSONObject item : Catalog.items(list)) {
				icon(item, "name", host);
			}
			return ok(list);
		}
		case "articles": {
			List<JSONObject> list = Catalog.items(catalog.articles);
			newestFirst(list, "publishdate");
			return ok(Catalog.page(list, number(p, "start", 0), number(p, "page", 20)));
		}
		case "top":
			if (second.equals("ranks")) {
				return ranks();
			}
			return second.equals("rank") && s.length > 2 ? rank(s[2]) : null;
		default:
			return null;
		}
	}

	// ---- accounts

	private static JSONObject open(JSONObject user) {
		return Catalog.open(user);
	}

	/** The user of an id, made a guest when unknown; a new guest for no id. */
	private JSONObject guest(String uid) {
		JSONObject user = uid.isEmpty() ? null : users.get(uid);
		if (user == null) {
			String id = uid;
			while (id.isEmpty() || users.containsKey(id)) {
				id = String.valueOf(nextUser++);
			}
			user = Records.object("id", id, "nick", "游客" + id, "type", 0, "avter", "", "mobile", "", "weibouid", "",
					"weibotoken", "", "tags", "");
			users.put(id, user);
		}
		return user;
	}

	private JSONObject byMobile(String mobile) {
		for (JSONObject user : users.values()) {
			if (!mobile.isEmpty() && mobile.equals(user.optString("mobile"))) {
				return user;
			}
		}
		return null;
	}

	private JSONObject requestCode(String mobile) {
		if (!mobile.matches("1\\d{10}")) {
			return error("请输入正确的手机号码");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		sentCodes.put(mobile, code);
		System.out.println("sms code for " + mobile + ": " + code);
		return reply(0, "验证码已发送");
	}

	/** Null when the code is the one sent to the number, else the message to show. */
	private String wrongCode(String mobile, String code) {
		if (code.isEmpty()) {
			return "请输入验证码";
		}
		return code.equals(codes.get(mobile)) ? null : "验证码错误";
	}

	private JSONObject register(String uid, String mobile, String code, String password) {
		if (!mobile.matches("1\\d{10}")) {
			return error("请输入正确的手机号码");
		}
		String wrong = wrongCode(mobile, code);
		if (wrong != null) {
			return error(wrong);
		}
		if (password.isEmpty()) {
			return error("请输入密码");
		}
		JSONObject other = byMobile(mobile);
		if (other != null && !other.optString("id").equals(uid)) {
			return error("该手机号已注册，请直接登录");
		}
		JSONObject user = guest(uid);
		Catalog.put(user, "mobile", mobile);
		Catalog.put(user, "type", 1);
		Catalog.put(user, "_pwd", password);
		if (user.optString("nick").startsWith("游客")) {
			Catalog.put(user, "nick", mobile.substring(0, 3) + "****" + mobile.substring(7));
		}
		codes.remove(mobile);
		return ok(open(user));
	}

	private JSONObject login(String phone, String password) {
		JSONObject user = byMobile(phone);
		if (user == null) {
			return error("该手机号尚未注册");
		}
		if (!password.equals(user.optString("_pwd"))) {
			return error("密码错误");
		}
		return ok(open(user));
	}

	private JSONObject resetPassword(String mobile, String code, String password) {
		JSONObject user = byMobile(mobile);
		if (user == null) {
			return error("该手机号尚未注册");
		}
		String wrong = wrongCode(mobile, code);
		if (wrong != null) {
			return error(wrong);
		}
		if (password.isEmpty()) {
			return error("请输入新密码");
		}
		Catalog.put(user, "_pwd", password);
		codes.remove(mobile);
		return ok(open(user));
	}

	private JSONObject config(String lastInfoTime) {
		long since = 0;
		try {
			since = Long.parseLong(lastInfoTime);
			since = since > 100000000000L ? since / 1000 : since;
		} catch (NumberFormatException e) {
			// no time: every post is new
		}
		int newPosts = 0;
		for (JSONObject news : Catalog.items(catalog.news)) {
			if (Catalog.epochSeconds(news.optString("createtime")) > since) {
				newPosts++;
			}
		}
		double total = 0;
		for (String uid : users.keySet()) {
			total += records.overview(uid).optDouble("assets", 0);
		}
		// the app shows them as 万 users and 亿 yuan
		return ok(Records.object("isBonusOpen", 0, "isAppRecommendOpen", catalog.recommend.length() > 0 ? 1 : 0, "bonusUrl", "",
				"totalUser", new BigDecimal(users.size()).movePointLeft(4).stripTrailingZeros().toPlainString(),
				"totalMoney", String.format("%.2f", total / 1e8), "newpostcount", newPosts));
	}

	// ---- the user's records

	private JSONObject user(String owner, String action, Map<String, String> p) {
		switch (action) {
		case "":
			return overview(owner);
		case "records":
			if (!get(p, "records").isEmpty()) {
				try {
					records.merge(owner, new JSONArray(get(p, "records")));
				} catch (JSONException e) {
					return error("数据格式错误");
				}
			}
			return ok(records.render(owner));
		case "addrecord": {
			int type = Records.typeOf(get(p, "type"));
			if (type == 0) {
				return error("不支持的资产类型");
			}
			JSONObject content;
			try {
				content = new JSONObject(get(p, "content"));
			} catch (JSONException e) {
				return error("数据格式错误");
			}
			String wrong = wrongRecord(type, content);
			if (wrong != null) {
				return error(wrong);
			}
			JSONObject reply = reply(0, "添加成功");
			Catalog.put(reply, "data", records.render(records.add(owner, type, content)));
			return reply;
		}
		case "record":
		case "updaterecord": {
			int type = Records.typeOf(get(p, "type"));
			JSONObject record = action.equals("record") ? records.find(owner, type, get(p, "id"))
					: records.update(owner, type, get(p, "id"), get(p, "money"), get(p, "ext"));
			return record == null ? error("记录不存在") : ok(records.render(record));
		}
		case "delrecord":
			return records.delete(owner, Records.typeOf(get(p, "type")), get(p, "id")) ? reply(0, "删除成功") : error("记录不存在");
		case "syncrank":
			records.rank(owner, get(p, "rank"));
			return reply(0, "");
		default:
			return null;
		}
	}

	/** What is wrong with a new record, or null: its product must exist and its amount be right. */
	private String wrongRecord(int type, JSONObject c) {
		switch (type) {
		case 1:
			return catalog.moneyFund(c.optString("money_fund_id")) == null ? "请选择余额理财产品" : wrongMoney(c, "money");
		case 2:
			return catalog.fund(c.optString("fund_id")) == null ? "请选择基金" : wrongMoney(c, "money");
		case 3:
			return Catalog.find(catalog.treasury, "id", c.optString("treasury_id")) == null ? "请选择国债" : wrongMoney(c, "money");
		case 4:
			if (Catalog.find(catalog.depositBanks, "id", c.optString("bank_id")) == null) {
				return "请选择银行";
			}
			return Catalog.find(catalog.dues, "id", c.optString("due_id")) == null ? "请选择存期" : wrongMoney(c, "money");
		case 5:
			return catalog.financeProduct(c.optString("finance_id")) == null ? "请选择理财产品" : wrongMoney(c, "money");
		case 9:
			return catalog.stock(c.optString("stock_id")) == null ? "请选择股票" : (c.optDouble("count", 0) > 0 ? null : "请输入持有股数");
		case 11:
			return Double.isNaN(c.optDouble("money")) ? "请输入正确的金额" : null;
		case 13:
			if (catalog.p2pPlatform(c.optString("platform")) == null && c.optString("platformname").isEmpty()) {
				return "请选择P2P平台";
			}
			return wrongMoney(c, "money");
		case 16:
			return wrongMoney(c, "origin1");
		default:
			return wrongMoney(c, "money");
		}
	}

	private static String wrongMoney(JSONObject content, String key) {
		return content.optDouble(key, 0) > 0 ? null : "请输入正确的金额";
	}

	private JSONObject overview(String uid) {
		JSONObject user = guest(uid);
		JSONObject overview = records.overview(uid);
		double assets = overview.optDouble("assets", 0);
		int below = 0;
		for (String other : users.keySet()) {
			if (!other.equals(uid) && records.overview(other).optDouble("assets", 0) < assets) {
				below++;
			}
		}
		int rank = users.size() > 1 ? below * 100 / (users.size() - 1) : 100;
		JSONObject data = Records.object("id", user.optString("id"), "avter", user.optString("avter"), "nick", user.optString("nick"),
				"type", user.optInt("type"), "mobile", user.optString("mobile"), "rank", rank + "%");
		Catalog.put(data, "back", overview.opt("back"));
		Catalog.put(data, "risk", overview.opt("risk"));
		Catalog.put(data, "last7", overview.opt("last7"));
		return ok(data);
	}

	// ---- catalogues

	private static JSONArray hot(JSONArray ids, JSONArray list) {
		JSONArray result = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			JSONObject item = Catalog.find(list, "id", ids.optString(i));
			if (item != null) {
				result.put(Catalog.open(item));
			}
		}
		return result;
	}

	private List<JSONObject> finance(String bank, String key) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject item : Catalog.search(catalog.finance, key, "name", "bank", "category")) {
			if (bank.isEmpty() || bank.equals(item.optString("bank"))) {
				result.add(item);
			}
		}
		return result;
	}

	private JSONArray financeBanks() {
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JSONObject item : Catalog.items(catalog.finance)) {
			String bank = item.optString("bank");
			counts.put(bank, counts.containsKey(bank) ? counts.get(bank) + 1 : 1);
		}
		JSONArray result = new JSONArray();
		for (Map.Entry<String, Integer> entry : counts.entrySet()) {
			result.put(Records.object("bank", entry.getKey(), "financeCount", entry.getValue()));
		}
		return result;
	}

	/** Gives an item without a picture the address of an icon made from its name. */
	private static void icon(JSONObject item, String nameKey, String host) {
		if (item.optString("avter").isEmpty()) {
			Catalog.put(item, "avter", "http://" + host + BASE + "icon?text="
					+ URLEncoder.encode(item.optString(nameKey), StandardCharsets.UTF_8));
		}
	}

	private JSONObject platform(String[] s, String key, Map<String, String> p, String host) {
		String second = s.length > 1 ? s[1] : "";
		if (second.equals("query")) {
			JSONArray result = Catalog.page(Catalog.search(catalog.platforms, key, "name", "alias", "category"), 0, 0);
			for (JSONObject item : Catalog.items(result)) {
				// the latin alias: the fonts here draw no Chinese
				icon(item, "alias", host);
			}
			return ok(result);
		}
		if (second.equals("product") && s.length > 2 && s[2].equals("query")) {
			return ok(products(productsMatching(key, null, null), number(p, "start", 0), number(p, "page", 20), host));
		}
		JSONObject platform = Catalog.find(catalog.platforms, "id", second);
		if (platform == null) {
			return error("平台不存在");
		}
		String action = s.length > 2 ? s[2] : "";
		if (action.equals("category") && s.length > 3) {
			return ok(products(productsMatching(key, second, s[3]), number(p, "start", 0), number(p, "page", 20), host));
		}
		if (!action.equals("categorys")) {
			return null;
		}
		JSONArray rows = new JSONArray();
		for (JSONObject category : Catalog.items(platform.optJSONArray("_categorys"))) {
			int count = productsMatching("", second, category.optString("id")).size();
			rows.put(Records.object("id", category.optString("id"), "name", category.optString("name"), "category", count + "款产品",
					"cattype", "2", "platformid", second));
		}
		return ok(rows);
	}

	private List<JSONObject> productsMatching(String key, String platformId, String categoryId) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject product : Catalog.search(catalog.products, key, "name", "category")) {
			if ((platformId == null || platformId.equals(product.optString("platformid")))
					&& (categoryId == null || categoryId.equals(product.optString("categoryid")))) {
				result.add(product);
			}
		}
		return result;
	}

	/** Product rows as the platform screens show them: with their platform and "cattype" 1. */
	private JSONArray products(List<JSONObject> list, int start, int size, String host) {
		JSONArray rows = Catalog.page(list, start, size);
		for (JSONObject row : Catalog.items(rows)) {
			JSONObject platform = Catalog.find(catalog.platforms, "id", row.optString("platformid"));
			if (platform != null) {
				JSONObject brief = Records.object("id", platform.optString("id"), "name", platform.optString("name"), "avter",
						platform.optString("avter"));
				icon(brief, "name", host);
				Catalog.put(row, "platform", brief);
			}
			Catalog.put(row, "cattype", "1");
		}
		return rows;
	}

	private JSONObject search(String key, String host) {
		JSONArray sections = new JSONArray();
		if (!key.isEmpty()) {
			section(sections, "基金", 2, Catalog.page(Catalog.search(catalog.funds, key, "name", "code", "alias"), 0, 5));
			section(sections, "余额理财", 1, Catalog.page(Catalog.search(catalog.moneyFunds, key, "name", "code", "alias", "refer"), 0, 5));
			section(sections, "银行理财", 5, Catalog.page(finance("", key), 0, 5));
			section(sections, "P2P平台", 13, Catalog.page(Catalog.search(catalog.p2p, key, "name", "alias", "refer"), 0, 5));
			section(sections, "股票", 9, Catalog.page(Catalog.search(catalog.stocks, key, "name", "code", "symbol"), 0, 5));
			section(sections, "投资平台", 100, products(productsMatching(key, null, null), 0, 5, host));
		}
		JSONObject data = new JSONObject();
		Catalog.put(data, "key", key);
		// the app shows its "nothing found" text when "result" is absent
		if (sections.length() > 0) {
			Catalog.put(data, "result", sections);
		}
		return ok(data);
	}

	private static void section(JSONArray sections, String name, int type, JSONArray data) {
		if (data.length() > 0) {
			sections.put(Records.object("category", name, "type", type, "data", data));
		}
	}

	// ---- news, messages, ranks

	private static void newestFirst(List<JSONObject> list, String key) {
		list.sort((a, b) -> b.optString(key).compareTo(a.optString(key)));
	}

	private JSONObject community(String id, String action, String uid, Map<String, String> p) {
		if (id.equals("hotwind")) {
			// the cursor is the createtime of the last item the app has
			String cursor = get(p, "timestamp");
			if (cursor.matches("\\d+")) {
				long t = Long.parseLong(cursor);
				cursor = Catalog.time(t > 100000000000L ? t : t * 1000);
			}
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject news : Catalog.items(catalog.news)) {
				if (cursor.isEmpty() || news.optString("createtime").compareTo(cursor) < 0) {
					list.add(news);
				}
			}
			newestFirst(list, "createtime");
			JSONArray page = Catalog.page(list, 0, number(p, "page", 20));
			for (JSONObject news : Catalog.items(page)) {
				Catalog.put(news, "uped", liked(news.optString("id")).contains(uid));
			}
			return ok(page);
		}
		JSONObject news = Catalog.find(catalog.news, "id", id);
		if (news == null) {
			return error("资讯不存在");
		}
		switch (action) {
		case "": {
			Catalog.put(news, "showcount", news.optInt("showcount") + 1);
			JSONObject data = Catalog.open(news);
			Catalog.put(data, "uped", liked(id).contains(uid));
			Catalog.put(data, "comments", news.has("_comments") ? news.opt("_comments") : new JSONArray());
			return ok(data);
		}
		case "comment": {
			String comment = get(p, "comment");
			if (comment.isEmpty()) {
				return error("评论内容不能为空");
			}
			JSONArray comments = news.optJSONArray("_comments");
			if (comments == null) {
				comments = new JSONArray();
				Catalog.put(news, "_comments", comments);
			}
			comments.put(Records.object("uid", uid, "nick", guest(uid).optString("nick"), "comment", comment, "createtime",
					Catalog.time(System.currentTimeMillis())));
			Catalog.put(news, "commentcount", comments.length());
			return reply(0, "评论成功");
		}
		case "up":
			if (!liked(id).add(uid)) {
				return reply(11, "已经赞过");
			}
			Catalog.put(news, "upcount", news.optInt("upcount") + 1);
			return reply(0, "点赞成功");
		default:
			return null;
		}
	}

	private Set<String> liked(String newsId) {
		Set<String> set = likes.get(newsId);
		if (set == null) {
			set = new HashSet<String>();
			likes.put(newsId, set);
		}
		return set;
	}

	/** Messages newer than the time given in seconds (milliseconds accepted too). */
	private JSONObject messages(String timestamp) {
		long since = 0;
		try {
			since = Long.parseLong(timestamp);
			since = since > 100000000000L ? since / 1000 : since;
		} catch (NumberFormatException e) {
			// no time: all messages
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject message : Catalog.items(catalog.messages)) {
			if (Catalog.epochSeconds(message.optString("createtime")) > since) {
				list.add(message);
			}
		}
		// oldest first: the app stores them in this order and lists the store from its end
		list.sort((a, b) -> a.optString("createtime").compareTo(b.optString("createtime")));
		// nothing new: a reply without data (status > 0), as the API answers when it has none
		return list.isEmpty() ? reply(1, "") : ok(Catalog.page(list, 0, 0));
	}

	private JSONObject ranks() {
		JSONArray result = new JSONArray();
		for (JSONObject rank : Catalog.items(catalog.ranks)) {
			result.put(Records.object("id", rank.optString("id"), "name", rank.optString("name"), "url", rank.optString("url")));
		}
		return ok(result);
	}

	/** A rank with its rows ("datas", a JSON text) ordered by the catalogue's current rates. */
	private JSONObject rank(String id) {
		JSONObject rank = Catalog.find(catalog.ranks, "id", id);
		if (rank == null) {
			return error("榜单不存在");
		}
		boolean moneyFunds = rank.optString("_source").equals("moneyfunds");
		List<JSONObject> list = Catalog.items(moneyFunds ? catalog.moneyFunds : catalog.finance);
		list.sort(Comparator.comparingDouble((JSONObject o) -> moneyFunds ? Catalog.history(o, "_rate7", 0) : o.optDouble("rate", 0))
				.reversed());
		JSONArray rows = new JSONArray();
		for (JSONObject item : list) {
			rows.put(moneyFunds
					? Records.object("kpi1", item.optString("name"), "kpi2", String.format("%.3f", Catalog.history(item, "_rate7", 0)),
							"kpi3", item.optString("total").replace("亿", ""), "url", "")
					: Records.object("kpi1", item.optString("name"), "kpi2", item.optString("rate"), "kpi3", item.optString("during"),
							"url", ""));
		}
		JSONObject data = Catalog.open(rank);
		Catalog.put(data, "utime", Catalog.day(0));
		Catalog.put(data, "ctime", Catalog.day(0));
		Catalog.put(data, "datas", rows.toString());
		return ok(data);
	}

	// ---- accounts at banks, housing-fund sites and mailboxes

	private String newSession() {
		String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
		captchas.put(id, "");
		return id;
	}

	private String captchaText() {
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			text.append(letters.charAt(random.nextInt(letters.length())));
		}
		return text.toString();
	}

	/** Null when the code is that of the session's last captcha image, else the message to show. */
	private String wrongCaptcha(String session, String code) {
		if (code.isEmpty()) {
			return "请输入验证码";
		}
		String text = session == null ? null : captchas.get(session);
		if (text == null || text.isEmpty()) {
			return "验证码已失效，请刷新";
		}
		if (!text.equalsIgnoreCase(code)) {
			return "验证码错误";
		}
		captchas.put(session, "");
		return null;
	}

	/** Undoes the app's AesCrypto; text that is not such a cipher is taken as it is. */
	private static String decrypt(String text) {
		try {
			byte[] key = new byte[32];
			byte[] given = AES_KEY.getBytes(StandardCharsets.UTF_8);
			System.arraycopy(given, 0, key, 0, Math.min(given.length, key.length));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return text;
		}
	}

	private static boolean asks(JSONArray inputs, String key, Object value) {
		for (JSONObject input : Catalog.items(inputs)) {
			if (input.optString(key).equals(String.valueOf(value))) {
				return true;
			}
		}
		return false;
	}

	private JSONObject bindBankCard(String uid, Map<String, String> p, String session) {
		JSONObject bank = catalog.cardBank(get(p, "bank"));
		if (bank == null) {
			return error("暂不支持该银行");
		}
		JSONArray inputs = bank.optJSONArray("inputs");
		String name = decrypt(get(p, "username")).replace(" ", "");
		if (name.isEmpty()) {
			return error("请输入卡号或用户名");
		}
		// The password is only required to be non-empty and is never compared with anything, so
		// any card number with any password binds here; the new record always starts at money 0
		// with an empty history.
		if (asks(inputs, "type", 1) && decrypt(get(p, "password")).isEmpty()) {
			return error("请输入密码");
		}
		if (asks(inputs, "type", 2)) {
			String wrong = wrongCaptcha(session, get(p, "vercode"));
			if (wrong != null) {
				return error(wrong);
			}
		}
		String card = name.length() > 8 ? name.substring(0, 4) + " **** **** " + name.substring(name.length() - 4) : name;
		for (JSONObject record : records.list(uid)) {
			if (record.optInt("type") == 10 && card.equals(record.optString("card")) && bank.optString("id").equals(bankId(record))) {
				return ok(records.render(record));
			}
		}
		JSONObject account = Records.object("id", uid + "-" + bank.optString("code") + "-" + name, "bank", Catalog.open(bank));
		return ok(records.render(records.add(uid, 10, Records.object("money", 0, "card", card, "account", account, "histroy", new JSONArray()))));
	}

	/** The id of the bank of a bank-card record, or "". */
	private static String bankId(JSONObject record) {
		JSONObject account = record.optJSONObject("account");
		JSONObject bank = account == null ? null : account.optJSONObject("bank");
		return bank == null ? "" : bank.optString("id");
	}

	private JSONObject bindHouseFund(String uid, Map<String, String> p, String session) {
		JSONObject city = Catalog.find(catalog.cities, "id", get(p, "cityid"));
		if (city == null) {
			return error("暂不支持该城市");
		}
		// the form's fields and the parameters the app sends them in
		Map<String, String> names = new HashMap<String, String>();
		names.put("account", "account");
		names.put("name", "user");
		names.put("password", "password");
		names.put("number", "idcard");
		for (JSONObject info : Catalog.items(city.optJSONArray("infos"))) {
			String param = info.optString("param");
			if (param.equals("vercode")) {
				String wrong = wrongCaptcha(session, get(p, "vercode"));
				if (wrong != null) {
					return error(wrong);
				}
			} else if (names.containsKey(param) && get(p, names.get(param)).isEmpty()) {
				return error("请输入" + info.optString("name"));
			}
		}
		// the app encrypts the account and the id number with its AesCrypto
		String account = decrypt(get(p, "account"));
		account = account.isEmpty() ? decrypt(get(p, "idcard")) : account;
		account = account.isEmpty() ? get(p, "user") : account;
		for (JSONObject record : records.list(uid)) {
			JSONObject fund = record.optJSONObject("housefund");
			if (record.optInt("type") == 14 && account.equals(record.optString("accountid")) && fund != null
					&& city.optString("id").equals(fund.optString("id"))) {
				return ok(records.render(record));
			}
		}
		String user = get(p, "user").isEmpty() ? account : get(p, "user");
		return ok(records.render(records.add(uid, 14, Records.object("money", 0, "user", user, "accountid", account, "housefund",
				Catalog.open(city), "histroy", new JSONArray()))));
	}

	/** A bound bank-card (10) or housing-fund (14) account, looked at again now. */
	private JSONObject checkAccount(String uid, int type, String id, String code, String session) {
		JSONObject record = records.find(uid, type, id);
		if (record == null) {
			return error("账户不存在");
		}
		JSONArray inputs;
		if (type == 10) {
			JSONObject bank = catalog.cardBank(bankId(record));
			inputs = bank == null ? null : bank.optJSONArray("inputs");
		} else {
			JSONObject fund = record.optJSONObject("housefund");
			JSONObject city = fund == null ? null : Catalog.find(catalog.cities, "id", fund.optString("id"));
			inputs = city == null ? null : city.optJSONArray("infos");
		}
		if (asks(inputs, "type", 2) || asks(inputs, "param", "vercode")) {
			String wrong = wrongCaptcha(session, code);
			if (wrong != null) {
				return error(wrong);
			}
		}
		// Looking at the account again only restamps createtime; the money and history stay as
		// stored, so nothing new is fetched from the bank or fund.
		Catalog.put(record, "createtime", Catalog.time(System.currentTimeMillis()));
		return ok(records.render(record));
	}

	private JSONObject credit(String action, String uid, Map<String, String> p, String session, String host) {
		switch (action) {
		case "maillist": {
			JSONArray list = Catalog.open(catalog.mailboxes);
			for (JSONObject item : Catalog.items(list)) {
				// the latin code: the fonts here draw no Chinese
				icon(item, "code", host);
			}
			return ok(list);
		}
		case "regemailaccount": {
			String email = decrypt(get(p, "email")).trim();
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return error("请输入正确的邮箱地址");
			}
			if (decrypt(get(p, "passwd")).isEmpty()) {
				return error("请输入邮箱密码");
			}
			JSONObject box = catalog.mailbox(email);
			String code = get(p, "vercode");
			if (box != null && box.optBoolean("_vercode") && (code.isEmpty() || wrongCaptcha(session, code) != null)) {
				String id = session != null && captchas.containsKey(session) ? session : newSession();
				JSONObject reply = reply(4, code.isEmpty() ? "请输入验证码" : "验证码错误");
				Catalog.put(reply, "cookie", COOKIE + "=" + id);
				return reply;
			}
			JSONObject account = null;
			for (JSONObject a : mailAccounts.values()) {
				if (a.optString("_uid").equals(uid) && a.optString("_email").equalsIgnoreCase(email)) {
					account = a;
				}
			}
			if (account == null) {
				account = Records.object("id", String.valueOf(nextMailAccount++), "_uid", uid, "_email", email);
				mailAccounts.put(account.optString("id"), account);
			}
			// reading the mails begins again: "parsing" until the app has asked twice
			Catalog.put(account, "status", 3);
			Catalog.put(account, "cards", 0);
			Catalog.put(account, "_polls", 0);
			return ok(Catalog.open(account));
		}
		case "querystatus": {
			JSONObject account = mailAccounts.get(get(p, "accountid"));
			if (account == null || !account.optString("_uid").equals(uid)) {
				return error("邮箱账户不存在");
			}
			Catalog.put(account, "_polls", account.optInt("_polls") + 1);
			// Reading the mailbox is not real work here: the account counts as finished on its
			// second status poll, however little time has passed.
			if (account.optInt("status") == 3 && account.optInt("_polls") >= 2) {
				// completed: the card bills of the mailbox are stored as the user's record
				Catalog.put(account, "status", 6);
				Catalog.put(account, "cards", records.importMailBills(uid, account.optString("id"), account.optString("_email"),
						"http://" + host + BASE));
			}
			return ok(Catalog.open(account));
		}
		case "pay": {
			// the card's record is creaditcardid; creaditid names its bill
			JSONObject record = records.creditRecord(uid, get(p, "creaditcardid"), get(p, "creaditid"));
			if (record == null) {
				return error("账单不存在");
			}
			Catalog.put(record, "paystatus", "1".equals(get(p, "pay")) ? 1 : 0);
			return reply(0, "1".equals(get(p, "pay")) ? "已标记为已还款" : "已标记为未还款");
		}
		case "pullbill": {
			JSONObject record = records.creditRecord(uid, get(p, "id"));
			return record == null ? error("账单不存在") : ok(records.render(record));
		}
		default:
			return null;
		}
	}
}
