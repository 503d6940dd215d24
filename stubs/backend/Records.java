// Stand-in for the app's backend server: each user's wealth records and the values worked out from them.
package backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records are kept as the app sends them (references by id, a numeric "type" added) and are
 * rendered into the wealth objects the app parses when they go out, so values follow the
 * catalogues' latest prices and the date.
 */
class Records {
	private static final String[] TYPES = { "", "MONEYFUND", "FUND", "TREASURY", "DEPOSIT", "FINANCE", "BORROW", "CREADIT",
			"CREADIT", "STOCK", "BANKCARD", "CUSTOM", "USERBANKCARD", "P2P", "HOUSEFUND", "USERCREADITCARD", "HOUSELOAN" };

	private final Catalog catalog;
	private final Map<String, List<JSONObject>> byUser = new HashMap<String, List<JSONObject>>();
	private int nextId = 1;

	Records(Catalog catalog) {
		this.catalog = catalog;
	}

	/** The numeric type for a type name of the app ("MONEY_FUND" too) or a number; 0 when unknown. */
	static int typeOf(String name) {
		String n = name == null ? "" : name.trim().toUpperCase().replace("_", "");
		for (int i = 1; i < TYPES.length; i++) {
			if (TYPES[i].equals(n)) {
				return i == 7 ? 8 : i;
			}
		}
		try {
			int t = Integer.parseInt(n);
			return t > 0 && t < TYPES.length ? t : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	List<JSONObject> list(String uid) {
		List<JSONObject> list = byUser.get(uid);
		if (list == null) {
			list = new ArrayList<JSONObject>();
			byUser.put(uid, list);
		}
		return list;
	}

	/** Stores a new record of the type and gives it an id. */
	JSONObject add(String uid, int type, JSONObject content) {
		JSONObject record = Catalog.copy(content);
		if (type == 6 && !record.has("borrow")) {
			// the borrow form sends its side (0 or 1) as "type"
			Catalog.put(record, "borrow", record.optString("type", "0"));
		}
		Catalog.put(record, "type", type);
		Catalog.put(record, "id", String.valueOf(nextId++));
		if (record.optString("createtime").isEmpty()) {
			Catalog.put(record, "createtime", Catalog.time(System.currentTimeMillis()));
		}
		list(uid).add(record);
		return record;
	}

	JSONObject find(String uid, int type, String id) {
		for (JSONObject record : list(uid)) {
			if (record.optString("id").equals(id) && (type == 0 || record.optInt("type") == type
					|| (type >= 7 && type <= 8 && record.optInt("type") >= 7 && record.optInt("type") <= 8))) {
				return record;
			}
		}
		return null;
	}

	boolean delete(String uid, int type, String id) {
		JSONObject record = find(uid, type, id);
		return record != null && list(uid).remove(record);
	}

	/** Records the app kept while offline: the same local id (or id) updates, others are added. */
	void merge(String uid, JSONArray posted) {
		for (JSONObject item : Catalog.items(posted)) {
			int type = typeOf(item.optString("type"));
			if (type == 0) {
				continue;
			}
			JSONObject record = null;
			String localId = item.optString("localid");
			for (JSONObject r : list(uid)) {
				if (r.optInt("type") == type && !localId.isEmpty() && localId.equals(r.optString("localid"))) {
					record = r;
				}
			}
			if (record == null && item.has("id")) {
				record = find(uid, type, item.optString("id"));
			}
			if (record == null) {
				add(uid, type, item);
			} else {
				copyInto(item, record);
			}
		}
	}

	/** Sets the amount (the share count for stocks) and any fields given as JSON in ext. */
	JSONObject update(String uid, int type, String id, String money, String ext) {
		JSONObject record = find(uid, type, id);
		if (record == null) {
			return null;
		}
		if (money != null && !money.isEmpty()) {
			Catalog.put(record, record.optInt("type") == 9 ? "count" : "money", money);
		}
		if (ext != null && !ext.isEmpty()) {
			try {
				copyInto(new JSONObject(ext), record);
			} catch (JSONException e) {
				Catalog.put(record, "ext", ext);
			}
		}
		return record;
	}

	private static void copyInto(JSONObject from, JSONObject record) {
		for (Iterator<String> it = from.keys(); it.hasNext();) {
			String key = it.next();
			if (!key.equals("id") && !key.equals("type")) {
				Catalog.put(record, key, from.opt(key));
			}
		}
	}

	/** Puts the records named in "id|type;id|type" first, in that order. */
	void rank(String uid, String rank) {
		List<JSONObject> list = list(uid);
		List<JSONObject> ordered = new ArrayList<JSONObject>();
		for (String entry : (rank == null ? "" : rank).split(";")) {
			String[] parts = entry.split("\\|");
			JSONObject record = find(uid, parts.length > 1 ? typeOf(parts[1]) : 0, parts[0].trim());
			if (record != null && !ordered.contains(record)) {
				ordered.add(record);
			}
		}
		for (JSONObject record : list) {
			if (!ordered.contains(record)) {
				ordered.add(record);
			}
		}
		list.clear();
		list.addAll(ordered);
	}

	JSONArray render(String uid) {
		JSONArray result = new JSONArray();
		for (JSONObject record : list(uid)) {
			result.put(render(record));
		}
		return result;
	}

	// ---- rendering

	/** The wealth object of a record, with the values of today. */
	JSONObject render(JSONObject record) {
		JSONObject w = Catalog.open(record);
		Catalog.put(w, "sync", false);
		double money = record.optDouble("money", 0);
		int held = Catalog.daysAgo(record.optString("createtime"));
		switch (record.optInt("type")) {
		case 1: {
			JSONObject fund = catalog.moneyFund(record.optString("money_fund_id"));
			double rate = Catalog.history(fund, "_rate7", 0);
			double value = Catalog.round(money * (1 + rate / 100 * held / 365));
			Catalog.put(w, "origin", money);
			Catalog.put(w, "money", value);
			Catalog.put(w, "rate7", rate);
			Catalog.put(w, "income", perTenThousand(rate));
			// yesterday's income, and the holding's start
			Catalog.put(w, "diff", Catalog.round(income(record, 1)));
			Catalog.put(w, "date", Catalog.day(held));
			if (fund != null) {
				Catalog.put(w, "moneyfund", Catalog.open(fund));
				JSONArray rates = new JSONArray();
				for (int i = 0; i < Catalog.historyLength(fund, "_rate7"); i++) {
					double r = Catalog.history(fund, "_rate7", i);
					rates.put(object("date", Catalog.day(i), "rate7", r, "income", perTenThousand(r)));
				}
				Catalog.put(w, "rates", rates);
			}
			break;
		}
		case 2: {
			JSONObject fund = catalog.fund(record.optString("fund_id"));
			// units held ("amount" once edited, else "money" as the form sends them) and the principal the app may set ("origin")
			double shares = fundShares(record);
			double nav = Catalog.history(fund, "_navs", 0);
			Catalog.put(w, "origin", Catalog.round(shares));
			Catalog.put(w, "principal", record.optDouble("origin", 0));
			Catalog.put(w, "money", fund == null ? money : Catalog.round(shares * nav));
			Catalog.put(w, "diff", Catalog.round(shares * (nav - Catalog.history(fund, "_navs", 1))));
			Catalog.put(w, "date", Catalog.day(0));
			if (fund != null) {
				Catalog.put(w, "fund", Catalog.open(fund));
				JSONArray rates = new JSONArray();
				for (int i = 0; i < Catalog.historyLength(fund, "_navs"); i++) {
					double v = Catalog.history(fund, "_navs", i);
					rates.put(object("date", Catalog.day(i), "vale", v, "accvale", Catalog.round((v + fund.optDouble("_acc", 0)) * 10000) / 10000));
				}
				Catalog.put(w, "rates", rates);
			}
			break;
		}
		case 3: {
			JSONObject bond = Catalog.find(catalog.treasury, "id", record.optString("treasury_id"));
			double rate = bond == null ? 0 : bond.optDouble("rate", 0);
			double except = Catalog.round(money * rate / 100 * (bond == null ? 0 : bond.optInt("due")));
			Catalog.put(w, "origin", money);
			Catalog.put(w, "except", except);
			Catalog.put(w, "total", Catalog.round(money + except));
			Catalog.put(w, "accrual", Catalog.round(money * rate / 36500 * held));
			if (bond != null) {
				Catalog.put(w, "treasury", Catalog.open(bond));
				Catalog.put(w, "pre", bond.optJSONArray("_pre"));
			}
			break;
		}
		case 4: {
			JSONObject bank = Catalog.find(catalog.depositBanks, "id", record.optString("bank_id"));
			JSONObject due = Catalog.find(catalog.dues, "id", record.optString("due_id"));
			LocalDate saved = Catalog.parseDay(record.optString("createtime"));
			saved = saved == null ? LocalDate.now() : saved;
			int months = due == null ? 0 : due.optInt("month");
			double rate = due == null ? 0 : due.optDouble("rate", 0);
			double except = Catalog.round(money * rate / 100 * months / 12);
			String dueDate = saved.plusMonths(months).toString();
			Catalog.put(w, "origin", money);
			Catalog.put(w, "except", except);
			Catalog.put(w, "total", Catalog.round(money + except));
			Catalog.put(w, "savedate", saved.toString());
			Catalog.put(w, "duedate", dueDate);
			if (bank != null) {
				Catalog.put(w, "bank", Catalog.open(bank));
			}
			if (due != null) {
				JSONObject dueJson = object("id", due.optString("id"), "name", due.optString("name"), "month", months);
				Catalog.put(w, "deposit", object("id", due.optString("id"), "date", dueDate, "rate", rate, "due", dueJson));
			}
			break;
		}
		case 5: {
			JSONObject product = catalog.financeProduct(record.optString("finance_id"));
			double rate = product == null ? 0 : product.optDouble("rate", 0);
			int days = product == null ? 0 : product.optInt("days");
			// the principal, and as "money" the earnings expected over the product's term
			Catalog.put(w, "origin", money);
			Catalog.put(w, "money", Catalog.round(money * rate / 36500 * days));
			Catalog.put(w, "financetype", record.optString("financetype", "1"));
			if (product != null) {
				Catalog.put(w, "finance", Catalog.open(product));
				if (record.optString("startdate").isEmpty()) {
					Catalog.put(w, "startdate", product.optString("sale_begin"));
				}
			}
			break;
		}
		case 6:
			Catalog.put(w, "user", record.optString("username", record.optString("user")));
			Catalog.put(w, "isborrow", "0".equals(record.optString("borrow")));
			if (record.has("duedate")) {
				Catalog.put(w, "createtime", record.optString("duedate"));
			}
			break;
		case 7:
		case 8: {
			JSONObject credit = w.optJSONObject("credit");
			if (credit != null) {
				if (record.has("paystatus")) {
					Catalog.put(credit, "is_pay", record.optInt("paystatus"));
				}
				LocalDate due = Catalog.parseDay(credit.optString("payment_date"));
				if (due != null) {
					Catalog.put(credit, "countdown_days", ChronoUnit.DAYS.between(LocalDate.now(), due));
				}
			}
			break;
		}
		case 9: {
			JSONObject stock = catalog.stock(record.optString("stock_id"));
			double count = record.optDouble("amount", record.optDouble("count", 0));
			if (stock == null) {
				stock = object("id", record.optString("stock_id"), "name", "", "current", 0);
			}
			double buy = Catalog.history(stock, "_closes", held);
			Catalog.put(w, "amount", count);
			Catalog.put(w, "principal", record.optDouble("origin", Catalog.round(count * buy)));
			Catalog.put(w, "yesterdaybonus", Catalog.round(count * stock.optDouble("charge", 0)));
			Catalog.put(w, "money", Catalog.round(count * stock.optDouble("current", 0)));
			Catalog.put(w, "stock", Catalog.open(stock));
			JSONObject exchange = catalog.exchange(stock.optInt("type"));
			if (stock.optInt("type") > 0 && exchange != null) {
				Catalog.put(w, "exchange", Catalog.open(exchange));
			}
			JSONArray rates = new JSONArray();
			for (int i = 0; i < Catalog.historyLength(stock, "_closes"); i++) {
				rates.put(object("date", Catalog.day(i), "close", Catalog.history(stock, "_closes", i)));
			}
			Catalog.put(w, "rates", rates);
			break;
		}
		case 11: {
			double rate = record.optDouble("rate", 0);
			int during = record.optInt("during");
			double dayEarn = Catalog.round(money * rate / 36500);
			Catalog.put(w, "startDate", record.optString("createtime"));
			Catalog.put(w, "dayearn", dayEarn);
			Catalog.put(w, "bonus", Catalog.round(money * rate / 36500 * (during > 0 ? Math.min(held, during * 30) : held)));
			break;
		}
		case 13: {
			JSONObject platform = catalog.p2pPlatform(record.optString("platform"));
			double rate = record.optDouble("rate", 0);
			int days = record.optInt("during") > 0 ? record.optInt("during") * 30 : record.optInt("days");
			int start = Catalog.daysAgo(text(record, "startdate", "createtime"));
			// the interest over the whole term; the pay type by its name (the form sends its id)
			Catalog.put(w, "bonus", Catalog.round(money * rate / 36500 * (days > 0 ? days : start)));
			String[] pays = { "每月付息,到期还本", "等额本息还款", "到期还本付息", "等额本金还款" };
			if (record.optString("category").matches("[1-4]")) {
				Catalog.put(w, "category", pays[record.optInt("category") - 1]);
			}
			if (platform != null) {
				Catalog.put(w, "platform", Catalog.open(platform));
			} else {
				w.remove("platform");
			}
			break;
		}
		case 16:
			loan(record, w);
			break;
		default:
			break;
		}
		return w;
	}

	/** A money fund's daily income on 10 000 units at a seven-day yearly rate, to four places. */
	private static double perTenThousand(double rate7) {
		return Math.round(10000 * rate7 / 36500 * 10000) / 10000.0;
	}

	private static double fundShares(JSONObject record) {
		return record.optDouble("amount", record.optDouble("money", 0));
	}

	/** The repayment plan of a house loan: equal instalments (payid 1) or equal principal (2). */
	private static void loan(JSONObject record, JSONObject w) {
		int cat = record.optInt("catid", 1);
		int months = Math.max(1, record.optInt("month", 240));
		boolean equalPrincipal = "2".equals(record.optString("payid"));
		int payday = Math.min(28, Math.max(1, record.optInt("payday", 1)));
		LocalDate start = Catalog.parseDay(text(record, "start", "createtime"));
		start = start == null ? LocalDate.now() : start;
		double[] amounts = { record.optDouble("origin1", 0), cat == 3 ? record.optDouble("origin2", 0) : 0 };
		double[] rates = { record.optDouble("rate1", 0) / 1200, cat == 3 ? record.optDouble("rate2", 0) / 1200 : 0 };
		double[] left = amounts.clone();

		JSONArray plan = new JSONArray();
		double total = 0, paid = 0, current = 0, principalSum = amounts[0] + amounts[1];
		int paidCount = 0;
		LocalDate today = LocalDate.now();
		for (int i = 1; i <= months; i++) {
			double principal = 0, interest = 0;
			for (int k = 0; k < 2; k++) {
				if (amounts[k] <= 0) {
					continue;
				}
				double part = rates[k] * left[k];
				double pay;
				if (equalPrincipal) {
					pay = amounts[k] / months + part;
				} else if (rates[k] == 0) {
					pay = amounts[k] / months;
				} else {
					double f = Math.pow(1 + rates[k], months);
					pay = amounts[k] * rates[k] * f / (f - 1);
				}
				principal += pay - part;
				interest += part;
				left[k] -= pay - part;
			}
			double pay = principal + interest;
			LocalDate date = start.plusMonths(i).withDayOfMonth(Math.min(payday, start.plusMonths(i).lengthOfMonth()));
			plan.put(object("date", date.toString().substring(0, 7), "compose",
					String.format("本金%.2f+利息%.2f", principal, interest), "money", Catalog.round(pay)));
			total += pay;
			if (!date.isAfter(today)) {
				paid += pay;
				paidCount++;
			} else if (current == 0) {
				current = pay;
			}
		}
		String[] names = { "商业贷款", "公积金贷款", "组合贷款" };
		Catalog.put(w, "loancat", object("name", names[Math.min(Math.max(cat, 1), 3) - 1], "rate", record.optDouble("rate1", 0),
				"rate2", record.optDouble("rate2", 0)));
		Catalog.put(w, "permonthpay", plan);
		Catalog.put(w, "total", Catalog.round(total));
		Catalog.put(w, "interest", Catalog.round(total - principalSum));
		Catalog.put(w, "payedtotal", Catalog.round(paid));
		Catalog.put(w, "currentpay", Catalog.round(current));
		Catalog.put(w, "payeddue", paidCount + "/" + months + "期");
		Catalog.put(w, "paydaystring", "每月" + payday + "日");
		Catalog.put(w, "pay", equalPrincipal ? "等额本金" : "等额本息");
		Catalog.put(w, "month", months);
		Catalog.put(w, "payday", payday);
		Catalog.put(w, "money", Catalog.round(total - paid));
	}

	// ---- credit cards

	/** The credit-card record (type 7 or 8) of the first id that is a record's or one of its bills'. */
	JSONObject creditRecord(String uid, String... ids) {
		for (String id : ids) {
			for (JSONObject record : list(uid)) {
				int type = record.optInt("type");
				if ((type == 7 || type == 8) && !id.isEmpty() && (id.equals(record.optString("id")) || holdsBill(record, id))) {
					return record;
				}
			}
		}
		return null;
	}

	private static boolean holdsBill(JSONObject record, String billId) {
		for (JSONObject year : Catalog.items(record.optJSONArray("bills"))) {
			if (Catalog.find(year.optJSONArray("datas"), "id", billId) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stores the credit card whose bills a mailbox holds as a type-7 record (one per mailbox
	 * account, rebuilt on a new import): the card with its latest bill in "credit", the bills of
	 * the last three months with their lines in "bills" (grouped by year, newest first). Bank,
	 * card number and amounts follow from the address; each bill's "body" is the address (under
	 * base, the server's API address) of its text. Returns the number of cards found.
	 */
	int importMailBills(String uid, String accountId, String email, String base) {
		Random random = new Random(email.toLowerCase().hashCode());
		List<JSONObject> banks = Catalog.items(catalog.cardBanks);
		String bank = banks.get(random.nextInt(banks.size())).optString("name");
		String tail = String.format("%04d", random.nextInt(10000));
		int limit = 10000 * (1 + random.nextInt(5));
		LocalDate today = LocalDate.now();
		// the statement day, at the latest today, so that the newest bill is this month's
		LocalDate statement = today.withDayOfMonth(Math.min(1 + random.nextInt(28), today.getDayOfMonth()));
		JSONObject record = null;
		for (JSONObject r : list(uid)) {
			if (r.optInt("type") == 7 && accountId.equals(r.optString("accountid"))) {
				record = r;
			}
		}
		if (record == null) {
			record = add(uid, 7, object("accountid", accountId));
		}
		String id = record.optString("id");
		String[] shops = { "消费 京东商城", "消费 沃尔玛超市", "网上支付 支付宝", "消费 中国石化加油站", "网络支付 财付通", "消费 银泰百货" };
		List<JSONObject> bills = new ArrayList<JSONObject>();
		double owed = 0;
		for (int k = 2; k >= 0; k--) {
			LocalDate end = statement.minusMonths(k);
			LocalDate start = end.minusMonths(1).plusDays(1);
			int days = (int) ChronoUnit.DAYS.between(start, end) + 1;
			List<JSONObject> lines = new ArrayList<JSONObject>();
			// the bill before is paid back early in the period
			double repaid = owed > 0 ? owed : Catalog.round(500 + random.nextInt(300000) / 100.0);
			lines.add(object("date", start.plusDays(random.nextInt(5)).toString(), "money", amount(-repaid), "type", "还款 谢谢"));
			owed = 0;
			for (int i = 0; i < 3; i++) {
				double spent = Catalog.round(20 + random.nextInt(200000) / 100.0);
				owed += spent;
				lines.add(object("date", start.plusDays(random.nextInt(days)).toString(), "money", amount(spent), "type",
						shops[random.nextInt(shops.length)]));
			}
			owed = Catalog.round(owed);
			lines.sort((a, b) -> a.optString("date").compareTo(b.optString("date")));
			String cycle = end.toString().substring(0, 7);
			String billId = id + "-" + cycle.replace("-", "");
			bills.add(object("id", billId, "cycle", cycle, "bank", bank, "balance", amount(-owed),
					"bill_start_date", start.toString(), "bill_end_date", end.toString(), "display_remind", k == 0 ? 1 : 0, "body",
					base + "creadit/billtext?id=" + billId, "details", new JSONArray(lines)));
		}
		Collections.reverse(bills);
		JSONArray years = new JSONArray();
		JSONArray datas = null;
		for (JSONObject bill : bills) {
			String year = bill.optString("cycle").substring(0, 4);
			if (datas == null || !year.equals(years.optJSONObject(years.length() - 1).optString("year"))) {
				datas = new JSONArray();
				years.put(object("year", year, "datas", datas));
			}
			datas.put(bill);
		}
		JSONObject latest = bills.get(0);
		String due = statement.plusDays(18).toString();
		int points = 1000 + random.nextInt(30000);
		JSONObject credit = object("id", id, "card_num", tail, "credit_limit", String.valueOf(limit), "bank", bank, "cycle",
				latest.optString("cycle"), "bill_start_date", latest.optString("bill_start_date"), "bill_end_date",
				latest.optString("bill_end_date"), "payment_date", due, "balance", amount(-owed), "min_payment", amount(owed / 10),
				"dollar", 0, "integral", String.valueOf(points), "is_pay", 0, "body", latest.optString("body"), "bill_id", latest.optString("id"),
				"integral_detail", object("bank", bank, "mall", "", "activities", "", "rule", "", "exchange_worth", "500",
						"integral_worth", amount(points / 500.0), "money_worth", amount(points / 500.0)));
		// a paid mark holds while the newest bill is the same
		JSONObject before = record.optJSONObject("credit");
		if (before == null || !before.optString("bill_id").equals(latest.optString("id"))) {
			Catalog.put(record, "paystatus", 0);
		}
		Catalog.put(record, "money", -owed);
		Catalog.put(record, "bank", bank);
		Catalog.put(record, "code", tail);
		Catalog.put(record, "paytime", due);
		Catalog.put(record, "creaditcardid", id);
		Catalog.put(record, "credit", credit);
		Catalog.put(record, "bills", years);
		return 1;
	}

	/** A mailed bill as a plain page: its period, balance and lines; null when no card holds it. */
	String billText(String billId) {
		for (List<JSONObject> list : byUser.values()) {
			for (JSONObject record : list) {
				for (JSONObject year : Catalog.items(record.optJSONArray("bills"))) {
					JSONObject bill = Catalog.find(year.optJSONArray("datas"), "id", billId);
					if (bill != null) {
						StringBuilder text = new StringBuilder(bill.optString("bank") + "信用卡账单 " + bill.optString("cycle") + "\n账单周期 "
								+ bill.optString("bill_start_date") + " 至 " + bill.optString("bill_end_date") + "\n本期余额 "
								+ bill.optString("balance") + "\n");
						for (JSONObject line : Catalog.items(bill.optJSONArray("details"))) {
							text.append(line.optString("date") + "  " + line.optString("type") + "  " + line.optString("money") + "\n");
						}
						return text.toString();
					}
				}
			}
		}
		return null;
	}

	private static String amount(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	// ---- the user's overview

	/** Risk level, emergency reserve and the income of the last 7 days (newest first). */
	JSONObject overview(String uid) {
		double assets = 0, risky = 0, reserve = 0;
		for (JSONObject record : list(uid)) {
			JSONObject w = render(record);
			double money = w.optDouble(record.optInt("type") == 5 ? "origin" : "money", 0);
			JSONObject exchange = w.optJSONObject("exchange");
			if (exchange != null) {
				money *= exchange.optDouble("rate", 1);
			}
			int type = record.optInt("type");
			if (type == 6 || type == 7 || type == 8 || type == 15 || type == 16 || money <= 0) {
				continue;
			}
			assets += money;
			JSONObject fund = w.optJSONObject("fund");
			if (type == 9 || type == 13 || (type == 2 && fund != null && fund.optInt("cat") == 1)) {
				risky += money;
			}
			if (type == 1 || type == 10 || type == 12) {
				reserve += money;
			}
		}
		String[][] levels = { { "保守型", "资产以存款和货币基金为主，几乎不承担风险。" }, { "稳健型", "少量配置高风险资产，追求稳定收益。" },
				{ "平衡型", "高风险资产与稳健资产大致均衡。" }, { "成长型", "较多配置股票、基金等高风险资产，追求较高收益。" },
				{ "进取型", "资产以高风险品种为主，收益和波动都较大。" } };
		double share = assets > 0 ? risky / assets : 0;
		int level = share < 0.1 ? 1 : share < 0.3 ? 2 : share < 0.5 ? 3 : share < 0.7 ? 4 : 5;
		JSONObject result = new JSONObject();
		Catalog.put(result, "risk", object("level", level, "name", levels[level - 1][0], "desc", levels[level - 1][1]));
		Catalog.put(result, "back", Catalog.round(reserve));
		Catalog.put(result, "assets", Catalog.round(assets));
		JSONArray last7 = new JSONArray();
		for (int d = 0; d < 7; d++) {
			double income = 0;
			for (JSONObject record : list(uid)) {
				income += income(record, d);
			}
			last7.put(object("date", Catalog.day(d), "except", Catalog.round(income)));
		}
		Catalog.put(result, "last7", last7);
		return result;
	}

	/** What a record earned on the day d days ago. */
	private double income(JSONObject record, int d) {
		if (Catalog.daysAgo(record.optString("createtime")) < d) {
			return 0;
		}
		double money = record.optDouble("money", 0);
		switch (record.optInt("type")) {
		case 1:
			return money * Catalog.history(catalog.moneyFund(record.optString("money_fund_id")), "_rate7", d) / 36500;
		case 2: {
			JSONObject fund = catalog.fund(record.optString("fund_id"));
			return fundShares(record) * (Catalog.history(fund, "_navs", d) - Catalog.history(fund, "_navs", d + 1));
		}
		case 3: {
			JSONObject bond = Catalog.find(catalog.treasury, "id", record.optString("treasury_id"));
			return bond == null ? 0 : money * bond.optDouble("rate", 0) / 36500;
		}
		case 4: {
			JSONObject due = Catalog.find(catalog.dues, "id", record.optString("due_id"));
			return due == null ? 0 : money * due.optDouble("rate", 0) / 36500;
		}
		case 5: {
			JSONObject product = catalog.financeProduct(record.optString("finance_id"));
			return product == null ? 0 : money * product.optDouble("rate", 0) / 36500;
		}
		case 9: {
			JSONObject stock = catalog.stock(record.optString("stock_id"));
			JSONObject exchange = stock == null || stock.optInt("type") == 0 ? null : catalog.exchange(stock.optInt("type"));
			double diff = Catalog.history(stock, "_closes", d) - Catalog.history(stock, "_closes", d + 1);
			return record.optDouble("count", 0) * diff * (exchange == null ? 1 : exchange.optDouble("rate", 1));
		}
		case 11:
		case 13:
			return money * record.optDouble("rate", 0) / 36500;
		default:
			return 0;
		}
	}

	/** The first of the fields that is not empty. */
	static String text(JSONObject o, String... keys) {
		for (String key : keys) {
			if (!o.optString(key).isEmpty()) {
				return o.optString(key);
			}
		}
		return "";
	}

	static JSONObject object(Object... pairs) {
		JSONObject o = new JSONObject();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			Catalog.put(o, (String) pairs[i], pairs[i + 1]);
		}
		return o;
	}
}
