/*
 * Parses a ranking entry: plain string fields copied from JSON, plus a "datas" string that holds
 * an encoded JSON array. That string is unescaped with UnicodeUnescaper and parsed into a
 * JSONArray. toJson returns null, so the class only reads.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.util.UnicodeUnescaper;

import org.json.JSONArray;
import org.json.JSONObject;

public class KPRankDetail implements IParserImp{
	public String id;
	public String name;
	public String tags;
	public String utime;
	public String desc;
	public String pic ;
	public String type;
	public String url;
	public String model_url;
	public String head1;
	public String head2;
	public String head3;
	public String kpi_type1;
	public String kpi_type2;
	public String kpi_type3;
	public String ctime;
	public JSONArray array;
	public JSONObject json;
	
	@Override
	public void parseJson(JSONObject json) {
		// Missing keys become empty strings.
		this.id = json.optString("id");
		this.name = json.optString("name");
		this.tags= json.optString("tags");
		this.utime = json.optString("utime");
		this.desc =json.optString("desc");
		this.pic = json.optString("pic");
		this.type = json.optString("type");
		this.ctime = json.optString("ctime");
		this.url = json.optString("url");
		this.model_url = json.optString("model_url");
		this.head1 = json.optString("head1");
		this.head2 = json.optString("head2");
		this.head3 = json.optString("head3");
		this.kpi_type1 = json.optString("kpi_type1");
		this.kpi_type2 = json.optString("kpi_type2");
		this.kpi_type3 = json.optString("kpi_type3");
		try {
			// An empty or missing "datas" leaves array unchanged, which is null on a new instance.
			// An unescape or parse failure is caught the same way, and json is still stored.
			String datas = json.optString("datas");
			if(!TextUtils.isEmpty(datas)){
				datas = UnicodeUnescaper.unescape(datas);
				this.array = new JSONArray(datas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.json = json;
	}

	@Override
	public JSONObject toJson() {
		return null;
	}
}
