/*
 * Feeds PlatformSubCategoryItem rows to PlatformDetailFragment's list, which carries one header
 * view. getView and getItem take data-relative positions, while getJsonItem takes click positions
 * that count the header.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class PlatformSubCategoryAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	public PlatformSubCategoryAdapter(Context context){
		this.context  = context;
	}
	
	/**
	 * Click position 1 is the first row below the header, so it reads items[0]; position 0 would
	 * give index -1 and throw.
	 */
	public JSONObject getJsonItem(int positon){
		return items != null ? (JSONObject)items.get(positon - 1) : null;
	}
	
	
	public void setItems(ArrayList items,boolean isLoadMore){
		if(this.items == null){
			this.items = new ArrayList();
		}
		if(!isLoadMore){
			this.items.clear();
		}
		if(items != null){
			for (int i = 0; i < items.size(); i++) {
				this.items.add((JSONObject)items.get(i));
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items != null ? items.get(arg0) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View rootView = arg1;
		if(rootView == null){
			rootView = new PlatformSubCategoryItem(context);
		}
		
		try {
			// ListView wraps the adapter when a header exists and passes data-relative positions
			// here, so no offset is applied.
			JSONObject data = (JSONObject)items.get(arg0);
			if(data != null){
				((PlatformSubCategoryItem)rootView).setSubData(data);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		return rootView;
		
	}

}
