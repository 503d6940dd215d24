/*
 * Implemented by wealth types that build a separate upload object through generateJSON.
 */
package cn.torvarex.modal;

import org.json.JSONObject;

public interface WealthJson {

	public JSONObject generateJSON();
}
