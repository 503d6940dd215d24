/*
 * Represents a fixed-term bank deposit, created locally from a deposit term, bank, term length and
 * save date, or parsed from a server record. The date helpers work on the yyyy-MM-dd saveDate and
 * dueDate strings. totalDay gives the term length and dueDay the days elapsed, and
 * remainDayString, remainDay and isDueEnd compare the two. generateJSON builds the upload payload,
 * and toJson builds the cached form that parseJson reads back, with origin written from money.
 */
package cn.torvarex.modal;

import cn.torvarex.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class KPFixedDepositWealth extends KPWealth implements WealthJson {
	public KPDeposit deposit;
	public KPBank bank;
	public double except;
	public double total;
	public String saveDate;
	public String dueDate;


	public KPFixedDepositWealth() {
		super();
		type = 4;
	}

    /**
     * m is the term in months. saveDate must be assigned before cacluOfflineDueday runs, and
     * toJson must run last so the cached json sees every field.
     */
    public KPFixedDepositWealth(KPDeposit deposit, KPBank bank, int m,
                                double originMoney, String saveDate) {
        super();
        type = 4;

        this.deposit = deposit;
        this.bank = bank;
        this.origin = originMoney;
        this.money = originMoney;
        this.saveDate = saveDate;
        this.timestamp = DateUtils.formatTimestamp(new Date(
                System.currentTimeMillis()));
        this.dueDate = cacluOfflineDueday(m);
        sync =true;
        localIdentify =  "android" + new Date(System.currentTimeMillis()).getTime();
        json = this.toJson();
    }

	/**
	 * Adds m months to saveDate, and the lenient Calendar carries an out-of-range day forward:
	 * saving on the 31st with m = 1 before a 30-day month yields the 1st of the month after.
	 * Returns an empty string when saveDate cannot be parsed.
	 */
	private String cacluOfflineDueday(int m) {
		String dueday = "";
		try {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			c.setTime(sdf.parse(saveDate));
			c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + m, c.get(Calendar.DAY_OF_MONTH));
			dueday = sdf.format(c.getTime());
		} catch (Exception e) {
			// leave empty when the save date cannot be parsed
		}
		return dueday;
	}

	public double dayEarn() {
		double r = 0;
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = null;
		try {
			startDate = sdf.parse(saveDate);
			Date dueDate = sdf.parse(this.dueDate);
			
			// Takes the whole days between the dates, truncated, and spreads total minus principal
			// over them. So a total of 10300 on 10000 over 300 days earns 1.0 a day. A total of 0
			// yields 0.
			int days = (int) ((dueDate.getTime() - startDate.getTime())/(1000*60*60*24));
			r = this.total != 0 ? (this.total - this.money)/days : 0;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
			
		return r;
	}
	
	public int totalDay() {
		int days = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = null;
		try {
			Date dueDate = sdf.parse(this.dueDate);
			startDate = sdf.parse(saveDate);
			
			days = (int) ((dueDate.getTime() - startDate.getTime()) / 86400L / 1000L);
		} catch (ParseException e) {
			e.printStackTrace();
		};
		
		return days;
	}
	
	public int dueDay() {
		int days = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = null;
		try {
			startDate = sdf.parse(saveDate);
			Date today = new Date();
			
			// Counts the save day itself as day 1, so a deposit saved today gives 1; a parse
			// failure also gives 1.
			days = (int) ((today.getTime() - startDate.getTime()) / 86400L / 1000L);
		} catch (ParseException e) {
			e.printStackTrace();
		};
		
		return days + 1;
	}
	
	public String totalRevenue() {
		// A missing except parses as 0, so this branch then shows origin alone; only a negative
		// except falls back to total. Both format to two decimals, e.g. origin 10000 with except
		// 250 gives 10250.00.
		if (this.except >= 0) {
			return String.format("本息共%1.2f元", origin + except);
		}
		
		return String.format("本息共%1.2f元", total);
	}

	@Override
	public JSONObject generateJSON() {
		
		JSONObject json = new JSONObject();
		try {
			if (this.deposit != null && this.deposit.due != null) {
				json.put("due_id", this.deposit.due.id);
			}
			if (bank != null) {
				json.put("bank_id", this.bank.id);	
			}
			
			
			json.put("money", money);
			json.put("localid", localIdentify);
			json.put("type", "DEPOSIT");
			
			// The upload's creation time is the save date, not the record timestamp.
			if (saveDate != null)
				json.put("createtime", saveDate);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json;
	}

	@Override
	public void parseJson(JSONObject obj) {
		super.parseJson(obj);
		this.total = obj.optDouble("total", 0);
		this.origin = obj.optDouble("origin");
		this.money = origin;
		this.dueDate = obj.optString("duedate");
		this.saveDate = obj.optString("savedate");
		this.except = obj.optDouble("except", 0);
		JSONObject _obj = obj.optJSONObject("bank");
		if (_obj != null) {
			bank = new KPBank();
			bank.parseJson(_obj);
		}
		
		_obj = obj.optJSONObject("deposit");
		if (_obj != null) {
			deposit = new KPDeposit();
			deposit.parseJson(_obj);
		}
		
	}

	public String remainDayString() {
		try {
			int totalDay = this.totalDay();
			
			// A negative remainder means the due date has passed: a 90-day term on day 91 gives
			// -1, while on day 90 it shows 0 days left.
			if ((totalDay - this.dueDay()) < 0) {
				return "已到期";
			}
			
			return String.format("%s天后到期", totalDay - this.dueDay());
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	public String remainDay() {
		return String.format("%s天(余%s天)", dueDay(), totalDay() - dueDay());
	}
	
	public boolean isDueEnd() {
		return (totalDay() - dueDay()) < 0;	
	}
	@Override
	public JSONObject toJson() {
		
		JSONObject json = super.toJson();
		if (json != null) {
			try {
				json.put("total", total);
				if (bank != null) {
					json.put("bank", bank.json);
				}
				if (saveDate != null) {
					json.put("savedate", saveDate);
				}
				
				if (dueDate != null) {
					json.put("duedate", dueDate);
				}
				
				json.put("origin", money);
	
				// Omitted when deposit is null, as for a record parsed without a deposit object.
				if (deposit != null) {
					json.put("deposit", deposit.json != null ? deposit.json : deposit.toJson());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

}
