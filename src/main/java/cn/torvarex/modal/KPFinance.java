/*
 * Models a wealth-management product read from JSON in one of three layouts. parseJson takes the
 * layout with explicit sale_begin and during_end dates. parseJson2 and parseJson3 read the same
 * fields but take a day count from days instead of dates. For those two layouts the caller then
 * passes a start date to setStartDate, which derives closeDate by adding days to it through
 * getEndTime. toJson returns null, so callers serialize the raw input kept in json.
 */
package cn.torvarex.modal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class KPFinance implements IParserImp {

    public String identify;
    public String name;
    public String due;
    public String rate;
    public JSONObject json;
    public String bank;
    public String currency;
    public String incomdeCat;
    public String minAmount;
    public boolean payBack;
    public String cat;

    /**
     * Product length in days as text; only parseJson2 and parseJson3 fill it, and getEndTime
     * depends on it.
     */
    private String days;
    public String startDate;
    public String closeDate;

    public String getCloseDate() {
        return closeDate;
    }

    /**
     * Parses dateString as yyyy-MM-dd and adds days to the day of month, letting the lenient
     * Calendar roll the overflow into later months: the 25th of a 31-day month plus 10 days gives
     * the 4th of the next month. An unparsable date returns an empty string. days must hold a
     * whole number, because the NumberFormatException from Integer.valueOf is not caught here.
     */
    public String getEndTime(String dateString) {
        Date date = null;
        String time = "";
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + Integer.valueOf(days));
            time = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return time;
    }



    public String getStartDate() {
        return startDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    /**
     * Also recomputes closeDate, so it overwrites any value from setCloseDate or parseJson.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
        this.closeDate = getEndTime(startDate);
    }

    @Override
    public JSONObject toJson() {


        return null;
    }

    @Override
    public void parseJson(JSONObject obj) {


        if (obj != null) {

            this.identify = obj.optString("id");
            this.name = obj.optString("name");
            this.due = obj.optString("during");
            this.startDate = obj.optString("sale_begin");

            this.rate = obj.optString("rate");
            this.closeDate = obj.optString("during_end");
            this.bank=obj.optString("bank");
            this.payBack=obj.optBoolean("redemingable");
            this.cat=obj.optString("category");
            this.currency=obj.optString("currency");
            this.incomdeCat=obj.optString("income_cat");
            this.minAmount=obj.optString("minAmount");
            this.json=obj;

        }

    }
    public void parseJson2(JSONObject obj) {


        if (obj != null) {
            this.json=obj;

            this.identify = obj.optString("id");
            this.name = obj.optString("name");
            this.due = obj.optString("during");
            this.days=obj.optString("days");

            this.rate = obj.optString("rate");

            this.bank=obj.optString("bank");

            this.cat=obj.optString("category");
            this.currency=obj.optString("currency");
            this.incomdeCat=obj.optString("income_cat");
            this.minAmount=obj.optString("minAmount");


        }

    }
    public void parseJson3(JSONObject obj) {


        if (obj != null) {
            this.json=obj;

            this.identify = obj.optString("id");
            this.name = obj.optString("name");
            this.due = obj.optString("during");
            this.days=obj.optString("days");

            this.rate = obj.optString("rate");

            this.bank=obj.optString("bank");

            this.cat=obj.optString("category");
            this.currency=obj.optString("currency");
            this.incomdeCat=obj.optString("income_cat");
            this.minAmount=obj.optString("minAmount");


        }

    }


}
