/*
 * Backs a list of news rows: addNews fills or replaces the item list, and getView binds each item
 * to a recycled NewsItemView.
 */
package cn.torvarex.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPNews;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList newsList;
	public NewsAdapter(Context context){
		this.context =context;
	}
	
	/**
	 * With append false the current items are dropped first, so a null list then just empties the
	 * adapter. Each element must be a KPNews, or the cast throws.
	 */
	public void addNews(ArrayList news, boolean append) {
		if(newsList==null)
			newsList = new ArrayList();
		if(!append){
			newsList.clear();
		}
		if (news != null){
			for (int i = 0; i < news.size(); i++) {
				newsList.add((KPNews) news.get(i));
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return newsList==null?0:newsList.size();
	}

	@Override
	public Object getItem(int postion) {
		return newsList==null?null:newsList.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// Every item reports id 0, so ids can't tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemView itemView ;
		if(convertView==null){
			itemView = new NewsItemView(context);
			convertView = itemView;
			// The tag lets later recycled calls get the row back without inflating it again.
			convertView.setTag(itemView);
		}else{
			itemView = (NewsItemView)convertView.getTag();
		}
		
		KPNews news = (KPNews)newsList.get(position);
		if(news!=null)
			itemView.setNews(news);
		return convertView;
	}

}
