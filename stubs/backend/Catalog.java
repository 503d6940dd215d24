// Stand-in for the app's backend server: the product catalogues and content it serves, read from data/*.json.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Catalogues of funds, money funds, stocks, treasury bonds, bank finance, deposits, P2P and wealth
 * platforms, binding lists and content. Keys starting with "_" are the server's own (history,
 * flags) and are left out of every reply. Histories are listed newest first: entry i is the value
 * of i days ago.
 */
class Catalog {
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	final JSONArray funds, hotFunds, moneyFunds, stocks, hotStocks, exchanges, treasury, finance;
	final JSONArray depositBanks, dues, p2p, platforms, products;
	final JSONArray cardBanks, mailboxes, cities, news, messages, recommend, articles, ranks;
	final JSONObject loanRates;

	Catalog() {
		JSONObject o = load("funds");
		funds = o.optJSONArray("funds");
		hotFunds = o.optJSONArray("hot");
		moneyFunds = load("moneyfunds").optJSONArray("moneyfunds");
		o = load("stocks");
		stocks = o.optJSONArray("stocks");
		hotStocks = o.optJSONArray("hot");
		exchanges = o.optJSONArray("exchange");
		treasury = load("treasury").optJSONArray("treasury");
		finance = load("finance").optJSONArray("finance");
		o = load("deposits");
		depositBanks = o.optJSONArray("banks");
		dues = o.optJSONArray("dues");
		p2p = load("p2p").optJSONArray("platforms");
		o = load("platforms");
		platforms = o.optJSONArray("platforms");
		products = o.optJSONArray("products");
		cardBanks = load("cardbanks").optJSONArray("banks");
		mailboxes = load("mailboxes").optJSONArray("mailboxes");
		cities = load("housefund").optJSONArray("cities");
		news = load("news").optJSONArray("news");
		messages = load("messages").optJSONArray("messages");
		recommend = load("recommend").optJSONArray("recommend");
		o = load("articles");
		articles = o.optJSONArray("articles");
		ranks = o.optJSONArray("ranks");
		loanRates = load("houseloan");

		// content ages are given in hours before the server started
		long now = System.currentTimeMillis();
		for (JSONArray list : new JSONArray[] { news, messages }) {
			for (JSONObject item : items(list)) {
				put(item, "createtime", time(now - item.optLong("_ago") * 3600000L));
			}
		}
		for (JSONObject item : items(articles)) {
			put(item, "publishdate", time(now - item.optLong("_ago") * 3600000L));
		}
		for (JSONObject stock : items(stocks)) {
			quote(stock);
		}
	}

	private static JSONObject load(String name) {
		try (InputStream in = Catalog.class.getResourceAsStream("data/" + name + ".json")) {
			if (in == null) {
				throw new IllegalStateException("missing data file backend/data/" + name + ".json");
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("cannot read data file " + name, e);
		}
	}

	/** Today's quote of a stock from its closing prices. */
	private static void quote(JSONObject stock) {
		double current = history(stock, "_closes", 0);
		double last = history(stock, "_closes", 1);
		put(stock, "current", current);
		put(stock, "charge", round(current - last));
		put(stock, "percent", last == 0 ? 0 : round((current - last) / last * 100));
		put(stock, "high", String.format("%.2f", Math.max(current, last)));
		put(stock, "low", String.format("%.2f", Math.min(current, last)));
		put(stock, "lasttime", LocalDate.now() + " 15:00:00");
	}

	// ---- lookups

	JSONObject fund(String id) {
		return or(find(funds, "id", id), productWealth(id));
	}

	JSONObject moneyFund(String id) {
		return or(find(moneyFunds, "id", id), productWealth(id));
	}

	JSONObject financeProduct(String id) {
		return or(find(finance, "id", id), productWealth(id));
	}

	JSONObject p2pPlatform(String id) {
		return find(p2p, "id", id);
	}

	JSONObject stock(String id) {
		return find(stocks, "id", id);
	}

	JSONObject exchange(int stockType) {
		return find(exchanges, "type", String.valueOf(stockType));
	}

	/** A bank of the bank-card list by id, name or code. */
	JSONObject cardBank(String key) {
		return or(find(cardBanks, "id", key), or(find(cardBanks, "name", key), find(cardBanks, "code", key)));
	}

	/** The mailbox entry for an address, by its domain; "other" when no entry has it. */
	JSONObject mailbox(String email) {
		String domain = email.substring(email.indexOf('@') + 1).toLowerCase();
		return or(find(mailboxes, "code", domain), find(mailboxes, "code", "other"));
	}

	private JSONObject productWealth(String id) {
		for (JSONObject product : items(products)) {
			JSONObject wealth = product.optJSONObject("wealth");
			if (wealth != null && wealth.optString("id").equals(id)) {
				return wealth;
			}
		}
		return null;
	}

	static JSONObject find(JSONArray list, String key, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		for (JSONObject item : items(list)) {
			if (item.optString(key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	private static JSONObject or(JSONObject a, JSONObject b) {
		return a != null ? a : b;
	}

	// ---- search and pages

	/** Entries where any of the fields holds the keyword (case ignored); all for an empty keyword. */
	static List<JSONObject> search(JSONArray list, String keyword, String... fields) {
		String key = keyword == null ? "" : keyword.trim().toLowerCase();
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (JSONObject item : items(list)) {
			if (key.isEmpty()) {
				result.add(item);
				continue;
			}
			for (String field : fields) {
				if (item.optString(field).toLowerCase().contains(key)) {
					result.add(item);
					break;
				}
			}
		}
		return result;
	}

	/** Sorts by the letters of a field, as the lists with a letter index show them. */
	static List<JSONObject> byLetter(List<JSONObject> list, String field) {
		list.sort((a, b) -> a.optString(field).compareToIgnoreCase(b.optString(field)));
		return list;
	}

	/** Public copies of the entries from start, at most size of them (size 0 or less: all). */
	static JSONArray page(List<JSONObject> list, int start, int size) {
		JSONArray result = new JSONArray();
		int end = size > 0 ? Math.min(list.size(), start + size) : list.size();
		for (int i = Math.max(start, 0); i < end; i++) {
			result.put(open(list.get(i)));
		}
		return result;
	}

	static JSONArray open(JSONArray list) {
		return page(items(list), 0, 0);
	}

	/** A copy without the server's own "_" keys. */
	static JSONObject open(JSONObject item) {
		JSONObject copy = copy(item);
		List<String> hidden = new ArrayList<String>();
		for (Iterator<String> it = copy.keys(); it.hasNext();) {
			String key = it.next();
			if (key.startsWith("_")) {
				hidden.add(key);
			}
		}
		for (String key : hidden) {
			copy.remove(key);
		}
		return copy;
	}

	static JSONObject copy(JSONObject item) {
		try {
			return new JSONObject(item.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static List<JSONObject> items(JSONArray list) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			if (item != null) {
				result.add(item);
			}
		}
		return result;
	}

	// ---- histories and dates

	/** The value of daysAgo days ago; the oldest one known for older days. */
	static double history(JSONObject item, String key, int daysAgo) {
		JSONArray values = item == null ? null : item.optJSONArray(key);
		if (values == null || values.length() == 0) {
			return 0;
		}
		return values.optDouble(Math.min(Math.max(daysAgo, 0), values.length() - 1), 0);
	}

	static int historyLength(JSONObject item, String key) {
		JSONArray values = item == null ? null : item.optJSONArray(key);
		return values == null ? 0 : values.length();
	}

	static String day(int daysAgo) {
		return LocalDate.now().minusDays(daysAgo).toString();
	}

	static String time(long millis) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
	}

	/** Days from a "yyyy-MM-dd..." date to today; 0 for today, the future or no date. */
	static int daysAgo(String date) {
		LocalDate d = parseDay(date);
		return d == null ? 0 : (int) Math.max(0, ChronoUnit.DAYS.between(d, LocalDate.now()));
	}

	static LocalDate parseDay(String date) {
		try {
			return LocalDate.parse(date.trim().substring(0, 10));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Seconds since the epoch of a "yyyy-MM-dd HH:mm:ss" time. */
	static long epochSeconds(String time) {
		try {
			return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static double round(double value) {
		return Double.isNaN(value) || Double.isInfinite(value) ? 0 : Math.round(value * 100) / 100.0;
	}

	static void put(JSONObject o, String key, Object value) {
		try {
			o.put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
