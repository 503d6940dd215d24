/*
 * Holds a news item parsed from JSON and can rebuild a JSON object with the same keys; toJson also
 * replaces the kept json. getContentSegment splits the summary into lines for display.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public class KPNews implements IParserImp {
	public String identify;
	public String topic;
	public String summary;
	public String author;
	public String origin;
	public String createtime;
	public String pic ;
	public String url;
	public boolean isUp;
	public int commentcount ;
	public int upcount;
	public int showcount; //阅读次数（显示次数）
	public String[] contentSegment;
	public JSONObject json;
	
	/**
	 * The pattern matches a newline, so a summary "a\nb" gives two segments. A summary made only
	 * of newlines splits to an empty array and yields the whole summary as one segment. A null
	 * summary throws, the exception is caught, and the previous segments are returned.
	 */
	public String[] getContentSegment(){
		try {
			String[] segs = summary.split("\\\n");
			if(segs!= null && segs.length > 0){
				contentSegment = segs;
			}else{
				contentSegment = new String[]{summary};
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentSegment;
	}

	@Override
	public void parseJson(JSONObject json) {
		this.identify = json.optString("id");
		this.topic = json.optString("topic");
		this.summary= json.optString("summary");
		this.author = json.optString("author");
		this. origin= json.optString("origin");
		this.createtime = json.optString("createtime");
		this.pic =json.optString("pic");
		this.url =json.optString("url");
		// The liked flag is read from, and written back to, the key "uped".
		this.isUp = json.optBoolean("uped");
		this.commentcount = json.optInt("commentcount");
		this.upcount = json.optInt("upcount");
		this.showcount = json.optInt("showcount");
		this.json = json;
	}
	
	@Override
	public JSONObject toJson(){
		JSONObject json = new JSONObject();
		try {
			json.put("id", identify);
			json.put("summary", summary);
			json.put("topic", topic);
			json.put("author", author);
			json.put("origin", origin);
			json.put("createtime", createtime);
			json.put("pic", pic);
			json.put("url", url);
			json.put("uped", isUp);
			json.put("commentcount", commentcount);
			json.put("upcount", upcount);
			json.put("showcount", showcount);
			this.json = json;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
}
