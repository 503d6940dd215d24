/*
 * Holds search results as JSONObjects for a list. setItems replaces or appends to an internal list
 * created on first use and notifies observers. getView binds each position to a new or recycled
 * PlatfromSearchItemView.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class PlatformSearchAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	public PlatformSearchAdapter(Context context){
		this.context  = context;
	}

	
	/**
	 * Returns the internal list itself, which is null until the first setItems. Changes made
	 * through it do not call notifyDataSetChanged.
	 */
	public ArrayList getItems(){
		return items;
	}
	public JSONObject getJsonItem(int positon){
		return items != null ? (JSONObject)items.get(positon) : null;
	}
	
	
	/**
	 * isLoadMore false clears before adding, true appends. Elements must be JSONObjects, or the
	 * cast throws.
	 */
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
		return getJsonItem(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View rootView = arg1;
		if(rootView == null){
			rootView = new PlatfromSearchItemView(context);
		}
		
		// Any binding exception is printed and the view is returned as it was, so a recycled view
		// keeps its earlier content.
		try {
			JSONObject data = (JSONObject)items.get(arg0);
			if(data != null){
				((PlatfromSearchItemView)rootView).setSearchItem(data);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		return rootView;
		
	}

}
