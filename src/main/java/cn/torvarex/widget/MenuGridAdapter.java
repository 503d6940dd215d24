/*
 * Supplies the slide menu grid with four fixed entries. Each entry is a JSONObject with icon, menu
 * and id keys. Until loadMenuItems is called the adapter reports no rows. getView builds or reuses
 * a SlideMenuGridItem, fills it from the entry, and marks the entry at selectedIndex as selected.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;
	private int selectedIndex = 0;

	public MenuGridAdapter(Context context) {
		this.context = context;

	}

	/**
	 * Replaces the whole list on each call and then notifies observers. If a put fails, the
	 * exception is printed and the old list stays in place.
	 */
	public void loadMenuItems() {
		JSONObject jsonObject;
		JSONObject jsonObject2;
		JSONObject jsonObject3;
		JSONObject jsonObject4;
		JSONObject jsonObject5;
		JSONObject jsonObject6;
		jsonObject = new JSONObject();
		jsonObject2 = new JSONObject();
		jsonObject3 = new JSONObject();
		jsonObject4 = new JSONObject();
		jsonObject5 = new JSONObject();
		jsonObject6 = new JSONObject();
		try {
			jsonObject.put("icon", 2130837963);
			jsonObject.put("menu", "首页");
			jsonObject.put("id", "0");

			jsonObject2.put("icon", 2130837973);
			jsonObject2.put("menu", "什么值得投");
			jsonObject2.put("id", "1");

			jsonObject3.put("icon", 2130837969);
			jsonObject3.put("menu", "每日财讯");
			jsonObject3.put("id", "2");

			jsonObject4.put("icon", 2130837958);
			jsonObject4.put("menu", "资产透视");
			jsonObject4.put("id", "3");

			// The list is only built after every put has succeeded.
			items = new ArrayList();
			items.add(jsonObject);
			items.add(jsonObject2);
			items.add(jsonObject3);
			items.add(jsonObject4);

			// notifyDataSetChanged makes the grid ask for getCount and getView again.
			this.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This does not notify the grid, so the new highlight only shows the next time the rows are
	 * rebuilt.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		// Returning 0 while items is null keeps getView, which reads items directly, from being
		// called.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the grid cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell stores itself as its own tag, so when it is recycled getTag returns the same
		// view.
		if (convertView == null) {
			convertView = new SlideMenuGridItem(context);
			convertView.setTag(convertView);
		} else {
			convertView = (SlideMenuGridItem) convertView.getTag();
		}
		JSONObject item = (JSONObject) items.get(position);
		if (item != null) {
			((SlideMenuGridItem) convertView).setMenuItem(item);
			// Each cell is set to either selected or unselected, because a recycled view may still
			// show the state of the row it held before.
			if (position == selectedIndex) {
				((SlideMenuGridItem) convertView).setMenuSelect(position, true);
			} else {
				((SlideMenuGridItem) convertView).setMenuSelect(position, false);
			}
		}

		return convertView;
	}

}
