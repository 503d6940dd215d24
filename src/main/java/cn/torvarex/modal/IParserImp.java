package cn.torvarex.modal;

import org.json.JSONObject;

public interface IParserImp {

	/**
	 * parser json object to modal
	 * NOTE THAT IN THIS Method YOU SHOULD CATCH ANY EXCEPTION!!!!!!!!!!!!!!!!!!
	 */
	public void parseJson(JSONObject json);
	
	/**
	 * Returns null in every implementer shown here except the wealth subclasses, so callers must
	 * check before use.
	 */
	public JSONObject toJson();
	
	
}
