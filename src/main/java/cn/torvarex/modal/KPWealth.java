/*
 * Base record for every wealth kind: server and local ids, amount, integer type code, sync flag,
 * timestamp and origin. It also holds integer-to-string type tables and currency helpers driven by
 * an optional exchange rate. parseJson keeps the source object in json, and toJson writes fields
 * back into that same object, so unknown keys survive a round trip and subclasses can add their
 * own. The static mappers turn platform codes 17–24 into a common type or a sub type, and common
 * codes into server type strings.
 */
package cn.torvarex.modal;

import org.json.JSONException;
import org.json.JSONObject;

public class KPWealth implements IParserImp {

	/**
	 * 余额理财
	 */
	public final static int SCWealthTypeMoneyFund = 1;

	/**
	 * 基金
	 */
	public final static int SCWealthTypeFund = 2;
	/**
	 * 国债
	 */
	public final static int SCWealthTypeTreasury = 3;

	public String identify;

	public double money;

	public int type;

	public JSONObject json;

	/**
	 * Decides which id isEqual compares: localIdentify when true, identify and type when false.
	 */
	public boolean sync;

	public String localIdentify;

	/**
	 * 定期存款
	 */
	public final static int SCWealthDeposit = 4;
	/**
	 * 理财产品
	 */
	public final static int SCWealthFinance = 5;

	/**
	 * 债券
	 */
	public final static int SCWealthBorrow = 6;

	/**
	 * 信用贷
	 */
	public final static int SCWealthCreaditMail = 7;

	/**
	 * 信用卡
	 */
	public final static int SCWealthCreaditCard = 8;

	/**
	 * 股票/信托
	 */
	public final static int SCWealthStock = 9;

	/**
	 * 银行卡
	 */
	public final static int SCWealthBankCard = 10;

	/**
	 * 其他
	 */
	public final static int SCWealthOther = 11;

	/**
	 * 收藏的银行卡
	 */
	public final static int SCWealthUserBank = 12;

	/**
	 * p2p
	 */
	public final static int SCWealthP2P = 13;

	/**
	 * 住房公积金
	 */
	public final static int SCWealthHouseFund = 14;

	/**
	 * 收藏的信用卡
	 */
	public final static int SCWealthUserCreaditCard = 15;

	/**
	 * 按揭房贷
	 */
	public final static int SCWealthHouseLoan = 16;

	/**
	 * 投资账户
	 */
	public final static int SCWealthPlatform = 100;

	/**
	 * Platform codes, mapped by getCommonTypeFromType and getSubTypeFromType.
	 */
	public final static int SCPlatform24 = 24;
	public final static int SCPlatform23 = 23;
	public final static int SCPlatform22 = 22;
	public final static int SCPlatform21 = 21;
	public final static int SCPlatform20 = 20;
	public final static int SCPlatform19 = 19;
	public final static int SCPlatform18 = 18;
	public final static int SCPlatform17 = 17;

	/**
	 * 2:美元
	 */
	private final static int SCExchangeRateTypeUSA = 2;

	/**
	 * 1:港币
	 */
	private final static int SCExchangeRateTypeHK = 1;

	/**
	 * When null, amounts are taken as yuan and every currency helper uses its yuan branch.
	 */
	public KPExchangeRate exchange;

	/**
	 * Example: money 100 with rate 6.5 gives 650.0.
	 */
	public double rmbMoney() {
		return exchange != null ? this.money * exchange.rate : this.money;
	}

	public double changeMoney(double money) {
		return exchange != null ? money * exchange.rate : money;
	}

	/**
	 * An exchange whose type is neither 1 nor 2 yields an empty symbol.
	 */
	public String CurrencyPrice() {
		String price;
		if (exchange != null) {
			if (exchange.type == SCExchangeRateTypeUSA) {
				price = "$";
			} else if (exchange.type == SCExchangeRateTypeHK) {
				price = "HK$";
			} else {
				price = "";
			}
		} else {
			price = "¥";
		}
		return price;
	}

	public String CurrencyMoenyTips() {
		String price;
		if (exchange != null) {
			if (exchange.type == SCExchangeRateTypeUSA) {
				price = "当前价/美金";
			} else if (exchange.type == SCExchangeRateTypeHK) {
				price = "当前价/港元";
			} else {
				price = "";
			}
		} else {
			price = "当前价/元";
		}
		return price;
	}

	/**
	 * Unlike the other two helpers, the no-exchange case also yields an empty string.
	 */
	public String CurrencyMoenyType() {
		String price;
		if (exchange != null) {
			if (exchange.type == SCExchangeRateTypeUSA) {
				price = "美金";
			} else if (exchange.type == SCExchangeRateTypeHK) {
				price = "港元";
			} else {
				price = "";
			}
		} else {
			price = "";
		}
		return price;
	}

	/**
	 * Math.round(x + 0.5) equals floor(x + 1), so 12.3 gives 13.0 and 12.0 also gives 13.0.
	 */
	public double flexMoney() {
		return Math.round(this.money + 0.5);
	}

	public String timestamp;

	public double origin;

	/**
	 * 0:无变化 1:有变化
	 */
	public int wealthChangeFlag = 0;

	public int bgcolorIndex = -1;

	public void setBgcolorIndex(int bgcolorIndex) {
		this.bgcolorIndex = bgcolorIndex;
	}

	public final static String TYPE_MONEYFUND = "MONEYFUND";

	public final static String TYPE_FUND = "FUND";

	public final static String TYPE_TREASURY = "TREASURY";

	public final static String TYPE_DEPOSIT = "DEPOSIT";

	public final static String TYPE_FINANCE = "FINANCE";

	public final static String TYPE_BORROW = "BORROW";

	/**
	 * Shares the value "CREADIT" with TYPE_CREADITCARD, so codes 7 and 8 map to the same string.
	 */
	public final static String TYPE_CREADITMAIN = "CREADIT";

	public final static String TYPE_CREADITCARD = "CREADIT";

	public final static String TYPE_STOCK = "STOCK";

	public final static String TYPE_BANKCARD = "BANKCARD";

	public final static String TYPE_OTHER = "CUSTOM";

	public final static String TYPE_USERBANKCARD = "USERBANKCARD";

	public final static String TYPE_P2P = "P2P";

	public final static String TYPE_HOUSEFUND = "HOUSEFUND";

	public final static String TYPE_USERCREADIT = "USERCREADITCARD";
	
	public final static String TYPE_HOUSELOAN = "HOUSELOAN";

	/**
	 * Any code without a case, including the platform codes 17–24 and 100, returns "".
	 */
	public static String getTypeStringForType(int type) {
		String result = "";
		switch (type) {
		case SCWealthTypeMoneyFund:
			result = TYPE_MONEYFUND;
			break;
		case SCWealthTypeFund:
			result = TYPE_FUND;
			break;
		case SCWealthTypeTreasury:
			result = TYPE_TREASURY;
			break;
		case SCWealthDeposit:
			result = TYPE_DEPOSIT;
			break;
		case SCWealthFinance:
			result = TYPE_FINANCE;
			break;
		case SCWealthBorrow:
			result = TYPE_BORROW;
			break;
		case SCWealthCreaditMail:
			result = TYPE_CREADITCARD;
			break;
		case SCWealthCreaditCard:
			result = TYPE_CREADITCARD;
			break;
		case SCWealthStock:
			result = TYPE_STOCK;
			break;

		case SCWealthBankCard:
			result = TYPE_BANKCARD;
			break;

		case SCWealthOther:
			result = TYPE_OTHER;
			break;
		case SCWealthUserBank:
			result = TYPE_USERBANKCARD;
			break;
		case SCWealthP2P:
			result = TYPE_P2P;
			break;
		case SCWealthHouseFund:
			result = TYPE_HOUSEFUND;
			break;

		case SCWealthUserCreaditCard:
			result = TYPE_USERCREADIT;
			break;
			
		case SCWealthHouseLoan:
			result = TYPE_HOUSELOAN;
			break;	
		default:
			break;
		}

		return result;
	}

	/**
	 * Every code outside 17–24 returns the default 1; for example, 21 gives 4.
	 */
	public static int getSubTypeFromType(int type) {
		int result = 1;

		switch (type) {
		case KPWealth.SCPlatform17:
			result = 2;
			break;
		case KPWealth.SCPlatform18:
			result = 3;
			break;
		case KPWealth.SCPlatform19:
			result = 2;
			break;
		case KPWealth.SCPlatform20:
			result = 3;
			break;
		case KPWealth.SCPlatform21:
			result = 4;
			break;
		case KPWealth.SCPlatform22:
			result = 3;
			break;

		case KPWealth.SCPlatform23:
			result = 3;
			break;

		case KPWealth.SCPlatform24:
			result = 5;
			break;

		}
		return result;
	}

	/**
	 * Codes below 17 come back unchanged; codes of 17 or more without a case, such as 100, give 0.
	 */
	public static int getCommonTypeFromType(int type) {
		int result = 0;

		if (type >= SCPlatform17) {
			switch (type) {
			case KPWealth.SCPlatform17:
			case KPWealth.SCPlatform18:
				result = SCWealthFinance;
				break;
			case KPWealth.SCPlatform19:
			case KPWealth.SCPlatform20:
			case KPWealth.SCPlatform21:
			case KPWealth.SCPlatform24:
				result = SCWealthP2P;
				break;

			case KPWealth.SCPlatform22:
				result = SCWealthTypeFund;
				break;

			case KPWealth.SCPlatform23:
				result = SCWealthTypeMoneyFund;
				break;
			}
		} else {
			result = type;
		}
		return result;
	}

	/**
	 * Missing keys default to money 0, origin 0, sync false and bgcolorIndex -1; optString gives
	 * "" for a missing id or localid, so neither id is null after a parse.
	 */
	@Override
	public void parseJson(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.money = jsonObject.optDouble("money", 0);
			this.identify = jsonObject.optString("id");
			this.type = jsonObject.optInt("type");
			this.localIdentify = jsonObject.optString("localid");
			this.json = jsonObject;
			this.sync = jsonObject.optBoolean("sync", false);
			this.timestamp = jsonObject.optString("createtime");

			this.origin = jsonObject.optDouble("origin", 0);

			this.bgcolorIndex = jsonObject.optInt("bgcolorIndex", -1);

			this.wealthChangeFlag = jsonObject.optInt("wealthChangeFlag", 0);
		}
	}

	@Override
	public JSONObject toJson() {
		// Reuses the cached object instead of copying it, so the returned object and this.json are
		// the same instance.
		JSONObject jsonObject = this.json;
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		try {
			if (this.timestamp != null) {
				jsonObject.put("createtime", this.timestamp);
			}

			jsonObject.put("type", this.type);
			jsonObject.put("sync", this.sync);
			jsonObject.put("money", this.money);
			jsonObject.put("wealthChangeFlag", wealthChangeFlag);
			jsonObject.put("bgcolorIndex", bgcolorIndex);

			if (localIdentify != null) {
				jsonObject.put("localid", this.localIdentify);
			}

			if (identify != null) {
				jsonObject.put("id", identify);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}

	/**
	 * The other wealth's ids are compared through this instance's ids, so a null identify on an
	 * unsynced record, or a null localIdentify on a synced one, throws NullPointerException.
	 */
	public boolean isEqual(KPWealth wealth) {
		if (!sync) {
			if (type == SCWealthCreaditMail) {

			}

			if (identify.equals(wealth.identify) && (type == wealth.type))
				return true;
			else
				return false;
		} else {
			if (localIdentify.equals(wealth.localIdentify))
				return true;
			else
				return false;
		}
	}
}
