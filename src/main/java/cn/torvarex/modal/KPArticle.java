/*
 * A general article model filled from one JSON object: parseJson copies the article's string
 * fields and keeps the source object, while toJson returns null and writes nothing back.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

/**
 * A general article modal
 */
public class KPArticle implements IParserImp
{
	public String identify;
	public String title;
	public String abs;
	public String url;
	public String avter;
	public String publishDate;
	public String origin;
	public String author;
	public JSONObject json;
	
	
	/**
	 * Reads each key with optString, so a missing key becomes an empty string rather than null;
	 * there is no null check, so a null argument throws NullPointerException.
	 */
	@Override
	public void parseJson(JSONObject data) 
	{
		this.identify = data.optString("id");
		this.title = data.optString("title");
		this.abs = data.optString("abs");
		this.url = data.optString("url");
		this.avter = data.optString("avter");
		this.publishDate = data.optString("publishdate");
		this.origin = data.optString("origin");
		this.author = data.optString("author");
		this.json = data;
	}

	@Override
	public JSONObject toJson() {
		return null;
	}
}
