/*
 * Parses a message and keeps its unread flag in both the field and the kept JSON object, so the
 * raw JSON can be stored again with the current read state.
 */
package cn.torvarex.modal;

import org.json.JSONException;
import org.json.JSONObject;

public class KPMessage implements IParserImp{
	public String id;
	public String title;
	public String content;
	public String scheme; //打开app的scheme
	public int type; //类型
	public String timestamp;
	public boolean unread; //未读
	public JSONObject json;
	
	@Override
	public void parseJson(JSONObject json) {
		if(json != null){
			this.id = json.optString("id");
			this.title = json.optString("title");
			this.content= json.optString("content");
			this.scheme = json.optString("scheme");
			this.timestamp = json.optString("createtime");
			this.type = json.optInt("type");
			// 没有unread字段时视为未读
			boolean read = json.opt("unread") == null;
			// opt returns null only when the key is absent; in that case the flag is written into
			// the caller's object itself, so the kept json and the source agree.
			if(read){
				try {
					json.put("unread", true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				this.unread = true;
				this.json = json;
			}else{
				this.json = json;
				this.unread = json.optBoolean("unread");
			}
		}
	}
	
	/**
	 * Clears the flag in the field and, when a source object was parsed, in that same JSON object.
	 */
	public void setRead(){
		this.unread = false;
		if(this.json != null){
			try {
				this.json.put("unread", false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public JSONObject toJson() {
		return null;
	}

}
