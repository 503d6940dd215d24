/*
 * Adapts a P2PPlatformList to a ListView in which section header rows and platform rows share one
 * position space and one recycled row view type. setData swaps the model and refreshes the list,
 * while getView asks the model for the object at each position and switches the row between header
 * and platform mode.
 */
package cn.torvarex.wealths.p2p;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.R;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.wealths.housefund.IndexSection;

public class P2PListAdapter extends BaseAdapter{

	private P2PPlatformList 	dataModel;
	private Context 			context;
	
	
	public P2PListAdapter(Context context){
		this.context  = context;
	}
	public void setData(P2PPlatformList platformsList ){
		this.dataModel = platformsList;
		
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {		
		// The count includes one header row per section, so it is larger than the number of
		// platforms.
		return dataModel!=null ? dataModel.getItemCount():0 ;
	}

	@Override
	public Object getItem(int index) {
		return  dataModel!=null? dataModel.getItemAt(index):null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		P2PListItemView itemView ;
		if(convertView==null){
			itemView = new P2PListItemView(context);
			convertView = itemView;
			// The row view is its own tag, so a recycled convertView is cast back directly.
			itemView.setTag(itemView);			
		}else{
			itemView = (P2PListItemView) convertView.getTag();
		}		
		// getView is only reached when getCount is above zero, which requires a non-null model.
		Object data = dataModel.getItemAt(position);
		if( data instanceof KPP2PPlatform){
			KPP2PPlatform platform = (KPP2PPlatform) data;
			// Recycled rows may have been headers, so the header background is cleared before
			// platform data is shown.
			itemView.setBackgroundResource(0);
			if( platform !=null){
				itemView.setP2P(platform);
			}
		}else if( data instanceof IndexSection){
			itemView.setIndexPath( (IndexSection) data);
			itemView.setBackgroundColor(context.getResources().getColor( R.color.safe_section_bg  ));
		}
		return convertView;
	}
	@Override
	public boolean isEnabled( int position ){
		// Header rows report themselves as disabled so the list does not deliver clicks for them;
		// with no model every position is disabled.
		return dataModel!=null && ( !(dataModel.getItemAt(position ) instanceof IndexSection) );
	}
}
