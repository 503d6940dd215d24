/*
 * Click listener that passes the JSONObject captured at construction to the fragment's
 * openFromJson on every click.
 */
package cn.torvarex.home;

import android.view.View;

import org.json.JSONObject;

class JsonClickListener implements View.OnClickListener{
	final SearchFragment fragment;
	
	private final JSONObject jsonObject;
	
	JsonClickListener(SearchFragment searchFragment, JSONObject jsonObject){
		this.fragment = searchFragment;
		this.jsonObject = jsonObject;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openFromJson(jsonObject);
	}
	
}
