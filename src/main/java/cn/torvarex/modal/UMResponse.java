/*
 * Reads the fields every server reply shares; callers check getStatus before reading "data"
 * themselves.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

/**
 * The common head of every server reply: status (0 ok with data, above 0 a special answer, below 0
 * an error whose msg is shown), msg, the server time in milliseconds, the session cookie and the
 * error code. The handlers read "data" from the same object themselves.
 */
public class UMResponse implements IParserImp {
	private int status;
	private String msg;
	private String timestamp;
	private String cookie;
	public int errorCode;

	@Override
	public void parseJson(JSONObject json) {
		if (json != null) {
			// A missing status becomes -101, so callers that accept only status 0 or above treat
			// the reply as an error.
			status = json.optInt("status", -101);
			msg = json.optString("msg");
			// A missing timestamp falls back to the local clock in milliseconds.
			timestamp = json.optString("timestamp", String.valueOf(System.currentTimeMillis()));
			cookie = json.optString("cookie");
			// A missing errorcode becomes 0.
			errorCode = json.optInt("errorcode");
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getCooike() {
		return cookie;
	}
}
